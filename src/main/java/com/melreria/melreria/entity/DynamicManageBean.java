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
     * One taking part, shaped like an application of DynamicEnterListBean.
     */
    public static class DataBean extends DynamicEnterListBean.DataBean {
    }
}
