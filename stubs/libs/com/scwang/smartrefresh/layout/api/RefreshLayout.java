package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: the calls the app makes on the
 * layout it gets in its listeners. The setters and finish calls return the layout for chaining.
 */
public interface RefreshLayout {

    /**
     * The layout itself as a view, e.g. to post work to its handler.
     */
    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Starts a refresh as if the user pulled the content down: the refresh listener is called
     * from the layout's handler. False (and nothing happens) when refresh is disabled or a
     * refresh or load is already running.
     */
    boolean autoRefresh();

    /**
     * Starts loading more as if the user pulled up at the end of the content: the load-more
     * listener is called from the layout's handler. False (and nothing happens) when load-more
     * is disabled, there is no more data, or a refresh or load is already running.
     */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * Ends loading more and marks that there is no more data, which stops further loads until
     * setNoMoreData(false).
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
