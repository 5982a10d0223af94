/*
 * Binds ActiveEnterListActivity's grid and service-card views, attaches its three click handlers,
 * and releases them on unbind. The grid and card views become activity fields only. The chat,
 * cancel and close views have no fields and are kept here only so unbind can remove their
 * listeners. Each listener calls the matching no-argument method on the activity.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class ActiveEnterListActivity_ViewBinding implements Unbinder {
    private ActiveEnterListActivity target;

    private View view7f09053b;
    private View view7f090534;
    private View view7f090513;

    @UiThread
    public ActiveEnterListActivity_ViewBinding(ActiveEnterListActivity target) {
        // Lookups start at the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveEnterListActivity_ViewBinding(final ActiveEnterListActivity target, View source) {
        this.target = target;

        // The grid is bound as a GridView, so the layout view with this id must be one or the
        // typed lookup throws.
        target.rv_active_member = Utils.findRequiredViewAsType(source, R.id.rv_active_member, "field 'rv_active_member'", GridView.class);
        target.iv_friend_img = Utils.findRequiredViewAsType(source, R.id.iv_friend_img, "field 'iv_friend_img'", ImageView.class);
        target.tv_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tv_friend_name'", TextView.class);
        target.iv_approve_logo = Utils.findRequiredViewAsType(source, R.id.iv_approve_logo, "field 'iv_approve_logo'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_chat_services, "method 'tv_chat_services'");
        view7f09053b = view;
        // Debouncing keeps a fast double tap on the chat view from calling tv_chat_services twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_chat_services();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'tv_cancel_order'");
        view7f090534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cancel_order();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
        view7f090513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_activity_close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveEnterListActivity target = this.target;
        // Fails on a repeat call, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_active_member = null;
        target.iv_friend_img = null;
        target.tv_friend_name = null;
        target.iv_approve_logo = null;

        // Removing the listeners drops these views' references back to the activity.
        view7f09053b.setOnClickListener(null);
        view7f09053b = null;
        view7f090534.setOnClickListener(null);
        view7f090534 = null;
        view7f090513.setOnClickListener(null);
        view7f090513 = null;
    }
}
