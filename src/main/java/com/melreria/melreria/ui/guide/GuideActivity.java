/*
 * Shows a swipeable onboarding banner of six images and then sends the user to NewLoginActivity.
 * initData picks one image variant per page at random, fills localImages, and only then sets up
 * the banner. The page-change listener switches between two skip labels, so tv_skip_now is visible
 * only on the last page and tv_skip on every other page. Tapping either label opens the login
 * screen and finishes this activity.
 */
package com.melreria.melreria.ui.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;
import com.melreria.melreria.widgt.LocalImageHolderView;
import com.vondear.rxtool.RxActivityTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.tv_skip_now)
    TextView mTvSkipNow;

    /**
     * Holds the drawable ids in page order. Entries are only appended, and after one initData call
     * the list has six of them.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();

    /**
     * Reads a static int field by name from c, for example a drawable name on an R class. For a
     * static field getInt ignores the object passed in. Any failure, such as an unknown name or a
     * field that is not an int, prints the stack trace and returns -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }



    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // nextInt(n) returns 0 to n-1, so each switch below always matches exactly one case. For
        // example, i3 == 2 adds iv_guide33, and the draws can give 2*3*2*2*2 = 48 different
        // sequences.
        Random random = new Random();

        int i2 = random.nextInt(2);
        int i3 = random.nextInt(3);
        int i4 = random.nextInt(2);
        int i5 = random.nextInt(2);
        int i6 = random.nextInt(2);

        // The first page is fixed; only pages two through six vary.
        localImages.add(R.drawable.iv_guide1);

        switch (i2){
            case 0:
                localImages.add(R.drawable.iv_guide21);
                break;
            case 1:
                localImages.add(R.drawable.iv_guide22);
                break;
        }

        switch (i3){
            case 0:
                localImages.add(R.drawable.iv_guide31);
                break;
            case 1:
                localImages.add(R.drawable.iv_guide32);
                break;
            case 2:
                localImages.add(R.drawable.iv_guide33);
                break;
        }

        switch (i4){
            case 0:
                localImages.add(R.drawable.iv_guide41);
                break;
            case 1:
                localImages.add(R.drawable.iv_guide42);
                break;
        }

        switch (i5){
            case 0:
                localImages.add(R.drawable.iv_guide51);
                break;
            case 1:
                localImages.add(R.drawable.iv_guide52);
                break;
        }

        switch (i6){
            case 0:
                localImages.add(R.drawable.iv_guide61);
                break;
            case 1:
                localImages.add(R.drawable.iv_guide62);
                break;
        }

        // Must run after the list is filled, because setPages receives localImages and the page
        // listener compares positions against its size.
        initConvenientBanner();
    }

    private void initConvenientBanner(){
        // Each page inflates item_guide_banner and shows its image through LocalImageHolderView.
        mConvenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_guide_banner;
                    }
                }, localImages)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.dot_gray, R.drawable.dot_red})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // With six pages the last position is 5: it shows tv_skip_now and hides
                        // tv_skip, and positions 0 to 4 do the opposite. The null checks skip
                        // views whose bound fields have already been cleared.
                        if (position == localImages.size() - 1){
                            if (mTvSkipNow != null){
                                mTvSkipNow.setVisibility(View.VISIBLE);
                            }

                            if (mTvSkip != null){
                                mTvSkip.setVisibility(View.GONE);
                            }
                        } else {
                            if (mTvSkipNow != null){
                                mTvSkipNow.setVisibility(View.GONE);
                            }

                            if (mTvSkip != null){
                                mTvSkip.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Scroll events and page taps do nothing; only page selection affects the skip
                    // labels.
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDialog() {

    }

    /**
     * Both labels lead to the same place. skipActivityAndFinish starts NewLoginActivity and
     * finishes this activity, so Back does not return to the guide.
     */
    @OnClick({R.id.tv_skip, R.id.tv_skip_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                RxActivityTool.skipActivityAndFinish(mContext, NewLoginActivity.class);
                break;
            case R.id.tv_skip_now:
                RxActivityTool.skipActivityAndFinish(mContext, NewLoginActivity.class);
                break;
        }
    }
}
