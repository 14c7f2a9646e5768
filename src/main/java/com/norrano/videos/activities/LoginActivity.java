/*
 * Puts createFragment's fragment into the window's content view once, and by default that fragment
 * is the login form.
 */
package com.norrano.videos.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.norrano.videos.fragments.LoginFragment;

/**
 * Hosts one screen's fragment; the other hosting activities name theirs in createFragment.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment itself, so replacing it
        // here would discard its saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createFragment())
                    .commit();
        }
    }

    protected Fragment createFragment() {
        return LoginFragment.newInstance();
    }
}
