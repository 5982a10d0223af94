/*
 * Connects DomesticSchoolActivity's fields to its layout when built, and detaches them in unbind.
 * The one-argument constructor searches the activity's window, while the two-argument one takes
 * any root view. Back and btn_next are each looked up once, cast into their fields, kept for
 * unbinding and given a debouncing listener that calls target.onViewClicked. The two form fields
 * are only looked up and cast.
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
 * Wires DomesticSchoolActivity's bound views and sends clicks on back and btn_next to
 * onViewClicked. The form rows inside view1 and view2 are not bound here; the activity looks
 * them up in initView.
 */
public class DomesticSchoolActivity_ViewBinding implements Unbinder {
  private DomesticSchoolActivity target;

  private View backClickView;

  private View btnNextClickView;

  @UiThread
  public DomesticSchoolActivity_ViewBinding(DomesticSchoolActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticSchoolActivity_ViewBinding(final DomesticSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not an IconFontTextView; the listener goes on the same
    // view object.
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg_master = Utils.findRequiredViewAsType(source, R.id.rg_master, "field 'rg_master'", RadioGroup.class);
    target.llUndergraduate = Utils.findRequiredViewAsType(source, R.id.ll_undergraduate, "field 'llUndergraduate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClickView = view;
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
    DomesticSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.back = null;
    target.rg_master = null;
    target.llUndergraduate = null;
    target.btnNext = null;

    // Listeners are cleared so that the views no longer reach the activity after unbinding.
    backClickView.setOnClickListener(null);
    // The stored views are dropped as well, so the binding keeps no view after unbind.
    backClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
