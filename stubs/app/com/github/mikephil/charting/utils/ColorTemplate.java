package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (no registry that these machines reach serves
 * MPAndroidChart): sets of slice colours, plain ones chosen here, each set telling its slices apart.
 */
public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {0xFFE53935, 0xFF43A047, 0xFFFFB300, 0xFF1E88E5, 0xFF8E24AA};
    public static final int[] JOYFUL_COLORS = {0xFFFF7043, 0xFF26A69A, 0xFFFFCA28, 0xFF5C6BC0, 0xFFEC407A};
    public static final int[] MATERIAL_COLORS = {0xFF00897B, 0xFFF4511E, 0xFF3949AB, 0xFFC0CA33};
    public static final int[] PASTEL_COLORS = {0xFF9575CD, 0xFF4DB6AC, 0xFFFF8A65, 0xFF7986CB, 0xFFAED581};
}
