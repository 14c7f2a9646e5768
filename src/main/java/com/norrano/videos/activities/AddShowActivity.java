/*
 * Hands the launching intent's extras to AddShowFragment.newInstance, and LoginActivity's onCreate
 * puts the result in the content view.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.AddShowFragment;

public class AddShowActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return AddShowFragment.newInstance(getIntent().getExtras());
    }
}
