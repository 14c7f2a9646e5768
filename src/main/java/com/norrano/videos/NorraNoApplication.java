package com.norrano.videos;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.norrano.videos.models.NotificationToken;
import com.norrano.videos.network.ConnectivityReceiver;
import com.norrano.videos.prefs.NorraNoPrefs;

import java.io.File;

import timber.log.Timber;

/**
 * The application: one instance, reachable from everywhere, holding the connectivity listener.
 */
public class NorraNoApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity. Until then getInstance returns null and
     * getCacheDirectory throws.
     */
    private static NorraNoApplication instance;

    public static NorraNoApplication getInstance() {
        return instance;
    }

    public static File getCacheDirectory() {
        return instance.getCacheDir();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
        // Registered here: a receiver in the manifest gets no connectivity changes from Android 7 on.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Login and register send this token as DeviceId; the push service that gave it is not here.
        if (NorraNoPrefs.getNotificationToken(this) == null) {
            // Only stored when none is saved yet, so a token already kept survives later starts.
            NorraNoPrefs.saveNotificationToken(this, new NotificationToken(
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        }
    }

    /**
     * The listener is held statically, one at a time, so each call replaces the last.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
