/*
 * Fills the RecyclerView and refresh-layout fields of a PriActiveHistoryFragment from a root view
 * and clears them on unbind. No click handlers are bound, so unbind only has to null the fields
 * and drop the target.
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

public class PriActiveHistoryFragment_ViewBinding implements Unbinder {
  private PriActiveHistoryFragment target;

  @UiThread
  public PriActiveHistoryFragment_ViewBinding(PriActiveHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another class, so
    // initListener and initView always receive non-null views.
    target.rv_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'rv_dynamic_list'", RecyclerView.class);
    target.rl_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'rl_dynamic_list'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriActiveHistoryFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting rl_dynamic_list to null is what makes the fragment's callbacks skip finishRefresh
    // and finishLoadMore after the view is gone.
    target.rv_dynamic_list = null;
    target.rl_dynamic_list = null;
  }
}
