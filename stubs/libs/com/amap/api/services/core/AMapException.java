package com.amap.api.services.core;

/**
 * Stand-in for AMap's AMapException (search services): holds the result code that marks a
 * successful search.
 */
public class AMapException extends Exception {

    /** The code a search listener gets with a successful result. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
