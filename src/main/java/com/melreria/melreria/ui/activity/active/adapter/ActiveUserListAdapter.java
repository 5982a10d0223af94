/*
 * Shows ClusterItem entries with two row layouts, chosen per item by a MultiTypeDelegate set up in
 * the constructor. The delegate maps each item to type 1 or 2, and each type is registered to its
 * own layout. convert then fills the title and loads the cover with a call that differs by type.
 */
package com.melreria.melreria.ui.activity.active.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.melreria.melreria.R;
import com.melreria.melreria.map.ClusterItem;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class ActiveUserListAdapter extends BaseQuickAdapter<ClusterItem, BaseViewHolder> {


    public ActiveUserListAdapter(@Nullable List<ClusterItem> data) {
        super(data);
        //调用setMultiTypeDelegate方法,绑定代理
        MultiTypeDelegate<ClusterItem> multiTypeDelegate = new MultiTypeDelegate<ClusterItem>() {
            // Items whose sPrivateActive() is true get type 2 and the item_active_user layout; all
            // others get type 1 and item_active.
            @Override
            protected int getItemType(ClusterItem clusterItem) {
                //根据你的实体类来判断布局类型
                return clusterItem.sPrivateActive() ? 2 : 1;
            }
        };
        multiTypeDelegate
                .registerItemType(1, R.layout.item_active)
                .registerItemType(2, R.layout.item_active_user);

        //下面这hi关键代码
        setMultiTypeDelegate(multiTypeDelegate);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClusterItem item) {
        // Both registered layouts must contain active_title and active_cover, because these ids
        // are looked up before the type is checked.
        helper.setText(R.id.active_title, item.getTitleOrNickName());
        ImageView activeCover = helper.getView(R.id.active_cover);
        switch (helper.getItemViewType()) {
            case 1:
                ImageLoadUtil.imageLoad2GlideWithAnim(activeCover, item.getImageUrl());
                break;
            case 2:
                // Type 2 rows load the cover with the extra 100 argument; type 1 rows use the call
                // without it.
                ImageLoadUtil.imageLoad2GlideWithAnim(activeCover, item.getImageUrl(), 100);
                break;
            default:
                break;
        }
    }
}
