/*
 * Passes each connectivity broadcast on to one static listener as a connected flag, and lets any
 * caller ask for the current state when it needs it.
 */
package com.norrano.videos.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.utilities.NetworkUtility;

/**
 * Tells the screen in front when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One shared slot: assigning a listener replaces the previous one, and broadcasts are dropped
     * while the slot is null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(NetworkUtility.isNetworkAvailable(context));
        }
    }

    /**
     * Asks the system directly through the application instance's context rather than waiting for
     * a broadcast.
     */
    public static boolean isConnected() {
        return NetworkUtility.isNetworkAvailable(NorraNoApplication.getInstance().getApplicationContext());
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
