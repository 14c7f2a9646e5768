package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for hashtag-view's HashtagView, which no registry that these machines reach serves: a
 * plain row that shows each item of its data as a "#tag" text.
 */
public class HashtagView extends LinearLayout {

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        removeAllViews();
        for (Object item : data) {
            TextView tag = new TextView(getContext());
            tag.setText("#" + item);
            tag.setPadding(0, 0, 16, 0);
            addView(tag);
        }
    }
}
