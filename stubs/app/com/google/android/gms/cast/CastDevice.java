package com.google.android.gms.cast;

/**
 * Stand-in for the Cast SDK's CastDevice (the Cast framework of the app's era is not served):
 * a receiver device. Cast finds no device here, so none is ever made.
 */
public final class CastDevice {

    private final String friendlyName;

    private CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
