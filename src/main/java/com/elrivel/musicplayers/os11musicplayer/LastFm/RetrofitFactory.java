/*
 * Builds a Retrofit service proxy over an OkHttp client that has a disk cache, a 40-second connect
 * timeout and RequestInterceptor attached.
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Factory class for retrofit... pretty self explanatory!
 */
public class RetrofitFactory {

    public static <T> T create(Context context, String API, Class<T> serviceInterface){
        OkHttpClient okhttp = new OkHttpClient();
        // 1024*1024 is 1,048,576 bytes, held in the application's cache directory.
        int cacheSize = 1024*1024;
        okhttp.setCache(new Cache(context.getApplicationContext().getCacheDir(), cacheSize));
        okhttp.setConnectTimeout(40, TimeUnit.SECONDS);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        // Each call builds a new client and Cache over that same directory.
        return new RestAdapter.Builder()
                .setEndpoint(API)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(okhttp))
                .build()
                .create(serviceInterface);
    }
}
