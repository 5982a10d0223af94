/*
 * Attaches the two views HistoryActiveFragment needs when the binding is built, and sets them back
 * to null in unbind. Each lookup throws if its id is missing or the view has the wrong type.
 * Calling unbind a second time throws IllegalStateException, because the first call already
 * cleared target.
 */
package com.melreria.melreria.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null value is how a repeated unbind is detected.
   */
  private HistoryActiveFragment target;

  @UiThread
  public HistoryActiveFragment_ViewBinding(HistoryActiveFragment target, View source) {
    this.target = target;

    target.rv_active_list = Utils.findRequiredViewAsType(source, R.id.rv_active_list, "field 'rv_active_list'", RecyclerView.class);
    target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_active_list = null;
    target.sl_refresh_list = null;
  }
}
