package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.AddGoalsFragment;

/**
 * Hosts the goal form: with a "goal" extra it edits that goal, without one it adds a goal.
 */
public class UpdateGoalActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        // The extras are passed on whole, so without a "goal" extra the form adds.
        return AddGoalsFragment.newInstance(getIntent().getExtras());
    }
}
