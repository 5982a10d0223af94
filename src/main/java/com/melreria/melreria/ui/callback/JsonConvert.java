package com.melreria.melreria.ui.callback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a response body into the bean that a JsonCallback asks for. An HTTP error answer carries
 * the server's error code instead and is thrown as a MyException.
 */
public class JsonConvert<T> {
    private Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    public T convertResponse(Response response) throws Throwable {
        String json = response.body().string();
        if (!response.isSuccessful()) {
            throw new MyException(Convert.fromJson(json, MyException.ErrorBean.class));
        }
        return Convert.fromJson(json, type);
    }
}
