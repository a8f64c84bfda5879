/*
 * Lazily builds one shared Retrofit client for the auth backend and exposes the generated
 * AuthAPIInfo implementation through it.
 */
package com.prilavia.metapass.api.authAPI;

import android.util.Log;

import com.prilavia.metapass.BuildConfig;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AuthAPI {

    private static AuthAPI instance = null;
    public final AuthAPIInfo authAPIInfo;
    public Map<String, String> headers = new HashMap<String, String>();

    private AuthAPI() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.d("Auth API", message));
        // Debug builds log full request and response bodies; release builds log only the request
        // and response lines.
        if (BuildConfig.DEBUG) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.interceptors().add(interceptor);
        httpClient.addNetworkInterceptor(new StethoInterceptor());
        // Read and write timeouts are 30 seconds; the connect timeout keeps OkHttp's default.
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AuthAPIInfo.BaseUrl)
                .client(httpClient.build())
                .build();
        authAPIInfo = retrofit.create(AuthAPIInfo.class);
    }

    /**
     * Creates the client on the first call and returns that same instance afterwards.
     */
    public static AuthAPI getInstance() {
        if (instance == null) {
            instance = new AuthAPI();
        }
        return instance;
    }
}
