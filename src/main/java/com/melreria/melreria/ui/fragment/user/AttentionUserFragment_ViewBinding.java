/*
 * Fills the fragment's two view fields by looking up required views of the expected type by id in
 * the given root view. unbind nulls those fields and drops the target, so it can run once per
 * binding.
 */
package com.melreria.melreria.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionUserFragment_ViewBinding implements Unbinder {
    private AttentionUserFragment target;

    @UiThread
    public AttentionUserFragment_ViewBinding(AttentionUserFragment target, View source) {
        this.target = target;

        target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
        target.rv_attention_list = Utils.findRequiredViewAsType(source, R.id.rv_attention_list, "field 'rv_attention_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionUserFragment target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sl_refresh_list = null;
        target.rv_attention_list = null;
    }
}
