package com.melreria.melreria.ui.activity.active.bean;

/**
 * A user I follow, in the invite list of an activity.
 */
public class LikeBean {
    private int user_id;
    private String nick_name;
    private String avatar;
    /**
     * Screen state: whether the row shows its invite button.
     */
    private boolean show;

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
