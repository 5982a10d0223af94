/*
 * Tests the education step of certification, starting from the chooser screen that the @Before
 * method reaches. It goes home, then mine, then real name, then the hub, building each screen from
 * the intent the previous one started. open builds the form behind a chooser row. choose turns
 * picker wheels by their item text, and fillFirstBlock uses it to set the four fields every form
 * shares. assertSubmitted checks that the after-upload screen opened and that the user is flagged
 * for review. Each test then reads the education records the server stored on the user.
 */
package com.melreria.melreria.ui.certification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.authentication.AfterUploadVideoActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.widgt.EnableEditView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JudgeInserviceActivityTest extends ServerTestBase {
    /**
     * The store's own user object. The server sees changes made to it, such as education_review,
     * and its fields show what the server stored.
     */
    private Store.User me;
    private JudgeInserviceActivity chooser;

    /** 张伟, certified by real name and face, opens the education step of the certification hub (mine tab → real name): the chooser. */
    @Before
    public void openChooserFromHub() {
        HomeActivity home = signInAtHome("13800000001");
        // Looked up by country code 86 plus the phone number used to sign in.
        me = server.store().userByPhone("86", "13800000001");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_real_name);
        UserApproveActivity hub = Robolectric.buildActivity(UserApproveActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        settle();
        click(hub, R.id.ll_item_school);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(JudgeInserviceActivity.class.getName(), intent.getComponent().getClassName());
        chooser = Robolectric.buildActivity(JudgeInserviceActivity.class, intent).setup().visible().get();
    }

    /** Opens the form the chooser's row leads to. */
    private <T extends Activity> T open(int row, Class<T> form) {
        // Pops the started intent. A row that starts nothing leaves it null, and the check then
        // fails with a NullPointerException, not an assertion message.
        click(chooser, row);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(form.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(form, intent).setup().visible().get();
        settle();
        return screen;
    }

    /** Taps the field, turns the picker it shows to the item (its text, trimmed) and confirms. */
    private static void choose(Activity screen, EnableEditView field, String item) {
        field.getLayout().performClick();
        // The search starts at the activity's content view, so the picker panel must live in the
        // activity's own view tree to be found.
        NumberPicker wheel = wheelWith(screen.findViewById(android.R.id.content), item);
        assertNotNull("no picker with " + item, wheel);
        String[] values = wheel.getDisplayedValues();
        // Items are compared trimmed, and every match sets the value, so with duplicates the last
        // match wins. With items " 本科" and "本科", the value ends at index 1.
        for (int i = 0; i < values.length; i++) {
            if (values[i].trim().equals(item)) wheel.setValue(i);
        }
        // The confirm control is looked for in the wheel's grandparent: tv_finish if it is there,
        // otherwise the view findText returns for 确定.
        ViewGroup panel = (ViewGroup) wheel.getParent().getParent();
        View confirm = panel.findViewById(R.id.tv_finish);
        (confirm != null ? confirm : findText(panel, "确定")).performClick();
    }

    private static NumberPicker wheelWith(View root, String item) {
        // Only a shown wheel that has displayed values can match, so hidden wheels left over from
        // earlier picks are skipped.
        if (root instanceof NumberPicker && root.isShown() && ((NumberPicker) root).getDisplayedValues() != null) {
            for (String value : ((NumberPicker) root).getDisplayedValues()) {
                if (value.trim().equals(item)) return (NumberPicker) root;
            }
        }
        if (root instanceof ViewGroup) {
            // Children are searched from last to first, so a picker added later, and drawn on top,
            // is found before earlier ones with the same item.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                NumberPicker found = wheelWith(((ViewGroup) root).getChildAt(i), item);
                if (found != null) return found;
            }
        }
        // Null means no shown wheel offers the item; choose turns that into an assertion failure.
        return null;
    }

    /** Fills the first block of a form: degree, full time, discipline and school. */
    private static void fillFirstBlock(Activity screen, EnableEditView degree, EnableEditView fullTime,
                                       EnableEditView major, EnableEditView school) {
        // The order matters to the test: degree, then full time, then discipline, then school.
        choose(screen, degree, "本科");
        choose(screen, fullTime, "全日制");
        choose(screen, major, "工学");
        choose(screen, school, "清华大学");
    }

    /** Waits for the form's post; the form then opens the after-upload screen. */
    private void assertSubmitted(Activity form) {
        // Only the first intent started after the post is checked, and it must be the after-upload
        // screen.
        settle();
        assertEquals(AfterUploadVideoActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(me.education_review);
    }

    /** A student at a domestic school: degree, full time, discipline, school and the 12-digit code → stored for review. */
    @Test
    public void certifiesStudent() {
        DomesticSchoolActivity form = open(R.id.ll_domestic_school, DomesticSchoolActivity.class);
        fillFirstBlock(form, form.evCertification1, form.evFulltime1, form.evMajor1, form.evSchool1);
        // The 12-digit code is set on the field directly; there is no picker for it.
        form.etOneNumber12.setText("123456789012");
        click(form, R.id.btn_next);
        assertSubmitted(form);
        assertEquals(1, me.education_records.size());
        Store.Education record = me.education_records.get(0);
        assertEquals("student", record.kind);
        // school_level and degree_level are never picked. The test expects the record to hold 985
        // for 清华大学 and 2 for 本科.
        assertEquals(Arrays.asList("本科", "工学", "清华大学", "985", "123456789012"),
                Arrays.asList(record.degree, record.discipline, record.school, record.school_level, record.education_code));
        assertEquals(2, record.degree_level);
        assertEquals(0, record.type_status);
        // A domestic student record carries is_abroad 0 and type_status 0.
        assertEquals(0, record.is_abroad);
    }

    /** A student who said "from abroad" and then switched the master's choice back: the record goes as domestic. */
    @Test
    public void masterSwitchSendsDomesticRecord() {
        DomesticSchoolActivity form = open(R.id.ll_domestic_school, DomesticSchoolActivity.class);
        // 是 on the experience picker, then master yes, then master no: the last master choice
        // decides, so is_abroad ends at 0.
        choose(form, form.evExperience1, "是");
        click(form, R.id.master_yes);
        click(form, R.id.master_no);
        fillFirstBlock(form, form.evCertification1, form.evFulltime1, form.evMajor1, form.evSchool1);
        form.etOneNumber12.setText("123456789012");
        click(form, R.id.btn_next);
        assertSubmitted(form);
        assertEquals(0, me.education_records.get(0).is_abroad);
    }

    /** A graduate at work whose degree is from abroad: the overseas certificate number → stored for review. */
    @Test
    public void certifiesWorkerWithOverseasDegree() {
        DomesticWorkActivity form = open(R.id.ll_domestic_work, DomesticWorkActivity.class);
        choose(form, form.evExperience1, "是");
        // Choosing 是 shows the overseas row inside view1, which holds the certificate field set
        // below.
        assertEquals(View.VISIBLE, form.findViewById(R.id.view1).findViewById(R.id.ll_item_oversea).getVisibility());
        fillFirstBlock(form, form.evCertification1, form.evFulltime1, form.evMajor1, form.evSchool1);
        // The overseas number is typed into the field's inner edit view and is stored as
        // diploma_number.
        form.evOverseaNumber1.getEditView().setText("CSCSE20190001");
        click(form, R.id.btn_next);
        assertSubmitted(form);
        Store.Education record = me.education_records.get(0);
        assertEquals("worker", record.kind);
        assertEquals(1, record.is_abroad);
        assertEquals("CSCSE20190001", record.diploma_number);
        assertEquals("清华大学", record.school);
    }

    /** Records sent while earlier ones wait for review are refused (1038); the form stays. */
    @Test
    public void refusesSecondSubmissionInReview() {
        // The review flag is set on the store's user before the form opens. The server then
        // refuses the post, no record is added, and no screen is started.
        me.education_review = true;
        DomesticSchoolActivity form = open(R.id.ll_domestic_school, DomesticSchoolActivity.class);
        fillFirstBlock(form, form.evCertification1, form.evFulltime1, form.evMajor1, form.evSchool1);
        form.etOneNumber12.setText("123456789012");
        click(form, R.id.btn_next);
        assertTrue(ShadowToast.showedToast("学历正在审核！"));
        assertTrue(me.education_records.isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** A student abroad: degree, full time, discipline and school → sent as an overseas degree, stored for review. */
    @Test
    public void certifiesOverseasStudent() {
        OverseaSchoolActivity form = open(R.id.ll_oversea_school, OverseaSchoolActivity.class);
        fillFirstBlock(form, form.evCertification1, form.evFulltime1, form.evMajor1, form.evSchool1);
        // The overseas student form is sent without any code field, so the record is checked
        // without education_code.
        click(form, R.id.btn_next);
        assertSubmitted(form);
        Store.Education record = me.education_records.get(0);
        assertEquals("student", record.kind);
        assertEquals(1, record.is_abroad);
        assertEquals(Arrays.asList("本科", "工学", "清华大学", "985"),
                Arrays.asList(record.degree, record.discipline, record.school, record.school_level));
        assertEquals(2, record.degree_level);
    }
}
