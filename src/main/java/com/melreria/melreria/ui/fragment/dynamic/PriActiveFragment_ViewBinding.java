/*
 * Fills the RecyclerView and refresh-layout fields of a PriActiveFragment from a root view and
 * clears them on unbind. The fragment's request callbacks check rl_dynamic_list for null, and that
 * check depends on unbind setting the field to null.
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

public class PriActiveFragment_ViewBinding implements Unbinder {
  private PriActiveFragment target;

  @UiThread
  public PriActiveFragment_ViewBinding(PriActiveFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, before initListener or initView can use the
    // fields.
    target.rv_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'rv_dynamic_list'", RecyclerView.class);
    target.rl_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'rl_dynamic_list'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriActiveFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, a late network reply sees rl_dynamic_list as null and skips finishRefresh
    // and finishLoadMore.
    target.rv_dynamic_list = null;
    target.rl_dynamic_list = null;
  }
}
