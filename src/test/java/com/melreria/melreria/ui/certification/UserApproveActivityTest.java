package com.melreria.melreria.ui.certification;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.ui.authentication.UploadIdentityActivity;
import com.melreria.melreria.ui.dialog.IdentityTwoNumberDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserApproveActivityTest extends ServerTestBase {

    /**
     * Opens the certification hub as the mine tab's real-name row does, with my summary (the mine tab's own
     * /v2/user, another screen's job, gives it: built here from the store the same way).
     */
    static UserApproveActivity openHub(Store.User me) {
        JsonObject summary = new JsonObject();
        summary.addProperty("user_id", me.id);
        summary.addProperty("nick_name", me.nick_name);
        summary.addProperty("avatar", me.avatar);
        summary.addProperty("is_vip", me.vip ? 1 : 0);
        summary.addProperty("real_name_status", me.real_name_verified ? 1 : 0);
        summary.addProperty("video_status", me.video_verified ? "1" : "0");
        summary.addProperty("education_data_status", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserApproveActivity.class)
                .putExtra("user_info", new Gson().fromJson(summary, UserEntity.class));
        return Robolectric.buildActivity(UserApproveActivity.class, intent).setup().visible().get();
    }

    private static int approvalIcon(UserApproveActivity hub) {
        return shadowOf(((ImageView) hub.findViewById(R.id.iv_approve_logo)).getDrawable()).getCreatedFromResId();
    }

    /**
     * C1: the steps go in order: real name, then the face (video) check, then education. Each opens its screen
     * once the steps before it are done, and says so when they are not or when it is done.
     */
    @Test
    public void showsApprovalStepsInOrder() {
        // 李明: nothing certified yet
        Store.User liMing = signIn("13700000007");
        UserApproveActivity hub = openHub(liMing);
        settle();
        assertEquals(R.mipmap.icon_user_un_approve, approvalIcon(hub));
        click(hub, R.id.ll_item_video);
        assertEquals("请先完成完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals("请先完成完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_id);
        assertEquals(UploadIdentityActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // 赵敏: real name done, the face check not yet (three tries left)
        Store.User zhaoMin = signIn("13700000006");
        hub = openHub(zhaoMin);
        settle();
        click(hub, R.id.ll_item_id);
        assertEquals("已完成身份认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals("请先完成视频认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_video);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IdentityTwoNumberDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 张伟: both done
        Store.User zhangWei = signIn("13800000001");
        hub = openHub(zhangWei);
        settle();
        assertEquals(R.mipmap.icon_user_approve, approvalIcon(hub));
        click(hub, R.id.ll_item_video);
        assertEquals("已完成视频认证", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.ll_item_school);
        assertEquals(JudgeInserviceActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no face checks left, the hub's video step says so and opens nothing. */
    @Test
    public void saysWhenFaceChecksAreUsedUp() {
        Store.User zhaoMin = signIn("13700000006");
        zhaoMin.faceid_tries = 0;
        UserApproveActivity hub = openHub(zhaoMin);
        settle();
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(hub, R.id.ll_item_video);
        assertEquals("您已超过旷视认证次数", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
