package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

/**
 * Stand-in for the Cast framework's CastSession (the version of the app's era is not served).
 * Cast finds no device here, so no session is ever started.
 */
public final class CastSession {

    private CastDevice castDevice;

    private CastSession() {
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }
}
