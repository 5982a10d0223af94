/*
 * Holds one user entry of a like or follow list, plus a local check flag for list selection, and
 * can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the seven fields in the same order, so a change to one must be mirrored in
 * the other. Equality uses user_id and nick_name only, while ordering uses user_id alone.
 */
package com.melreria.melreria.ui.activity.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MeLikeBean implements Parcelable, Comparable {
    private int attention_id;
    private int user_id;
    private String nick_name;
    private String avatar;
    private int type;
    private int is_attention;

    /**
     * Selection state toggled by the list checkbox; parcelled as a single byte, 1 for true and 0
     * for false.
     */
    private boolean check = false;

    /**
     * Leaves attention_id, type and is_attention at 0 and check false.
     */
    public MeLikeBean(int user_id, String nick_name, String avatar) {
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.avatar = avatar;
    }


    protected MeLikeBean(Parcel in) {
        attention_id = in.readInt();
        user_id = in.readInt();
        nick_name = in.readString();
        avatar = in.readString();
        type = in.readInt();
        is_attention = in.readInt();
        // Any nonzero byte reads back as true.
        check = (in.readByte()!=0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attention_id);
        dest.writeInt(user_id);
        dest.writeString(nick_name);
        dest.writeString(avatar);
        dest.writeInt(type);
        dest.writeInt(is_attention);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeLikeBean> CREATOR = new Creator<MeLikeBean>() {
        @Override
        public MeLikeBean createFromParcel(Parcel in) {
            return new MeLikeBean(in);
        }

        @Override
        public MeLikeBean[] newArray(int size) {
            return new MeLikeBean[size];
        }
    };

    public int getAttention_id() {
        return attention_id;
    }

    public void setAttention_id(int attention_id) {
        this.attention_id = attention_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MeLikeBean other = (MeLikeBean) obj;
        // attention_id, avatar, type, is_attention and check play no part in equality.
        if (user_id != other.user_id)
            return false;
        if (nick_name == null) {
            if (other.nick_name != null)
                return false;
        } else if (!nick_name.equals(other.nick_name))
            return false;
        return true;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // An argument that is not a MeLikeBean throws ClassCastException here.
        MeLikeBean item = (MeLikeBean) o;
        // Sorts ascending by user_id: ids 5 and 12 give 5 - 12 = -7, so 5 comes first.
        return this.user_id - (item.user_id);
    }
}
