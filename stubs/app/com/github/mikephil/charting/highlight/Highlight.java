package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (no registry that these machines reach serves
 * MPAndroidChart): the type that a selection listener receives; the stand-in chart selects nothing.
 */
public class Highlight {
}
