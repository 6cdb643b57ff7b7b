package com.mivotec.yetingreader.model;

import android.text.TextUtils;

import com.mivotec.yetingreader.base.MyApplication;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for all backend calls ({@link RequestApi}).
 * Convention of RequestApi: every method returns Observable&lt;BaseResponse&lt;T&gt;&gt; and posts to
 * "api/&lt;methodName&gt;", form-encoded, one @Field per argument named after the argument's meaning;
 * methods without arguments post an empty body. The payment calls take a full URL as @Url; like
 * every request to another host it is sent to SERVER's scheme/host/port with its path and query.
 * The logged-in token travels in the header "token".
 */
public class HttpManager {

    /**
     * The one setting that points the app at its backend and object storage.
     */
    public static String SERVER = System.getProperty("yeting.server", "http://127.0.0.1:8080/");

    private static RequestApi request;
    private static String requestServer;

    public static synchronized RequestApi getRequest() {
        if (request == null || !SERVER.equals(requestServer)) {
            requestServer = SERVER;
            HttpUrl server = HttpUrl.get(SERVER);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        HttpUrl url = chain.request().url();
                        if (!url.host().equals(server.host())) {
                            builder.url(url.newBuilder().scheme(server.scheme()).host(server.host())
                                    .port(server.port()).build());
                        }
                        if (!TextUtils.isEmpty(MyApplication.token)) {
                            builder.header("token", MyApplication.token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            request = new Retrofit.Builder()
                    .baseUrl(server)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RequestApi.class);
        }
        return request;
    }
}
