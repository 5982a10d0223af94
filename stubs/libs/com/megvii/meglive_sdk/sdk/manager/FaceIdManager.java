package com.megvii.meglive_sdk.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;

/**
 * Stand-in for Megvii FaceID's FaceIdManager: the face liveness check, which needs the device's
 * camera and Megvii's servers and so cannot run here. init takes any non-empty biz_token and
 * reports onSuccess; a detection reports the result handed to {@link #setNextResult}, the
 * stand-in's entry point for a test or a try, and without one fails with
 * {@link #ERROR_UNAVAILABLE}. Listeners hear back later, on the main thread.
 */
public class FaceIdManager {
    /**
     * The stand-in's own code (not Megvii's) for init with an empty biz_token, and for a
     * detection started before a successful init.
     */
    public static final int ERROR_NO_TOKEN = -1;
    /**
     * The stand-in's own code (not Megvii's) for a detection with no result handed in.
     */
    public static final int ERROR_UNAVAILABLE = -2;
    public static final String MESSAGE_UNAVAILABLE = "Liveness detection is not available on this device";

    private static FaceIdManager sInstance;
    private static boolean sHasNextResult;
    private static int sNextCode;
    private static String sNextMessage;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FaceIdInitListener initListener;
    private FaceIdDetectListener detectListener;
    private String bizToken;

    private FaceIdManager() {
    }

    public static synchronized FaceIdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FaceIdManager();
        }
        return sInstance;
    }

    /**
     * The stand-in's entry point, not a Megvii member: the next detection reports onSuccess with
     * this code and message (for example 51000 for a pass, 53000 for a failed comparison). It is
     * used once; later detections fail with ERROR_UNAVAILABLE again.
     */
    public static synchronized void setNextResult(int code, String message) {
        sHasNextResult = true;
        sNextCode = code;
        sNextMessage = message;
    }

    public void setFaceIdInitListener(FaceIdInitListener listener) {
        this.initListener = listener;
    }

    public void setFaceIdDetectListener(FaceIdDetectListener listener) {
        this.detectListener = listener;
    }

    /**
     * Chooses the language of the detection screens; there are none here, so nothing changes.
     */
    public void setLanguage(Context context, String language) {
    }

    /**
     * Chooses Megvii's server; the stand-in talks to none, so nothing changes.
     */
    public void setHost(Context context, String host) {
    }

    /**
     * Takes the biz_token of this check: a non-empty one reports onSuccess, an empty one
     * onFailed with ERROR_NO_TOKEN.
     */
    public void init(String bizToken) {
        final FaceIdInitListener listener = initListener;
        final boolean taken = !TextUtils.isEmpty(bizToken);
        this.bizToken = taken ? bizToken : null;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (taken) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(ERROR_NO_TOKEN, "biz_token is empty");
                }
            }
        });
    }

    /**
     * Runs one detection: onSuccess with the result handed to setNextResult, or onFailed
     * (ERROR_NO_TOKEN before a successful init, ERROR_UNAVAILABLE without a handed-in result).
     */
    public void startDetect() {
        final FaceIdDetectListener listener = detectListener;
        final boolean initialised = bizToken != null;
        final boolean handedIn;
        final int code;
        final String message;
        synchronized (FaceIdManager.class) {
            handedIn = initialised && sHasNextResult;
            code = sNextCode;
            message = sNextMessage;
            if (handedIn) {
                sHasNextResult = false;
            }
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialised) {
                    listener.onFailed(ERROR_NO_TOKEN, "init has not succeeded");
                } else if (handedIn) {
                    listener.onSuccess(code, message);
                } else {
                    listener.onFailed(ERROR_UNAVAILABLE, MESSAGE_UNAVAILABLE);
                }
            }
        });
    }
}
