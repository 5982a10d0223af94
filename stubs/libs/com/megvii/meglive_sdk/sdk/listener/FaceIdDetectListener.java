package com.megvii.meglive_sdk.sdk.listener;

/**
 * Stand-in for Megvii FaceID's FaceIdDetectListener: hears how FaceIdManager.startDetect ended.
 * Called on the main thread.
 */
public interface FaceIdDetectListener {

    /**
     * The detection ran to a verdict: the code says which (51000 passed, 52000 and 53000 not
     * passed, 56000 timed out, as the app reads them).
     */
    void onSuccess(int code, String message);

    /**
     * The detection could not run.
     */
    void onFailed(int errorCode, String errorMessage);
}
