package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer r2's ExtractorsFactory (no registry serves that API); nothing is
 * extracted or decoded here.
 */
public interface ExtractorsFactory {
}
