package com.norrano.videos.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image shown while a call is under way.
 */
public class LoadingImageView extends AppCompatImageView {

    /**
     * Only the layout-inflation constructor exists, so this view is created from XML.
     */
    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
