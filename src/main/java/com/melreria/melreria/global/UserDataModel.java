/*
 * Keeps the logged-in user's details in one shared, lazily created instance whose public fields
 * other code reads and writes directly. The token, by contrast, is read from SharedPreferenceUtil
 * on each call.
 */
package com.melreria.melreria.global;

import com.melreria.melreria.utils.SharedPreferenceUtil;

public class UserDataModel {

    private static UserDataModel mUserModelInstance;

    /**
     * The lock is taken only while no instance exists yet. The second null check inside the lock
     * stops two threads from each creating an instance.
     */
    public static UserDataModel getInstance() {
        if (mUserModelInstance == null) {
            synchronized (UserDataModel.class) {
                if (mUserModelInstance == null) {
                    mUserModelInstance = new UserDataModel();
                }
            }
        }
        return mUserModelInstance;
    }

    private UserDataModel() {
    }

    public String getUserToken() {
        return SharedPreferenceUtil.getString("user_token");
    }

    /**
     * Strings start empty and numbers start at 0 until other code sets them.
     */
    public String userName = "";
    public String userAvatar = "";
    public String birthday = "";
    public String career = "";
    public String company = "";
    public int RealNameStatus = 0;// 实名状态
    public String RealVideoStatus = "";
    public String RealEducationStatus = "";
    public String WechatOpenId = "";
    public String WechatUnionId = "";
    public int userUnReadChatNum = 0;
    public double latitude;
    public double longitude;
    public int dynamicCount;//用户发布的动态数
    public int attentionCount;//用户关注的动态数
    public int rewardStart;
    public int userId;//用户ID
    public int sex;//性别
    public int start;
}
