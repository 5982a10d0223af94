package com.melreria.melreria.ui.main.home.homedetail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.ChinaTime;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoricalEvaluationActivityTest extends ServerTestBase {
    @Rule
    public final ChinaTime chinaTime = new ChinaTime();

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * What the people 李娜 met said of her meetings, the latest first, with the month and the face of the
     * rating. Nothing in the app opens this screen; it is started as the host would, with the user's id.
     */
    @Test
    public void readsUsersEvaluations() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalEvaluationActivity.class).putExtra("id", 2);
        HistoricalEvaluationActivity screen = Robolectric.buildActivity(HistoricalEvaluationActivity.class, intent)
                .setup().visible().get();
        // the list loads a second after the screen's refresh starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        RecyclerView list = screen.findViewById(R.id.rv_historical_evaluation);
        assertEquals(Arrays.asList("聊得一般，迟到了二十分钟", "准时，聊得很开心"), texts(list, R.id.tv_evaluate_content));
        assertEquals(Arrays.asList("2026-11", "2026-09"), texts(list, R.id.tv_evaluate_time));
        assertEquals(Arrays.asList(screen.getString(R.string.biaoqing_yiban), screen.getString(R.string.haoping)),
                texts(list, R.id.iv_evaluate));
    }
}
