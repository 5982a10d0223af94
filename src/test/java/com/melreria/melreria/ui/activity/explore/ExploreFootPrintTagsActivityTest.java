/*
 * Checks that user 2's profile leads to the footprint-tags screen and that this screen lists the
 * expected activity titles in order. The profile is built from an intent whose "id" extra picks
 * the user. The intent fired by the footprint row is captured rather than run, and then used to
 * build the footprint screen. The titles are then read from each row of the tags layout.
 */
package com.melreria.melreria.ui.activity.explore;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExploreFootPrintTagsActivityTest extends ServerTestBase {

    /** The profile's footprint row opens the user's footprints, latest first. */
    @Test
    public void showsUsersFootprints() {
        signInAtHome("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class).putExtra("id", 2);
        ExploreDetailActivity profile = Robolectric.buildActivity(ExploreDetailActivity.class, intent).setup().visible().get();
        settle();
        click(profile, R.id.rl_footprint_tag);
        // Robolectric records the started intent instead of launching it. This returns null if the
        // click started nothing, so the next line would then throw.
        Intent footprints = shadowOf(profile).getNextStartedActivity();
        assertEquals(ExploreFootPrintTagsActivity.class.getName(), footprints.getComponent().getClassName());

        // Building from the captured intent gives the footprint screen exactly the extras the
        // profile put in.
        ExploreFootPrintTagsActivity activity = Robolectric.buildActivity(ExploreFootPrintTagsActivity.class, footprints)
                .setup().get();
        settle();
        ViewGroup tags = activity.findViewById(R.id.tags_laypout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each child of the tags layout is one tag row. Its tv_name is read in child order, so
            // the assertion checks order as well as content.
            titles.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // the activity of 张伟's post she joined, then the two official ones
        assertEquals(Arrays.asList("爬山", "国贸读书会", "香山红叶徒步"), titles);
    }
}
