/*
 * Binds StarRankActivity's views for ButterKnife. The constructor stores the pager and the two tab
 * text views in the activity. It sends clicks on the two tabs and on the back view to
 * target.onViewClicked through debounced listeners and keeps those three views for unbind. unbind
 * nulls the fields, detaches the listeners and throws if called again.
 */
package com.melreria.melreria.ui.activity.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class StarRankActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind nulls it to mark the binding as released.
   */
  private StarRankActivity target;

  private View boundTvMeetingVisit;

  private View boundTvMeetingSelf;

  private View boundBack;

  @UiThread
  public StarRankActivity_ViewBinding(StarRankActivity target) {
    // Resolves views from the decor view, so the activity's layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarRankActivity_ViewBinding(final StarRankActivity target, View source) {
    this.target = target;

    View view;
    // The pager is a field only, with no listener here; the activity adds its own page-change
    // listener, which this class never removes.
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_meeting_visit, "field 'tv_meeting_visit' and method 'onViewClicked'");
    target.tv_meeting_visit = Utils.castView(view, R.id.tv_meeting_visit, "field 'tv_meeting_visit'", TextView.class);
    boundTvMeetingVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab views are stored in the activity before any click can arrive, so onViewClicked can
    // restyle both tabs on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_meeting_self, "field 'tv_meeting_self' and method 'onViewClicked'");
    target.tv_meeting_self = Utils.castView(view, R.id.tv_meeting_self, "field 'tv_meeting_self'", TextView.class);
    boundTvMeetingSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no activity field; this reference exists only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    boundBack = view;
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
    // Nulls the target before clearing anything else, so a second call fails fast instead of
    // dereferencing the bound views twice.
    StarRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFragmentPager = null;
    target.tv_meeting_visit = null;
    target.tv_meeting_self = null;

    boundTvMeetingVisit.setOnClickListener(null);
    boundTvMeetingVisit = null;
    boundTvMeetingSelf.setOnClickListener(null);
    boundTvMeetingSelf = null;
    boundBack.setOnClickListener(null);
    boundBack = null;
  }
}
