package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's request builder base: collects tag, headers and query parameters, then runs
 * the call on OkGo's OkHttpClient and reports the result to a Callback on the main thread.
 *
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private final String method;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Sets a header, replacing an earlier value for the same name. A null name or value is
     * skipped.
     */
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds the entries to the query string. A null map adds nothing.
     */
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * The request body, or null for a request without one.
     */
    protected RequestBody requestBody() {
        return null;
    }

    private okhttp3.Request buildRequest() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.method(method, requestBody()).build();
    }

    /**
     * Calls callback.onStart on this thread, then sends the request asynchronously. HTTP 404 and
     * 5xx answers, network failures and exceptions from convertResponse become onError; anything
     * else is converted and becomes onSuccess. onFinish follows either one.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(callback, new Response<T>(null, e, -1), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, e, -1), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                try {
                    if (code == 404 || code >= 500) {
                        IOException e = new IOException("HTTP " + code + " " + rawResponse.message());
                        deliver(callback, new Response<T>(null, e, code), false);
                        return;
                    }
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, new Response<T>(body, null, code), true);
                } catch (Throwable t) {
                    deliver(callback, new Response<T>(null, t, code), false);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
