/*
 * Looks up four views of an OverseaSchoolActivity by resource id and stores them in its fields,
 * then clears those fields on unbind. Constructing the binding fills the fields, and unbind drops
 * them and the held activity reference.
 */
package com.melreria.melreria.ui.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class OverseaSchoolActivity_ViewBinding implements Unbinder {
    private OverseaSchoolActivity target;

    @UiThread
    public OverseaSchoolActivity_ViewBinding(OverseaSchoolActivity target) {
        // With no root view given, the lookup runs over the window's decor view, so the activity's
        // content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverseaSchoolActivity_ViewBinding(OverseaSchoolActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // and the quoted field name is used in that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconFontTextView.class);
        target.rg_master = Utils.findRequiredViewAsType(source, R.id.rg_master, "field 'rg_master'", RadioGroup.class);
        target.llUndergraduate = Utils.findRequiredViewAsType(source, R.id.ll_undergraduate, "field 'llUndergraduate'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverseaSchoolActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.rg_master = null;
        target.llUndergraduate = null;
        target.btnNext = null;
    }
}
