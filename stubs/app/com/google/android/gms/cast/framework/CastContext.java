package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's CastContext (the version of the app's era is not served).
 * Cast finds no device here; the app calls none of its members.
 */
public final class CastContext {

    private CastContext() {
    }
}
