/*
 * Shows one comment of a barrage over a user card. The barrage library creates the holder from an
 * inflated item view and calls onBind for each BarrageData it puts on screen; the avatar and text
 * views are found once in the constructor and reused on every bind.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.BarrageData;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;

/**
 * One comment in a barrage (layout barrage_item_normal): the writer's avatar and the text.
 */
public class DanmakuViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageData> {
    private final Context mContext;
    private final ImageView mIvAvatar;
    private final TextView mTvContent;

    /**
     * Takes the context from the item view itself, so callers with only a view still get a holder
     * that Glide can use.
     */
    public DanmakuViewHolder(View itemView) {
        this(itemView.getContext(), itemView);
    }

    /**
     * The views are looked up here once so onBind does no lookups; the layout must hold iv_avatar
     * and tv_content, since findViewById returns null for an id it cannot find.
     */
    public DanmakuViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    protected void onBind(BarrageData data) {
        mTvContent.setText(data.getContent());
        // The avatar is circle-cropped on each bind, so a reused holder shows the new writer's
        // face.
        Glide.with(mContext).load(data.getAvatar()).apply(RequestOptions.circleCropTransform()).into(mIvAvatar);
    }
}
