/*
 * A labelled text-entry row. The constructor inflates view_arrow_edit and reads the arrowEditView
 * XML attributes, which can set the title, subtitle, initial text, hint, numeric input, text size
 * and touch blocking. It then adds the inflated tree as its child. A TextWatcher copies the
 * EditText content into editString on every change, and getInput returns that copy trimmed. The
 * watcher is attached before the XML value is written, so an initial value from the layout is
 * captured as well.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.utils.StringUtils;

public class ArrowEditView extends RelativeLayout {
    TextView tv_title;
    TextView tv_sub_title;
    EditText et_input;
    RadioButton rb_choose;

    private String title;

    private boolean inputTypeNumber;
    private String titleSub;
    private String valueEdit;

    private String hintText;


    public ArrowEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with a null parent, so its root's layout_ attributes are dropped.
        // addView at the end then gives it RelativeLayout's default wrap-content parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_arrow_edit, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_sub_title = view.findViewById(R.id.tv_title_sub);
        et_input = view.findViewById(R.id.et_input);
        rb_choose = view.findViewById(R.id.rb_choose);

        et_input.addTextChangedListener(watcher);
        // Values are read by fixed position in the arrowEditView styleable array, not by the
        // generated index constants. Reordering that declaration changes which value each read
        // returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.arrowEditView);
        title = typedArray.getString(3);
        titleSub = typedArray.getString(2);
        valueEdit = typedArray.getString(0);
        inputTypeNumber = typedArray.getBoolean(5, false);
        hintText = typedArray.getString(1);

        // -1 marks an unset size, and then the layout's own size is kept. For example, 16 reaches
        // setTextSize and becomes 16dip.
        int textSize = typedArray.getInteger(6, -1);
        boolean clickEnable = typedArray.getBoolean(4, true);
        setEditClickEnable(clickEnable);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(titleSub)) {
            setSubTitle(titleSub);
        }
        if (!TextUtils.isEmpty(valueEdit)) {
            setTextValue(valueEdit);
        }
        if (inputTypeNumber) {
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (!TextUtils.isEmpty(hintText)) {
            setHintValue(hintText);
        }
        if (textSize != -1) {
            setTextSize(textSize);
        }
        typedArray.recycle();
        addView(view);
    }


    private void setEditClickEnable(final boolean isClickEnable) {
        et_input.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so tapping cannot focus or edit the field.
                // Returning false passes the touch on. Each call replaces the previous listener.
                return !isClickEnable;
            }
        });
    }

    /**
     * The size is applied in dip to the title and the input only; the subtitle keeps its layout
     * size.
     */
    public void setTextSize(int textSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        et_input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }


    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setSubTitle(String titleSub) {
        tv_sub_title.setText(titleSub);
    }

    public void setHintValue(String value) {
        et_input.setHint(value);
    }

    public void setTextValue(String value) {
        et_input.setText(value);
    }

    /**
     * Stays null until the first text change, which is either the XML initial value or the user
     * typing.
     */
    String editString = null;//用于存放EditText获取的内容
    //监听EditText中文本改变
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            editString = et_input.getText().toString();
        }
    };

    /**
     * Returns the trimmed last-seen text when both the raw and the trimmed copies pass
     * StringUtils.hasText. Otherwise it returns the empty string, never null.
     */
    public String getInput() {
        if (StringUtils.hasText(editString) && StringUtils.hasText(editString.trim())) {
            return editString.trim();
        } else {
            return "";
        }
    }

    public EditText getEditView() {
        return et_input;
    }

    /**
     * Forwards the flag to setEditClickEnable, which swaps the touch listener.
     */
    public void setEditClickable(boolean clickable) {
        if (clickable) {
            setEditClickEnable(true);
        } else {
            setEditClickEnable(false);
        }
    }
}
