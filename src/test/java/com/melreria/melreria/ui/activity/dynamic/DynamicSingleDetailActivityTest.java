/*
 * Opens post 8 directly through its extra, as a map marker would, and checks the title, the author
 * header and the post text. Only the first comments show until the expand control is clicked.
 * Clicking the header then starts the author's profile with id 2.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DynamicSingleDetailActivityTest extends ServerTestBase {

    /** A single post, as the map's marker of a plain post opens it: author, text, first comments, then the rest. */
    @Test
    public void showsPostWithComments() {
        signInAtHome("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicSingleDetailActivity.class)
                .putExtra("extra_dynamic_id", 8);
        DynamicSingleDetailActivity screen = Robolectric.buildActivity(DynamicSingleDetailActivity.class, intent)
                .setup().visible().get();
        settle();
        assertEquals("李娜的动态", ((TextView) screen.findViewById(R.id.tv_activity_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_dynamic_list);
        // Exact width and a tall height, so both the header row and the post row are created as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        assertEquals("李娜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        View post = list.getChildAt(1);
        assertEquals("双十一又买了一台相机，钱包空了。",
                ((TextView) post.findViewById(R.id.tv_dynamic_content)).getText().toString());
        assertNotNull(findText(post, "什么型号？"));
        // Before expanding, the later comment is absent from the post row while the first comment
        // is present.
        assertNull(findText(post, "羡慕了"));

        findText(post, "展开更多评论").performClick();
        settle();
        // After the expand and settle, the list is laid out again before position 1 is read, so
        // the comment that is now shown is found in the rebound row.
        list.layout(0, 0, 480, 8000);
        assertNotNull(findText(list.getChildAt(1), "羡慕了"));

        list.getChildAt(0).performClick();
        Intent author = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), author.getComponent().getClassName());
        // The header carries the author's id in the same "id" extra that the profile screen is
        // opened with elsewhere.
        assertEquals(2, author.getIntExtra("id", -1));
    }
}
