/*
 * Shows EditProfileFragment, made without arguments, through LoginActivity's onCreate, which adds
 * it only on first creation.
 */
package com.norrano.videos.activities;

import android.support.v4.app.Fragment;

import com.norrano.videos.fragments.EditProfileFragment;

public class EditProfileActivity extends LoginActivity {

    @Override
    protected Fragment createFragment() {
        return EditProfileFragment.newInstance();
    }
}
