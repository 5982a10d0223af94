/*
 * Binds MeLikeBean rows with an avatar, a name, a selection checkbox and a collection toggle, in
 * one of two modes fixed at construction. In ME_LIKE mode the toggle reads as collected, and a
 * successful request removes the row. In LIKE_ME mode the label follows is_attention, and a
 * successful request flips it. Each toggle tap posts the user id with type 2 through OkUtil and
 * acts only on a result code of 0; any other code shows the server message as an error toast. The
 * checkbox writes straight into the bean's check flag, and avatar taps go to an optional listener.
 */
package com.melreria.melreria.ui.activity.dynamic.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.List;

public class MeLikeItemAdapter extends BaseQuickAdapter<MeLikeBean, BaseViewHolder> {

    public static final int ME_LIKE = 0;
    public static final int LIKE_ME = 1;
    /**
     * Mode set by the constructor; it decides both the toggle label and what a successful request
     * does.
     */
    private int type = 0;
    private OnHeaderViewClickListener mOnHeaderViewClickListener;

    private Activity activity;

    public MeLikeItemAdapter(int type, @Nullable List<MeLikeBean> data, Activity activity) {
        super(R.layout.item_dynamic_me_like, data);
        this.type = type;
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final MeLikeBean item) {
        ImageView iv_main = helper.getView(R.id.iv_main);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_state = helper.getView(R.id.iv_state);
        final TextView tv_dynamic_collection=helper.getView(R.id.tv_dynamic_collection);
        CheckBox checkbox = (CheckBox) helper.getView(R.id.checkbox);


        if (type == ME_LIKE) {
            tv_dynamic_collection.setVisibility(View.VISIBLE);
            tv_dynamic_collection.setText(mContext.getString(R.string.collection));
        } else if (type == LIKE_ME) {
            //1 已关注，0 没有
            if (item.getIs_attention() == 1) {
                tv_dynamic_collection.setText(mContext.getString(R.string.collection));
            } else {
                tv_dynamic_collection.setText(mContext.getString(R.string.un_collection));
            }
        }
        // The tag records which bean this recycled view currently shows, so the asynchronous
        // callback below can tell whether the view still belongs to its item.
        tv_dynamic_collection.setTag(item);

        ImageLoadUtil.imageLoad2GlideWithAnim(iv_main, item.getAvatar(), 100);
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // passing null to setText.
        tv_name.setText(item.getNick_name() + "");
        iv_state.setImageResource(R.mipmap.icon_user_approve);
        // The old listener is removed first, so setChecked on a recycled view doesn't write this
        // row's state into the previously bound bean.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(item.isCheck());

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
            }
        });

        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHeaderViewClickListener != null) {
                    mOnHeaderViewClickListener.onItemClick(v, item);
                }
            }
        });
        //点击收藏
        tv_dynamic_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", item.getUser_id());
                params.put("type", 2);
                // The request carries the tag "collection"; the callback can arrive after the row
                // has been scrolled away and rebound.
                OkUtil.postRequest("https://app.example/v2/attention/set", "collection", params, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        ResultBean body = response.body();
                        // A null body ends the callback silently, with no toast.
                        if (body == null) {
                            return;
                        }
                        if (body.getCode() == 0) {
                            if (type == ME_LIKE) {
                                // remove matches by equals, so the first bean with the same
                                // user_id and nick_name is dropped, and the whole list is then
                                // redrawn.
                                mData.remove(item);
                                notifyDataSetChanged();
                            } else {
                                // The toggled is_attention: 1 becomes 0, and 0 or any other value
                                // becomes 1.
                                int attention = item.getIs_attention()==1 ? 0 : 1;

                                item.setIs_attention(attention);
                                // The view is relabelled only if it still shows this bean;
                                // otherwise the bean's new is_attention value is used the next
                                // time it is bound.
                                if (tv_dynamic_collection.getTag() == item) {
                                    if (attention == 1) {
                                        tv_dynamic_collection.setText(mContext.getString(R.string.collection));
                                    } else {
                                        tv_dynamic_collection.setText(mContext.getString(R.string.un_collection));
                                    }
                                }
                            }
                        } else {
                            RxToast.error(body.getMessage());
                        }
                    }
                });
            }
        });
    }

    public OnHeaderViewClickListener getmOnHeaderViewClickListener() {
        return mOnHeaderViewClickListener;
    }

    public void setmOnHeaderViewClickListener(OnHeaderViewClickListener mOnHeaderViewClickListener) {
        this.mOnHeaderViewClickListener = mOnHeaderViewClickListener;
    }

    public interface OnHeaderViewClickListener {
        void onItemClick(View view, MeLikeBean item);
    }

}
