package com.melreria.melreria.ui.activity.active.bean;

import java.util.List;

/**
 * Body of /v2/friends_circle/invite: the activity and the users invited to it.
 */
public class InviteJoinBean {
    private int id;
    private List<Integer> ids;

    public void setId(int id) {
        this.id = id;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
