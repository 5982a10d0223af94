/*
 * Tests the sign-ups screen of activity 3, opened with an activity id and a sign-up count as
 * intent extras. It checks the member grid, whose last cell shows the count and opens the full
 * member list. It also checks the customer-service card with its chat button, and the cancel
 * button's toast.
 */
package com.melreria.melreria.ui.activity.active;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.dynamic.OfficialActiveMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActiveEnterListActivityTest extends ServerTestBase {

    /** The members with their number, the customer service and its chat; the number cell opens all members. */
    @Test
    public void showsSignUpsAndCustomerService() {
        signIn("13800000001");
        // as a row of my activities opens the board-game night's sign-ups
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveEnterListActivity.class)
                .putExtra(ActiveEnterListActivity.KEY_ACTIVE_ID, 3)
                .putExtra(ActiveEnterListActivity.KEY_ENTER_COUNT, 2);
        // setup().visible() and settle() run before anything is read, so the screen has its server
        // data when the assertions start.
        ActiveEnterListActivity signUps = Robolectric.buildActivity(ActiveEnterListActivity.class, intent)
                .setup().visible().get();
        settle();

        // The grid reuses the id rv_active_member but is a GridView, so it is read through its
        // adapter.
        GridView grid = signUps.findViewById(R.id.rv_active_member);
        // 张伟 and 赵敏, then the number cell
        assertEquals(3, grid.getAdapter().getCount());
        // getView builds the cell straight from the adapter, with no layout pass needed; position
        // 2 is the number cell after the two members.
        TextView number = grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_enter_number);
        // The cell shows the KEY_ENTER_COUNT value passed in, 2.
        assertEquals("2", number.getText().toString());
        assertEquals("新己客服", ((TextView) signUps.findViewById(R.id.tv_friend_name)).getText().toString());
        ImageView approval = signUps.findViewById(R.id.iv_approve_logo);
        // The approval badge is checked by the resource id its drawable was created from.
        assertEquals(R.mipmap.icon_user_approve, shadowOf(approval.getDrawable()).getCreatedFromResId());

        click(signUps, R.id.tv_chat_services);
        Intent chat = shadowOf(signUps).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The service chat opens a Rong conversation whose target is the service's id, "17".
        assertEquals("17", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));

        click(signUps, R.id.tv_cancel_order);
        // Cancelling here only shows a toast pointing to customer service.
        assertEquals("请与客服联系，进行取消。", ShadowToast.getTextOfLatestToast());

        // Clicking the number cell, position 2 with id 2, opens the member screen.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent members = shadowOf(signUps).getNextStartedActivity();
        assertEquals(OfficialActiveMemberActivity.class.getName(), members.getComponent().getClassName());
        // The member screen gets the activity id, 3, under the key "extra_active_bean".
        assertEquals(3, members.getIntExtra("extra_active_bean", -1));
    }
}
