/*
 * Binds DomesticWorkActivity's four fields and click handling, then tears them down in unbind. The
 * one-argument constructor searches the whole window; the two-argument one takes any root. The two
 * clickable views, back and btn_next, are found and bound first: each is cast into its field,
 * remembered for unbinding and given a debouncing listener calling target.onViewClicked. After
 * them, rg_master and ll_undergraduate are looked up and cast.
 */
package com.melreria.melreria.ui.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

/**
 * Wires DomesticWorkActivity's bound views and sends clicks on back and btn_next to
 * onViewClicked. The form rows inside view1 and view2 are not bound here; the activity looks
 * them up in initView.
 */
public class DomesticWorkActivity_ViewBinding implements Unbinder {
  private DomesticWorkActivity target;

  private View backClickView;

  private View btnNextClickView;

  @UiThread
  public DomesticWorkActivity_ViewBinding(DomesticWorkActivity target) {
    // Lookups start at the window's decor view, so they only succeed once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticWorkActivity_ViewBinding(final DomesticWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Throws when the view under back is not an IconFontTextView; the same object then receives
    // the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClickView = view;
    // Quick repeated taps on btn_next are collapsed, so onViewClicked runs once until the
    // debouncer resets on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg_master = Utils.findRequiredViewAsType(source, R.id.rg_master, "field 'rg_master'", RadioGroup.class);
    target.llUndergraduate = Utils.findRequiredViewAsType(source, R.id.ll_undergraduate, "field 'llUndergraduate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind stops at the check above instead of touching
    // the fields again.
    this.target = null;

    target.back = null;
    target.btnNext = null;
    target.rg_master = null;
    target.llUndergraduate = null;

    // Listeners are cleared so that the views no longer reach the activity after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnNextClickView.setOnClickListener(null);
    // Dropping the remembered views leaves this binding holding no views once unbind returns.
    btnNextClickView = null;
  }
}
