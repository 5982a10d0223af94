package com.melreria.melreria.utils;

import android.content.Context;

import com.melreria.melreria.base.BaseLocalApplication;

/**
 * The application's context for the utilities, as BaseLocalApplication keeps it.
 */
public class BaseUtils {

    public static Context getContext() {
        return BaseLocalApplication.getContext();
    }
}
