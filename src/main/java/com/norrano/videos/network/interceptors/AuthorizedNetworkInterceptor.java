package com.norrano.videos.network.interceptors;

import com.norrano.videos.models.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to every request; sends the request as it is when there is none.
 */
public class AuthorizedNetworkInterceptor implements Interceptor {

    private final AccessToken accessToken;

    public AuthorizedNetworkInterceptor(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A missing token object and a token with no string are handled alike: the request goes
        // out unchanged, never with a bare "Bearer null" header.
        if (accessToken == null || accessToken.getAccessToken() == null) {
            return chain.proceed(request);
        }
        // header() replaces any Authorization header the request already has instead of adding a
        // second one.
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + accessToken.getAccessToken())
                .build());
    }
}
