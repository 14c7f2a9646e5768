package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stand-in for ExoPlayer r2's SimpleExoPlayerView (no registry serves that API): the frame that
 * holds the player's picture and controls (the layout's children). The stand-in player decodes no
 * picture, so the view tells what the player is doing in its content description instead, e.g.
 * "playing http://.../a.mp4 at 0 ms". Its controls always show.
 */
public final class SimpleExoPlayerView extends FrameLayout {

    private SimpleExoPlayer player;

    private final ExoPlayer.EventListener stateListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            setContentDescription(player.toString());
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            setContentDescription(player + ": " + error.getCause().getMessage());
        }

        @Override
        public void onPositionDiscontinuity() {
            setContentDescription(player.toString());
        }
    };

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(stateListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(stateListener);
            setContentDescription(player.toString());
        }
    }

    /** The controls never hide, so the listener has nothing to hear. */
    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
    }
}
