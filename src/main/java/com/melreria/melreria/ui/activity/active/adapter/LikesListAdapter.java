/*
 * Binds LikeBean rows to an avatar image and an add icon, and forwards taps to one listener that
 * the owner sets through setmOnHeaderViewClickListener. An avatar tap passes the bound item, while
 * an add tap passes only the row position, so the owner must resolve that position against its own
 * data.
 */
package com.melreria.melreria.ui.activity.active.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.ui.activity.active.bean.LikeBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class LikesListAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {
    private OnHeaderViewClickListener mOnHeaderViewClickListener;
    int count = 0;

    public LikesListAdapter(Context context, @Nullable List<LikeBean> data) {
        super(R.layout.item_likes_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LikeBean item) {
        // The position is read at bind time and captured by the add-icon handler, so a click
        // reports the position from the row's latest bind.
        int position = helper.getAdapterPosition();
        ImageView mainView = helper.getView(R.id.iv_main);
        ImageView addView = helper.getView(R.id.iv_add);
        // INVISIBLE keeps the add icon's space in the layout when isShow() is false.
        if (item.isShow()) addView.setVisibility(View.VISIBLE);
        else addView.setVisibility(View.INVISIBLE);
        ImageLoadUtil.imageLoad2GlideWithAnim(mainView, item.getAvatar(), 100);
        // setGone with false makes tv_enter_number GONE on every row.
        helper.setGone(R.id.tv_enter_number, false);
        // Listeners are set again on every bind and check for a null listener at click time, so a
        // recycled view reports the current item and taps before a listener is set do nothing.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHeaderViewClickListener != null) {
                    mOnHeaderViewClickListener.onItemClick(v, item);
                }
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHeaderViewClickListener != null) {
                    mOnHeaderViewClickListener.onAddClick(v, position);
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

    public interface OnHeaderViewClickListener {
        void onAddClick(View view, int position);

        void onItemClick(View view, LikeBean item);
    }
}
