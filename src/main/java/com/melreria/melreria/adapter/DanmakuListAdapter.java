/*
 * Binds each comment on my card to one row of a BaseQuickAdapter list: the writer's nickname, the
 * text, a relative time and a circle-cropped avatar loaded by Glide. The library calls convert for
 * each row it shows and passes a recycled holder, so every call sets all four views again and
 * leaves nothing from the row's last item.
 */
package com.melreria.melreria.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.DanmakuListBean;
import com.melreria.melreria.utils.DateUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 我收到的弹幕列表: who wrote each comment, what and when
 * </pre>
 */
public class DanmakuListAdapter extends BaseQuickAdapter<DanmakuListBean.DataBean, BaseViewHolder> {

    public DanmakuListAdapter(int layoutResId, @Nullable List<DanmakuListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanmakuListBean.DataBean item) {
        // created_at is in seconds and DateUtils gets milliseconds, so it is multiplied by 1000L
        // first; a comment written 90 seconds ago becomes 90000 ms.
        helper.setText(R.id.tv_nick_name, item.getNick_name())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));
        // mContext is the context that BaseQuickAdapter holds, so Glide's load follows that
        // context's lifecycle.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.iv_user_avatar));
    }
}
