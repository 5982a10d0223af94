package com.melreria.melreria.ui.activity.active.bean;

import java.util.List;

/**
 * Answer of /v2/activity/interestUser: the users I follow, to invite to an activity.
 */
public class ActivityResponseBean {
    private List<LikeBean> data;

    public List<LikeBean> getData() {
        return data;
    }
}
