package com.melreria.melreria.ui.activity.explore.bean;

import com.melreria.melreria.entity.ResultBean;

/**
 * Answer of /v2/user/tags, /v2/friends_circle/invite and /refuse: a code and a message.
 */
public class TagResponselBean extends ResultBean {
}
