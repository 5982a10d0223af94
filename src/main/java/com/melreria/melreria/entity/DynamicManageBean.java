package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/friends_circle/activityOrder: the user activities I take part in.
 */
public class DynamicManageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One activity; no caller reads a member of it yet.
     */
    public static class DataBean {
    }
}
