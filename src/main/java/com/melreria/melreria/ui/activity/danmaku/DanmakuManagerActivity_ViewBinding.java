/*
 * Connects DanmakuManagerActivity's view fields and its title click handler to the views in a
 * layout, and undoes that in unbind. The constructor looks up each required id and fails if one is
 * missing. It keeps the title view so that unbind can remove its click listener.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DanmakuManagerActivity_ViewBinding implements Unbinder {
    private DanmakuManagerActivity target;

    private View titleView;

    @UiThread
    public DanmakuManagerActivity_ViewBinding(DanmakuManagerActivity target) {
        // Using the window's decor view as the root lets any id in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DanmakuManagerActivity_ViewBinding(final DanmakuManagerActivity target, View source) {
        this.target = target;

        target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
        target.rv_danmaku_list = Utils.findRequiredViewAsType(source, R.id.rv_danmaku_list, "field 'rv_danmaku_list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_activity_title, "method 'tv_activity_title'");
        titleView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives while another is being
        // handled, so rapid taps call tv_activity_title once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_activity_title();
            }
        });
    }

    @CallSuper
    public void unbind() {
        DanmakuManagerActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sl_refresh_list = null;
        target.rv_danmaku_list = null;

        titleView.setOnClickListener(null);
        titleView = null;

    }
}
