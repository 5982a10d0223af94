/*
 * Binds ExchangeCodeActivity's views: it finds each one by id under a root view, stores it in the
 * activity's fields, and sends clicks on the close and exchange views to onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package com.melreria.melreria.ui.activity.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  private View tvActivityCloseView;
  private View tvExchangeCodeView;

  @UiThread
  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the description text is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'mTvActivityClose' and method 'onViewClicked'");
    target.mTvActivityClose = Utils.castView(view, R.id.tv_activity_close, "field 'mTvActivityClose'", IconFontTextView.class);
    // Kept so unbind can remove the click listener later.
    tvActivityCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is looked up and cast in one step, and gets no click handler.
    target.mEtExchangeCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'mEtExchangeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_code, "field 'mTvExchangeCode' and method 'onViewClicked'");
    target.mTvExchangeCode = Utils.castView(view, R.id.tv_exchange_code, "field 'mTvExchangeCode'", TextView.class);
    tvExchangeCodeView = view;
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
    ExchangeCodeActivity target = this.target;
    // A second call fails fast, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivityClose = null;
    target.mEtExchangeCode = null;
    target.mTvExchangeCode = null;

    // Detaches the listeners so they no longer hold the activity.
    tvActivityCloseView.setOnClickListener(null);
    tvActivityCloseView = null;
    tvExchangeCodeView.setOnClickListener(null);
    tvExchangeCodeView = null;
  }
}
