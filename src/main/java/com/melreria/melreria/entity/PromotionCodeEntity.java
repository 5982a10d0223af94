package com.melreria.melreria.entity;

/**
 * data of /v2/buy/promoAmount: the discount a promotion code gives, in fen.
 */
public class PromotionCodeEntity {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
