/*
 * Checks the Mine tab of HomeActivity against the test server. The tests cover the summary it
 * shows and reloads on pull to refresh, sharing the user's card, the lucky-draw web page and its
 * script bridge, and the settings button. openMineTab must run first in each test, because text
 * and tap look up views only inside the tab view it stores. Between loads, the tests change store
 * users directly on the server object to check that the screen follows.
 */
package com.melreria.melreria.ui.fragment.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.melreria.melreria.ui.activity.web.X5WebViewActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.mine.setting.SettingSystemActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.ui.view.webview.X5WebViewT;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;

import backend.Store;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentNewTest extends ServerTestBase {
    /**
     * Set by openMineTab and used to read the activities started from home.
     */
    private HomeActivity home;
    /** The Mine tab's views (other tabs hold views of the same ids). */
    private View mine;

    /** Opens the Mine tab of the app's home. */
    private void openMineTab(HomeActivity home) {
        this.home = home;
        click(home, R.id.tv_tab_mine);
        // Views are looked up only inside this fragment's view, because other tabs use the same
        // ids.
        mine = home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // Each tap settles, so server calls and activity starts triggered by the click are done
        // before the caller checks.
        mine.findViewById(id).performClick();
        settle();
    }

    /** My avatar, name, counts and stars from the server; pulling to refresh reloads them. */
    @Test
    public void showsMySummaryAndRefreshes() {
        openMineTab(signInAtHome("13800000001"));
        Store.User me = server.store().userByPhone("86", "13800000001");
        assertEquals("张伟", text(R.id.tv_user_name));
        // I follow 4 users, 2 comments are on my card, I wrote 4 posts, I hold 600 stars
        assertEquals("4", text(R.id.tv_attention_count));
        assertEquals("2", text(R.id.tv_comment_count));
        assertEquals("4", text(R.id.tv_dynamic_count));
        assertEquals("600", text(R.id.tv_start_number));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vip_logo).getVisibility());
        ImageView approval = mine.findViewById(R.id.iv_approve_logo);
        // The approval icon is identified by the resource its drawable was created from.
        assertEquals(R.mipmap.icon_user_approve, shadowOf(approval.getDrawable()).getCreatedFromResId());
        // After the profile loads, shared preferences hold this user id.
        assertEquals("1", SharedPreferenceUtil.getString("personid"));

        // Changing the server's user object directly changes what the next profile load returns.
        me.stars = 650;
        me.vip = true;
        ((SmartRefreshLayout) mine.findViewById(R.id.sl_refresh_mine)).autoRefresh();
        // autoRefresh starts the same refresh a pull would; settling lets the reload finish before
        // the counts are read.
        settle();
        assertEquals("650", text(R.id.tv_start_number));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_vip_logo).getVisibility());
    }

    /** Sharing my card hands WeChat a picture of it, titled with my name. */
    @Test
    public void sharesMyCard() {
        openMineTab(signInAtHome("13800000001"));
        tap(R.id.iv_user_share);
        // Reads back the share parameters that were handed to the sharing library.
        Platform.ShareParams shared = Wechat.lastShared();
        assertEquals(Platform.SHARE_IMAGE, shared.getShareType());
        assertEquals("张伟", shared.getTitle());
        assertEquals("http://img.example/u1.png", shared.getImageUrl());
        // The card picture is written to a local file, which must not be empty.
        assertTrue(new File(shared.getImagePath()).length() > 0);
    }

    /** The lucky-draw page opens with my token; its goToBuy opens the star purchase screen. */
    @Test
    public void opensLuckyDrawWithTokenAndGoesToBuy() throws Exception {
        openMineTab(signInAtHome("13800000001"));
        tap(R.id.ll_app_gift);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        assertEquals("新己大转盘", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        X5WebViewT page = web.findViewById(R.id.wb_x5_view);
        // The page URL carries the saved user token as a query parameter.
        assertEquals("http://test.example/webview/luckyDraw1.html?token=" + SharedPreferenceUtil.getString("user_token"),
                shadowOf(page).getLastLoadedUrl());

        // the page's script calls android.goToBuy(order)
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The bridge method is looked up by name and invoked reflectively, as the page's script
        // would call it. setAccessible lets the call go through even if the bridge class is not
        // public.
        Method goToBuy = bridge.getClass().getMethod("goToBuy", String.class);
        goToBuy.setAccessible(true);
        goToBuy.invoke(bridge, "gift-1");
        assertEquals(StarBuyActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings get the loaded profile; before it has loaded, the settings button opens nothing. */
    @Test
    public void opensSettingsOnlyWithLoadedProfile() {
        // With this token saved, the profile does not load when the home screen opens.
        SharedPreferenceUtil.saveString("user_token", "expired");
        openMineTab(Robolectric.buildActivity(HomeActivity.class).setup().visible().get());
        settle();
        tap(R.id.iv_user_setting);
        tap(R.id.ll_real_name);
        // Neither the settings button nor the real-name row starts an activity while no profile is
        // loaded.
        assertNull(shadowOf(home).getNextStartedActivity());

        // After a real sign-in, a refresh loads the profile. Settings then receive that profile as
        // a serializable extra.
        signIn("13800000001");
        ((SmartRefreshLayout) mine.findViewById(R.id.sl_refresh_mine)).autoRefresh();
        settle();
        tap(R.id.iv_user_setting);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), settings.getComponent().getClassName());
        UserEntity user = (UserEntity) settings.getSerializableExtra("user");
        assertEquals("zhangwei@mail.example", user.getEmail());
        // The pay password comes through as an empty string.
        assertEquals("", user.getPay_password());
    }
}
