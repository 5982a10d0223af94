/*
 * Connects DynamicFragment4List to its layout: it finds the list and refresh views by id, casts
 * them to their declared types and stores them in the fragment's mRvDynamicList and mRlDynamicList
 * fields. unbind clears both fields.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment4List_ViewBinding implements Unbinder {
  private DynamicFragment4List target;

  @UiThread
  public DynamicFragment4List_ViewBinding(DynamicFragment4List target, View source) {
    this.target = target;

    target.mRvDynamicList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mRvDynamicList'", RecyclerView.class);
    target.mRlDynamicList = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'mRlDynamicList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment4List target = this.target;
    // Dropping target after the first unbind makes any later call throw, so the fields are cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDynamicList = null;
    target.mRlDynamicList = null;
  }
}
