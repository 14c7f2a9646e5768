package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (no registry that these machines reach serves
 * MPAndroidChart): one value of a chart.
 */
public class Entry {

    private final float value;

    /**
     * Only one value here; MPAndroidChart's Entry holds an x and a y.
     */
    public Entry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
