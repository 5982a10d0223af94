/*
 * Binds the two views AttentionPriActiveFragment uses. The constructor looks each one up by id in
 * the inflated view and stores it in the fragment's field, and unbind sets those fields back to
 * null.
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

public class AttentionPriActiveFragment_ViewBinding implements Unbinder {
  private AttentionPriActiveFragment target;

  @UiThread
  public AttentionPriActiveFragment_ViewBinding(AttentionPriActiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
    target.rv_attention_list = Utils.findRequiredViewAsType(source, R.id.rv_attention_list, "field 'rv_attention_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionPriActiveFragment target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_refresh_list = null;
    target.rv_attention_list = null;
  }
}
