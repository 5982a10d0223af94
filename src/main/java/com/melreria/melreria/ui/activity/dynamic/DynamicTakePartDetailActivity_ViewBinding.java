/*
 * Connects a DynamicTakePartDetailActivity to its layout. The constructor stores the recycler view
 * and refresh layout in the activity's fields. It then attaches a debounced click listener to the
 * close view, which calls the activity's tv_activity_close. unbind clears both fields and the
 * listener, and it throws if called a second time.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicTakePartDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, marking the binding as spent.
   */
  private DynamicTakePartDetailActivity target;

  private View view7f090513;

  @UiThread
  public DynamicTakePartDetailActivity_ViewBinding(DynamicTakePartDetailActivity target) {
    // Uses the decor view, so lookups cover the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTakePartDetailActivity_ViewBinding(final DynamicTakePartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw with the quoted field name if a view is missing or has another type.
    target.mRvDynamicList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mRvDynamicList'", RecyclerView.class);
    target.mRlDynamicList = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'mRlDynamicList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTakePartDetailActivity target = this.target;
    // A repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDynamicList = null;
    target.mRlDynamicList = null;

    // Removing the listener releases the listener's reference to the activity.
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
