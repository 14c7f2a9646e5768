package com.norrano.videos.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The signed-in start; its screens come with the main screen's issue.
 */
public class MainActivity extends AppCompatActivity {
}
