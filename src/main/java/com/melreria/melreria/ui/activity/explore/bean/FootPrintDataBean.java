package com.melreria.melreria.ui.activity.explore.bean;

import java.util.List;

/**
 * Answer of /v2/home/activityPug: the activities a user took part in (footprints).
 */
public class FootPrintDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One footprint.
     */
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
