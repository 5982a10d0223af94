/*
 * Calls a method by name through reflection. The search starts at the instance's own class and
 * walks up its superclasses, so private and inherited methods are found and made accessible.
 */
package com.melreria.melreria.ui.view.handyGridView.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Returns null when the instance is null, the name is empty, no matching declaration is found,
     * or the call throws. A method that itself returns null cannot be told apart from these cases.
     */
    public static Object invokeMethod(
            Object instance, String methodName, Object[] args, Class[] paramTypes) {

        if (instance == null) {
            return null;
        }

        if (TextUtils.isEmpty(methodName)) {
            return null;
        }

        Class clazz = instance.getClass();
        Method method = null;

        // Stops before Object, so methods declared only on Object are never found.
        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod(methodName, paramTypes);
                break;
            } catch (Exception e) {
                // not declared here, try the superclass
            }
            clazz = clazz.getSuperclass();
        }

        if (method != null) {

            method.setAccessible(true);
            try {
                return method.invoke(instance, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
