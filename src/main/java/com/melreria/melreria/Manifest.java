/*
 * Holds the app's custom permission name strings in a nested class, here the one for custom push
 * notifications.
 */
package com.melreria.melreria;

/**
 * ================================================
 * 项目中所有的权限都在这里定义
 * ================================================
 */
public final class Manifest {
    public final static class permission {
        /**
         * 极光推送自定义通知权限
         */
        public final static String JPUSH_MESSAGE = "com.melreria.melreria.permission.JPUSH_MESSAGE";
    }
}
