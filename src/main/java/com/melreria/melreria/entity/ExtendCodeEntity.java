package com.melreria.melreria.entity;

/**
 * data of /v2/buy/spreadAmount: the discount a spread (invitation) code gives, in fen.
 */
public class ExtendCodeEntity {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
