package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.View;

import com.orient.tea.barragephoto.model.DataSource;
import com.orient.tea.barragephoto.ui.BarrageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BarragePhoto's BarrageAdapter: holds the items of a BarrageView. Subclasses name the
 * layout of an item and wrap an inflated layout in a view holder; the BarrageView inflates, binds
 * and moves one view per shown item.
 */
public abstract class BarrageAdapter<T extends DataSource> {

    private final AdapterListener<T> listener;
    private final List<T> items = new ArrayList<>();
    private BarrageView barrageView;

    /**
     * listener may be null: taps then do nothing. The view inflates items with its own context, so
     * context is not kept.
     */
    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        this.listener = listener;
    }

    /**
     * Wraps root, the inflated getItemLayout of an item of the given type.
     */
    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T item);

    public void add(T item) {
        items.add(item);
        itemsAdded();
    }

    public void addList(List<T> list) {
        items.addAll(list);
        itemsAdded();
    }

    /**
     * How many items have been added since the adapter was made or its view was destroyed.
     */
    public int getSize() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public AdapterListener<T> getAdapterListener() {
        return listener;
    }

    /**
     * Called by BarrageView.setAdapter: the view to tell about new items.
     */
    public void setBarrageView(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    /**
     * Called by BarrageView.destroy: drops every item.
     */
    public void clear() {
        items.clear();
    }

    private void itemsAdded() {
        if (barrageView != null) {
            barrageView.onItemsAdded();
        }
    }

    /**
     * The views of one shown item. Subclasses find their views in the constructor and fill them in
     * onBind.
     */
    public abstract static class BarrageViewHolder<T> {

        private final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Called by BarrageView before the item is shown.
         */
        public void bind(T data) {
            onBind(data);
        }

        protected abstract void onBind(T data);
    }
}
