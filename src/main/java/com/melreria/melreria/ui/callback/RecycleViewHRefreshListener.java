package com.melreria.melreria.ui.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a horizontal list: onRefresh when it is scrolled back to the start of the
 * first item, onLoadMore when the last item comes into view while scrolling towards the end. Each
 * fires once per reach and again only after the list has left that end.
 */
public abstract class RecycleViewHRefreshListener extends RecyclerView.OnScrollListener {

    private boolean mAtStart;
    private boolean mAtEnd;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int itemCount = layoutManager.getItemCount();

        // 回到第一项的开头：刷新
        boolean atStart = !recyclerView.canScrollHorizontally(-1);
        if (atStart && !mAtStart && dx < 0) {
            mAtStart = true;
            onRefresh();
        } else if (!atStart) {
            mAtStart = false;
        }

        // 最后一项露出来：加载更多
        boolean atEnd = itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1;
        if (atEnd && !mAtEnd && dx > 0) {
            mAtEnd = true;
            onLoadMore();
        } else if (!atEnd) {
            mAtEnd = false;
        }
    }

    public abstract void onLoadMore();

    public abstract void onRefresh();
}
