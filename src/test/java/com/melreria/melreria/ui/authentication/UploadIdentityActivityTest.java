package com.melreria.melreria.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.certification.UserApproveActivity;
import com.melreria.melreria.ui.dialog.IdentityTwoNumberDialog;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadIdentityActivityTest extends ServerTestBase {
    /** 李明's ID number, the one his account has on record, ending in 39. */
    static final String ID_NUMBER = "110108199404160039";
    private Store.User me;
    private UploadIdentityActivity screen;

    /** 李明, not certified yet, opens the ID upload screen: mine tab → real name → the hub's real-name step. */
    @Before
    public void openUploadScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        HomeActivity home = signInAtHome("13700000007");
        me = server.store().userByPhone("86", "13700000007");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_real_name);
        UserApproveActivity hub = Robolectric.buildActivity(UserApproveActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        settle();
        click(hub, R.id.ll_item_id);
        screen = Robolectric.buildActivity(UploadIdentityActivity.class, shadowOf(hub).getNextStartedActivity())
                .setup().visible().get();
        settle();
    }

    /** Waits, in real time, until the condition holds (the photo goes up on Qiniu's own threads). */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
        assertTrue(condition.getAsBoolean());
    }

    /** Photographs the ID card: a tap on its frame, the camera in the choice dialog, the camera's picture back. */
    static void photographIdCard(Activity screen) throws IOException {
        screen.findViewById(R.id.rl_image_identity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(camera.intent, shadowOf(screen).getNextStartedActivity());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // lets ButterKnife take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the name and the ID number twice, photographs the card and taps next. */
    private void submit(String first, String second) throws IOException {
        type(screen, R.id.et_name, "李明");
        type(screen, R.id.et_identity, first);
        type(screen, R.id.et_identity_again, second);
        photographIdCard(screen);
        click(screen, R.id.btn_next);
    }

    /**
     * Name, ID number and the photographed ID card → uploaded and stored, which certifies my real name; then
     * the face check: the last two digits, and a pass (handed to the FaceID stand-in) → recorded, home opens.
     */
    @Test
    public void certifiesRealNameThenFace() throws IOException {
        submit(ID_NUMBER, ID_NUMBER);
        await(() -> me.real_name_verified && ShadowDialog.getLatestDialog() instanceof IdentityTwoNumberDialog);
        assertEquals("李明", me.real_name);
        assertEquals(ID_NUMBER, me.id_number);
        assertEquals(1, server.store().uploads.size());
        assertEquals(server.store().uploads.get(0).key, me.identity_photo);
        assertTrue(server.store().uploads.get(0).size > 0);

        FaceIdManager.setNextResult(51000, "验证通过");
        Dialog digits = ShadowDialog.getLatestDialog();
        ((EditText) digits.findViewById(R.id.tv_first_number)).setText("39");
        ((EditText) digits.findViewById(R.id.tv_second_number)).setText("39");
        digits.findViewById(R.id.tv_sure).performClick();
        settle();
        assertTrue(me.video_verified);
        assertEquals(2, me.faceid_tries);
        assertNull(me.faceid_token);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** With no face checks left, the real name is still stored, and the video screen opens instead. */
    @Test
    public void opensVideoWhenFaceChecksAreUsedUp() throws IOException {
        me.faceid_tries = 0;
        submit(ID_NUMBER, ID_NUMBER);
        await(() -> me.real_name_verified && ShadowToast.showedToast("您已超过旷视认证次数"));
        assertEquals(VideoVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second entry that differs from the first is refused by the screen's own check; nothing is stored. */
    @Test
    public void refusesMistypedIdNumber() throws IOException {
        submit(ID_NUMBER, "110108199404160012");
        await(() -> ShadowToast.showedToast("两次输入身份证号码不一致"));
        assertFalse(me.real_name_verified);
        assertNull(me.real_name);
    }

    /**
     * An ID number whose check digit is wrong is refused by the screen's own check once the photo is up, and
     * not sent; a valid one that is not the one on record for my account is refused by the server (1034), the
     * failure overlay shows and nothing is stored.
     */
    @Test
    public void refusesWrongIdNumber() throws IOException, InterruptedException {
        submit("110108199404160013", "110108199404160013");
        await(() -> ShadowToast.showedToast("请输入正确的身份证号码"));
        assertNull(me.real_name);

        // the photo's upload key is made from the time to the second: a second photo the same second would clash
        Thread.sleep(1100);
        submit("110108199404160012", "110108199404160012");
        await(() -> ShadowToast.showedToast("身份证错误！"));
        assertNotNull(screen.findViewById(R.id.btn_commit));
        assertFalse(me.real_name_verified);
        assertEquals(ID_NUMBER, me.id_number);
        assertNull(me.real_name);
    }

    /** A face check that does not pass uses a try and certifies nothing (1008); the failure dialog shows. */
    @Test
    public void recordsFailedFaceCheck() throws IOException {
        submit(ID_NUMBER, ID_NUMBER);
        await(() -> ShadowDialog.getLatestDialog() instanceof IdentityTwoNumberDialog);
        FaceIdManager.setNextResult(53000, "比对不通过");
        Dialog digits = ShadowDialog.getLatestDialog();
        ((EditText) digits.findViewById(R.id.tv_first_number)).setText("39");
        ((EditText) digits.findViewById(R.id.tv_second_number)).setText("39");
        digits.findViewById(R.id.tv_sure).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("认证出错，请重试！"));
        assertFalse(me.video_verified);
        assertEquals(2, me.faceid_tries);
        assertNotNull(screen.findViewById(R.id.btn_commit));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
