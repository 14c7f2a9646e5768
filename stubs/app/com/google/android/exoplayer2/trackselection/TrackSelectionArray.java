package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer r2's TrackSelectionArray (no registry serves that API).
 */
public final class TrackSelectionArray {
}
