/*
 * Connects the activity's list and refresh-layout fields to views found under a root view, by
 * default the window's decor view. It also sends clicks on the close view to tv_activity_close
 * through a debouncing listener. unbind releases these references and may be called once only.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCommentActivity_ViewBinding implements Unbinder {
    private UserCommentActivity target;

    /**
     * Holds the close view until unbind, so its listener can be removed there.
     */
    private View view2131297555;

    @UiThread
    public UserCommentActivity_ViewBinding(UserCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCommentActivity_ViewBinding(final UserCommentActivity target, View source) {
        this.target = target;

        View view;
        // If the view is missing or has a different type, the lookup fails, and the description
        // string names the field in that error.
        target.mRvDynamicList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mRvDynamicList'", RecyclerView.class);
        target.mRlDynamicList = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'mRlDynamicList'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
        view2131297555 = view;
        // Repeat clicks in quick succession are filtered out, so finish is not called twice from a
        // double tap.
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
        UserCommentActivity target = this.target;
        // target is cleared below, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDynamicList = null;
        // UserCommentActivity checks this field for null in its network callbacks, so those
        // callbacks skip UI work after unbinding.
        target.mRlDynamicList = null;

        // Removing the listener drops the reference the anonymous listener keeps to the activity.
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
    }
}
