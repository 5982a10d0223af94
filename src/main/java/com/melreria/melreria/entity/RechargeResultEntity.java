package com.melreria.melreria.entity;

/**
 * data of /v2/buy/recharge and the other Alipay orders: the signed Alipay order string.
 */
public class RechargeResultEntity {
    private String sign;

    public String getSign() {
        return sign;
    }
}
