/*
 * Hands the launching intent's extras to AnalyticDetailsFragment.newInstance, and LoginActivity's
 * onCreate puts the returned fragment in the content view.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.AnalyticDetailsFragment;

public class AnalyticDetailActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return AnalyticDetailsFragment.newInstance(getIntent().getExtras());
    }
}
