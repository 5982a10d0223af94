/*
 * Connects DynamiceInvitePageActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that in unbind. The constructor looks up the pager and the two tab TextViews
 * by id and stores them in the activity's package-visible fields. It also registers debouncing
 * click listeners: both tabs forward to onViewClicked, and the close view forwards to
 * tv_activity_close. The view7f070244, view7f070233 and view7f070171 fields keep those clickable
 * views so that unbind can detach their listeners.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class DynamiceInvitePageActivity_ViewBinding implements Unbinder {
  private DynamiceInvitePageActivity target;

  private View view7f070244;

  private View view7f070233;

  private View view7f070171;

  @UiThread
  public DynamiceInvitePageActivity_ViewBinding(DynamiceInvitePageActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamiceInvitePageActivity_ViewBinding(final DynamiceInvitePageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
    // The description string names the field and handler to report if the required view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_me_like, "field 'meLikeTV' and method 'onViewClicked'");
    target.meLikeTV = Utils.castView(view, R.id.tv_me_like, "field 'meLikeTV'", TextView.class);
    view7f070244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_me, "field 'likeMeTV' and method 'onViewClicked'");
    target.likeMeTV = Utils.castView(view, R.id.tv_like_me, "field 'likeMeTV'", TextView.class);
    view7f070233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view7f070171 = view;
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
    DynamiceInvitePageActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFragmentPager = null;
    target.meLikeTV = null;
    target.likeMeTV = null;

    // Detaching the listeners drops their reference to the activity.
    view7f070244.setOnClickListener(null);
    view7f070244 = null;
    view7f070233.setOnClickListener(null);
    view7f070233 = null;
    view7f070171.setOnClickListener(null);
    view7f070171 = null;
  }
}
