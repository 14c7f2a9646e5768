package com.norrano.videos.activities;

import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.norrano.videos.fragments.VideoDetailsFragment;

/**
 * Hosts a video's details, the "video" extra being the video; its toolbar's up button goes back.
 */
public class VideoDetailsActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return VideoDetailsFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes instead of going to a parent, so it returns to whichever screen opened this
        // one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
