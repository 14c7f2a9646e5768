package com.norrano.videos.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * Network state, and which failures are the network's.
 */
public class NetworkUtility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A failure to reach the server, as opposed to a fault in the app.
     */
    public static boolean isKnownException(Throwable throwable) {
        // Only an IOException counts. A parse or null-pointer failure is the app's own.
        return throwable instanceof IOException;
    }
}
