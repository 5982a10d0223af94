/*
 * Binds the activity's tab strip and pager fields to views found under a root view, and sends
 * clicks on the close view to the activity's tv_activity_close method. The first constructor uses
 * the window's decor view as that root. unbind reverses the work, clearing the target, the two
 * fields and the click listener.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserAttentionActivity_ViewBinding implements Unbinder {
    private UserAttentionActivity target;

    /**
     * Keeps the close view so that unbind can remove the listener attached in the constructor.
     */
    private View view2131297555;

    @UiThread
    public UserAttentionActivity_ViewBinding(UserAttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAttentionActivity_ViewBinding(final UserAttentionActivity target, View source) {
        this.target = target;

        View view;
        target.mStlFragmentTab = Utils.findRequiredViewAsType(source, R.id.stl_fragment_tab, "field 'mStlFragmentTab'", SmartTabLayout.class);
        target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
        // The description string names the bound method and appears in the error raised when no
        // view with this id exists.
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
        view2131297555 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls
        // tv_activity_close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_activity_close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserAttentionActivity target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStlFragmentTab = null;
        target.mVpFragmentPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
    }
}
