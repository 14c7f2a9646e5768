package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ExoPlayer r2's AspectRatioFrameLayout (no registry serves that API): the frame of
 * the video's picture. No picture is decoded, so there is no aspect ratio to keep.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
