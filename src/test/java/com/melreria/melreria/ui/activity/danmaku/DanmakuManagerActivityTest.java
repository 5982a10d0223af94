/*
 * Checks the received-comments screen for the second seeded user. The first page holds three
 * comments, with the newest comment on top. A load-more request then adds nothing, so those three
 * are the whole list.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.support.v7.widget.RecyclerView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class DanmakuManagerActivityTest extends ServerTestBase {

    /** The comments I received, newest first, a page at a time. */
    @Test
    public void listsReceivedComments() {
        signInAtHome("13800000002");
        DanmakuManagerActivity activity = Robolectric.buildActivity(DanmakuManagerActivity.class).setup().visible().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_danmaku_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs; the explicit layout box that follows creates the
        // visible rows, so findText can search the first one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertNotNull(findText(list.getChildAt(0), "同是金融圈的，交个朋友"));

        ((SmartRefreshLayout) activity.findViewById(R.id.sl_refresh_list)).autoLoadMore();
        settle();
        // Still three after autoLoadMore: the next page added no rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
