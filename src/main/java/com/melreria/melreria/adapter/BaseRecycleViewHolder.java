/*
 * Row holder that keeps the item view as parentView and offers $ to find a child by id, typed as
 * the view the caller expects; the base adapter uses parentView for row clicks.
 */
package com.melreria.melreria.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    private View parentView;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        parentView = itemView;
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * 查找控件
     * @param id id
     * @param <T> 控件类型
     * @return 控件
     */
    public <T extends View> T $(@IdRes int id) {
        return parentView == null ? null : parentView.findViewById(id);
    }
}
