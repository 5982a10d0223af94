/*
 * Thin wrappers that send HTTP requests through OkGo and hand the response to a callback the
 * caller supplies. GET sends the map as request parameters. The POST and PATCH variants send a
 * JSON body, built with org.json's JSONObject from a Map and with Gson from a list of maps or any
 * other object. Each request carries the given tag, which OkGo can use to cancel a group of
 * requests together.
 */
package com.melreria.melreria.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.melreria.melreria.ui.callback.JsonCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OkUtil {
    public static <T> void getRequets(String url,Object tag , Map<String,String> params,JsonCallback<T> jsonCallback){
        Log.d("OkGoUtil","method get");
        OkGo.<T>get(url).tag(tag)
                .params(params)
                .execute(jsonCallback);
    }

    public static <T> void postRequest(String url,Object tag ,Map<String,Object> params,JsonCallback<T> jsonCallback){
        // JSONObject(Map) turns each map entry into a top-level field of the JSON body.
        JSONObject jsonObject = new JSONObject(params);
        Log.d("OkGoUtil","method post");

        OkGo.<T>post(url).tag(tag)
                .upJson(jsonObject)
                .execute(jsonCallback);
    }

    /**
     * Same as the Map overload above, but it accepts any OkGo Callback type instead of
     * JsonCallback.
     */
    public static <T> void postRequest(String url,Object tag ,Map<String,Object> params,Callback<T> jsonCallback){
        JSONObject jsonObject = new JSONObject(params);
        Log.d("OkGoUtil","method post");

        OkGo.<T>post(url).tag(tag)
                .upJson(jsonObject)
                .execute(jsonCallback);
    }

    /**
     * Gson serialises the list of maps into a JSON array body.
     */
    public static <T> void postRequest(String url,Object tag ,List<Map<String,Object>> params,JsonCallback<T> jsonCallback){
        Gson gson = new Gson();
        String string = gson.toJson(params);
        Log.d("OkGoUtil","method post"+string);

        OkGo.<T>post(url).tag(tag)
                .upJson(string)
                .execute(jsonCallback);
    }

    /**
     * Catch-all overload in which Gson serialises the object's fields. A Map argument with a
     * JsonCallback resolves to the Map overload instead, because that one is more specific.
     */
    public static <T> void postRequest(String url,Object tag ,Object object,JsonCallback<T> jsonCallback){
                Gson gson = new Gson();
                String string = gson.toJson(object);
                Log.d("OkGoUtil","method post"+string);

                OkGo.<T>post(url).tag(tag)
                .upJson(string)
                        .execute(jsonCallback);
    }

    /**
     * Builds the body the same way as the Map POST overload but sends it with the PATCH method.
     */
    public static <T> void patchRequest(String url, Object tag, Map<String,Object> params, JsonCallback<T> jsonCallback){
        JSONObject jsonObject = new JSONObject(params);
        Log.d("OkGoUtil","method post");

        OkGo.<T>patch(url).tag(tag)
                .upJson(jsonObject)
                .execute(jsonCallback);
    }

}
