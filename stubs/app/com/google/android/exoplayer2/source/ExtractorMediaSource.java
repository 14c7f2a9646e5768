package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer r2's ExtractorMediaSource (no registry serves that API): the media at a
 * URI, read through its data source; nothing is extracted or decoded, and no events are sent.
 */
public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void load() throws IOException {
        byte[] buffer = new byte[8192];
        try (InputStream in = dataSourceFactory.createDataSource().open(uri)) {
            while (in.read(buffer) != -1) {
                // read to the end: the media is there and whole
            }
        }
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
