package com.melreria.melreria.entity;

/**
 * One evaluation of a user, from /v2/home/evaluateList.
 */
public class HistoricalEvaluationEntity {
    private String content;
    private String evaluate_time;
    /**
     * 1 good, 2 fair, 3 bad.
     */
    private int level;

    public String getContent() {
        return content;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public int getLevel() {
        return level;
    }
}
