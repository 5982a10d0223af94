/*
 * Implements the emoticon-tab interface by returning null for both the tab icon and the pager view
 * and doing nothing when the tab is selected.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.emoticon.IEmoticonTab;

public class MyEmoticon implements IEmoticonTab {
    @Override
    public Drawable obtainTabDrawable(Context context) {
        return null;
    }

    @Override
    public View obtainTabPager(Context context) {
        return null;
    }

    @Override
    public void onTableSelected(int position) {

    }
}
