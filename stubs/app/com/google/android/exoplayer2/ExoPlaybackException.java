package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer r2's ExoPlaybackException (no registry serves that API): the media could
 * not be had.
 */
public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
