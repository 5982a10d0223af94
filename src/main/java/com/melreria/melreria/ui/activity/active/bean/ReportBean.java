package com.melreria.melreria.ui.activity.active.bean;

/**
 * A user who applied to an activity, in the applicant list.
 */
public class ReportBean {
    private int user_id;
    private int order_id;
    private String nick_name;
    private String avatar;
    /**
     * Screen state: whether the row shows its refuse button.
     */
    private boolean show;

    public int getUser_id() {
        return user_id;
    }

    public int getOrder_id() {
        return order_id;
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
