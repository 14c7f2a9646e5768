package com.norrano.videos.fragments;

import android.support.v4.app.Fragment;

import com.norrano.videos.NorraNoApplication;
import com.norrano.videos.network.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Holds the screen's network calls and cancels those still running when the screen goes. A screen
 * that listens to the connection (it sets itself in onResume) stops listening when it pauses.
 */
public class BaseFragment extends Fragment {

    protected final List<Call> calls = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        // Clears the listener only while it is still this screen, so a screen that has since set
        // itself keeps listening.
        if (ConnectivityReceiver.connectivityReceiverListener == this) {
            NorraNoApplication.getInstance().setConnectivityListener(null);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so no callback of these calls arrives after the screen is
        // gone.
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }
}
