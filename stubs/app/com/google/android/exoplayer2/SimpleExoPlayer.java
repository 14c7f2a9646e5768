package com.google.android.exoplayer2;

import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer r2's SimpleExoPlayer (no registry serves that API). It keeps a player's
 * state, position, volume and listeners, and loads its media source's bytes off the main thread,
 * but decodes nothing: it shows no picture, plays no sound, and its position moves only by seekTo.
 * Listeners hear of changes on the thread that made the player, as the real one's do.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    /**
     * Never becomes STATE_ENDED here, since playback never advances.
     */
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private float volume = 1f;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Buffers while the source loads, then is ready, or idle with an error if it can't be had. */
    public void prepare(final MediaSource source) {
        mediaSource = source;
        setPlaybackState(STATE_BUFFERING);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    source.load();
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loaded(source, error);
                    }
                });
            }
        }).start();
    }

    private void loaded(MediaSource source, IOException error) {
        if (source != mediaSource) {
            return; // released or prepared again meanwhile
        }
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (error == null) {
            setPlaybackState(STATE_READY);
        } else {
            setPlaybackState(STATE_IDLE);
            for (EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(error));
            }
        }
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setPlaybackState(playbackState);
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing is decoded, so the length of the media is never known. */
    public long getDuration() {
        // The real player gives C.TIME_UNSET, not 0, while the duration is unknown.
        return 0;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void release() {
        mediaSource = null;
        playWhenReady = false;
        setPlaybackState(STATE_IDLE);
        listeners.clear();
    }

    /** What the player is doing, with which media, e.g. "playing http://.../a.mp4 at 0 ms". */
    @Override
    public String toString() {
        String state = playbackState == STATE_READY ? (playWhenReady ? "playing" : "paused")
                : playbackState == STATE_BUFFERING ? "buffering"
                : playbackState == STATE_ENDED ? "ended" : "idle";
        return mediaSource == null ? state : state + " " + mediaSource + " at " + position + " ms";
    }
}
