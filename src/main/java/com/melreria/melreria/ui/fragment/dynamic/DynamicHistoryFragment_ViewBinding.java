/*
 * Fills the two view fields of a DynamicHistoryFragment from a root view and clears them again on
 * unbind. Neither view has a click binding, so no views or listeners are kept here.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DynamicHistoryFragment_ViewBinding implements Unbinder {
  private DynamicHistoryFragment target;

  @UiThread
  public DynamicHistoryFragment_ViewBinding(DynamicHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fragment never
    // sees a null or wrongly typed tab strip or pager.
    target.mStlFragmentTab = Utils.findRequiredViewAsType(source, R.id.stl_fragment_tab, "field 'mStlFragmentTab'", SmartTabLayout.class);
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicHistoryFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlFragmentTab = null;
    target.mVpFragmentPager = null;
  }
}
