package com.melreria.melreria.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;
import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXPayEntryActivityTest extends ServerTestBase {
    private Store.User me;
    private StarBuyActivity buy;
    private int payRequestCode;
    private ActivityController<PayMoneyActivity> pay;
    private PayReq payment;

    /** Buys the first star pack with WeChat Pay: the pay screen hands the order to WeChat and stays open. */
    @Before
    public void payStarsWithWeChat() {
        signInAtHome("13800000001");
        me = server.store().userByPhone("86", "13800000001");
        WeChatApp.install();
        buy = Robolectric.buildActivity(StarBuyActivity.class).setup().get();
        settle();
        ((CheckBox) buy.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(buy, R.id.tv_buy_confirm);
        ShadowActivity.IntentForResult payRequest = shadowOf(buy).getNextStartedActivityForResult();
        payRequestCode = payRequest.requestCode;
        pay = Robolectric.buildActivity(PayMoneyActivity.class, payRequest.intent).setup();
        click(pay.get(), R.id.bt_pay_confirm);
        payment = WeChatApp.nextPayment();
    }

    /**
     * WeChat answers as it does, by starting the app's entry, which is exported where WeChat looks for it; the
     * entry hands the result on to the pay screen, which the manifest's launch mode brings back with it.
     */
    private void answer(int errCode) throws PackageManager.NameNotFoundException {
        Intent fromWeChat = WeChatApp.answer(payment, errCode);
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo entryInfo = packages.resolveActivity(fromWeChat, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), entryInfo.name);
        assertTrue(entryInfo.exported);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());

        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), back.getComponent().getClassName());
        ComponentName payScreen = new ComponentName(RuntimeEnvironment.getApplication(), PayMoneyActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, packages.getActivityInfo(payScreen, 0).launchMode);
        pay.newIntent(back);
    }

    /** WeChat's "cancelled" and "failed" answers are shown as such and leave the pay screen open; nothing is paid. */
    @Test
    public void showsCancelAndFailure() throws PackageManager.NameNotFoundException {
        answer(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.get().isFinishing());

        answer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.get().isFinishing());
        assertFalse(server.store().orders.get(0).paid);
        assertEquals(600, me.stars);
    }

    /** A "paid" answer, which only a test gives here, closes the pay screen as paid; buying then reloads my stars. */
    @Test
    public void showsPaidAndReloadsStars() throws PackageManager.NameNotFoundException {
        // what WeChat's billing would tell the server of a paid order, done by the test
        server.store().orders.get(0).paid = true;
        me.stars += 6;

        answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.get().isFinishing());
        assertEquals(PayMoneyActivity.RESULT_PAY_SUCCESS_CODE, shadowOf(pay.get()).getResultCode());

        // the pay screen's request code, which Robolectric forgets once the entry starts the same screen again
        shadowOf(buy).callOnActivityResult(payRequestCode, shadowOf(pay.get()).getResultCode(),
                shadowOf(pay.get()).getResultIntent());
        settle();
        assertEquals(606, UserDataModel.getInstance().start);
    }
}
