package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer r2's TrackGroupArray (no registry serves that API); nothing is decoded,
 * so the stand-in player reports no tracks.
 */
public final class TrackGroupArray {
}
