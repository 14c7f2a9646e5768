package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer r2's TrackSelector (no registry serves that API).
 */
public interface TrackSelector {
}
