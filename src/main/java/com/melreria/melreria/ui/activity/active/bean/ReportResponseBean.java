package com.melreria.melreria.ui.activity.active.bean;

import com.melreria.melreria.entity.ResultBean;

import java.util.List;

/**
 * Answer of /v2/friends_circle/applyUsers: the users who applied to an activity.
 */
public class ReportResponseBean extends ResultBean {
    private List<ReportBean> data;

    public List<ReportBean> getData() {
        return data;
    }
}
