/*
 * Connects ActiveFragment4List to its layout: the constructor looks up the list and refresh views
 * by id, casts each to its declared type and writes them into the fragment's fields. unbind nulls
 * those fields and the stored target.
 */
package com.melreria.melreria.ui.fragment.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveFragment4List_ViewBinding implements Unbinder {
  private ActiveFragment4List target;

  @UiThread
  public ActiveFragment4List_ViewBinding(ActiveFragment4List target, View source) {
    this.target = target;

    target.rv_active_list = Utils.findRequiredViewAsType(source, R.id.rv_active_list, "field 'rv_active_list'", RecyclerView.class);
    target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment4List target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_active_list = null;
    target.sl_refresh_list = null;
  }
}
