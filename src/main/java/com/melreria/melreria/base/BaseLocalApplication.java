package com.melreria.melreria.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxTool;
import com.zlw.main.recorderlib.RecordManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: keeps the static context that utilities read and sets up the libraries.
 * <p>
 * The Java system property {@code melreria.server} (for example http://127.0.0.1:8080) points
 * every request at that origin, path and query kept; unset, the code's own URLs stand.
 */
public class BaseLocalApplication extends Application {

    public static final String SERVER_PROPERTY = "melreria.server";

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        RxTool.init(this);
        RecordManager.getInstance().init(this, false);
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(serverUrl(request.url())).build());
                    }
                })
                .build());
    }

    /**
     * The url moved to the server that {@code melreria.server} names, or unchanged when it is unset.
     */
    public static HttpUrl serverUrl(HttpUrl url) {
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
