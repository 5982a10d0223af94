/*
 * Binds past engagement orders for the current user's role and submits evaluations for them.
 * convert fills each row from a PassDateBean and its engagement_order: serial number, meeting
 * time, nick name, avatar, an evaluation badge with text, and a status image chosen from status,
 * fail_type and the buyer flag. The adapter is also the PastDateEvaluateListener. onClickEvaluate
 * posts id, content and level to the evaluate endpoint and, on code 0, hides the keyboard and
 * calls the DateEvaluateSuccessListener, which the host must set beforehand. Taps on the evaluate
 * button go to the host's item-child click listener.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.PassDateBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.DateEvaluateSuccessListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.PastDateEvaluateListener;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.List;

public class PastDateItemAdapter extends BaseQuickAdapter<PassDateBean, BaseViewHolder> implements PastDateEvaluateListener {

    /**
     * Notified after the server accepts an evaluation. It is null until setEvaluateSuccessListener
     * runs.
     */
    private DateEvaluateSuccessListener evaluateSuccessListener;
    /**
     * Fixed at construction. It selects between the buyer and non-buyer status images in convert.
     */
    private boolean sIsBuyRole;
    /**
     * Used only to hide the soft keyboard after a successful evaluation.
     */
    private Activity activity;
    public PastDateItemAdapter (boolean isBuyRole, @Nullable List<PassDateBean> data, Activity activity) {
        // The layout is always item_past_date. No layout id is taken from the caller.
        super(R.layout.item_past_date, data);
        sIsBuyRole = isBuyRole;
        this.activity = activity;
    }
    public void setEvaluateSuccessListener(DateEvaluateSuccessListener evaluateSuccessListener) {
        this.evaluateSuccessListener = evaluateSuccessListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PassDateBean item) {
        ImageView imageItemView = helper.getView(R.id.iv_item_image);
        TextView number = helper.getView(R.id.tv_number);
        TextView pushTime = helper.getView(R.id.tv_push_time);
        TextView nickName = helper.getView(R.id.tv_nick_name);
        Button button =helper.getView(R.id.btn_evaluate);
        IconFontTextView badIv = helper.getView(R.id.iv_bad_ic);
        TextView badTv = helper.getView(R.id.tv_text);
        ImageView img = helper.getView(R.id.iv_user_header);

        // Registers btn_evaluate so its taps reach the host's item-child click listener. This
        // adapter handles no tap on it itself.
        helper.addOnClickListener(R.id.btn_evaluate);
        // The serial number is the engagement order's id, not the PassDateBean's.
        number.setText("流水单号： " + item.engagement_order.getId());
        nickName.setText("昵称： "+item.nick_name);
        pushTime.setText(item.engagement_order.getMeeting_time());
        // The avatar goes into iv_user_header. iv_item_image is kept for the status image set at
        // the end of convert.
        ImageLoadUtil.imageLoad2GlideWithAnim(img, item.avatar);
        // The badge and evaluation text start empty on every bind, so a recycled row shows none of
        // the previous order's evaluation.
        badIv.setVisibility(View.GONE);
        badIv.setText("");
        badTv.setText("");
        // is_evaluate is compared as a string. "0" disables the button. "1" shows an existing
        // evaluation. Any other value leaves the button as it was and the badge hidden.
        switch (item.engagement_order.getIs_evaluate()) {
            case "0":
                button.setEnabled(false);
                break;
            case "1":
                // When item.user_id equals buy_id and put_evaluate is present, the put side's
                // evaluation is shown. The branch at put_id shows buy_evaluate instead. If neither
                // matches, the badge stays hidden.
                if (item.user_id ==item.engagement_order.getBuy_id()
                        && !RxDataTool.isEmpty(item.engagement_order.getPut_evaluate())) {
                    // Content that is null or blank leaves badTv empty.
                    if (!RxDataTool.isNullString(item.engagement_order.getPut_evaluate().getContent())) {
                        badTv.setText(item.engagement_order.getPut_evaluate().getContent());
                    }
                    // Levels 1, 2 and 3 map to the haoping, biaoqing_yiban and chaping glyph
                    // strings. Any other level leaves the badge empty.
                    switch (item.engagement_order.getPut_evaluate().getLevel()) {
                        case 1:
                            badIv.setText(mContext.getResources().getString(R.string.haoping));
                            break;
                        case 2:
                            badIv.setText(mContext.getResources().getString(R.string.biaoqing_yiban));
                            break;
                        case 3:
                            badIv.setText(mContext.getResources().getString(R.string.chaping));
                            break;
                    }
                    // Showing an evaluation disables the button, so it cannot be tapped again from
                    // this row.
                    if (!RxDataTool.isEmpty(item.engagement_order.getPut_evaluate())) {
                        badIv.setVisibility(View.VISIBLE);
                        button.setEnabled(false);
                    } else {
                        button.setEnabled(true);
                        badIv.setVisibility(View.GONE);
                    }

                } else if (item.user_id ==item.engagement_order.getPut_id()
                        && !RxDataTool.isEmpty(item.engagement_order.getBuy_evaluate())) {
                    if (!RxDataTool.isNullString(item.engagement_order.getBuy_evaluate().getContent())) {
                        badTv.setText(item.engagement_order.getBuy_evaluate().getContent());
                    }
                    // In this branch, visibility depends on whether the buy_evaluate content is
                    // empty, not on the evaluation object. An evaluation with empty content
                    // enables the button and hides the badge, although its level glyph is still
                    // set below.
                    if (!RxDataTool.isEmpty(item.engagement_order.getBuy_evaluate().getContent())) {
                        button.setEnabled(false);
                        badIv.setVisibility(View.VISIBLE);
                    } else {
                        button.setEnabled(true);
                        badIv.setVisibility(View.GONE);
                    }
                    // The glyph is set after visibility here. A level outside 1 to 3 leaves it
                    // empty from the reset above.
                    switch (item.engagement_order.getBuy_evaluate().getLevel()) {
                        case 1:
                            badIv.setText(mContext.getResources().getString(R.string.haoping));
                            break;
                        case 2:
                            badIv.setText(mContext.getResources().getString(R.string.biaoqing_yiban));
                            break;
                        case 3:
                            badIv.setText(mContext.getResources().getString(R.string.chaping));
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Status -1 picks an image from fail_type, and status 3 shows the finish image for both
        // roles. Any other status loads no image, so a recycled row keeps whatever image
        // iv_item_image held before.
        switch (item.engagement_order.getStatus()) {  //这里面的接口中status 是上面的值   下面的fail_type是类型的值
            case -1:
                // Image by fail_type, as buyer then other role: 1 and 2 give cancel/cancel, 3
                // refused/cancel, 4 cancel/canceled, 5 canceled/cancel, 6 break/break, 7
                // break/breaked, 8 breaked/break and 9 finish/finish. Any other value loads
                // nothing.
                switch (item.engagement_order.getFail_type()) {
                    case 1:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        }
                        break;
                    case 2:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        }
                        break;
                    // Type 3 is the only one that shows the refused image, and only to the buyer.
                    case 3:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_refused);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        }
                        break;
                    // Types 4 and 5 mirror each other: the canceled image goes to the non-buyer
                    // for 4 and to the buyer for 5. Types 7 and 8 pair the same way with the
                    // breaked image.
                    case 4:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_canceled);
                        }
                        break;
                    case 5:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_canceled);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_cancel);
                        }
                        break;
                    case 6:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_break);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_break);
                        }
                        break;
                    case 7:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_break);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_breaked);
                        }
                        break;
                    case 8:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_breaked);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_break);
                        }
                        break;
                    case 9:
                        if (sIsBuyRole) {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_finish);
                        } else {
                            ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_finish);
                        }
                        break;
                }
                break;
            case 3:
                if (sIsBuyRole) {
                    ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_finish);
                } else {
                    ImageLoadUtil.imageLoad2GlideWithAnim(imageItemView, R.mipmap.img_order_finish);
                }
                break;
        }
    }


    /**
     * Receives the engagement order id, the entered text and the chosen level. All three are sent
     * unchanged as request parameters.
     */
    @Override
    public void onClickEvaluate(int id, String content, int level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("engagement_order_id", id);
        params.put("content", content);
        params.put("level", level);
        // The request is asynchronous and no row is updated here. The host learns of success only
        // through evaluateSuccessListener.
        OkUtil.postRequest("https://api.app.example/v2/engagement/evaluate", "evaluate", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // On code 0, a toast is shown, the keyboard is hidden from the stored activity,
                // and then the listener is called. Any other code shows the server's message and
                // leaves the keyboard as it is.
                if (response.body().code == 0) {
                    RxToast.normal("评价成功");
                    RxKeyboardTool.hideSoftInput(activity);
                    evaluateSuccessListener.onEvaluateSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }
}
