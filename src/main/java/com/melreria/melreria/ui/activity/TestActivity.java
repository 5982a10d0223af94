/*
 * Shows a two-column vertical staggered grid of TestAdapter items in rv_test, with a
 * StaggeredDividerItemDecoration between them. The layout manager's automatic gap handling is
 * turned off, so the scroll listener does that work: when scrolling stops near the top, it forces
 * the spans to be laid out again.
 */
package com.melreria.melreria.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.melreria.melreria.R;
import com.melreria.melreria.adapter.TestAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.global.StaggeredDividerItemDecoration;

public class TestActivity extends BaseActivity{
    @BindView(R.id.rv_test)
    RecyclerView rv_test;

    @Override
    public void initView() {
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager never moves items to fill gaps by itself,
        // which is why the listener below calls invalidateSpanAssignments.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_test.setLayoutManager(gridLayoutManager);
        rv_test.addItemDecoration(new StaggeredDividerItemDecoration(mContext,5));
        TestAdapter adapter = new TestAdapter();
        rv_test.setAdapter(adapter);
        rv_test.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Holds one entry per span, so its size must match the span count of 2 set above.
                final int []itemPos = new int[2];
                gridLayoutManager.findFirstCompletelyVisibleItemPositions(itemPos);
                // once scrolling stops near the top, re-layout the spans to close gaps
                if (newState == 0){
                    // For example, if scrolling settles with positions [0, 1], column two matches,
                    // the cached span assignments are dropped and the grid is laid out again.
                    if (itemPos[0] == 1 || itemPos[1] == 1){
                        gridLayoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
