package com.melreria.melreria.entity;

/**
 * The extras of a JPush message: what kind it is and what it points at.
 */
public class PushJumpBean {
    private int type;
    /**
     * The user the message is about.
     */
    private int goods_id;
    private String expression;
    private String audio;

    public int getType() {
        return type;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getExpression() {
        return expression;
    }

    public String getAudio() {
        return audio;
    }
}
