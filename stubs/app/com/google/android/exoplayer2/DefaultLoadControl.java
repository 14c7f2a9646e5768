package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer r2's DefaultLoadControl (no registry serves that API).
 */
public class DefaultLoadControl implements LoadControl {
}
