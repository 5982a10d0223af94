package com.megvii.meglive_sdk.sdk.listener;

/**
 * Stand-in for Megvii FaceID's FaceIdInitListener: hears how FaceIdManager.init ended. Called on
 * the main thread.
 */
public interface FaceIdInitListener {

    /**
     * The biz_token was taken: detection may start.
     */
    void onSuccess();

    void onFailed(int errorCode, String errorMessage);
}
