/*
 * A labelled entry row with a radio button. The constructor inflates view_customize_edit, applies
 * the title, initial text, hint, text size and touch blocking from the customizeEditView
 * attributes, then adds the inflated tree as its child. A TextWatcher attached before the initial
 * text is written mirrors the EditText into editString, and getInput returns that copy trimmed.
 * getRbChoose exposes the radio button, which this class does not configure.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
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

public class CustomeEditView extends RelativeLayout {
    TextView tv_title;
    EditText et_input;
    RadioButton rb_choose;

    private String title;
    private String value;
    private String hintText;

    public CustomeEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null parent, so addView gives the tree RelativeLayout's default
        // wrap-content parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_customize_edit, null);
        tv_title=(TextView) view.findViewById(R.id.tv_title);
        et_input=(EditText)view.findViewById(R.id.et_input);
        rb_choose=(RadioButton) view.findViewById(R.id.rb_choose);
        et_input.addTextChangedListener(watcher);

        // Values are read by fixed position in the customizeEditView styleable array. Reordering
        // that declaration changes what each read returns.
        TypedArray typedArray =context.obtainStyledAttributes(attrs, R.styleable.customizeEditView);
        title=typedArray.getString(4);
        value=typedArray.getString(2);
        hintText=typedArray.getString(3);

        // -1 means no size was given, and then the layout's size is kept. For example, 14 becomes
        // 14dip on the title and the input.
        int textSize=typedArray.getInteger(5,-1);
        boolean clickEnable=typedArray.getBoolean(1,true);
        setEditClickEnable(clickEnable);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if(!TextUtils.isEmpty(value)){
            setTextValue(value);
        }
        if(!TextUtils.isEmpty(hintText)){
            setHintValue(hintText);
        }
        if(textSize!=-1){
            setTextSize(textSize);
        }
        typedArray.recycle();
        addView(view);
    }

    private void setEditClickEnable(final boolean isClickEnable) {
        et_input.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true swallows the touch, so the field cannot be focused by tapping.
                // Each call replaces the previous listener.
                return !isClickEnable;
            }
        });
    }

    public void setTextSize(int textSize){
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        et_input.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }
    public void setHintValue(String value){
        et_input.setHint(value);
    }
    public void setTextValue(String value){
        et_input.setText(value);
    }

    /**
     * Stays null until the first change, which is either the XML initial value or user input.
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
     * Returns the trimmed text when both the raw and the trimmed copies pass StringUtils.hasText.
     * Otherwise it returns the empty string, never null.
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

    public void setEditClickable(boolean clickable) {
       if(clickable) {
           setEditClickEnable(true);
       }else{
           setEditClickEnable(false);
       }
    }

    /**
     * Exposes the radio button from the inflated layout for callers to read or configure.
     */
    public RadioButton getRbChoose() {
        return rb_choose;
    }
}
