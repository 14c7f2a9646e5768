package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (no registry that these machines reach serves
 * MPAndroidChart): whether the chart lists its slices' labels, and where. The stand-in chart draws
 * it on the left, one label under another, centred, which is all that the app asks for.
 */
public class Legend {

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendVerticalAlignment { CENTER }

    public enum LegendOrientation { VERTICAL }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Each alignment has its one value here, where the chart draws the legend anyway. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }
}
