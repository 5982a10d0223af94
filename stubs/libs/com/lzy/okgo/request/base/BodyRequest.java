package com.lzy.okgo.request.base;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's BodyRequest: the base of requests that carry a JSON body (POST, PATCH).
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    protected BodyRequest(String url, String method) {
        super(url, method);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return (R) this;
    }

    /**
     * The JSON given to upJson, or an empty body when none was given.
     */
    @Override
    protected RequestBody requestBody() {
        if (json == null) {
            return RequestBody.create(null, new byte[0]);
        }
        return RequestBody.create(JSON, json);
    }
}
