package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.ShowDetailFragment;

public class ShowDetailActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        // The launching intent's extras, possibly null, become the fragment's arguments.
        return ShowDetailFragment.newInstance(getIntent().getExtras());
    }
}
