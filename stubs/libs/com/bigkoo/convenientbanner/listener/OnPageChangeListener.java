package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for ConvenientBanner's OnPageChangeListener: the banner's RecyclerView scroll events
 * and the page that is selected once scrolling settles.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
