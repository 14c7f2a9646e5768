package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer r2's PlaybackControlView (no registry serves that API): only its
 * listener type, which the app implements. The app's own views are the controls here.
 */
public final class PlaybackControlView {

    private PlaybackControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
