/*
 * Shows ForgotpasswordFragment, made without arguments, through LoginActivity's onCreate, which
 * adds it only on first creation.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.ForgotpasswordFragment;

public class ForgotPasswordActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return ForgotpasswordFragment.newInstance();
    }
}
