/*
 * Second class name for IconFontTextView: each constructor passes straight through, so the icon
 * font is set exactly as there.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The icon-font TextView under its other name.
 */
public class IconFontText extends IconFontTextView {

    public IconFontText(Context context) {
        super(context);
    }

    public IconFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
