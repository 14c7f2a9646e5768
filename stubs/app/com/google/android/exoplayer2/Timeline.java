package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer r2's Timeline (no registry serves that API); nothing is decoded, so the
 * stand-in player never reports one.
 */
public final class Timeline {
}
