package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter (no registry that these machines reach serves
 * MPAndroidChart): writes a slice's share as a percentage with one decimal.
 */
public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
