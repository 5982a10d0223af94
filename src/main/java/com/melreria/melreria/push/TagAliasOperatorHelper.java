package com.melreria.melreria.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.melreria.melreria.base.BaseLocalApplication;
import com.melreria.melreria.utils.LogUtils;

/**
 * Keeps the JPush alias calls: each call gets its own sequence number, and the alias it asked for
 * waits under that number until PushMessageReceiver hands the result back.
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper sInstance;

    /**
     * The sequence number of the last call; each call takes the next one.
     */
    private int sequence;
    /**
     * The aliases asked for and not answered yet, by sequence number.
     */
    private final SparseArray<String> pendingAliases = new SparseArray<>();
    /**
     * The alias JPush last confirmed, or null before any confirmation.
     */
    private String currentAlias;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    /**
     * Addresses pushes to this alias (the user id). An empty alias, or the one already confirmed,
     * sends nothing.
     */
    public synchronized void setAlias(String alias) {
        if (TextUtils.isEmpty(alias) || alias.equals(currentAlias)) {
            return;
        }
        Context context = BaseLocalApplication.getContext();
        if (context == null) {
            return;
        }
        sequence++;
        pendingAliases.put(sequence, alias);
        JPushInterface.setAlias(context, sequence, alias);
    }

    /**
     * The result of an alias call: on error code 0 the alias is taken as set, otherwise the
     * failure is logged. Either way the call is no longer pending.
     */
    public synchronized void onAliasOperatorResult(Context context, JPushMessage message) {
        int seq = message.getSequence();
        String asked = pendingAliases.get(seq);
        pendingAliases.remove(seq);
        if (message.getErrorCode() == 0) {
            currentAlias = message.getAlias();
            LogUtils.debug("alias set: " + currentAlias + " (sequence " + seq + ")");
        } else {
            LogUtils.error("alias " + asked + " failed, error code " + message.getErrorCode()
                    + " (sequence " + seq + ")");
        }
    }
}
