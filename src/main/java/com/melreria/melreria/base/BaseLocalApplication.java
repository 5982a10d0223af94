package com.melreria.melreria.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.melreria.melreria.ui.main.news.conversation.MyExtensionModule;
import com.vondear.rxtool.RxTool;
import com.zlw.main.recorderlib.RecordManager;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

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
        // JPush and the IM kit; the chats show the app's own plugins.
        JPushInterface.init(this);
        RongIM.init(this);
        registerChatPlugins();
    }

    /**
     * Puts the app's extension module in the place of RongIM's default one, which it extends.
     */
    private static void registerChatPlugins() {
        RongExtensionManager manager = RongExtensionManager.getInstance();
        for (IExtensionModule module : manager.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                manager.unregisterExtensionModule(module);
            }
        }
        manager.registerExtensionModule(new MyExtensionModule());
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
