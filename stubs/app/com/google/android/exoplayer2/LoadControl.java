package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer r2's LoadControl (no registry serves that API); the stand-in player loads
 * its source whole, so there is no buffering to control.
 */
public interface LoadControl {
}
