/*
 * Exercises the comment card of user 12 while signed in as user 1. The tests follow from the
 * card's label, send a comment through the input dialog, and hide and show the barrage. The
 * @Before method builds the card from an intent carrying the user id and settles, so every test
 * starts from a loaded card. Assertions read both the views and the test server's store, which
 * shows that a UI action reached the stored data.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.BarrageData;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ExploreDanmakuActivityTest extends ServerTestBase {
    /**
     * Rebuilt by openCard before each test on a fresh test instance, so a follow or comment made
     * in one test is not seen through this field in another.
     */
    private ExploreDanmakuActivity card;

    @Before
    public void openCard() {
        signInAtHome("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDanmakuActivity.class)
                .putExtra(ExploreDanmakuActivity.EXTRA_USER_ID, 12);
        card = Robolectric.buildActivity(ExploreDanmakuActivity.class, intent).setup().visible().get();
        settle();
    }

    private String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * True when the store holds a follow from user 1, with type 2 and id 12 (the card's user); it
     * scans every stored follow.
     */
    private boolean follows() {
        for (Store.Follow follow : server.store().follows) {
            if (follow.user_id == 1 && follow.type == 2 && follow.id == 12) return true;
        }
        return false;
    }

    /** The card's follow label unfollows and follows again, and the server keeps it. */
    @Test
    public void followsAndUnfollowsUser() {
        assertEquals("郑雪", text(R.id.tv_nick_name));
        assertEquals(card.getString(R.string.collection), text(R.id.tv_user_connect));
        // Each click on the label flips both its text and the stored follow: the first click
        // switches to the other string and leaves no follow, the second click stores it again.
        click(card, R.id.tv_user_connect);
        assertEquals(card.getString(R.string.un_collection), text(R.id.tv_user_connect));
        assertEquals(false, follows());
        click(card, R.id.tv_user_connect);
        assertEquals(true, follows());
    }

    /** A comment runs in the barrage and is stored on the card's user; an empty one is not sent. */
    @Test
    public void sendsComment() {
        // Takes the comment count first, so the new comment can be found by index however many
        // comments the seed data holds.
        int stored = server.store().comments.size();
        click(card, R.id.tv_send_danmaku);
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with the field untouched must leave the store at the same size.
        input.findViewById(R.id.tv_check_send_content).performClick();
        settle();
        assertEquals(stored, server.store().comments.size());

        ((EditText) input.findViewById(R.id.et_input_content)).setText("你好呀");
        input.findViewById(R.id.tv_check_send_content).performClick();
        settle();
        // The new comment sits at index stored, the old size; its sender is the signed-in user 1
        // and its target is the card's user 12.
        Store.Comment comment = server.store().comments.get(stored);
        assertEquals(1, comment.user_id);
        assertEquals(12, comment.to_id);
        // Reads the barrage's own adapter and checks its last item, which shows the sent text was
        // also appended to the running barrage.
        BarrageAdapter barrage = ((BarrageView) card.findViewById(R.id.view_danmaku_barrage)).haveAdapter();
        assertEquals("你好呀", ((BarrageData) barrage.getItem(barrage.getSize() - 1)).getContent());
    }

    /** The barrage hides and shows again. */
    @Test
    public void hidesAndShowsBarrage() {
        // A seeded comment is on the barrage before hiding; each click on the hide control then
        // flips the barrage between GONE and VISIBLE.
        assertNotNull(findText(card.findViewById(R.id.view_danmaku_barrage), "金融街哪家咖啡馆好喝？"));
        click(card, R.id.tv_hide_danmaku);
        assertEquals(View.GONE, card.findViewById(R.id.view_danmaku_barrage).getVisibility());
        click(card, R.id.tv_hide_danmaku);
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_danmaku_barrage).getVisibility());
    }
}
