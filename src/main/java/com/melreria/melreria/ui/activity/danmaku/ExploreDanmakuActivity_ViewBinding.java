/*
 * Binds ExploreDanmakuActivity's text, image and barrage view fields and its click handlers from a
 * view tree, then undoes that binding in unbind. Each view is looked up by id under the given root
 * and assigned to the matching field on the target. Each clickable view gets a debouncing listener
 * that forwards to a same-named method on the target. The clicked views are also kept in fields
 * here so that unbind can detach their listeners after the target's fields are cleared. unbind may
 * run only once per instance.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.orient.tea.barragephoto.ui.BarrageView;

public class ExploreDanmakuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the binding as already
   * released.
   */
  private ExploreDanmakuActivity target;

  /**
   * Each of these fields holds one view whose click listener was set below, so unbind can remove
   * the listener and drop the view.
   */
  private View view2131296620;

  private View view2131297442;

  private View view2131296632;

  private View view2131296629;

  private View view2131297555;

  private View view2131297036;

  @UiThread
  public ExploreDanmakuActivity_ViewBinding(ExploreDanmakuActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreDanmakuActivity_ViewBinding(final ExploreDanmakuActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception whose message contains the quoted description
    // when the id is absent from the tree, so a layout change that drops a view shows up at bind
    // time.
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // tv_user_connect is both a field and a click target, so it is found once, cast to TextView
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_user_connect, "field 'tv_user_connect' and method 'tv_user_connect'");
    target.tv_user_connect = Utils.castView(view, R.id.tv_user_connect, "field 'tv_user_connect'", TextView.class);
    view2131297442 = view;
    // The debouncing listener lets only one click through until the main thread has handled it, so
    // a fast double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_connect();
      }
    });
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.iv_user_image = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'iv_user_image'", ImageView.class);
    target.view_danmaku_barrage = Utils.findRequiredViewAsType(source, R.id.view_danmaku_barrage, "field 'view_danmaku_barrage'", BarrageView.class);
    // Bound only for its click; the target keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_danmaku, "method 'tv_send_danmaku'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send_danmaku();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_danmaku, "method 'tv_hide_danmaku'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_hide_danmaku();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_close, "method 'tv_user_close'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_close();
      }
    });
    // The root layout is itself clickable and forwards to ll_root_view on the target.
    view = Utils.findRequiredView(source, R.id.ll_root_view, "method 'll_root_view'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_root_view();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreDanmakuActivity target = this.target;
    // A second unbind call fails here instead of nulling fields on an activity that may already be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above holds even if a later
    // step throws.
    this.target = null;

    target.tv_activity_title = null;
    target.tv_nick_name = null;
    target.tv_location = null;
    target.tv_city = null;
    target.tv_user_connect = null;
    target.iv_user_avatar = null;
    target.iv_user_image = null;
    target.view_danmaku_barrage = null;

    // Listeners are removed before the views are dropped, so a click after unbind cannot reach the
    // released target.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
