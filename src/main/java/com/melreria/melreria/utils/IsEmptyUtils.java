/*
 * Treats a null array and an array of length zero alike as empty.
 */
package com.melreria.melreria.utils;

/**
 * Emptiness checks.
 */
public class IsEmptyUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
