/*
 * Checks that the sample screen's RecyclerView gets a non-empty adapter.
 */
package com.melreria.melreria.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class TestActivityTest extends ServerTestBase {

    /** The sample screen shows its list. */
    @Test
    public void showsSampleList() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Any item count above zero passes; the exact number is not checked.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_test)).getAdapter().getItemCount() > 0);
    }
}
