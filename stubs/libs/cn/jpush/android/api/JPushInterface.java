package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JPush's JPushInterface: the push service, which cannot run here. It keeps the
 * alias and reports alias calls to the app's receiver with error code 0; pushes reach the app
 * only through {@link #deliver}, the stand-in's delivery point, which a test or a try calls with
 * what the push server would send.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    /** The sender's extra fields as JSON text (custom messages and notifications). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** A notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** boolean: connected or not. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /**
     * The stand-in's own action and extras (not JPush constants) for the result of an alias call,
     * which the receiver turns into onAliasOperatorResult.
     */
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static String registrationId = "";
    private static String alias;

    private JPushInterface() {
    }

    /**
     * Registers the device: from now on getRegistrationID returns this app's id.
     */
    public static void init(Context context) {
        registrationId = "standin-" + Integer.toHexString(context.getPackageName().hashCode());
    }

    /**
     * Turns the SDK's logging on or off; the stand-in logs nothing.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * The device's push id; empty before init.
     */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /**
     * Sets the alias pushes are addressed to; the receiver gets onAliasOperatorResult with the
     * alias, the sequence and error code 0.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        deliverAliasResult(context, sequence);
    }

    /**
     * Removes the alias; the receiver gets onAliasOperatorResult with no alias and error code 0.
     */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        deliverAliasResult(context, sequence);
    }

    /**
     * Reports the alias now set to the receiver's onAliasOperatorResult.
     */
    public static void getAlias(Context context, int sequence) {
        deliverAliasResult(context, sequence);
    }

    /**
     * The stand-in's delivery point, not a JPush member: hands the app what the push service
     * would, as a broadcast with the given action (ACTION_MESSAGE_RECEIVED,
     * ACTION_NOTIFICATION_RECEIVED, ACTION_NOTIFICATION_OPENED, ACTION_REGISTRATION_ID,
     * ACTION_CONNECTION_CHANGE) and extras (the EXTRA_* keys; e.g. a custom message: EXTRA_TITLE,
     * EXTRA_MESSAGE, EXTRA_EXTRA). It goes explicitly to each receiver in the app's manifest that
     * extends JPushMessageReceiver, and when there is none, to the app's package for receivers
     * whose intent filter takes the action. Like any broadcast it arrives later, on the main
     * thread.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        List<String> receivers = pushReceivers(context);
        if (receivers.isEmpty()) {
            context.sendBroadcast(intent);
            return;
        }
        for (String receiver : receivers) {
            Intent explicit = new Intent(intent);
            explicit.setComponent(new ComponentName(packageName, receiver));
            context.sendBroadcast(explicit);
        }
    }

    private static void deliverAliasResult(Context context, int sequence) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_ALIAS, alias);
        extras.putInt(EXTRA_SEQUENCE, sequence);
        extras.putInt(EXTRA_ERROR_CODE, 0);
        deliver(context, ACTION_ALIAS_RESULT, extras);
    }

    /**
     * The class names of the manifest's receivers that extend JPushMessageReceiver.
     */
    private static List<String> pushReceivers(Context context) {
        List<String> names = new ArrayList<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return names;
        }
        if (info.receivers == null) {
            return names;
        }
        for (ActivityInfo receiver : info.receivers) {
            try {
                Class<?> type = Class.forName(receiver.name, false, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    names.add(receiver.name);
                }
            } catch (ClassNotFoundException e) {
                // a declared receiver that is not built: it gets nothing
            }
        }
        return names;
    }
}
