/*
 * A read-only page of star records, filled by deserialization. Each record carries a title, an
 * amount, an income flag and a time String.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/star/flow: a page of my star income and spending.
 */
public class StarRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record.
     */
    public static class DataBean {
        private String title;
        /**
         * A double, so fractional star amounts survive the conversion.
         */
        private double amount;
        private int is_income;
        private String flow_time;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        public int getIs_income() {
            return is_income;
        }

        public String getFlow_time() {
            return flow_time;
        }
    }
}
