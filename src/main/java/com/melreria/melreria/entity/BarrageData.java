package com.melreria.melreria.entity;

import com.orient.tea.barragephoto.model.DataSource;

/**
 * One comment running over a user card: the item of the cards' BarrageAdapter.
 */
public class BarrageData implements DataSource {
    private int userId;
    private String avatar;
    private String content;
    /**
     * The BarrageAdapter view type; every item of this app uses 0.
     */
    private int type;
    /**
     * The item's place in its list; it stands as the item's show time.
     */
    private int index;

    public BarrageData(int userId, String avatar, String content, int type, int index) {
        this.userId = userId;
        this.avatar = avatar;
        this.content = content;
        this.type = type;
        this.index = index;
    }

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getShowTime() {
        return index;
    }
}
