package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/friends_circle/activityOrder: the applications to one of my user activities.
 */
public class DynamicEnterListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One application; no caller reads a member of it yet.
     */
    public static class DataBean {
    }
}
