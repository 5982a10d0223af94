/*
 * Tests how the signed-in home screen handles JPush custom messages. Before each test, user 2
 * signs in at home; push then delivers a message whose extras carry a type and an id, and the test
 * reads the dialog that appears and the backend store. A reward question opens a reply dialog, and
 * its face or voice answer is sent to the server and becomes a notice to the giver. Other types
 * show a face, a voice length or a plain dialog, and a message without extras shows no dialog.
 * FewSecondsRecording stands in for the microphone by writing a file when recording stops.
 */
package com.melreria.melreria.base;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.mine.PushMessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseActivityTest extends ServerTestBase {
    /** The question 李明 (7) asked with the 100 stars he gave 李娜 (2). */
    private static final String REWARD_QUESTION = "{\"type\":21,\"goods_id\":7}";

    /**
     * The home screen of the signed-in user, made afresh before each test; push delivers messages
     * to it.
     */
    private HomeActivity home;

    /** The microphone heard a few seconds: the recording holds 48 KB. */
    @Implements(MediaRecorder.class)
    public static class FewSecondsRecording extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // After super.stop, the output file is overwritten with 48 × 1024 = 49,152 zero bytes,
            // above the 30,000-byte minimum, so the clip counts as long enough.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[48 * 1024]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** 李娜 on the home screen. */
    @Before
    public void openHome() {
        // The phone number of the user with id 2 in the store, as the upload's user_id in
        // answersRewardWithVoice shows; signInAtHome also settles the home screen's first
        // requests.
        home = signInAtHome("13800000002");
    }

    /** Hands the app a custom message as JPush would, and waits for what it does with it. */
    private void push(String title, String message, String extras) {
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_TITLE, title);
        bundle.putString(JPushInterface.EXTRA_MESSAGE, message);
        bundle.putString(JPushInterface.EXTRA_EXTRA, extras);
        // The home screen is the context, but the dialog can still open over another screen in
        // front, as showsRewardQuestion checks.
        JPushInterface.deliver(home, JPushInterface.ACTION_MESSAGE_RECEIVED, bundle);
        settle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action) {
        // Down and up share one timestamp and touch the point (1,1) inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** The stars 李明 gave 李娜. */
    private Store.Reward reward() {
        for (Store.Reward reward : server.store().rewards) {
            // Searched anew on each call by giver 7 and receiver 2, so the loop in
            // answersRewardWithVoice sees reply_type change.
            if (reward.user_id == 7 && reward.to_id == 2) return reward;
        }
        throw new AssertionError("no reward");
    }

    /** A reward question shows the reply dialog in the screen in front, with the face tab open. */
    @Test
    public void showsRewardQuestion() {
        // A second screen opened after home, so it is in front when the message arrives.
        PushMessagesActivity front = Robolectric.buildActivity(PushMessagesActivity.class).setup().visible().get();
        settle();
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the screen in front, not the home screen the message was
        // delivered to.
        assertSame(front, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("李明打赏了你100颗星星", text(dialog, R.id.tv_dialog_title));
        // The content is the message followed by a line break and a reply question.
        assertEquals("并问你：周末有空一起去扫街吗？\n需要给TA一个回复吗？", text(dialog, R.id.tv_dialog_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_choose_smile).getVisibility());
        // Face 2 is selected when the dialog opens.
        assertTrue(dialog.findViewById(R.id.iv_send_smile2).isSelected());
    }

    /** A face answering my reward shows that face; a voice clip shows its length; another type the plain dialog. */
    @Test
    public void showsFaceVoiceAndPlainMessages() {
        push("李娜回复了你的打赏", "[表情]", "{\"type\":27,\"goods_id\":2,\"expression\":\"e661\"}");
        Dialog face = ShadowDialog.getLatestDialog();
        assertEquals("李娜回复了你的打赏", text(face, R.id.tv_dialog_title));
        ImageView icon = face.findViewById(R.id.iv_receive_smile);
        assertEquals(R.mipmap.icon_smile_4, shadowOf(icon.getDrawable()).getCreatedFromResId());

        String clip = "http://audio.example/app_reply.m4a";
        // Registers the clip with a length of 2,500 ms; the dialog shows whole seconds, so 2,500
        // ms reads as 2″.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(2500, 0));
        push("李娜回复了你的打赏", "[语音]", "{\"type\":28,\"goods_id\":2,\"audio\":\"" + clip + "\"}");
        Dialog voice = ShadowDialog.getLatestDialog();
        assertEquals("2″", text(voice, R.id.tv_audio_time));

        push("活动开始啦", "你报名的「三里屯桌游之夜」开始了", "{\"type\":32,\"goods_id\":3}");
        Dialog plain = ShadowDialog.getLatestDialog();
        // This dialog is checked by its texts, found anywhere in its window, rather than by view
        // ids.
        assertNotNull(findText(plain.getWindow().getDecorView(), "你报名的「三里屯桌游之夜」开始了"));
        assertNotNull(findText(plain.getWindow().getDecorView(), "知道了"));
    }

    /** A message without extras shows nothing. */
    @Test
    public void ignoresMessageWithoutExtras() {
        Dialog before = ShadowDialog.getLatestDialog();
        push("系统消息", "没有附加字段", null);
        // The latest dialog is still the one from before the push, which may be null, so no dialog
        // was created.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** The face picked in the reply dialog answers the reward on the server, and 李明 gets it as a message. */
    @Test
    public void answersRewardWithFace() {
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking face 4 deselects face 2, so only one face is chosen at a time.
        dialog.findViewById(R.id.iv_send_smile4).performClick();
        assertFalse(dialog.findViewById(R.id.iv_send_smile2).isSelected());
        dialog.findViewById(R.id.tv_send_smile).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // 27 marks a face answer and 28 a voice answer, the same type numbers the push extras in
        // showsFaceVoiceAndPlainMessages use.
        assertEquals(27, reward().reply_type);
        assertEquals("e661", reward().expression);
        // The newest notice is the one the answer created; it goes to the giver with the answer's
        // type and title.
        Store.Notice answer = server.store().notices.get(server.store().notices.size() - 1);
        assertEquals(7, answer.to_id);
        assertEquals(27, answer.type);
        assertEquals("李娜回复了你的打赏", answer.title);
    }

    /** A voice clip held down and let go is uploaded and answers the reward on the server. */
    @Test
    @Config(shadows = FewSecondsRecording.class)
    public void answersRewardWithVoice() {
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Switches to the voice tab, which holds the hold-to-record button.
        dialog.findViewById(R.id.tv_choose_video).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_choose_voice).getVisibility());
        Button hold = dialog.findViewById(R.id.bt_press_audio);
        // Pressing starts recording and relabels the button; letting go stops it, and the shadow
        // then writes the 48 KB file.
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals("正在录制", hold.getText().toString());
        touch(hold, MotionEvent.ACTION_UP);
        // the clip goes up on Qiniu's own threads
        long end = System.currentTimeMillis() + 10000;
        // The upload runs off the main looper, so a single settle may return before the reply is
        // stored. The loop re-reads the reward until reply_type leaves 0 or 10 s pass, and the
        // last settle delivers the answer's callback.
        while (reward().reply_type == 0 && System.currentTimeMillis() < end) {
            settle();
        }
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(28, reward().reply_type);
        assertEquals(1, server.store().uploads.size());
        // The single upload belongs to user 2 and holds all 49,152 bytes; the reward's audio is
        // its key under the audio host.
        Store.Upload clip = server.store().uploads.get(0);
        assertEquals(2, clip.user_id);
        assertEquals(48 * 1024, clip.size);
        assertEquals("http://audio.example/" + clip.key, reward().audio);
    }

    /** A recording under 30,000 bytes is refused as too short and nothing is sent. */
    @Test
    public void refusesTooShortVoice() {
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_choose_video).performClick();
        Button hold = dialog.findViewById(R.id.bt_press_audio);
        // No shadow writes a file here, so letting go is refused as too short and nothing goes up.
        touch(hold, MotionEvent.ACTION_DOWN);
        touch(hold, MotionEvent.ACTION_UP);
        settle();
        assertEquals("时间过短，请重新录制", ShadowToast.getTextOfLatestToast());
        // The button returns to its idle label and the dialog stays open for another try.
        assertEquals("按住开始", hold.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, reward().reply_type);
        assertTrue(server.store().uploads.isEmpty());
    }

    /** A reward answered already is not answered again: the server's message shows and the dialog stays. */
    @Test
    public void refusesSecondAnswer() {
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        // First answer, sent with the face that is selected when the dialog opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_smile).performClick();
        settle();
        push("李明打赏了你100颗星星", "并问你：周末有空一起去扫街吗？", REWARD_QUESTION);
        Dialog again = ShadowDialog.getLatestDialog();
        // The second answer reaches the server, which refuses it, and its refusal text becomes the
        // toast.
        again.findViewById(R.id.tv_send_smile).performClick();
        settle();
        assertEquals("没有待回复的打赏", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        // The stored answer is still the first one: its face, and no audio.
        assertEquals("e663", reward().expression);
        assertNull(reward().audio);
    }
}
