/*
 * Banner page holder for ConvenientBanner that shows a picture from the app's resources: initView
 * looks up the page's iv_guide_banner image view, and updateUI sets on it the drawable resource id
 * each page is given.
 */
package com.melreria.melreria.widgt;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.melreria.melreria.R;

/**
 * A banner page showing a picture from the app's resources.
 */
public class LocalImageHolderView extends Holder<Integer> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_guide_banner);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
