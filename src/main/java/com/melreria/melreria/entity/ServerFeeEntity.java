/*
 * Pairs an int fee with a boolean flag; the flag's getter uses the is prefix, so its property is
 * spread_use_status and it defaults to false.
 */
package com.melreria.melreria.entity;

public class ServerFeeEntity {

    private int fee;
    private boolean spread_use_status;

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public boolean isSpread_use_status() {
        return spread_use_status;
    }

    public void setSpread_use_status(boolean spread_use_status) {
        this.spread_use_status = spread_use_status;
    }
}
