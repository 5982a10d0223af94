package com.melreria.melreria.entity;

/**
 * data of /v2/engagement/depositFee: the deposit to pay for a meeting, in fen.
 */
public class DepositFeeEntity {
    private int fee;

    public int getFee() {
        return fee;
    }
}
