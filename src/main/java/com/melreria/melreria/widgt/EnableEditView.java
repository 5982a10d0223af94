package com.melreria.melreria.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreria.melreria.R;

/**
 * Picker row: a title on the left, the chosen content on the right and an arrow after it. The
 * content is never typed; the screen puts a click listener on getLayout, shows a picker and writes
 * the choice back with setContent. The children are built in code, so no layout file is needed.
 * With clickEnable false in XML the row is disabled: it takes no clicks, its content is greyed and
 * the arrow is hidden.
 */
public class EnableEditView extends RelativeLayout {
    LinearLayout ll_layout;
    TextView tv_title;
    TextView tv_content;
    TextView tv_arrow;

    private String title;
    private String value;
    private String hintText;

    public EnableEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The row itself, returned by getLayout. Same size and padding as view_arrow_edit.
        ll_layout = new LinearLayout(context);
        ll_layout.setOrientation(LinearLayout.HORIZONTAL);
        ll_layout.setGravity(Gravity.CENTER_VERTICAL);
        ll_layout.setMinimumHeight(dp2px(50));
        ll_layout.setPadding(dp2px(16), 0, dp2px(16), 0);

        tv_title = new TextView(context);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ll_layout.addView(tv_title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Takes the width left between title and arrow; a long choice is cut with an ellipsis
        // rather than pushing the arrow off the row.
        tv_content = new TextView(context);
        tv_content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_content.setSingleLine(true);
        tv_content.setEllipsize(TextUtils.TruncateAt.END);
        tv_content.setTextColor(getResources().getColor(R.color.rgb_102_102_102));
        tv_content.setHintTextColor(getResources().getColor(R.color.rgb_153_153_153));
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_content.setPadding(0, dp2px(12), 0, dp2px(12));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = dp2px(8);
        ll_layout.addView(tv_content, contentParams);

        tv_arrow = new TextView(context);
        tv_arrow.setText(">");
        tv_arrow.setTextColor(getResources().getColor(R.color.rgb_153_153_153));
        tv_arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp2px(6);
        ll_layout.addView(tv_arrow, arrowParams);

        // Same attributes as CustomeEditView, read by position in R.styleable.customizeEditView:
        // 1 clickEnable, 2 value (the starting content), 3 hint, 4 title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customizeEditView);
        title = typedArray.getString(4);
        value = typedArray.getString(2);
        hintText = typedArray.getString(3);
        boolean clickEnable = typedArray.getBoolean(1, true);
        typedArray.recycle();

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(value)) {
            setContent(value);
        }
        if (!TextUtils.isEmpty(hintText)) {
            tv_content.setHint(hintText);
        }
        setLayoutEnable(clickEnable);
        addView(ll_layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A disabled view performs no click, so a listener the screen sets later on getLayout is never
     * called.
     */
    private void setLayoutEnable(boolean enable) {
        ll_layout.setEnabled(enable);
        tv_content.setTextColor(getResources().getColor(enable ? R.color.rgb_102_102_102 : R.color.rgb_153_153_153));
        tv_arrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The whole row, title included, so a tap anywhere on it reaches the listener set here.
     */
    public View getLayout() {
        return ll_layout;
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }
}
