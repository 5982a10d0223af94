/*
 * Links SettingSystemActivity's annotated fields to views found under a root view and sends clicks
 * on back, atv_clean and btn_logout to onViewClicked. The three clickable views are kept in fields
 * so that unbind can remove their listeners after clearing the activity's view fields.
 * Construction must happen after the layout is set, and unbind may run only once.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.ArrowTextView;
import com.melreria.melreria.widgt.IconFontTextView;

public class SettingSystemActivity_ViewBinding implements Unbinder {
  private SettingSystemActivity target;

  private View backView;

  private View atvCleanView;

  private View logoutView;

  @UiThread
  public SettingSystemActivity_ViewBinding(SettingSystemActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set first
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSystemActivity_ViewBinding(final SettingSystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backView = view;
    // DebouncingOnClickListener suppresses quick repeat clicks before delegating to onViewClicked
    // with the clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views only fill fields; their buttons get listeners in initListener instead.
    target.atvLoginPassword = Utils.findRequiredViewAsType(source, R.id.atv_login_password, "field 'atvLoginPassword'", ArrowTextView.class);
    target.atvEmail = Utils.findRequiredViewAsType(source, R.id.atv_email, "field 'atvEmail'", ArrowTextView.class);
    target.atvPayPwd = Utils.findRequiredViewAsType(source, R.id.atv_pay_pwd, "field 'atvPayPwd'", ArrowTextView.class);
    target.atvVersion = Utils.findRequiredViewAsType(source, R.id.atv_version, "field 'atvVersion'", ArrowTextView.class);
    view = Utils.findRequiredView(source, R.id.atv_clean, "field 'atvClean' and method 'onViewClicked'");
    target.atvClean = Utils.castView(view, R.id.atv_clean, "field 'atvClean'", ArrowTextView.class);
    atvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.btn_logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mainLayout is bound but has no click handling.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingSystemActivity target = this.target;
    // A second unbind throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.atvLoginPassword = null;
    target.atvEmail = null;
    target.atvPayPwd = null;
    target.atvVersion = null;
    target.atvClean = null;
    target.logout = null;
    target.mainLayout = null;

    // Removing the listeners drops their references to the activity held by the views.
    backView.setOnClickListener(null);
    backView = null;
    atvCleanView.setOnClickListener(null);
    atvCleanView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
