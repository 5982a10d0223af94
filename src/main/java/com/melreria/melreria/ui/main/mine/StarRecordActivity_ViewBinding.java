/*
 * Binds StarRecordActivity's back button, list and refresh layout from its layout and sends clicks
 * on the back view to onViewClicked; unbind clears those references and the listener.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StarRecordActivity_ViewBinding implements Unbinder {
  private StarRecordActivity target;

  /**
   * Kept apart from target.back so unbind can still remove the click listener after that field is
   * set to null.
   */
  private View backView;

  @UiThread
  public StarRecordActivity_ViewBinding(StarRecordActivity target) {
    // Searches from the window's decor view, so it needs the activity's content view to be set
    // already; otherwise a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarRecordActivity_ViewBinding(final StarRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistoryRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarRecordActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvHistoryRecycler = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
