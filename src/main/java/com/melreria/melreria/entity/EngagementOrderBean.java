/*
 * Holds the order of one past meeting: buy_id and put_id name its two sides, with a status, a fail
 * type, the meeting time and each side's evaluation as an EvaluateBean. Only getters exist, so
 * every value comes from the parsed answer.
 */
package com.melreria.melreria.entity;

/**
 * The order of a past meeting (PassDateBean.engagement_order), with each side's evaluation.
 */
public class EngagementOrderBean {
    private int id;
    private int buy_id;
    private int put_id;
    private int status;
    private int fail_type;
    /**
     * Text, unlike the int seconds of other entities, so it is shown or parsed as a string, not
     * multiplied into milliseconds.
     */
    private String meeting_time;
    /**
     * "0" or "1", as text.
     */
    private String is_evaluate;
    private EvaluateBean buy_evaluate;
    /**
     * Pairs with put_id as buy_evaluate pairs with buy_id.
     */
    private EvaluateBean put_evaluate;

    public int getId() {
        return id;
    }

    public int getBuy_id() {
        return buy_id;
    }

    public int getPut_id() {
        return put_id;
    }

    public int getStatus() {
        return status;
    }

    public int getFail_type() {
        return fail_type;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public EvaluateBean getBuy_evaluate() {
        return buy_evaluate;
    }

    public EvaluateBean getPut_evaluate() {
        return put_evaluate;
    }

    /**
     * One side's evaluation of the meeting.
     */
    public static class EvaluateBean {
        private String content;
        private int level;

        public String getContent() {
            return content;
        }

        public int getLevel() {
            return level;
        }
    }
}
