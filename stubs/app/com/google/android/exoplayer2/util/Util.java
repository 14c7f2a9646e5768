package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for ExoPlayer r2's Util (no registry serves that API), with the member the app calls.
 */
public final class Util {

    private Util() {
    }

    /** The user agent that the player's requests carry: the app's name and the Android version. */
    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's version also carries the app's version name; this one leaves it out.
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ") ExoPlayerLib stand-in";
    }
}
