/*
 * Binds explore entries to RecyclerView cards and runs a looping barrage of each entry's comments.
 * Each card is half the screen width, with a height that alternates by position. A card shows the
 * user's avatar, name and attention count, and a tap opens ExploreDanmakuActivity with the user
 * id. On each bind the card's BarrageView is destroyed, given fresh options and started. Its
 * barrage adapter is created only when the view has none, and the entry's comments are then
 * converted to BarrageData and appended to that adapter.
 */
package com.melreria.melreria.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseLocalApplication;
import com.melreria.melreria.entity.BarrageData;
import com.melreria.melreria.entity.ExploreListBean;
import com.melreria.melreria.ui.activity.danmaku.ExploreDanmakuActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.vondear.rxtool.RxActivityTool;

import java.util.LinkedList;
import java.util.List;

public class NewExploreListAdapter extends RecyclerView.Adapter<NewExploreListAdapter.NewExploreListHolder> {
    Context mContext ;
    List<ExploreListBean.DataBean> mDataList ;
    /**
     * This is half the screen width in pixels. It is read once in the constructor and used as the
     * width of every card.
     */
    private final int width;

    public NewExploreListAdapter(Context context , List<ExploreListBean.DataBean> dataList ){
        mContext = context ;
        mDataList = dataList ;

        width = mContext.getResources().getDisplayMetrics().widthPixels/2;
    }

    @NonNull
    @Override
    public NewExploreListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params without
        // adding it; the inflater is built from the application context, not mContext.
        return new NewExploreListHolder(LayoutInflater.from(BaseLocalApplication.getContext()).inflate(R.layout.item_explore_list , parent ,false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewExploreListHolder holder, int position) {
        final ExploreListBean.DataBean dataBean = mDataList.get(position);

        ViewGroup.LayoutParams layoutParams = holder.fl_image_root.getLayoutParams();
        layoutParams.width = width ;
        // Even positions get a 3:4 box and odd ones a 3:5 box, using integer math. A width of 540
        // gives 540/3*4 = 720 and 540/3*5 = 900. Because the division comes first, a width of 541
        // also gives 180*4 = 720.
        if (position %2 == 0 ){
            layoutParams.height = width/3*4;
        }else{
            layoutParams.height = width/3*5;
        }
        // This call makes the changed params take effect on a holder that is being rebound.
        holder.fl_image_root.requestLayout();

        ImageLoadUtil.imageLoad2GlideWithAnim(holder.iv_user_avatar,dataBean.getAvatar(),8);
        ImageLoadUtil.imageLoad2GlideWithAnim(holder.iv_user_header,dataBean.getAvatar(),50);
        holder.tv_user_name.setText(dataBean.getNick_name());
        holder.tv_attention_count.setText(String.valueOf(dataBean.getBe_attention_count()));

        holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The user id travels under the key userId.
                bundle.putInt("userId",dataBean.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDanmakuActivity.class, bundle);
            }
        });


        //设置弹幕
        List<ExploreListBean.DataBean.CommentsBean> comments = dataBean.getComments();

        // This runs before the options are set and the view is started, so every bind restarts
        // this view's barrage.
        holder.view_danmaku_barrage.destroy();
        BarrageView.Options option = new BarrageView.Options()
                .setGravity(1)
                .setInterval(getRandomInterval())               // 多条水平排布弹幕的出现时间间隔
                .setSpeed(200,29)     //速度:px/s
                .setModel(1)
                .setRepeat(-1)                  // -1无限循环
                .setClick(false);
        holder.view_danmaku_barrage.setOptions(option);
        holder.view_danmaku_barrage.start();

        // An adapter is built only when haveAdapter returns null. A rebound holder therefore keeps
        // the adapter it already has.
        BarrageAdapter adapter = holder.view_danmaku_barrage.haveAdapter();
        if (adapter == null) {
            // The data argument is null here; the comments are supplied afterwards through
            // addList.
            adapter = new BarrageAdapter<BarrageData>(null, mContext) {

                @Override
                public BarrageViewHolder<BarrageData> onCreateViewHolder(View convertView, int viewType) {
                    return new DanmakuViewHolder(convertView);
                }

                @Override
                public int getItemLayout(BarrageData barrageData) {
                    //指定弹幕的布局
                    return R.layout.barrage_item_normal;
                }
            };
            //设置弹幕适配器
            holder.view_danmaku_barrage.setAdapter(adapter);
        }

        // Each comment becomes a BarrageData whose last argument is its index i. Null comments
        // leave this list empty, and the empty list is still passed to addList.
        LinkedList<BarrageData> dataList = new LinkedList<>();

        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                ExploreListBean.DataBean.CommentsBean commentsBean = comments.get(i);
                BarrageData barrageData = new BarrageData(commentsBean.getUser_id(),
                        commentsBean.getAvatar(), commentsBean.getContent(), 0, i);
                dataList.addLast(barrageData);
            }
        }

        adapter.addList(dataList);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The field initializers below run right after super(view) returns, before the constructor
     * body.
     */
    public class NewExploreListHolder extends BaseRecycleViewHolder{
        FrameLayout fl_image_root = (FrameLayout) $(R.id.fl_image_root);
        LinearLayout ll_root_view = (LinearLayout) $(R.id.ll_root_view);
        ImageView iv_user_avatar = (ImageView) $(R.id.iv_user_avatar);
        ImageView iv_user_header = (ImageView) $(R.id.iv_user_header);
        TextView tv_user_name = (TextView) $(R.id.tv_user_name);
        TextView tv_attention_count = (TextView) $(R.id.tv_attention_count);
        BarrageView view_danmaku_barrage = (BarrageView) $(R.id.view_danmaku_barrage);

        public NewExploreListHolder( View view) {
            super(view);
        }
    }

    /**
     * Returns the constant 50, which every card passes to setInterval on each bind.
     */
    public int getRandomInterval() {
        return 50;
    }
}
