package com.vondear.rxtool.interfaces;

/**
 * Stand-in for RxTool's OnSuccessAndErrorListener: the outcome of an operation that ends either
 * with a result or with an error message.
 */
public interface OnSuccessAndErrorListener {
    void onSuccess(String result);

    void onError(String error);
}
