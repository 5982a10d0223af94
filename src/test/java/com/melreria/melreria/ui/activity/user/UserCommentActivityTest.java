/*
 * Signs a seeded user in, follows the mine tab's comment row to the comment list screen, and
 * checks that the list shows the contents of the posts that user commented on, in order. The
 * screen is built from the intent the home screen started, so it gets whatever extras home put in
 * it.
 */
package com.melreria.melreria.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserCommentActivityTest extends ServerTestBase {

    /** Mine's "评论" lists the posts I commented on or replied under, newest first. */
    @Test
    public void listsPostsICommentedOn() {
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_user_comment);
        // getNextStartedActivity takes the intent off the queue, so a second call here would
        // return a different intent or null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserCommentActivity.class.getName(), intent.getComponent().getClassName());

        UserCommentActivity screen = Robolectric.buildActivity(UserCommentActivity.class, intent).setup().visible().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.rv_dynamic_list);
        // Views in Robolectric have no size until they are measured, and a RecyclerView binds no
        // rows before layout. Measuring and laying out at 480 by 8000 makes it bind its rows, and
        // 8000 is tall enough that both expected rows become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> contents = new ArrayList<>();
        // Only bound children are read, so rows past the 8000 height would be missed and the list
        // would look shorter than it is.
        for (int i = 0; i < list.getChildCount(); i++) {
            contents.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_dynamic_content)).getText().toString());
        }
        // The order is part of the check: the first content must come first in the list.
        assertEquals(Arrays.asList("双十一又买了一台相机，钱包空了。", "周末去了香山，红叶还没红，人倒是不少。"), contents);
    }
}
