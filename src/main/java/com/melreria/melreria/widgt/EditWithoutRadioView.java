package com.melreria.melreria.widgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * CustomeEditView without its radio button: a titled input row that is always a plain field, used
 * where there is only one number to type (for example the overseas certificate number). It shares
 * CustomeEditView's layout and its customizeEditView attributes (title, value, hint, clickEnable,
 * textSize); the text is read back through getEditView.
 */
public class EditWithoutRadioView extends CustomeEditView {

    public EditWithoutRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // GONE rather than INVISIBLE, so the input takes the space the radio button would use.
        getRbChoose().setVisibility(View.GONE);
    }
}
