/*
 * Wires the join-activity screen's views to fields of an ActiveJoinActivity and routes clicks on
 * four views to its handler methods, then reverses that in unbind. The constructor looks up each
 * view by id under a root view and fails fast if any is missing. Clickable views are also stored
 * in this binding's own fields so unbind can detach their listeners after clearing the target's
 * fields. Construction must come before unbind, and unbind may run only once.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * Keeps the target only until unbind, which nulls it so a second unbind is detected.
 */
public class ActiveJoinActivity_ViewBinding implements Unbinder {
  private ActiveJoinActivity target;

  /**
   * Views that received click listeners are kept here because the target's fields are cleared
   * first in unbind and cannot be used to reach them.
   */
  private View view2131296583;

  private View view2131296559;

  private View view2131296517;

  private View view2131296461;

  @UiThread
  public ActiveJoinActivity_ViewBinding(ActiveJoinActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveJoinActivity_ViewBinding(final ActiveJoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing the
    // close view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'tvActivityClose' and method 'tv_activity_close'");
    target.tvActivityClose = Utils.castView(view, R.id.tv_activity_close, "field 'tvActivityClose'", IconFontTextView.class);
    view2131296583 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap runs tv_activity_close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActiveTag = Utils.findRequiredViewAsType(source, R.id.tv_active_tag, "field 'tvActiveTag'", TextView.class);
    target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    target.activeAddr = Utils.findRequiredViewAsType(source, R.id.active_addr, "field 'activeAddr'", TextView.class);
    target.tv_chat_least = Utils.findRequiredViewAsType(source, R.id.tv_chat_least, "field 'tv_chat_least'", TextBannerView.class);
    target.joinPeopleRecycleView = Utils.findRequiredViewAsType(source, R.id.join_people_recycleView, "field 'joinPeopleRecycleView'", RecyclerView.class);
    target.likePeopleRecycleView = Utils.findRequiredViewAsType(source, R.id.like_people_recycleView, "field 'likePeopleRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_attend_active, "field 'tvAttendActive' and method 'onViewClicked'");
    target.tvAttendActive = Utils.castView(view, R.id.tv_attend_active, "field 'tvAttendActive'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The attend view passes the clicked view to onViewClicked, while the report view below
        // calls the no-argument overload, so the two reach different handler methods.
        target.onViewClicked(p0);
      }
    });
    target.map_location = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'map_location'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_aready_report, "field 'tvAreadyReport' and method 'onViewClicked'");
    target.tvAreadyReport = Utils.castView(view, R.id.tv_aready_report, "field 'tvAreadyReport'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The chat-room view gets only a click listener and no target field, so nothing for it is
    // cleared in the field block of unbind.
    view = Utils.findRequiredView(source, R.id.ll_im_chat_room, "method 'onViewClicked'");
    view2131296461 = view;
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
    ActiveJoinActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityClose = null;
    target.tvActivityTitle = null;
    target.tvActiveTag = null;
    target.tvDynamicContent = null;
    target.startTime = null;
    target.durationTime = null;
    target.sex = null;
    target.payType = null;
    target.joinNum = null;
    target.activeAddr = null;
    target.tv_chat_least = null;
    target.joinPeopleRecycleView = null;
    target.likePeopleRecycleView = null;
    target.tvAttendActive = null;
    target.map_location = null;
    target.tvAreadyReport = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
