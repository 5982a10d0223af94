/*
 * Gives payment code two no-op callbacks for subclasses to override: success with a product id,
 * and failure with an error text.
 */
package com.melreria.melreria.global;

import java.io.Serializable;

public class PayResultObserver implements Serializable {
    /**
     * 支付成功回调
     */
    public void onSuccess(String bProductId){}

    /**
     * 支付失败回调
     */
    public void onError(String error) {}
}
