/*
 * Shows a list of MeLikeBean entries as avatars in item_invite_list rows and reports avatar taps
 * to an optional listener. convert loads each avatar and attaches a click listener that captures
 * that row's bean. The listener field is read at click time, so a listener set after binding still
 * receives taps.
 */
package com.melreria.melreria.ui.activity.dynamic.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<MeLikeBean, BaseViewHolder> {

    private OnHeaderViewClickListener mOnHeaderViewClickListener;

    public InviteAdapter(Context context, @Nullable List<MeLikeBean> data) {
        super(R.layout.item_invite_list,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MeLikeBean item) {
        ImageView iv_main = helper.getView(R.id.iv_main);
        ImageLoadUtil.imageLoad2GlideWithAnim(iv_main, item.getAvatar(), 100);
        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while no listener is set are ignored.
                if(mOnHeaderViewClickListener!=null){
                    mOnHeaderViewClickListener.onItemClick(v,item);
                }
            }
        });
    }

    public OnHeaderViewClickListener getmOnHeaderViewClickListener() {
        return mOnHeaderViewClickListener;
    }

    public void setmOnHeaderViewClickListener(OnHeaderViewClickListener mOnHeaderViewClickListener) {
        this.mOnHeaderViewClickListener = mOnHeaderViewClickListener;
    }

    /**
     * Receives the tapped view and the bean the row was most recently bound to.
     */
    public interface OnHeaderViewClickListener{
        void onItemClick(View view , MeLikeBean item);
    }

}
