/*
 * Binds the refresh layout and recycler view of a PushMessagesActivity, searching the window's
 * decor view by default, and sends clicks on tv_activity_close to onViewClicked. The close view
 * has no field on the activity and is held only here, so that unbind can detach its listener.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushMessagesActivity_ViewBinding implements Unbinder {
    private PushMessagesActivity target;

    private View closeClickView;

    @UiThread
    public PushMessagesActivity_ViewBinding(PushMessagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMessagesActivity_ViewBinding(final PushMessagesActivity target, View source) {
        this.target = target;

        target.rl_refresh_list = Utils.findRequiredViewAsType(source, R.id.rl_refresh_list, "field 'rl_refresh_list'", SmartRefreshLayout.class);
        target.rv_system_note = Utils.findRequiredViewAsType(source, R.id.rv_system_note, "field 'rv_system_note'", RecyclerView.class);
        // The description names only the method because no field receives this view; a missing id
        // still throws.
        View viewById = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onViewClicked'");
        closeClickView = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of clearing again.
        this.target = null;

        target.rl_refresh_list = null;
        target.rv_system_note = null;

        // Removes the listener, which captures the activity, from the close view.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
