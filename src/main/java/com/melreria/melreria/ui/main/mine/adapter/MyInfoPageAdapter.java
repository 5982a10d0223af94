/*
 * Pages through a list of image URLs in a ViewPager, one inflated item_home_list view per page.
 * Glide loads each image center-cropped, corner-rounded and at high priority. Each page's view is
 * also the key object returned by instantiateItem. That is why isViewFromObject compares by
 * identity and destroyItem casts the object back to a View to remove it.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melreria.melreria.R;

import java.util.List;

public class MyInfoPageAdapter extends PagerAdapter {
    /**
     * Used both to inflate page views and as Glide's request context.
     */
    private Context context;

    public MyInfoPageAdapter(Context context, List<String> data) {
        this.context = context;
        mData = data;
    }


    private List<String> mData;

    @Override
    public int getCount() {
        // The count is the list size, read on every call, so the list must not be null.
        return mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;  //用o去比较
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand below, as PagerAdapter
        // requires.
        View view = View.inflate(context, R.layout.item_home_list, null);
        ImageView image = view.findViewById(R.id.iv_user_show_photo);

        //Glide 加载图片简单用法
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(45))
                .priority(Priority.HIGH);
        // CenterCrop runs before RoundedCorners(45), so the corners are rounded on the already
        // cropped image.
        Glide.with(context).load(mData.get(position)).apply(options)
                .into(image);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

}
