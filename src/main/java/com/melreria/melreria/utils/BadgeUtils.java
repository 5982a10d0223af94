package com.melreria.melreria.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Red-dot badges on buttons (unread chats, new notices).
 */
public class BadgeUtils {

    /**
     * Puts a dot of the given colour at the view's top right corner, moved in by the offsets (dp
     * when isDpValue, else pixels); hide the returned badge to remove it.
     */
    public static Badge setCircleBadge(Context context, View target, int colorRes, float offsetX, float offsetY,
                                       boolean isDpValue) {
        return new QBadgeView(context).bindTarget(target)
                .setBadgeBackgroundColor(ContextCompat.getColor(context, colorRes))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(offsetX, offsetY, isDpValue)
                .setBadgeNumber(-1);
    }
}
