/*
 * Exercises the help and feedback screen against the test server. Setup grants storage and camera
 * permissions first, signs user one in, taps help on the Mine tab's fragment and builds the
 * activity from the intent it fired. One test picks a screenshot by answering the image-pick
 * request, submits, and polls until the screen finishes, because the upload runs off the main
 * looper; it then matches the stored feedback to the upload record. The other test checks that
 * empty text is refused on the screen itself and that text alone is stored with no image.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpFeedbackActivityTest extends ServerTestBase {
    private HelpFeedbackActivity help;

    /** 张伟 opens help and feedback from the Mine tab. */
    @Before
    public void openFromMineTab() {
        // Granted before the screen opens so that tapping the photo and submitting are not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        // home_tab_4 is the tag of the fragment shown once the Mine tab is selected; the help row
        // is clicked on that fragment's view.
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.ll_help_feedback).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        help = Robolectric.buildActivity(HelpFeedbackActivity.class, intent).setup().visible().get();
    }

    /** Text and a screenshot: the screenshot is uploaded and the feedback stored with its key. */
    @Test
    public void sendsFeedbackWithScreenshot() throws Exception {
        type(help, R.id.et_question_input, "地图页打不开");
        click(help, R.id.img_photo_show);
        ShadowActivity.IntentForResult pick = shadowOf(help).getNextStartedActivityForResult();
        // The pick is started for a result with request code 28. The result below is delivered
        // with this same intent so the screen can match it to its request.
        assertEquals(28, pick.requestCode);
        // A real 40 by 40 PNG written to app storage, so the upload size can later be compared
        // with the file's length.
        File screenshot = new File(help.getFilesDir(), "screenshot.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with RESULT_OK and the file's URI as data, the way a picker replies.
        shadowOf(help).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));

        click(help, R.id.btn_submit);
        // the upload runs on Qiniu's own threads
        for (int i = 0; i < 1000 && !help.isFinishing(); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(help.isFinishing());
        Store.Help stored = server.store().helps.get(0);
        assertEquals(1, stored.user_id);
        assertEquals("地图页打不开", stored.content);
        Store.Upload upload = server.store().uploads.get(0);
        // The feedback stores the upload's key in image_url, not a full URL.
        assertEquals(upload.key, stored.image_url);
        assertEquals(1, upload.user_id);
        // The size recorded for the upload must equal the length of the PNG written above.
        assertEquals(screenshot.length(), upload.size);
    }

    /** Text alone is stored without a screenshot; no text is refused by the screen itself. */
    @Test
    public void sendsTextOnlyAndRefusesEmpty() {
        // Submitting with nothing typed must be stopped on the screen: a toast is shown, nothing
        // is stored and the screen stays open.
        click(help, R.id.btn_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().helps.isEmpty());
        assertFalse(help.isFinishing());

        type(help, R.id.et_question_input, "建议增加夜间模式");
        click(help, R.id.btn_submit);
        assertTrue(help.isFinishing());
        assertEquals("建议增加夜间模式", server.store().helps.get(0).content);
        // Without a picked image, image_url stays null rather than empty.
        assertNull(server.store().helps.get(0).image_url);
    }
}
