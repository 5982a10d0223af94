/*
 * Butter Knife view binding for AuthenticationTip2Activity. It sets the two notice TextViews and
 * agreeNext, and sends clicks on btn_agree and back to onViewClicked. unbind nulls the three
 * fields, detaches both listeners and may run only once.
 */
package com.melreria.melreria.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class AuthenticationTip2Activity_ViewBinding implements Unbinder {
  private AuthenticationTip2Activity target;

  /**
   * Held only so that unbind can remove the listeners set on these views.
   */
  private View view2131296371;

  private View view2131296348;

  @UiThread
  public AuthenticationTip2Activity_ViewBinding(AuthenticationTip2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationTip2Activity_ViewBinding(final AuthenticationTip2Activity target,
      View source) {
    this.target = target;

    View view;
    target.authTip4 = Utils.findRequiredViewAsType(source, R.id.tv_auth_4, "field 'authTip4'", TextView.class);
    target.authTip5 = Utils.findRequiredViewAsType(source, R.id.tv_auth_5, "field 'authTip5'", TextView.class);
    // The agree button is looked up once and serves both as the agreeNext field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'agreeNext' and method 'onViewClicked'");
    target.agreeNext = Utils.castView(view, R.id.btn_agree, "field 'agreeNext'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296348 = view;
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
    AuthenticationTip2Activity target = this.target;
    // target is cleared first, so any second call fails here before it touches the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authTip4 = null;
    target.authTip5 = null;
    target.agreeNext = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
