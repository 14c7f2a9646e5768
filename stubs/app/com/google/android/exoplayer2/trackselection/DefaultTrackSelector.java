package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer r2's DefaultTrackSelector (no registry serves that API).
 */
public class DefaultTrackSelector implements TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
