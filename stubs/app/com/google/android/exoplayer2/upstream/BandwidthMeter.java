package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer r2's BandwidthMeter (no registry serves that API); nothing is measured.
 */
public interface BandwidthMeter {
}
