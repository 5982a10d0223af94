/*
 * Reports an item moving between positions and is asked whether a position is fixed.
 */
package com.melreria.melreria.ui.view.handyGridView.scrollrunner;

/**
 * 回调函数
 **/
public interface OnItemMovedListener {
    void onItemMoved(int fromPosition, int toPosition);

    boolean isFixed(int position);
}
