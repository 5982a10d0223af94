/*
 * Connects NewLoginActivity's annotated view fields and its click method to the views in a layout
 * root. The constructor finds five required views and stores them in the activity's fields, then
 * finds seven clickable views and gives each a debouncing listener that forwards to onViewClick,
 * where the view id selects the action. The clickable views are remembered here so unbind can
 * later detach their listeners and clear the activity's fields; a second unbind throws.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private NewLoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View llPhoneAreaView;
  private View btnLoginView;
  private View ivLoginWechatView;
  private View tvForgetPasswordView;
  private View tvChangeAccountView;
  private View tvUserRegisterView;
  private View tvAppAgreementView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so the views are looked up anywhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails with an exception naming the field if the id is absent from the
    // layout, rather than leaving the field null.
    target.vv_login_video = Utils.findRequiredViewAsType(source, R.id.vv_login_video, "field 'vv_login_video'", VideoView.class);
    target.tv_select_country = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tv_select_country'", TextView.class);
    target.et_input_account = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'et_input_account'", EditText.class);
    target.et_input_password = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'et_input_password'", EditText.class);
    target.cb_agree_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agree_agreement, "field 'cb_agree_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_area, "method 'onViewClick'");
    llPhoneAreaView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on login does not post two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onViewClick with itself as the argument, and that method
        // dispatches on the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onViewClick'");
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClick'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'onViewClick'");
    tvChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_register, "method 'onViewClick'");
    tvUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_agreement, "method 'onViewClick'");
    tvAppAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so any later call finds null
    // and throws.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv_login_video = null;
    target.tv_select_country = null;
    target.et_input_account = null;
    target.et_input_password = null;
    target.cb_agree_agreement = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // forwarding callbacks.
    llPhoneAreaView.setOnClickListener(null);
    llPhoneAreaView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvChangeAccountView.setOnClickListener(null);
    tvChangeAccountView = null;
    tvUserRegisterView.setOnClickListener(null);
    tvUserRegisterView = null;
    tvAppAgreementView.setOnClickListener(null);
    tvAppAgreementView = null;
  }
}
