/*
 * Hands the launching intent's extras to ExpenseFragment.newInstance, and LoginActivity's onCreate
 * puts the result in the content view.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.ExpenseFragment;

public class EndOFShowInventoryActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return ExpenseFragment.newInstance(getIntent().getExtras());
    }
}
