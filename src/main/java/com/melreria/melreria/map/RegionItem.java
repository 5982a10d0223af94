/*
 * Holds one map point for clustering together with what its marker shows and opens, and lets it
 * travel through a Parcel. writeToParcel writes the fields in a fixed order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order. All seven
 * fields are final and set once, either by the public constructor or from a parcel.
 */
package com.melreria.melreria.map;

import android.os.Parcel;

import com.amap.api.maps.model.LatLng;

/**
 * A cluster item built from the nearby answer: an activity (not private, its id, user id 0,
 * type 1) or a user's entry (private, its friend-circle id, the user's id and the entry's type).
 */
public class RegionItem implements ClusterItem {

    private final LatLng mLatLng;
    private final String mTitleOrNickName;
    private final String mImageUrl;
    private final boolean mPrivateActive;
    private final int mActiveId;
    private final int mUserId;
    private final int mType;

    public RegionItem(LatLng latLng, String titleOrNickName, String imageUrl, boolean privateActive,
                      int activeId, int userId, int type) {
        mLatLng = latLng;
        mTitleOrNickName = titleOrNickName;
        mImageUrl = imageUrl;
        mPrivateActive = privateActive;
        mActiveId = activeId;
        mUserId = userId;
        mType = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: latitude, longitude, title or nickname,
     * image URL, private flag, active id, user id, type. Reordering either side shifts every later
     * value into the wrong field.
     */
    private RegionItem(Parcel in) {
        double latitude = in.readDouble();
        double longitude = in.readDouble();
        mLatLng = new LatLng(latitude, longitude, false);
        mTitleOrNickName = in.readString();
        mImageUrl = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, so any nonzero value reads back
        // as true.
        mPrivateActive = in.readInt() != 0;
        mActiveId = in.readInt();
        mUserId = in.readInt();
        mType = in.readInt();
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public String getTitleOrNickName() {
        return mTitleOrNickName;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public boolean sPrivateActive() {
        return mPrivateActive;
    }

    @Override
    public int getActiveId() {
        return mActiveId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the LatLng's latitude and longitude are written, and the reading constructor builds
        // a new LatLng from them.
        dest.writeDouble(mLatLng.latitude);
        dest.writeDouble(mLatLng.longitude);
        dest.writeString(mTitleOrNickName);
        dest.writeString(mImageUrl);
        dest.writeInt(mPrivateActive ? 1 : 0);
        dest.writeInt(mActiveId);
        dest.writeInt(mUserId);
        dest.writeInt(mType);
    }

    /**
     * Android uses this static field to rebuild items from a parcel; newArray only allocates an
     * array of the given size, filled with null.
     */
    public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
        @Override
        public RegionItem createFromParcel(Parcel source) {
            return new RegionItem(source);
        }

        @Override
        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };
}
