package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer r2's TrackSelection (no registry serves that API); the stand-in player
 * has no tracks to select.
 */
public interface TrackSelection {

    interface Factory {
    }
}
