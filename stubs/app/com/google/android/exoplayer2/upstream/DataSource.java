package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer r2's DataSource (no registry serves that API): where media bytes come
 * from. Its members are the stand-in's own.
 */
public interface DataSource {

    /**
     * ExoPlayer's open takes a DataSpec and returns a length, not a stream.
     */
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
