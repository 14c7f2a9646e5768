package com.norrano.videos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norrano.videos.prefs.NorraNoPrefs;

/**
 * The start: a signed-in user goes to the main screen, anyone else to the login screen.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = NorraNoPrefs.getIsLogin(this) ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        // Finished at once so that back from the next screen does not return here.
        finish();
    }
}
