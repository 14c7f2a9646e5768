package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer r2's MediaSource (no registry serves that API): media that the stand-in
 * player loads.
 */
public interface MediaSource {

    /** The stand-in's own: reads the whole media, off the main thread; nothing is decoded. */
    void load() throws IOException;
}
