/*
 * Binds a PayActiveActivity's view fields to views found by ID under a root view, and wires click
 * listeners on three of them so that taps call the activity's methods of the same names. The
 * constructor does every lookup and all listener setup in one pass. unbind reverses this by
 * nulling each view field on the activity and detaching the three listeners. The binding's only
 * state is the activity and the three clickable views, and unbind may run once per binding,
 * because a second call finds the activity reference already cleared and throws.
 */
package com.melreria.melreria.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class PayActiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PayActiveActivity target;

  /**
   * Kept only so unbind can detach its click listener; the two view fields below serve the same
   * purpose for their views.
   */
  private View tvActivityCloseView;

  private View llPayAlipayView;

  private View btPayConfirmView;

  /**
   * Searches the window's decor view, so every ID must already be in the activity's view
   * hierarchy; call it after the content view is set, or the required lookups fail.
   */
  @UiThread
  public PayActiveActivity_ViewBinding(PayActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActiveActivity_ViewBinding(final PayActiveActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because this one view is both cast into a field and given a click
    // listener; the description string names both uses so a missing view is reported against
    // either.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'tv_activity_close' and method 'tv_activity_close'");
    target.tv_activity_close = Utils.castView(view, R.id.tv_activity_close, "field 'tv_activity_close'", IconFontTextView.class);
    tvActivityCloseView = view;
    // The anonymous listener captures target, so each tap calls back into the activity; the
    // debouncing base class ignores taps that follow too quickly after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    // Views with no handler are found and cast in a single call; each must exist with the given
    // type, and the first missing or mistyped one throws, leaving the fields after it unset.
    target.tv_dynamic_content = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tv_dynamic_content'", TextView.class);
    target.tv_dynamic_time = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tv_dynamic_time'", TextView.class);
    target.ll_dynamic_time = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_time, "field 'll_dynamic_time'", LinearLayout.class);
    target.tv_dynamic_location = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_location, "field 'tv_dynamic_location'", TextView.class);
    target.ll_dynamic_location = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_location, "field 'll_dynamic_location'", LinearLayout.class);
    target.tv_dynamic_learning = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_learning, "field 'tv_dynamic_learning'", TextView.class);
    target.tv_dynamic_sex = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_sex, "field 'tv_dynamic_sex'", TextView.class);
    target.tv_dynamic_member = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_member, "field 'tv_dynamic_member'", TextView.class);
    target.ll_active_group1 = Utils.findRequiredViewAsType(source, R.id.ll_active_group1, "field 'll_active_group1'", LinearLayout.class);
    target.tv_dynamic_cost = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_cost, "field 'tv_dynamic_cost'", TextView.class);
    target.tv_dynamic_pay = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_pay, "field 'tv_dynamic_pay'", TextView.class);
    target.ll_active_group2 = Utils.findRequiredViewAsType(source, R.id.ll_active_group2, "field 'll_active_group2'", LinearLayout.class);
    target.tv_dynamic_photo1 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo1, "field 'tv_dynamic_photo1'", ImageView.class);
    target.tv_dynamic_photo2 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo2, "field 'tv_dynamic_photo2'", ImageView.class);
    target.tv_dynamic_photo3 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo3, "field 'tv_dynamic_photo3'", ImageView.class);
    target.ll_dynamic_wall1 = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_wall1, "field 'll_dynamic_wall1'", LinearLayout.class);
    target.tv_dynamic_photo4 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo4, "field 'tv_dynamic_photo4'", ImageView.class);
    target.tv_dynamic_photo5 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo5, "field 'tv_dynamic_photo5'", ImageView.class);
    target.tv_dynamic_photo6 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo6, "field 'tv_dynamic_photo6'", ImageView.class);
    target.ll_dynamic_wall2 = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_wall2, "field 'll_dynamic_wall2'", LinearLayout.class);
    target.tv_dynamic_photo7 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo7, "field 'tv_dynamic_photo7'", ImageView.class);
    target.tv_dynamic_photo8 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo8, "field 'tv_dynamic_photo8'", ImageView.class);
    target.tv_dynamic_photo9 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_photo9, "field 'tv_dynamic_photo9'", ImageView.class);
    target.ll_dynamic_wall3 = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_wall3, "field 'll_dynamic_wall3'", LinearLayout.class);
    target.ll_dynamic_info = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_info, "field 'll_dynamic_info'", LinearLayout.class);
    target.ll_friend_info = Utils.findRequiredViewAsType(source, R.id.ll_friend_info, "field 'll_friend_info'", LinearLayout.class);
    target.tv_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tv_pay_number'", TextView.class);
    // Bound as a field only; ticking it is left to the ll_pay_alipay handler on the surrounding
    // row.
    target.cb_pay_alipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'cb_pay_alipay'", CheckBox.class);
    // Same pattern as the close view: the row is stored as a typed field, and its clicks call
    // ll_pay_alipay on the activity.
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'll_pay_alipay' and method 'll_pay_alipay'");
    target.ll_pay_alipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'll_pay_alipay'", LinearLayout.class);
    llPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pay_alipay();
      }
    });
    // The reference kept in btPayConfirmView is what unbind later uses to remove this button's
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_pay_confirm, "field 'bt_pay_confirm' and method 'bt_pay_confirm'");
    target.bt_pay_confirm = Utils.castView(view, R.id.bt_pay_confirm, "field 'bt_pay_confirm'", Button.class);
    btPayConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_pay_confirm();
      }
    });
    // The grid is bound as a field only; no item or click listener is attached to it here.
    target.gv_enter_user = Utils.findRequiredViewAsType(source, R.id.gv_enter_user, "field 'gv_enter_user'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared; a
    // second call sees null and throws.
    PayActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so any later use of these
    // fields inside the activity gets null.
    target.tv_activity_close = null;
    target.tv_dynamic_content = null;
    target.tv_dynamic_time = null;
    target.ll_dynamic_time = null;
    target.tv_dynamic_location = null;
    target.ll_dynamic_location = null;
    target.tv_dynamic_learning = null;
    target.tv_dynamic_sex = null;
    target.tv_dynamic_member = null;
    target.ll_active_group1 = null;
    target.tv_dynamic_cost = null;
    target.tv_dynamic_pay = null;
    target.ll_active_group2 = null;
    target.tv_dynamic_photo1 = null;
    target.tv_dynamic_photo2 = null;
    target.tv_dynamic_photo3 = null;
    target.ll_dynamic_wall1 = null;
    target.tv_dynamic_photo4 = null;
    target.tv_dynamic_photo5 = null;
    target.tv_dynamic_photo6 = null;
    target.ll_dynamic_wall2 = null;
    target.tv_dynamic_photo7 = null;
    target.tv_dynamic_photo8 = null;
    target.tv_dynamic_photo9 = null;
    target.ll_dynamic_wall3 = null;
    target.ll_dynamic_info = null;
    target.ll_friend_info = null;
    target.tv_pay_number = null;
    target.cb_pay_alipay = null;
    target.ll_pay_alipay = null;
    target.bt_pay_confirm = null;
    target.gv_enter_user = null;

    // The listeners are removed too, because each anonymous listener holds the activity; clearing
    // them lets the views release that reference.
    tvActivityCloseView.setOnClickListener(null);
    tvActivityCloseView = null;
    llPayAlipayView.setOnClickListener(null);
    llPayAlipayView = null;
    btPayConfirmView.setOnClickListener(null);
    btPayConfirmView = null;
  }
}
