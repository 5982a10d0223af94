package com.melreria.melreria.ui.activity.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActiveActivityTest extends ServerTestBase {

    /** Opens the payment of a post's activity from the posts tab, as its "去参加" does, signed in as 李明. */
    private PayActiveActivity openFromFeed(String content) {
        HomeActivity home = signInAtHome("13700000007");
        click(home, R.id.tv_tab_dynamic);
        RecyclerView list = home.findViewById(R.id.rv_dynamic_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        TextView text = findText(list, content);
        View row = (View) text.getParent();
        while (row.findViewById(R.id.tv_apply_active) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_apply_active).performClick();
        settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PayActiveActivity pay = Robolectric.buildActivity(PayActiveActivity.class, intent).setup().visible().get();
        settle();
        return pay;
    }

    private static String text(PayActiveActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /**
     * The payment shows the activity, its fee and members; Alipay is a billing service, so the order stays
     * unpaid and I am no member, while the screen says "报名成功" and closes, as its code does.
     */
    @Test
    public void paysToJoinWithAlipay() {
        PayActiveActivity pay = openFromFeed("下个月周六一起爬百望山，有人吗？");
        assertEquals("#爬山#下个月周六一起爬百望山，有人吗？", text(pay, R.id.tv_dynamic_content));
        assertEquals("¥ 16.66元", text(pay, R.id.tv_pay_number));
        assertEquals("北京·百望山森林公园", text(pay, R.id.tv_dynamic_location));
        assertEquals("AA制", text(pay, R.id.tv_dynamic_pay));
        assertEquals("0-100元", text(pay, R.id.tv_dynamic_cost));
        GridView members = pay.findViewById(R.id.gv_enter_user);
        assertTrue(members.getAdapter().getCount() >= 2);

        click(pay, R.id.bt_pay_confirm);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        Store.Application order = server.store().applications.get(server.store().applications.size() - 1);
        assertEquals(7, order.user_id);
        assertEquals(1, order.activity_id);
        assertEquals(1666, order.fee);
        assertEquals(0, order.status);
        assertEquals(Arrays.asList(2, 12), server.store().postById(3).activity.members);
    }

    /** Where the host pays, there is no fee: I join at once. */
    @Test
    public void joinsFreeActivity() {
        // 李明's 弹唱, where he pays for everyone, moved to tomorrow; 张伟 had left it and joins again
        signIn("13800000001");
        server.store().postById(14).activity.start_time = System.currentTimeMillis() / 1000 + 86400;
        server.store().postById(14).activity.members.remove(Integer.valueOf(1));
        String fee = request("POST", "/v2/friends_circle/applyFee", "{\"id\":14}");
        assertEquals("200 {\"code\":0,\"message\":\"ok\",\"data\":{\"fee\":0}}", fee);
        assertEquals("200 {\"code\":0,\"message\":\"ok\",\"data\":null}",
                request("POST", "/v2/friends_circle/apply", "{\"id\":14,\"pay_method\":\"alipay\"}"));
        assertEquals(Arrays.asList(5, 1), server.store().postById(14).activity.members);
        Store.Application order = server.store().applications.get(server.store().applications.size() - 1);
        assertEquals(2, order.status);
    }

    /** Alipay starts ticked, as the screen starts with it; tapping its row unticks it and ticks it again. */
    @Test
    public void alipayRowTogglesItsTick() {
        PayActiveActivity pay = openFromFeed("下个月周六一起爬百望山，有人吗？");
        CheckBox alipay = pay.findViewById(R.id.cb_pay_alipay);
        assertTrue(alipay.isChecked());
        click(pay, R.id.ll_pay_alipay);
        assertFalse(alipay.isChecked());
        click(pay, R.id.ll_pay_alipay);
        assertTrue(alipay.isChecked());
    }
}
