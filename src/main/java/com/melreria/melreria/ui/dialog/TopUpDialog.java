/*
 * A pseudo-dialog for topping up an account is laid over a caller-supplied ViewGroup as a
 * full-size child view rather than a window. At construction it shows the remaining balance
 * formatted to two decimals. show adds the view, dismiss removes it, and isShowing tracks which of
 * the two ran last. Committing hands the typed amount to OnSetCommentListener and clears the
 * field. The back button and the dismiss_view area both close the overlay.
 */
package com.melreria.melreria.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.view.RxToast;

import java.text.DecimalFormat;

public class TopUpDialog {

    private View dialogView;
    private IconFontTextView back;
    private Activity activity;
    private OnSetCommentListener mListener;
    /**
     * Set to true by show and to false by dismiss; dismiss does nothing unless it is true.
     */
    private boolean isShowing;

    private ViewGroup layout;
    private TextView payment,remain;
    /**
     * The balance is read only in initDialog, so changing it after construction does not update
     * the shown text.
     */
    private double remainMoney;

    private EditText etInput;

    public TopUpDialog(Activity activity, ViewGroup layout,double remainMoney) {
        this.activity = activity;
        this.layout = layout;
        this.remainMoney = remainMoney;
        initDialog();

    }

    private void initDialog() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.view_top_up, null);
        ClickListener clickListener = new ClickListener();
        dialogView.findViewById(R.id.back).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.btn_commit).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.dismiss_view).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.ll_bank_card);

        remain = (TextView) dialogView.findViewById(R.id.tv_remain);
        etInput = dialogView.findViewById(R.id.et_topup_money);
        payment = (TextView) dialogView.findViewById(R.id.tv_payment);

        // "0.00" always prints two decimals and a leading zero, e.g. 0.5 shows as "0.50" and 12.3
        // as "12.30".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        remain.setText(String.valueOf(decimalFormat.format(remainMoney)));

    }

    public void show() {
        if (dialogView == null) {
            initDialog();
        } else {
            // Removing first keeps a second show call from adding a view that already has a
            // parent, which ViewGroup.addView rejects with an exception; on the first call the
            // removal is a no-op.
            layout.removeView(dialogView);
        }
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay is added at MATCH_PARENT in both directions, so it fills the whole host
        // layout.
        layout.addView(dialogView, params);
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Builds a list chooser with three payment labels; setItems passes the tapped index, which is
     * used to copy that label into tv_payment.
     */
    private void showPaymentStyle(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择支付方式");
        final String[] payments = new String[]{"支付宝支付","微信支付","钱包支付"};
        builder.setItems(payments, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                payment.setText(payments[i]);
            }
        });
        builder.show();
    }

    public void dismiss() {
        // The guard makes repeated dismiss calls, or a dismiss before any show, do nothing.
        if (layout != null && isShowing) {
            layout.removeView(dialogView);
            isShowing = false;
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                case R.id.dismiss_view:
                    dismiss();
                    break;
                case R.id.btn_commit:
                    // With no listener set, commit does nothing at all, not even the empty-amount
                    // toast.
                    if (mListener != null) {
                        if (StringUtils.hasText(etInput.getText().toString())) {
                            // The amount is passed exactly as typed, without trimming or parsing,
                            // so the listener must parse and validate it.
                            mListener.onCommitClick(etInput.getText().toString());
                            // The field is cleared after the hand-off, but the overlay is not
                            // dismissed, so the caller decides when to close it.
                            etInput.setText("");
                        } else {
                            RxToast.normal(activity, "请输入金额").show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnSetCommentListener(OnSetCommentListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the raw amount string from the input field whenever commit is tapped with text
     * present.
     */
    public interface OnSetCommentListener {
        void onCommitClick(String money);
    }

}
