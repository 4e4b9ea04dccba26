/*
 * Builds ApiService instances for the base_url resource, all sharing one OkHttpClient and one Gson
 * that uses Constants.SERVER_DATE_FORMAT for dates. getRetrofitUrl adds no Authorization header.
 * getRetrofitAuthorizeUrl derives a client whose interceptor reads the stored login on every
 * request and adds a bearer header when a token is present. Both go through create, which delivers
 * callbacks on the main looper.
 */
package com.oblavia.taxpayreports.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblavia.taxpayreports.MyApplication;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.api.service.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClass {

    // One connection pool for both clients
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Gson gson = new GsonBuilder().setDateFormat(Constants.SERVER_DATE_FORMAT).create();

    // Without a token: only for POST Token
    public static ApiService getRetrofitUrl() {
        return create(MyApplication.getInstance(), httpClient);
    }

    // Sends the stored login's access token as a bearer header
    public static ApiService getRetrofitAuthorizeUrl(Context context) {
        // The application context is captured so the interceptor does not keep an activity alive
        // while requests run.
        final Context appContext = context.getApplicationContext();
        // newBuilder shares the shared client's connection pool and dispatcher, and this client
        // adds only the interceptor.
        OkHttpClient client = httpClient.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The login is read on each request rather than once, so a token saved after
                    // this client was built is still sent. With no login or an empty token, the
                    // request goes out without the header.
                    UserInfo userInfo = UserInfoManager.GetLoginDetails(appContext);
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                        request.header("Authorization", "Bearer " + userInfo.getAccessToken());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return create(appContext, client);
    }

    private static ApiService create(Context context, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                // answers on the main thread, as Retrofit does by itself on a device but not on a JVM host
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
    }
}
