package com.orient.tea.barragephoto.adapter;

/**
 * Stand-in for BarragePhoto's AdapterListener: told which item was tapped, when the view's options
 * make items clickable.
 */
public interface AdapterListener<T> {

    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T item);
}
