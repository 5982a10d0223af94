/*
 * Butter Knife view binding for AuthenticationTip1Activity. It sets authTip1 and sends clicks on
 * back and btn_agree to onViewClicked through debouncing listeners. unbind clears the field and
 * both listeners, and it throws if called twice.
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

public class AuthenticationTip1Activity_ViewBinding implements Unbinder {
  private AuthenticationTip1Activity target;

  /**
   * Both views are held only so that unbind can remove their listeners; neither is a field on the
   * activity.
   */
  private View view2131296348;

  private View view2131296371;

  @UiThread
  public AuthenticationTip1Activity_ViewBinding(AuthenticationTip1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationTip1Activity_ViewBinding(final AuthenticationTip1Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_auth_1 is missing from the layout or is not a TextView.
    target.authTip1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_1, "field 'authTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296348 = view;
    // The debouncing listener ignores a second click that comes in the same burst as the first, so
    // a quick double tap on agree opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296371 = view;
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
    AuthenticationTip1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authTip1 = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
