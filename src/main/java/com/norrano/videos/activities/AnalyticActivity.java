/*
 * Hands the launching intent's extras to AnalyticChartFragment.newInstance, and LoginActivity's
 * onCreate puts the result in the content view.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.AnalyticChartFragment;

public class AnalyticActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return AnalyticChartFragment.newInstance(getIntent().getExtras());
    }
}
