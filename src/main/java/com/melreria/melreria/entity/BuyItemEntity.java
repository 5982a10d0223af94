/*
 * Carries one bought item of a pay request and has setters only, so the caller sets each field
 * before the item is sent; any field never set keeps 0 or null.
 */
package com.melreria.melreria.entity;

/**
 * One item of a pay request (PayParamsEntity.buy_item); amounts are in fen.
 */
public class BuyItemEntity {
    private int order_type;
    private int order_amount;
    private int pay_amount;
    /**
     * The promo code sits beside promo_amount, its amount in fen.
     */
    private String promo_code;
    private int promo_amount;
    /**
     * The spread code sits beside spread_amount, its amount in fen.
     */
    private String spread_code;
    private int spread_amount;

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setPromo_amount(int promo_amount) {
        this.promo_amount = promo_amount;
    }

    public void setSpread_code(String spread_code) {
        this.spread_code = spread_code;
    }

    public void setSpread_amount(int spread_amount) {
        this.spread_amount = spread_amount;
    }
}
