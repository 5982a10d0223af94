/*
 * Binds ActiveDynamicActivity's pager and tab views, routes their clicks, and releases them on
 * unbind. Both tabs pass the tapped view to onViewClicked(View), which switches on its id, while
 * the close view calls the no-argument onViewClicked overload. The three clicked views are held
 * here so unbind can remove their listeners after clearing the activity's fields.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class ActiveDynamicActivity_ViewBinding implements Unbinder {
    private ActiveDynamicActivity target;

    private View view7f090580;
    private View view7f090581;
    private View view7f090513;

    @UiThread
    public ActiveDynamicActivity_ViewBinding(ActiveDynamicActivity target) {
        // Searches from the decor view, so the activity's layout must be in place before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveDynamicActivity_ViewBinding(final ActiveDynamicActivity target, View source) {
        this.target = target;

        target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_enter_active, "field 'tv_enter_active' and method 'onViewClicked'");
        target.tv_enter_active = Utils.castView(view, R.id.tv_enter_active, "field 'tv_enter_active'", TextView.class);
        view7f090580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter_dynamic, "field 'tv_enter_dynamic' and method 'onViewClicked'");
        target.tv_enter_dynamic = Utils.castView(view, R.id.tv_enter_dynamic, "field 'tv_enter_dynamic'", TextView.class);
        view7f090581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close view has no activity field and is looked up only to attach its listener.
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onViewClicked'");
        view7f090513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the overload without arguments, which finishes the activity.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDynamicActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpFragmentPager = null;
        target.tv_enter_active = null;
        target.tv_enter_dynamic = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        view7f090580.setOnClickListener(null);
        view7f090580 = null;
        view7f090581.setOnClickListener(null);
        view7f090581 = null;
        view7f090513.setOnClickListener(null);
        view7f090513 = null;
    }
}
