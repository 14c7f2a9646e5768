package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (no registry that these machines reach serves
 * MPAndroidChart): one slice of a pie chart, its value and label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
