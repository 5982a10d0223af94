package com.melreria.melreria.ui.main.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyWalletActivityTest extends ServerTestBase {
    private MyWalletActivity wallet;
    private int moneyRecords;

    /** Opens the wallet, which no screen of the app starts (it is declared for a host to start). */
    @Before
    public void openWallet() {
        signIn("13800000001");
        moneyRecords = server.store().money_flows.size();
        wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().visible().get();
        settle();
    }

    /** Opens the top-up panel, types the amount and commits it. */
    private void topUp(String amount) {
        click(wallet, R.id.tv_charge);
        type(wallet, R.id.et_topup_money, amount);
        click(wallet, R.id.btn_commit);
    }

    /** My money records, newest first: what each was, the signed amount in yuan, its number. */
    @Test
    public void showsMoneyRecords() {
        View list = wallet.findViewById(R.id.rv_wallet);
        assertEquals(Arrays.asList("用户信息", "服务费退还", "会面服务费", "余额充值"),
                rowTexts(list, R.id.tv_item_name));
        assertEquals(Arrays.asList("-10.00", "+50.00", "-50.00", "+300.00"), rowTexts(list, R.id.tv_money_pay));
        assertEquals(Arrays.asList("流水单号：1004", "流水单号：1003", "流水单号：1002", "流水单号：1001"),
                rowTexts(list, R.id.tv_order_id));
    }

    /** A top-up by Alipay makes an order the billing leaves unpaid: the panel closes and no money comes in. */
    @Test
    public void topsUpByAlipayLeftUnpaid() {
        topUp("100");
        settleUntil(() -> ShadowToast.showedToast("支付失败用户取消"));
        Store.Order order = server.store().orders.get(0);
        assertEquals("recharge", order.product_type);
        assertEquals("alipay", order.pay_method);
        assertEquals(10000, order.amount);
        assertFalse(order.paid);
        assertNull(wallet.findViewById(R.id.et_topup_money));
        assertEquals(moneyRecords, server.store().money_flows.size());
    }

    /** An empty amount is refused by the panel, a zero one by the server; no order is made. */
    @Test
    public void refusesEmptyAndZeroTopUp() {
        topUp("");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        topUp("0");
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(wallet.findViewById(R.id.et_topup_money));
        assertTrue(server.store().orders.isEmpty());
    }

    /** Withdrawing shows the customer service's phone number. */
    @Test
    public void withdrawShowsServicePhone() {
        click(wallet, R.id.tv_deposit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "提现请联系客服电话010-55500100"));
        findText(dialog.getWindow().getDecorView(), "我知道了").performClick();
        assertFalse(dialog.isShowing());
    }

    /** The wallet shows my balance in yuan, as the server keeps it. */
    @Test
    public void showsBalance() {
        assertEquals("290.00", ((TextView) wallet.findViewById(R.id.money_amount)).getText().toString());
    }
}
