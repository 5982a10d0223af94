/*
 * Binds a HeaderHolder's view fields to views found under a given source view, and sends clicks on
 * nine of those views to the holder's onViewClicked. The constructor looks up each view by id and
 * stores it in the target. For each clickable view it also keeps the view in a field of its own,
 * so that unbind can detach the listener later without looking the view up again. unbind reverses
 * both steps and may run only once, because a second call throws.
 */
package com.melreria.melreria.ui.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExploreDetailActivity$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, and that null is how a repeated unbind
   * call is detected.
   */
  private ExploreDetailActivity.HeaderHolder target;

  /**
   * Each of these nine fields keeps one view that received a click listener in the constructor, so
   * unbind can clear that listener directly.
   */
  private View view2131297827;

  private View view2131297342;

  private View view2131297340;

  private View view2131296749;

  private View view2131297699;

  private View view2131297596;

  private View view2131297841;

  private View view2131297783;

  private View view2131297598;

  /**
   * Each required lookup throws if source lacks the id or the view has another type. A layout
   * missing any of these views therefore fails here, not later with a null field, although fields
   * assigned before the failing lookup stay set.
   */
  @UiThread
  public ExploreDetailActivity$HeaderHolder_ViewBinding(final ExploreDetailActivity.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.mTvAgeAndCareer = Utils.findRequiredViewAsType(source, R.id.tv_age_and_career, "field 'mTvAgeAndCareer'", TextView.class);
    target.tv_education_background = Utils.findRequiredViewAsType(source, R.id.tv_education_background, "field 'tv_education_background'", TextView.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'dotContainer'", LinearLayout.class);
    target.tv_education_background2 = Utils.findRequiredViewAsType(source, R.id.tv_education_background2, "field 'tv_education_background2'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mIvVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'mIvVipLogo'", ImageView.class);
    target.rv_explore_detail_photo = Utils.findRequiredViewAsType(source, R.id.rv_explore_detail_photo, "field 'rv_explore_detail_photo'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast to the field's type and
    // then reused for the listener. The description string names both uses so that an error
    // message points at the right member.
    view = Utils.findRequiredView(source, R.id.tv_reward_start, "field 'tv_reward_start' and method 'onViewClicked'");
    target.tv_reward_start = Utils.castView(view, R.id.tv_reward_start, "field 'tv_reward_start'", TextView.class);
    view2131297783 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked once. Every handler passes the clicked view on, and
    // onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
    target.gv_start_user = Utils.findRequiredViewAsType(source, R.id.gv_start_user, "field 'gv_start_user'", GridView.class);
    target.iv_approve_logo = Utils.findRequiredViewAsType(source, R.id.iv_approve_logo, "field 'iv_approve_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_collection, "field 'tv_is_collection' and method 'onViewClicked'");
    target.tv_is_collection = Utils.castView(view, R.id.tv_is_collection, "field 'tv_is_collection'", TextView.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTagTitle and pugTitle are declared as plain View, so the found view is assigned without a
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_impression_tag, "field 'rlTagTitle' and method 'onViewClicked'");
    target.rlTagTitle = view;
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImpressionTags = Utils.findRequiredViewAsType(source, R.id.impression_tags, "field 'mImpressionTags'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_footprint_tag, "field 'pugTitle' and method 'onViewClicked'");
    target.pugTitle = view;
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFootprintTags = Utils.findRequiredViewAsType(source, R.id.footprint_tags, "field 'mFootprintTags'", TagFlowLayout.class);
    // The remaining four views are only click targets and are not stored in the holder; this class
    // keeps them only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_to_write_tag, "method 'onViewClicked'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_see, "method 'onViewClicked'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_ta, "method 'onViewClicked'");
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_share, "method 'onViewClicked'");
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_dynamic, "method 'onViewClicked'");
    view2131297598 = view;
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
    // The target is read into a local and the field is cleared before any work, so a later call
    // sees null and fails at the check instead of clearing twice.
    ExploreDetailActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the binding put into the holder, so the holder no longer keeps
    // the header's views reachable.
    target.mTvLocation = null;
    target.tv_nick_name = null;
    target.mTvAgeAndCareer = null;
    target.tv_education_background = null;
    target.dotContainer = null;
    target.tv_education_background2 = null;
    target.mTvIntroduction = null;
    target.mIvVipLogo = null;
    target.rv_explore_detail_photo = null;
    target.tv_reward_start = null;
    target.tv_user_height = null;
    target.gv_start_user = null;
    target.iv_approve_logo = null;
    target.tv_is_collection = null;
    target.rlTagTitle = null;
    target.mImpressionTags = null;
    target.pugTitle = null;
    target.mFootprintTags = null;

    // Listeners are detached before the references are dropped. Each anonymous listener captures
    // target, so a listener left attached would keep the holder reachable from its view.
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
  }
}
