/*
 * Binds HistoryExperienceActivity's tab strip and pager fields and routes taps on the close view
 * to tv_activity_close. The close view has no field in the activity and is kept here only so
 * unbind can remove its listener. unbind nulls the bound fields and may run only once.
 */
package com.melreria.melreria.ui.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HistoryExperienceActivity_ViewBinding implements Unbinder {
  private HistoryExperienceActivity target;

  private View view2131297555;

  @UiThread
  public HistoryExperienceActivity_ViewBinding(HistoryExperienceActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryExperienceActivity_ViewBinding(final HistoryExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.mStlFragmentTab = Utils.findRequiredViewAsType(source, R.id.stl_fragment_tab, "field 'mStlFragmentTab'", SmartTabLayout.class);
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
    // Only the click handler is bound for this view, so the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view2131297555 = view;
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
    HistoryExperienceActivity target = this.target;
    // Guards against clearing twice; the target is read before being nulled so its fields can
    // still be reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlFragmentTab = null;
    target.mVpFragmentPager = null;

    // Removing the listener drops the reference its anonymous listener holds to the activity.
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
