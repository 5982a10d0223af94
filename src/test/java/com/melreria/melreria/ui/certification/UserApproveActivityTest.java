package com.melreria.melreria.ui.certification;

import android.content.Intent;
import android.widget.ImageView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.authentication.UploadIdentityActivity;
import com.melreria.melreria.ui.dialog.IdentityTwoNumberDialog;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserApproveActivityTest extends ServerTestBase {

    /** Signs the user in and opens the certification hub from the mine tab's real-name row, once the tab has my summary. */
    private UserApproveActivity openHub(String phone) {
        HomeActivity home = signInAtHome(phone);
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_real_name);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserApproveActivity.class.getName(), intent.getComponent().getClassName());
        UserApproveActivity hub = Robolectric.buildActivity(UserApproveActivity.class, intent).setup().visible().get();
        settle();
        return hub;
    }

    private static int approvalIcon(UserApproveActivity hub) {
        return shadowOf(((ImageView) hub.findViewById(R.id.iv_approve_logo)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The steps go in order: real name, then the face (video) check, then education. Each opens its screen
     * once the steps before it are done, and says so when they are not or when it is done.
     */
    @Test
    public void showsApprovalStepsInOrder() {
        // 李明: nothing certified yet
        UserApproveActivity hub = openHub("13700000007");
        assertEquals(R.mipmap.icon_user_un_approve, approvalIcon(hub));
        click(hub, R.id.ll_item_video);
        assertEquals("请先完成完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals("请先完成完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_id);
        assertEquals(UploadIdentityActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // 赵敏: real name done, the face check not yet (three tries left)
        hub = openHub("13700000006");
        click(hub, R.id.ll_item_id);
        assertEquals("已完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals("请先完成视频认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_video);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IdentityTwoNumberDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 张伟: both done
        hub = openHub("13800000001");
        assertEquals(R.mipmap.icon_user_approve, approvalIcon(hub));
        click(hub, R.id.ll_item_video);
        assertEquals("已完成视频认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals(JudgeInserviceActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no face checks left, the hub's video step says so and opens nothing. */
    @Test
    public void saysWhenFaceChecksAreUsedUp() {
        server.store().userByPhone("86", "13700000006").faceid_tries = 0;
        UserApproveActivity hub = openHub("13700000006");
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(hub, R.id.ll_item_video);
        assertEquals("您已超过旷视认证次数", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
