/*
 * Checks the guide screen: the banner shows six pages, and each of its two skip buttons opens the
 * sign-in screen and finishes the guide.
 */
package com.melreria.melreria.ui.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;

import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ServerTestBase {

    /** The launcher shows six guide pages; "skip" and "skip now" open the sign-in screen. */
    @Test
    public void showsGuidePagesAndSkipsToSignIn() {
        // Each button gets a fresh activity, because a click finishes the one it was made on.
        for (int button : new int[]{R.id.tv_skip, R.id.tv_skip_now}) {
            GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
            View banner = activity.findViewById(R.id.convenientBanner);
            // The banner's pages live in a RecyclerView nested inside it, which is found by a
            // depth-first search.
            assertEquals(6, findRecyclerView(banner).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_skip).getVisibility());
            // On the first page only tv_skip shows. tv_skip_now is still clicked directly in the
            // loop, since performClick runs a gone view's listener too.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_skip_now).getVisibility());

            activity.findViewById(button).performClick();
            settle();

            assertEquals(NewLoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Depth-first in child order. Returns the view itself if it is a RecyclerView, otherwise the
     * first one found among its descendants, or null if there is none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
