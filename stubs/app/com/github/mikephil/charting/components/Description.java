package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (no registry that these machines reach serves
 * MPAndroidChart): the app only turns it off, and the stand-in chart draws none.
 */
public class Description {

    /**
     * Never read; MPAndroidChart draws the description text while this is on.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
