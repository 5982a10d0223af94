/*
 * A title row with a subtitle and three text buttons, configured from XML. initView inflates
 * view_arrow_text and reads the arrowTextView attributes. It sets any non-empty strings, colours
 * all three buttons and maps the visibility codes of buttons two and three through setBtnVisible.
 * The getters hand out the inner views so callers can change them later. The setters only reassign
 * the fields and leave the inflated hierarchy as it was.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreria.melreria.R;

/**
 * 箭头+文字自定义控件
 */
public class ArrowTextView extends RelativeLayout {

    /**
     * All attributes are applied once here, through initView.
     */
    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvButtonOne;
    TextView tvButtonTwo;
    TextView tvButtonThree;
    RelativeLayout tlItemSetting;

    private String title;
    private String subTitle;
    private String atvButtonOne;
    private String atvButtonTwo;
    private String atvButtonThree;
    private int atvBtnOneColor;
    private int atvBtnTwoColor;
    private int atvBtnThreeColor;
    /**
     * Raw visibility codes from XML. -1 means the attribute is absent, and then the layout's own
     * visibility is kept.
     */
    private int btnTwoVisible;
    private int btnThreeVisible;

    private void initView(Context context, AttributeSet attrs){
        // Inflated with a null parent and added at the end with RelativeLayout's default
        // wrap-content parameters.
        final View view=LayoutInflater.from(context).inflate(R.layout.view_arrow_text,null);

        tvTitle=(TextView) view.findViewById(R.id.tv_title);
        tvSubTitle=(TextView) view.findViewById(R.id.tv_sub_title);
        tvButtonOne=(TextView) view.findViewById(R.id.tv_button_one);
        tvButtonTwo=(TextView) view.findViewById(R.id.tv_button_two);
        tvButtonThree=(TextView) view.findViewById(R.id.tv_button_three);
        tlItemSetting=(RelativeLayout)view.findViewById(R.id.tl_item_setting);

        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.arrowTextView);
        title=typedArray.getString(R.styleable.arrowTextView_atvTitle);
        subTitle=typedArray.getString(R.styleable.arrowTextView_atvSubTitle);
        atvButtonOne=typedArray.getString(R.styleable.arrowTextView_atvButtonOne);
        atvButtonTwo=typedArray.getString(R.styleable.arrowTextView_atvButtonTwo);
        atvButtonThree=typedArray.getString(R.styleable.arrowTextView_atvButtonThree);
        // Colours are applied even when the attribute is missing, so such a button turns white
        // whatever colour the layout gives it.
        atvBtnOneColor=typedArray.getColor(R.styleable.arrowTextView_atvBtnOneColor,Color.WHITE);
        atvBtnTwoColor=typedArray.getColor(R.styleable.arrowTextView_atvBtnTwoColor,Color.WHITE);
        atvBtnThreeColor=typedArray.getColor(R.styleable.arrowTextView_atvBtnThreeColor,Color.WHITE);
        btnTwoVisible=typedArray.getInteger(R.styleable.arrowTextView_atvBtnTwoVisible,-1);
        btnThreeVisible=typedArray.getInteger(R.styleable.arrowTextView_atvBtnThreeVisible,-1);

        // An empty or missing string leaves the layout's text in place instead of clearing it.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(subTitle)){
            tvSubTitle.setText(subTitle);
        }
        if(!TextUtils.isEmpty(atvButtonOne)){
            tvButtonOne.setText(atvButtonOne);
        }
        if(!TextUtils.isEmpty(atvButtonTwo)){
            tvButtonTwo.setText(atvButtonTwo);
        }
        if(!TextUtils.isEmpty(atvButtonThree)){
            tvButtonThree.setText(atvButtonThree);
        }

        tvButtonOne.setTextColor(atvBtnOneColor);
        tvButtonTwo.setTextColor(atvBtnTwoColor);
        tvButtonThree.setTextColor(atvBtnThreeColor);

        if(btnTwoVisible!=-1) {
            setBtnVisible(btnTwoVisible,tvButtonTwo);
        }
        if(btnThreeVisible!=-1){
            setBtnVisible(btnThreeVisible,tvButtonThree);
        }
        typedArray.recycle();
        addView(view);
    }

    /**
     * Maps 0 to VISIBLE, 1 to GONE and any other value to INVISIBLE. For example, 2 hides the
     * button but keeps its space, while 1 also frees that space.
     */
    private void setBtnVisible(int btnVisible,TextView textView){
        if(btnVisible==0){
            textView.setVisibility(VISIBLE);
        }else if(btnVisible==1){
            textView.setVisibility(GONE);
        }else{
            textView.setVisibility(INVISIBLE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Changes only what getTvTitle returns. The new view is not added to this layout, and the
     * other setters behave the same way.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvSubTitle() {
        return tvSubTitle;
    }

    public void setTvSubTitle(TextView tvSubTitle) {
        this.tvSubTitle = tvSubTitle;
    }

    public TextView getTvButtonOne() {
        return tvButtonOne;
    }

    public void setTvButtonOne(TextView tvButtonOne) {
        this.tvButtonOne = tvButtonOne;
    }

    public TextView getTvButtonTwo() {
        return tvButtonTwo;
    }

    public void setTvButtonTwo(TextView tvButtonTwo) {
        this.tvButtonTwo = tvButtonTwo;
    }

    public TextView getTvButtonThree() {
        return tvButtonThree;
    }

    public void setTvButtonThree(TextView tvButtonThree) {
        this.tvButtonThree = tvButtonThree;
    }

    public RelativeLayout getTlItemSetting() {
        return tlItemSetting;
    }

    public void setTlItemSetting(RelativeLayout tlItemSetting) {
        this.tlItemSetting = tlItemSetting;
    }
}
