package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer r2's DefaultBandwidthMeter (no registry serves that API).
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
