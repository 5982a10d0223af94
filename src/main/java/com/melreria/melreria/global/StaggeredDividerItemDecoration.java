/*
 * Adds spacing between the items of a RecyclerView laid out by a StaggeredGridLayoutManager. Each
 * item gets a left gap that depends on its span column and a bottom gap under it, both being
 * interval dp converted to pixels.
 */
package com.melreria.melreria.global;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);

        // The cast requires the view's layout params to come from a StaggeredGridLayoutManager;
        // with any other layout manager it throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int num = lp.getSpanIndex();

        // interval is in dp. For example, 8 on a screen with density 2.0 gives a margin of 16 px.
        int margin =(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,interval,context.getResources().getDisplayMetrics());

        // 偶数列不留左边距，奇数列留左边距
        if(num % 2 == 0) {
            outRect.left = 0;
        }else {
            outRect.left = margin;
        }

        outRect.bottom = margin;

    }
}
