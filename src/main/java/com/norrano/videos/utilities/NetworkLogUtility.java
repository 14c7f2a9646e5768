/*
 * Logs a failed Retrofit call with its URL: at debug level when the call was canceled, otherwise
 * as an error with the throwable.
 */
package com.norrano.videos.utilities;

import retrofit2.Call;

import timber.log.Timber;

/**
 * Logs the calls that fail.
 */
public class NetworkLogUtility {

    public static void logFailure(Call call, Throwable throwable) {
        if (call.isCanceled()) {
            Timber.d("Canceled %s", call.request().url());
        } else {
            Timber.e(throwable, "Failed %s", call.request().url());
        }
    }
}
