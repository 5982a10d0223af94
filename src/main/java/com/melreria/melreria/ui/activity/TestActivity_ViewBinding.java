/*
 * Binds the rv_test RecyclerView of a TestActivity by looking it up by id in a source view, and
 * clears that field again on unbind.
 */
package com.melreria.melreria.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target){
        // The window's decor view is the source, so the activity's content view must already be
        // set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target,View source){
        this.target = target;
        target.rv_test = Utils.findRequiredViewAsType(source,R.id.rv_test, "field 'rv_test'",RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_test = null;

    }
}
