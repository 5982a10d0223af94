/*
 * Checks the past-meetings page of the History screen against the server store, with the
 * `ChinaTime` rule in force for every test. Setup reaches History through the Mine tab and moves
 * its pager to item 2. It then picks the `PastDateFragment` out of the activity's fragments.
 * `page` finds the visitor or self child fragment by class and lays out its list so rows exist.
 * `rate` drives the rating dialog. The tests check the rows, one stored rating and the refusal of
 * a second. They also check that rebinding a row to another meeting clears the old rating.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.ChinaTime;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.history.HistoryExperienceActivity;
import com.melreria.melreria.ui.fragment.meeting.PreviousMeetingSelfFragment;
import com.melreria.melreria.ui.fragment.meeting.PreviousMeetingVisitFragment;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PastDateFragmentTest extends ServerTestBase {
    /**
     * Times below are asserted as fixed formatted strings while this rule is applied.
     */
    @Rule
    public final ChinaTime chinaTime = new ChinaTime();
    private HistoryExperienceActivity history;
    private PastDateFragment pastDates;

    /** Signs in as 张伟 and opens History from the mine tab, on its TA page (past meetings). */
    @Before
    public void openPastMeetingsFromMineTab() {
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_history_experience);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryExperienceActivity.class.getName(), intent.getComponent().getClassName());
        history = Robolectric.buildActivity(HistoryExperienceActivity.class, intent).setup().visible().get();
        settle();
        ((ViewPager) history.findViewById(R.id.vp_fragment_pager)).setCurrentItem(2);
        settle();
        // If no `PastDateFragment` exists, `pastDates` stays null and `page` throws.
        for (Fragment tab : history.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PastDateFragment) pastDates = (PastDateFragment) tab;
        }
    }

    /** The list of the page of that class (visitor: meetings I asked for; self: meetings I was asked to). */
    private RecyclerView page(Class<? extends Fragment> type) {
        // The visitor and self pages are children of `PastDateFragment`, so they are looked up in
        // its child manager, not the activity's.
        for (Fragment page : pastDates.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                RecyclerView list = page.getView().findViewById(R.id.rv_history);
                // Without measure and layout the list has no child rows to read.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 4000);
                return list;
            }
        }
        // Fails the test with the missing class's name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Opens the rating dialog of the row, taps 好评, types the text and submits. */
    private void rate(RecyclerView list, int row, String text) {
        // Each row has its own evaluate button, which opens the rating dialog for that meeting.
        list.getChildAt(row).findViewById(R.id.btn_evaluate).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // `iv_good` is the 好评 choice, which the store later shows as level 1.
        dialog.findViewById(R.id.iv_good).performClick();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Lets the submit reach the server before callers check toasts or the store.
        settle();
    }

    /**
     * The meetings I asked for (one refused, one met and rated by me) and those I was asked to; I rate the one
     * 郑雪 asked me to → the rating is stored; a second rating is refused (1037).
     */
    @Test
    public void ratesPastMeeting() {
        RecyclerView visits = page(PreviousMeetingVisitFragment.class);
        // The visitor rows run by descending order number, 5 then 3. Row 1 is the meeting already
        // rated.
        assertEquals(Arrays.asList("昵称： 赵敏", "昵称： 李娜"), texts(visits, R.id.tv_nick_name));
        assertEquals(Arrays.asList("流水单号： 5", "流水单号： 3"), texts(visits, R.id.tv_number));
        assertEquals("2026-09-20 19:00", texts(visits, R.id.tv_push_time).get(1));
        assertEquals("准时，聊得很开心", texts(visits, R.id.tv_text).get(1));
        // Neither visitor row can be rated: row 1 already is, and row 0 is the refused meeting.
        assertFalse(visits.getChildAt(1).findViewById(R.id.btn_evaluate).isEnabled());
        assertFalse(visits.getChildAt(0).findViewById(R.id.btn_evaluate).isEnabled());

        // Switches History to the page of meetings the user was asked to.
        click(history, R.id.tv_meeting_self);
        RecyclerView asked = page(PreviousMeetingSelfFragment.class);
        assertEquals(Arrays.asList("昵称： 郑雪"), texts(asked, R.id.tv_nick_name));
        assertTrue(asked.getChildAt(0).findViewById(R.id.btn_evaluate).isEnabled());
        rate(asked, 0, "聊得很愉快");
        assertTrue(ShadowToast.showedToast("评价成功"));
        // The user's rating is stored as `put_evaluate` on engagement order 4.
        Store.Evaluation mine = server.store().engagementOrderById(4).put_evaluate;
        assertEquals("聊得很愉快", mine.content);
        assertEquals(1, mine.level);

        // Rating again goes to the server and gets the refusal toast. The stored content stays the
        // first text.
        rate(asked, 0, "再评一次");
        assertTrue(ShadowToast.showedToast("您已评价，不可再次评价！"));
        assertEquals("聊得很愉快", server.store().engagementOrderById(4).put_evaluate.content);
    }

    /** The row of the rated meeting, bound again to the refused one as a recycled row is, shows no rating. */
    @Test
    public void recycledRowDropsPreviousRating() {
        RecyclerView visits = page(PreviousMeetingVisitFragment.class);
        // Position 1 is the rated meeting, so its holder starts out showing a rating text.
        RecyclerView.ViewHolder rated = visits.findViewHolderForAdapterPosition(1);
        assertEquals("准时，聊得很开心", ((TextView) rated.itemView.findViewById(R.id.tv_text)).getText().toString());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) visits.getAdapter()).onBindViewHolder(rated, 0);
        assertEquals("昵称： 赵敏", ((TextView) rated.itemView.findViewById(R.id.tv_nick_name)).getText().toString());
        // Binding must clear the text and hide the bad-rating icon, not leave the previous
        // meeting's values showing.
        assertEquals("", ((TextView) rated.itemView.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.GONE, rated.itemView.findViewById(R.id.iv_bad_ic).getVisibility());
    }
}
