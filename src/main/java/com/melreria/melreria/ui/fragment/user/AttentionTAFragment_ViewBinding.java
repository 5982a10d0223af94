/*
 * Binds AttentionTAFragment's pager and two tab views, and sends clicks on both tabs to its
 * onViewClicked. The constructor finds each view by id, casts it and assigns it to the fragment's
 * field. For each tab it also keeps the view and installs a debouncing listener. unbind nulls the
 * fragment's fields, then removes both listeners and drops the kept views.
 */
package com.melreria.melreria.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class AttentionTAFragment_ViewBinding implements Unbinder {
  private AttentionTAFragment target;

  /**
   * Kept only so unbind can remove this tab's click listener.
   */
  private View tvMyAttentionView;

  private View tvAttentionMyselfView;

  @UiThread
  public AttentionTAFragment_ViewBinding(final AttentionTAFragment target, View source) {
    this.target = target;

    View view;
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
    // The description names both the field and the method, and appears in the error thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_my_attention, "field 'tv_my_attention' and method 'onViewClicked'");
    target.tv_my_attention = Utils.castView(view, R.id.tv_my_attention, "field 'tv_my_attention'", TextView.class);
    tvMyAttentionView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's reset is posted
    // back to the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_myself, "field 'tv_attention_myself' and method 'onViewClicked'");
    target.tv_attention_myself = Utils.castView(view, R.id.tv_attention_myself, "field 'tv_attention_myself'", TextView.class);
    tvAttentionMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTAFragment target = this.target;
    // Throws on a second call, because the target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFragmentPager = null;
    target.tv_my_attention = null;
    target.tv_attention_myself = null;

    // Removing the listeners stops the tab views from holding this binding, and through it the
    // fragment, after unbind.
    tvMyAttentionView.setOnClickListener(null);
    tvMyAttentionView = null;
    tvAttentionMyselfView.setOnClickListener(null);
    tvAttentionMyselfView = null;
  }
}
