package com.melreria.melreria.ui.activity.web;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.view.webview.OnWebViewClickListener;
import com.melreria.melreria.ui.view.webview.X5WebViewT;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class X5WebViewActivityTest extends ServerTestBase {

    /**
     * The map tab's gift button opens the gift page with my token; the page's JS bridge "android" goToBuy
     * opens the star purchase; leaving the page takes the bridge away again.
     */
    @Test
    public void opensGiftPageWhoseScriptBuysStars() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_map);
        // no fix yet: refresh asks for what is near the fallback; the gift link comes with that answer, which
        // the tab reads on a worker thread
        click(home, R.id.tv_refresh_data);
        for (int i = 0; i < 40; i++) {
            settle();
            pause();
        }
        click(home, R.id.iv_enter_gift);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<X5WebViewActivity> controller =
                Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().visible();
        X5WebViewActivity page = controller.get();
        assertEquals("礼物包", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        X5WebViewT web = page.findViewById(R.id.wb_x5_view);
        assertEquals("http://app.example/webview/giftPackage.html?token=" + SharedPreferenceUtil.getString("user_token"),
                shadowOf(web).getLastLoadedUrl());

        ((OnWebViewClickListener) shadowOf(web).getJavascriptInterface("android")).goToBuy("gift-1");
        assertEquals(StarBuyActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        web.destroy();
        assertNull(shadowOf(web).getJavascriptInterface("android"));
    }

    /** Waits a little in real time, for the worker thread that turns the nearby answer into markers. */
    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
