/*
 * Opens AddInventoryFragment with the launching intent's extras as its arguments, and
 * LoginActivity's onCreate places it on first creation.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.AddInventoryFragment;

public class AddInventoryActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return AddInventoryFragment.newInstance(getIntent().getExtras());
    }
}
