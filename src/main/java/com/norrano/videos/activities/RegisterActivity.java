package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.RegisterFragment;

public class RegisterActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        // The sign-up form takes no arguments; any intent extras are ignored.
        return RegisterFragment.newInstance();
    }
}
