/*
 * Hands the launching intent's extras to EndOfShowDetailFragment.newInstance, and LoginActivity's
 * onCreate puts the result in the content view.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.EndOfShowDetailFragment;

public class EndOfShowActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return EndOfShowDetailFragment.newInstance(getIntent().getExtras());
    }
}
