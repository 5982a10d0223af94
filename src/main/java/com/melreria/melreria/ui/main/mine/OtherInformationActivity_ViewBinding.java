/*
 * Binds the views of an OtherInformationActivity and sends clicks on back and on the three item
 * rows to its single onViewClicked, which tells them apart by view id. The constructor looks up
 * each view under a source view and casts it to its field's type. Each clickable view is also kept
 * in a field of this class so that unbind can remove its listener. unbind nulls the target first,
 * so a second call throws, and then clears the six fields and the four listeners.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class OtherInformationActivity_ViewBinding implements Unbinder {
    private OtherInformationActivity target;

    /**
     * One field per clickable view. Each is kept only so unbind can detach its listener.
     */
    private View backClickView;
    private View llItem1ClickView;
    private View llItem2ClickView;
    private View llItem3ClickView;

    @UiThread
    public OtherInformationActivity_ViewBinding(OtherInformationActivity target) {
        // Uses the window's decor view as the search root, so the activity must have set its
        // layout before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherInformationActivity_ViewBinding(final OtherInformationActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws IllegalStateException with the quoted
        // description, which names both the field and the method.
        View fieldBack = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(fieldBack, R.id.back, "field 'back'", IconFontTextView.class);
        backClickView = fieldBack;
        // Debounced, so rapid repeat taps reach onViewClicked once until the listener re-enables
        // itself on the main thread.
        fieldBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout's ll_title must be a RelativeLayout or a subclass of it, or binding fails
        // here.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        // Each of these rows is bound to its field and also given a listener, so clicking it opens
        // its record in the activity.
        View fieldLlItem1 = Utils.findRequiredView(source, R.id.ll_item1, "field 'llItem1' and method 'onViewClicked'");
        target.llItem1 = Utils.castView(fieldLlItem1, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
        llItem1ClickView = fieldLlItem1;
        fieldLlItem1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View fieldLlItem2 = Utils.findRequiredView(source, R.id.ll_item2, "field 'llItem2' and method 'onViewClicked'");
        target.llItem2 = Utils.castView(fieldLlItem2, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
        llItem2ClickView = fieldLlItem2;
        fieldLlItem2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View fieldLlItem3 = Utils.findRequiredView(source, R.id.ll_item3, "field 'llItem3' and method 'onViewClicked'");
        target.llItem3 = Utils.castView(fieldLlItem3, R.id.ll_item3, "field 'llItem3'", LinearLayout.class);
        llItem3ClickView = fieldLlItem3;
        fieldLlItem3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherInformationActivity target = this.target;
        // The target is captured in a local and the field cleared first, so a repeated unbind
        // throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.llTitle = null;
        target.llItem1 = null;
        target.llItem2 = null;
        target.llItem3 = null;
        target.mainLayout = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        llItem1ClickView.setOnClickListener(null);
        llItem1ClickView = null;
        llItem2ClickView.setOnClickListener(null);
        llItem2ClickView = null;
        llItem3ClickView.setOnClickListener(null);
        llItem3ClickView = null;
    }
}
