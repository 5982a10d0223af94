package com.melreria.melreria.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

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
import java.io.IOException;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoVerifyActivityTest extends ServerTestBase {
    private Store.User me;
    private VideoVerifyActivity screen;

    /**
     * 赵敏, certified by real name, with no face checks left: the ID upload screen sends her here. Opened as
     * it opens it.
     */
    @Before
    public void openVideoScreen() {
        me = signIn("13700000006");
        me.faceid_tries = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(VideoVerifyActivity.class).setup().visible().get();
        settle();
    }

    /** The four digits the screen shows to read aloud. */
    private String digits() {
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4}) {
            digits.append(((TextView) screen.findViewById(id)).getText());
        }
        return digits.toString();
    }

    /** Records a clip: a tap on the preview starts the camera for a video; its file comes back. */
    private void record() throws IOException {
        click(screen, R.id.img_video);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, in real time, until the screen has started its next one (the clip goes up on Qiniu's own threads). */
    private Intent awaitNext() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            settle();
            next = shadowOf(screen).getNextStartedActivity();
            if (next != null && MediaStore.ACTION_VIDEO_CAPTURE.equals(next.getAction())) next = null;
            Thread.sleep(10);
        }
        return next;
    }

    /**
     * Record the clip reading the digits shown, upload it → stored for review with the digits, the after-upload
     * screen opens, and it leads home.
     */
    @Test
    public void uploadsVerificationVideo() throws IOException, InterruptedException {
        String digits = digits();
        assertTrue(digits.matches("\\d{4}"));
        record();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_video_icon).getVisibility());
        click(screen, R.id.btn_next);
        Intent after = awaitNext();
        assertEquals(AfterUploadVideoActivity.class.getName(), after.getComponent().getClassName());
        assertEquals(server.store().uploads.get(0).key, me.video);
        assertEquals(digits, me.video_code);
        assertTrue(me.video_review);
        assertFalse(me.video_verified);

        AfterUploadVideoActivity done = Robolectric.buildActivity(AfterUploadVideoActivity.class, after).setup().visible().get();
        click(done, R.id.btn_next);
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Next without a clip asks for one; a second clip while one waits for review is refused (1018). */
    @Test
    public void refusesMissingOrSecondVideo() throws IOException, InterruptedException {
        click(screen, R.id.btn_next);
        assertEquals("请先提供视频", ShadowToast.getTextOfLatestToast());

        me.video_review = true;
        me.video = "earlier-clip";
        record();
        click(screen, R.id.btn_next);
        for (int i = 0; i < 500 && !ShadowToast.showedToast("视频认证正在审核"); i++) {
            settle();
            Thread.sleep(10);
        }
        assertTrue(ShadowToast.showedToast("视频认证正在审核"));
        assertEquals("earlier-clip", me.video);
        assertNull(awaitNextQuickly());
    }

    private Intent awaitNextQuickly() {
        settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null && MediaStore.ACTION_VIDEO_CAPTURE.equals(next.getAction())
                ? shadowOf(screen).getNextStartedActivity() : next;
    }
}
