/*
 * Connects ReleaseAppointFragment to its layout: it finds the five views it needs in the inflated
 * source view, stores them in the fragment's fields, and sends clicks on the three buttons to
 * onViewClicked. unbind undoes all of this and may run only once per binding. After unbind the
 * fragment's view fields are null, which is why the fragment checks mRefreshLayout before using it
 * in a late network callback.
 */
package com.melreria.melreria.ui.main.home.myappointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseAppointFragment_ViewBinding implements Unbinder {
  private ReleaseAppointFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f090088;

  private View view7f090076;

  private View view7f090084;

  @UiThread
  public ReleaseAppointFragment_ViewBinding(final ReleaseAppointFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field and method description if the layout lacks
    // the view; the view is then cast to Button and given a debouncing listener that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'mBtnStartTime' and method 'onViewClicked'");
    target.mBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'mBtnStartTime'", Button.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onViewClicked'");
    target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", Button.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_appoint, "field 'mBtnReleaseAppoint' and method 'onViewClicked'");
    target.mBtnReleaseAppoint = Utils.castView(view, R.id.btn_release_appoint, "field 'mBtnReleaseAppoint'", Button.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvReleaseAppoint = Utils.findRequiredViewAsType(source, R.id.rv_release_appoint, "field 'mRvReleaseAppoint'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAppointFragment target = this.target;
    // A second call throws because target is already null, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStartTime = null;
    target.mBtnEndTime = null;
    target.mBtnReleaseAppoint = null;
    target.mRvReleaseAppoint = null;
    target.mRefreshLayout = null;

    // Removing the listeners keeps the views from calling into the fragment after release.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
