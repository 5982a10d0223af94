package com.melreria.melreria.widgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;

/**
 * Photo slot: a grey box reading "上传" until a picture is loaded into getImageView. The image view
 * lies over the hint, so a loaded picture covers it. The children are not clickable, so a tap goes
 * to the listener set on this view, and setClickable(false) turns the slot off.
 */
public class LoadImageView extends FrameLayout {
    TextView tv_hint;
    ImageView iv_image;

    public LoadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A background from XML is kept; only a slot without one gets the grey box.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.rgb_245_245_245));
        }
        // Keeps the slot visible when the XML height is wrap_content and no picture is loaded.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        tv_hint = new TextView(context);
        tv_hint.setText("上传");
        tv_hint.setTextColor(getResources().getColor(R.color.rgb_153_153_153));
        tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tv_hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added after the hint, so it is drawn on top of it.
        iv_image = new ImageView(context);
        iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iv_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return iv_image;
    }
}
