package com.melreria.melreria.widgt;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView drawn with the app's icon font (assets/iconfont.ttf), so its text shows as icons.
 */
public class IconFontTextView extends AppCompatTextView {
    private static Typeface sIconFont;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sIconFont == null) {
            sIconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        setTypeface(sIconFont);
    }
}
