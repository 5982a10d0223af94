/*
 * Connects MeLikeFragment's two fields to views in the fragment's layout when the binding is
 * built, and sets both back to null in unbind, after which the binding no longer refers to the
 * fragment.
 */
package com.melreria.melreria.ui.activity.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MeLikeFragment's list and its refresh layout. A missing id makes construction throw.
 */
public class MeLikeFragment_ViewBinding implements Unbinder {
    private MeLikeFragment target;

    @UiThread
    public MeLikeFragment_ViewBinding(MeLikeFragment target, View source) {
        this.target = target;

        // Besides a missing id, this also throws when the found view is not of the given class;
        // the quoted text names the field in that error.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeLikeFragment target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mRefreshLayout = null;
    }
}
