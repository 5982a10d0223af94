package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * Stand-in for OkGo's PatchRequest: a PATCH with a JSON body.
 */
public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {

    public PatchRequest(String url) {
        super(url, "PATCH");
    }
}
