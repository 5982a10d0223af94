package com.melreria.melreria.map;

import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * One point of the map's cluster overlay: an activity or a user's entry at a position. Parcelable,
 * so the items under a cluster marker travel to the list screen in a Bundle.
 */
public interface ClusterItem extends Parcelable {

    /** 在地图上的位置 */
    LatLng getPosition();

    /** 活动标题或用户昵称 */
    String getTitleOrNickName();

    /** 活动封面或用户头像 */
    String getImageUrl();

    /** true for a user's own entry (动态/私人活动), false for an activity. */
    boolean sPrivateActive();

    /** The activity id, or the friend-circle id of a user's entry. */
    int getActiveId();

    /** 1 for an activity, else the type the server gave the user's entry. */
    int getType();
}
