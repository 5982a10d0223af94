/*
 * Bottom popup for paying from the balance. The constructor builds a white column in code, with a
 * title, the price and a numeric password field, and the field's watcher hands the text to the
 * listener once it holds six digits. Callers set the listener and the price, then call show with
 * any view of the screen. The listener is read when each change happens, so one set after typing
 * has begun still gets the next complete entry.
 */
package com.melreria.melreria.widgt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreria.melreria.ui.callback.OnPasswordFinishedListener;

/**
 * 余额支付密码框: a bottom panel with the price and a six-digit password field; the sixth digit
 * hands the password to the listener.
 */
public class WeChatPayWindow extends PopupWindow {
    /**
     * Serves both as the input limit and as the length that triggers the listener; if the two
     * differed, the listener would never fire.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final TextView mTvPrice;
    private OnPasswordFinishedListener mListener;

    public WeChatPayWindow(Activity activity) {
        super(activity);
        // 16 dp in pixels, used as the padding on all four sides of the panel.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        title.setTextColor(Color.BLACK);
        content.addView(title);
        mTvPrice = new TextView(activity);
        mTvPrice.setTextColor(Color.BLACK);
        mTvPrice.setTextSize(24);
        content.addView(mTvPrice);

        final EditText password = new EditText(activity);
        // Accepts digits only, and masks them as a password.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter drops a seventh digit, so the text never grows past six. Deleting a digit and
        // typing it again reaches six once more and calls the listener again.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        password.setGravity(Gravity.CENTER);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that leaves six digits, not only on typing; with no listener
                // set, a complete entry is ignored.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.onFinish(s.toString());
                }
            }
        });
        content.addView(password, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the password field inside the popup can take the keyboard.
        setFocusable(true);
        // Transparent, so only the white content column is seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        mListener = listener;
    }

    /**
     * The amount to pay, in yuan.
     */
    public void setPrice(String price) {
        // Puts the yuan sign in front; the string is shown exactly as given, with no formatting.
        mTvPrice.setText("¥" + price);
    }

    /**
     * Shows the panel at the bottom of the screen the view is in.
     */
    public void show(View parent) {
        // parent only locates the window; the panel sits at the bottom with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
