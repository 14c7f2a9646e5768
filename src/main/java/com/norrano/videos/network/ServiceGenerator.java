package com.norrano.videos.network;

import com.norrano.videos.NorraNoApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Generates a retrofit service from an interface.
 * <p/>
 * The services share an {@link OkHttpClient} that has a disk cache configured.
 */
public class ServiceGenerator {

    /**
     * Size of the http cache on disk.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * The default retrofit {@link Retrofit.Builder} with the gson converter factory.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * {@link OkHttpClient} with the cache dir configured.
     */
    private static OkHttpClient defaultOkHttpClient = new OkHttpClient.Builder()
            .cache(getCache())
            .build();

    /**
     * Don't instantiate me :)
     */
    private ServiceGenerator(){}

    /**
     * Generates a retrofit service
     * @param serviceClass the interface of the service
     * @param baseUrl base url for the service
     * @param <S> the class type
     * @return an instance of the service
     */
    public static <S> S createService(Class<S> serviceClass,String baseUrl) {
        // Passes a null interceptor, so only the logging interceptor is added.
        return createService(serviceClass,baseUrl, null);
    }

    /**
     * Generates a retrofit service
     * @param serviceClass the interface of the service
     * @param baseUrl base url for the service
     * @param interceptor a network interceptor
     * @param <S> the class type
     * @return an instance of the service
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl,
                                      Interceptor interceptor) {

        // Create a network client from the default okhttpclient.
        OkHttpClient.Builder builder = defaultOkHttpClient.newBuilder();
        // A network interceptor sees only requests that reach the network. Responses served from
        // the disk cache skip it.
        if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor);
        }

        // Logging is an application interceptor, so it runs once per call, including cache hits.
        OkHttpClient client = builder
                .addInterceptor(getHttpLoggingInterceptor())
                .build();

        // Client and base URL must be set on the shared builder before build(). Each call replaces
        // the values the previous call left there.
        retrofitBuilder.client(client);
        retrofitBuilder.baseUrl(baseUrl);
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Creates a disk cache from the app cache dir.
     * @return the disk cache or null
     */
    private static Cache getCache() {
        Cache cache = null;

        try {
            // This runs while the class initializes. Any exception from resolving the directory
            // falls to the catch below.
            File cacheLocation = new File(NorraNoApplication.getCacheDirectory(), "http");
            // 10 * 1024 * 1024 = 10,485,760 bytes is the most this cache keeps on disk.
            cache = new Cache(cacheLocation, DISK_CACHE_SIZE);
        }
        catch (Exception e) {
            // The failure is logged, not thrown, so the class still loads and the client works
            // without a disk cache.
            Timber.e(e, "Unable to install disk cache.");
        }

        // Null here leaves every client built from defaultOkHttpClient without a cache.
        return cache;
    }

    /**
     * Creates a default {@link HttpLoggingInterceptor}
     * @return the default interceptor with no logs
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing. Raising it makes this interceptor log every call made through
        // these services.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
