/*
 * Connects a DynamicManageActivity to its layout. It fills the tab strip and view pager fields and
 * wires the close view, through a debounced listener, to the activity's tv_activity_close. unbind
 * clears those fields and the listener, and it may be called only once.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DynamicManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as spent.
   */
  private DynamicManageActivity target;

  private View view7f090513;

  @UiThread
  public DynamicManageActivity_ViewBinding(DynamicManageActivity target) {
    // Uses the decor view, so ids are looked up across the entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicManageActivity_ViewBinding(final DynamicManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, if a view is missing or has the wrong type.
    target.mStlFragmentTab = Utils.findRequiredViewAsType(source, R.id.stl_fragment_tab, "field 'mStlFragmentTab'", SmartTabLayout.class);
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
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
    DynamicManageActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlFragmentTab = null;
    target.mVpFragmentPager = null;

    // Detaching the listener stops the close view from keeping the activity reachable.
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
