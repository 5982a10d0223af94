package com.melreria.melreria.ui.activity.dynamic.bean;

import com.melreria.melreria.entity.ResultBean;

import java.util.List;

/**
 * Answer of /v2/attention/users: the users I follow.
 */
public class MeLikeResponseBean extends ResultBean {
    private List<MeLikeBean> data;

    public List<MeLikeBean> getData() {
        return data;
    }
}
