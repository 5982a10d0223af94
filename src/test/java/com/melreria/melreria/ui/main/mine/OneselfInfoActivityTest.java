/*
 * Checks the own-profile preview and the screen that edits it, both against the server store.
 * Setup grants storage and camera permissions, signs in at home and keeps the user's store record,
 * which later assertions read directly. `openPreview` reaches the preview through the Mine tab.
 * The edit screen is built from the intent the preview starts for result. Picture pickers are
 * answered with a PNG written to app storage and returned as a file Uri. Uploads run off the main
 * looper, so `await` polls and settles until the edit screen finishes. The preview is then paused
 * and resumed to show the saved values.
 */
package com.melreria.melreria.ui.main.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.widgt.ArrowEditView;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneselfInfoActivityTest extends ServerTestBase {
    /**
     * The store's own object for the signed-in user. Assertions read its fields after edits, so
     * they rely on the server updating this same instance.
     */
    private Store.User me;
    private HomeActivity home;

    @Before
    public void signInAsLiNa() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so any runtime check for storage or camera passes
        // while pictures are picked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        home = signInAtHome("13800000002");
        // The lookup takes the country code "86" and the number separately.
        me = server.store().userByPhone("86", "13800000002");
    }

    /** Opens my preview from the Mine tab's edit button. */
    private ActivityController<OneselfInfoActivity> openPreview() {
        click(home, R.id.tv_tab_mine);
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.iv_edit_user).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OneselfInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OneselfInfoActivity> preview = Robolectric.buildActivity(OneselfInfoActivity.class, intent).setup();
        settle();
        return preview;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void edit(Activity activity, int id, String text) {
        ((ArrowEditView) activity.findViewById(id)).getEditView().setText(text);
    }

    /** Answers the picker the screen started last with a picture file. */
    private static void pickPicture(Activity activity, String name) throws IOException {
        // Checking for ACTION_GET_CONTENT makes sure the last started-for-result intent is a
        // content picker, not some other screen.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(activity.getFilesDir(), name);
        // A plain 40 by 40 blue image is enough to give the upload real bytes. For PNG, the
        // quality argument of 100 is ignored because the format is lossless.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This delivers RESULT_OK with the file's Uri to the screen's result handler, as if the
        // user had picked that file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The key of the file uploaded under a key ending so. */
    private String uploaded(String end) {
        // Returns the first upload whose key has the given ending. Otherwise it throws
        // AssertionError naming the ending, which fails the test.
        for (Store.Upload upload : server.store().uploads) {
            if (upload.key.endsWith(end)) return upload.key;
        }
        throw new AssertionError("no upload ending " + end);
    }

    /** Waits for what runs outside OkGo (the Qiniu uploads) until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, so roughly ten seconds plus settling. The
        // assert after the loop fails if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The preview shows my info; the edit screen uploads a new avatar and photo and saves nickname,
     * introduction, company, industry, career, features and height; the switches hide my age and education;
     * the preview and the server show the new values.
     */
    @Test
    public void previewsAndEditsMyInfo() throws Exception {
        // The controller is kept so the preview can be paused and resumed after the edits.
        ActivityController<OneselfInfoActivity> controller = openPreview();
        OneselfInfoActivity preview = controller.get();
        assertEquals("李娜", text(preview, R.id.tv_name));
        // Only the tail after the age is checked; the text before "岁" is not asserted.
        assertTrue(text(preview, R.id.tv_address).endsWith("岁\t金融\t投资经理\t中金公司"));
        assertEquals("本科 | 中央财经大学(全日制)", text(preview, R.id.tv_degree1));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_vip_logo).getVisibility());

        click(preview, R.id.img_edit);
        ShadowActivity.IntentForResult editing = shadowOf(preview).getNextStartedActivityForResult();
        // 27 is the request code the preview uses to start editing.
        assertEquals(27, editing.requestCode);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, editing.intent).setup().get();
        assertEquals("李娜", ((ArrowEditView) edit.findViewById(R.id.tv_alias)).getEditView().getText().toString());
        assertEquals("165", ((ArrowEditView) edit.findViewById(R.id.tv_user_height)).getEditView().getText().toString());

        click(edit, R.id.tv_alias);
        Dialog nickName = ShadowDialog.getLatestDialog();
        ((EditText) nickName.findViewById(R.id.et_input)).setText("娜娜");
        nickName.findViewById(R.id.tv_submit).performClick();
        assertFalse(nickName.isShowing());

        click(edit, R.id.img_avatar);
        pickPicture(edit, "avatar.png");
        GridView photos = edit.findViewById(R.id.gv_hand_photo);
        // Position 2 is the cell after the two existing photos. The final photo list shows those
        // two staying at positions 0 and 1, with the new picture appended third.
        photos.performItemClick(photos.getAdapter().getView(2, null, photos), 2, 2);
        settle();
        pickPicture(edit, "photo.png");

        click(edit, R.id.av_industry);
        ViewGroup content = edit.findViewById(android.R.id.content);
        // The industry picker is the last view added to the content frame, not a dialog, so it is
        // found there.
        View picker = content.getChildAt(content.getChildCount() - 1);
        NumberPicker wheel = find(picker, NumberPicker.class);
        // The label is read from the wheel's own values at index 2, so it doesn't have to be
        // hard-coded.
        wheel.setValue(2);
        String industry = wheel.getDisplayedValues()[2];
        findText(picker, "确定").performClick();

        edit(edit, R.id.av_career, "基金经理");
        edit(edit, R.id.av_company, "中信证券");
        edit(edit, R.id.av_character, "爱摄影");
        edit(edit, R.id.tv_user_height, "166");
        type(edit, R.id.et_info_person, "换了工作，还在国贸。");
        ((SwitchButton) edit.findViewById(R.id.switch_button)).setChecked(true);
        ((SwitchButton) edit.findViewById(R.id.switch_button_edu)).setChecked(true);
        // The hide flags are asserted before submit, so toggling the switches alone must reach the
        // server.
        settle();
        assertTrue(me.hide_age);
        assertTrue(me.hide_education);

        click(edit, R.id.tv_submit);
        // Submit waits for both uploads before saving and finishing, so `isFinishing` marks the
        // point where the store holds the new values.
        await(edit::isFinishing);
        assertEquals("娜娜", me.nick_name);
        assertEquals(industry, me.industry);
        assertEquals("基金经理", me.career);
        assertEquals("中信证券", me.company);
        assertEquals("爱摄影", me.feature);
        assertEquals(166, me.height);
        assertEquals("换了工作，还在国贸。", me.introduction);
        // the avatar goes up first (key ..._0), the new photo second (..._1), at the same time
        assertEquals(2, server.store().uploads.size());
        // The avatar is saved as the image host's prefix joined to the upload key.
        assertEquals("http://images.example/" + uploaded("_0"), me.avatar);
        assertEquals(Arrays.asList("http://img.example/u2-1.png", "http://img.example/u2-2.png",
                "http://images.example/" + uploaded("_1")), me.photos);

        // Pausing and resuming makes the preview reload, and the refreshed values are read from
        // its views.
        controller.pause().resume();
        settle();
        assertEquals("娜娜", text(preview, R.id.tv_name));
        assertTrue(text(preview, R.id.tv_address).endsWith("岁\t" + industry + "\t基金经理\t中信证券"));
        // The feature is shown wrapped in double quotes.
        assertEquals("\"爱摄影\"", text(preview, R.id.tv_feature));
    }

    /** An empty nickname is refused by the dialog's own check, and the edit screen keeps the old one. */
    @Test
    public void refusesEmptyNickname() {
        OneselfInfoActivity preview = openPreview().get();
        click(preview, R.id.img_edit);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                shadowOf(preview).getNextStartedActivityForResult().intent).setup().get();
        click(edit, R.id.tv_alias);
        Dialog nickName = ShadowDialog.getLatestDialog();
        // Submit is tapped without typing, so the input is empty.
        nickName.findViewById(R.id.tv_submit).performClick();
        // The dialog's own check keeps it open instead of passing the empty name on.
        assertTrue(nickName.isShowing());
        assertTrue(ShadowToast.showedToast("请输入昵称"));
        assertEquals("李娜", ((ArrowEditView) edit.findViewById(R.id.tv_alias)).getEditView().getText().toString());
    }
}
