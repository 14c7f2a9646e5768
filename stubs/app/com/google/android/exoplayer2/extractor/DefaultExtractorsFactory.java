package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer r2's DefaultExtractorsFactory (no registry serves that API).
 */
public class DefaultExtractorsFactory implements ExtractorsFactory {
}
