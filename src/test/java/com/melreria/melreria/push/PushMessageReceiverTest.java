/*
 * Tests how pushes reach the app, with the signed-in home screen as the receiving context. The
 * first test delivers a tapped-notification bundle through JPushInterface and checks two results:
 * the local MESSAGE_CLICK broadcast, and the dialog the front screen shows. The second test clears
 * the alias helper's singleton and opens the Mine tab. It then reads the "melreria" log to check
 * that the alias was confirmed exactly once, for the signed-in user.
 */
package com.melreria.melreria.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageReceiverTest extends ServerTestBase {

    /**
     * A tapped notification is forwarded in the app as MESSAGE_CLICK with the push's fields (push_user_id
     * carrying goods_id); the screen in front shows its title and message in its plain dialog and opens no screen.
     */
    @Test
    public void forwardsTappedNotification() {
        HomeActivity home = signInAtHome("13800000001");
        // Collects every MESSAGE_CLICK broadcast so the test can check that exactly one was sent
        // and read its extras.
        final List<Intent> clicks = new ArrayList<>();
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                clicks.add(intent);
            }
        }, new IntentFilter(BaseActivity.MESSAGE_CLICK_ACTION));

        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "李娜报名了你的活动");
        bundle.putString(JPushInterface.EXTRA_ALERT, "李娜报名了「爬山」，去看看吧");
        // Traced through the assertions below: type 29 comes out as PUSH_KEY_TYPE and goods_id 3
        // comes out as PUSH_KEY_USER.
        bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":29,\"goods_id\":3}");
        JPushInterface.deliver(home, JPushInterface.ACTION_NOTIFICATION_OPENED, bundle);
        // The broadcast and the dialog are asserted only after settle(), so no work from the
        // delivery is left pending.
        settle();

        // Exactly one click: a second broadcast for the same tap would fail here.
        assertEquals(1, clicks.size());
        Intent click = clicks.get(0);
        assertEquals(29, click.getIntExtra(BaseActivity.PUSH_KEY_TYPE, -1));
        assertEquals(3, click.getIntExtra(BaseActivity.PUSH_KEY_USER, -1));
        assertEquals("李娜报名了你的活动", click.getStringExtra(BaseActivity.PUSH_KEY_TITLE));
        assertEquals("李娜报名了「爬山」，去看看吧", click.getStringExtra(BaseActivity.PUSH_KEY_MESSAGE));
        // Takes the latest dialog's decor view so that both texts are searched across the whole
        // dialog window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "李娜报名了你的活动"));
        assertNotNull(findText(dialog, "李娜报名了「爬山」，去看看吧"));
        // No started activity means the tap only shows the dialog and does not navigate.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Once Mine has loaded my profile, pushes are addressed to my user id, and JPush's answer reaches TagAliasOperatorHelper. */
    @Test
    public void setsAliasAfterProfileLoads() {
        // a new process: no alias confirmed yet
        ReflectionHelpers.setStaticField(TagAliasOperatorHelper.class, "sInstance", null);
        HomeActivity home = signInAtHome("13800000002");
        // The alias is expected only after the Mine tab has loaded the profile, so the tab is
        // opened before the log is read.
        click(home, R.id.tv_tab_mine);
        settle();

        List<String> confirmed = new ArrayList<>();
        // Only log lines starting with "alias set: " count as confirmations from JPush.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("melreria")) {
            if (item.msg.startsWith("alias set: ")) confirmed.add(item.msg);
        }
        assertEquals(1, confirmed.size());
        // The space after the id makes the prefix match user 2 exactly, so an id such as 20 would
        // not pass.
        assertTrue(confirmed.get(0), confirmed.get(0).startsWith("alias set: 2 "));
    }
}
