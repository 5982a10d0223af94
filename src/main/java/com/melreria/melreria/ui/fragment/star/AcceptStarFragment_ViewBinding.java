/*
 * Assigns the list and refresh layout found under the source view to AcceptStarFragment's fields.
 * It keeps the fragment so unbind can release them again.
 */
package com.melreria.melreria.ui.fragment.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AcceptStarFragment's list and its refresh layout. A missing id makes construction throw.
 */
public class AcceptStarFragment_ViewBinding implements Unbinder {
    private AcceptStarFragment target;

    @UiThread
    public AcceptStarFragment_ViewBinding(AcceptStarFragment target, View source) {
        this.target = target;

        // The quoted label identifies the field in the error raised when this id is missing from
        // the layout.
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcceptStarFragment target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the null check.
        this.target = null;

        // Nulling both fields releases the views while the fragment object may still be held
        // elsewhere.
        target.mRvHistory = null;
        target.mRefreshLayout = null;
    }
}
