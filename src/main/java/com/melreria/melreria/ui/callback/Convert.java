/*
 * Static JSON helpers that parse and serialize with a single shared Gson instance. GsonHolder is a
 * nested holder class, so the Gson object is created on the first call to create(), and the JVM's
 * class initialization makes that creation happen once even under concurrent first use.
 */
package com.melreria.melreria.ui.callback;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 数据转换的工具类，共用同一个 Gson 实例
 */
public class Convert {
    /**
     * Holder idiom: the field is initialised when this class is first loaded, which happens only
     * inside create().
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, clazz);
    }

    /**
     * Declares no exceptions, but Gson's parse errors are unchecked, so malformed input still
     * throws JsonSyntaxException here.
     */
    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }
    /**
     * Serializes using the runtime class of src; the overload with typeOfSrc keeps generic type
     * information that the runtime class loses.
     */
    public static String toJson(Object src) {
        return create().toJson(src);
    }
    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

}
