/*
 * Shows the detail page of one activity. The launching intent carries either a serialized detail
 * object or only an id, and the page fills its views from the stored detail object through
 * parseData. initView sets mActiveId, which every request and click handler sends. POST requests
 * then fetch the detail, the applicant list and a second user list, and pull-to-refresh repeats
 * all three. Clicks toggle following, share, open the map or member screen, and sign up, either
 * directly when the price is zero or through the pay screen with a result. Each photo is rebuilt
 * from 3000-pixel-high slices on a worker thread before it is shown.
 */
package com.melreria.melreria.ui.activity.active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.ActiveMemberPhotoAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ActiveListBean;
import com.melreria.melreria.entity.ActiveNumberListBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.activity.dynamic.OfficialActiveMemberActivity;
import com.melreria.melreria.ui.activity.location.ShowLocationActivity;
import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.ShareUrlWebUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActiveDetailActivity extends BaseActivity {


    /**
     * Intent key for a serialized ActiveListBean.DataBean; when present, the page renders at once
     * without an initial detail request.
     */
    public static final String EXTRA_FRIEND_BEAN = "extra_active_bean";
    /**
     * Intent key for an int activity id, read only when no bean was passed; -1 marks it as absent.
     */
    public static final String EXTRA_FRIEND_ID = "extra_active_id";
    @BindView(R.id.iv_active_banner)
    ImageView iv_active_banner;
    @BindView(R.id.iv_active_img)
    ImageView iv_active_img;
    @BindView(R.id.ll_active_photo)
    LinearLayout ll_active_photo;
    /**
     * Backing list of mActiveNumberPhotoAdapter; it is cleared and refilled in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    final List<ActiveNumberListBean.DataBean> mNumberPhotoList = new ArrayList<>();
    /**
     * Backing list of likeAdapter, kept in place the same way as mNumberPhotoList.
     */
    final List<ActiveNumberListBean.DataBean> mLikesList = new ArrayList<>();
    @BindView(R.id.rv_active_member)
    RecyclerView rv_active_member;
    @BindView(R.id.rv_active_likes)
    RecyclerView rv_active_likes;
    ActiveMemberPhotoAdapter mActiveNumberPhotoAdapter;
    private ActiveMemberPhotoAdapter likeAdapter;
    @BindView(R.id.rl_refresh_active)
    SmartRefreshLayout rl_refresh_active;
    @BindView(R.id.tv_active_collection)
    TextView tv_active_collection;
    @BindView(R.id.tv_active_name)
    TextView tv_active_name;
    @BindView(R.id.tv_active_time)
    TextView tv_active_time;
    @BindView(R.id.tv_page_view)
    TextView tv_page_view;
    @BindView(R.id.tv_active_end)
    TextView tv_active_end;
    @BindView(R.id.tv_active_location)
    TextView tv_active_location;
    @BindView(R.id.tv_active_introduction)
    TextView tv_active_introduction;
    @BindView(R.id.ll_active_member)
    LinearLayout ll_active_member;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.ll_likes)
    LinearLayout ll_likes;
    @BindView(R.id.tv_attend_active)
    TextView tv_attend_active;
    /**
     * Server price divided by 100; zero selects the direct sign-up path in attendActive.
     */
    private double mCurrent_price;

    /**
     * Id sent by every request and passed to the member screen and the pay screen.
     */
    private int mActiveId;
    /**
     * Local follow state, 1 meaning followed; it is flipped after each successful follow request
     * rather than read back from the server.
     */
    private int mIs_attention;
    /**
     * Detail object read by parseData, share, location and onActivityResult; null until it is
     * passed in the intent or the first detail fetch succeeds.
     */
    private ActiveListBean.DataBean mBodyData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public void initView() {
        // Adapters are attached before any request starts, so the list callbacks always have an
        // adapter to notify.
        initAdapter();
        mBodyData = (ActiveListBean.DataBean) getIntent().getSerializableExtra(EXTRA_FRIEND_BEAN);
        int activeId = getIntent().getIntExtra(EXTRA_FRIEND_ID, -1);

        //没有发布内容体，且没有动态id
        if (mBodyData == null) {
            // With neither a bean nor an id the page closes; the return keeps the requests below
            // from running with mActiveId still at its default of 0.
            if (activeId == -1) {
                RxToast.error("页面数据异常，请重试");
                finish();
                return;
            }
            mActiveId = activeId;
            requestData();
            RequestMemberList();
            getLikeList();
        } else {
            // A passed bean is rendered directly; fresh detail is fetched only on a later
            // pull-to-refresh.
            mActiveId = mBodyData.getId();
            parseData();
            RequestMemberList();
            getLikeList();
        }
    }

    @Override
    public void initListener() {
        initRefresh();
    }

    @Override
    public void initData() {

    }

    private void initRefresh() {
        // Refresh only: both list requests always ask for offset 0 and count 10, so there is no
        // paging.
        rl_refresh_active.setEnableLoadMore(false);
        rl_refresh_active.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each of the three callbacks calls finishRefresh, so the indicator stops as soon
                // as the first one returns.
                requestData();
                RequestMemberList();
                getLikeList();
            }
        });
    }

    private void initAdapter() {
        // Both lists scroll horizontally and share the same item layout.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_active_member.setLayoutManager(linearlayoutManager);
        mActiveNumberPhotoAdapter = new ActiveMemberPhotoAdapter(R.layout.view_active_photo, mNumberPhotoList);
        rv_active_member.setAdapter(mActiveNumberPhotoAdapter);

        LinearLayoutManager linearlayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_active_likes.setLayoutManager(linearlayoutManager2);
        likeAdapter = new ActiveMemberPhotoAdapter(R.layout.view_active_photo, mLikesList);
        rv_active_likes.setAdapter(likeAdapter);
    }

    @Override
    public void initDialog() {

    }

    /**
     * Posts the id. On code 0 with non-null data it replaces mBodyData and re-renders; other codes
     * toast the server message; a null response, body or data leaves the page as it was.
     */
    public void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        OkUtil.postRequest("https://api.example/v2/home/activity", "activityDetail", params, new JsonCallback<ResponseBean<ActiveListBean.DataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ActiveListBean.DataBean>> response) {
                // Runs before the null checks, so the refresh indicator stops even when nothing
                // usable comes back.
                rl_refresh_active.finishRefresh();
                if (response == null) {
                    return;
                }
                ResponseBean<ActiveListBean.DataBean> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.code == 0) {
                    ActiveListBean.DataBean data = body.data;
                    if (data == null) {
                        return;
                    }
                    mBodyData = data;
                    parseData();
                } else {
                    RxToast.error(body.message);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ActiveListBean.DataBean>> response) {
                super.onError(response);
                if (rl_refresh_active != null) {
                    rl_refresh_active.finishRefresh();
                }
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the first 10 applicants and replaces the contents of mNumberPhotoList; null data
     * keeps the previous entries on screen.
     */
    private void RequestMemberList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        params.put("offset", 0);
        params.put("count", 10);

        OkUtil.postRequest("https://api.example/v2/home/activityApplyUsers", "activityApplyUsers", params, new JsonCallback<ActiveNumberListBean>() {
            @Override
            public void onSuccess(Response<ActiveNumberListBean> response) {
                if (rl_refresh_active != null) {
                    rl_refresh_active.finishRefresh();
                }
                dismissDialog();
                ActiveNumberListBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {
                    List<ActiveNumberListBean.DataBean> data = body.getData();
                    if (data == null) {
                        return;
                    }
                    mNumberPhotoList.clear();
                    mNumberPhotoList.addAll(data);
                    mActiveNumberPhotoAdapter.notifyDataSetChanged();
                } else {
                    RxToast.normal(body.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveNumberListBean> response) {
                super.onError(response);
                if (rl_refresh_active != null) {
                    rl_refresh_active.finishRefresh();
                }
                dismissDialog();
            }
        });
    }

    /**
     * Same endpoint and parameters as RequestMemberList, but the result fills mLikesList and
     * refreshes likeAdapter.
     */
    private void getLikeList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        params.put("offset", 0);
        params.put("count", 10);

        OkUtil.postRequest("https://api.example/v2/home/activityApplyUsers", "activityApplyUsers", params, new JsonCallback<ActiveNumberListBean>() {
            @Override
            public void onSuccess(Response<ActiveNumberListBean> response) {
                if (rl_refresh_active != null) {
                    rl_refresh_active.finishRefresh();
                }
                dismissDialog();
                ActiveNumberListBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {
                    List<ActiveNumberListBean.DataBean> data = body.getData();
                    if (data == null) {
                        return;
                    }
                    mLikesList.clear();
                    mLikesList.addAll(data);
                    likeAdapter.notifyDataSetChanged();
                } else {
                    RxToast.normal(body.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveNumberListBean> response) {
                super.onError(response);
                if (rl_refresh_active != null) {
                    rl_refresh_active.finishRefresh();
                }
                dismissDialog();
            }
        });
    }

    //填充数据
    private void parseData() {
        showLoadingDialog();

        // is_apply 1 shows the cancel label and disables the button, so a signed-up user cannot
        // start sign-up again; any other value shows the sign-up label and enables it.
        if (mBodyData.getIs_apply() == 1) {
            tv_attend_active.setText("取消报名");
            tv_attend_active.setEnabled(false);
        } else {
            tv_attend_active.setText("立即报名");
            tv_attend_active.setEnabled(true);
        }

        mIs_attention = mBodyData.getIs_attention();
        // A value of 1 shows R.string.collection and any other value shows R.string.un_collection;
        // the follow callback reuses the same mapping.
        if (mIs_attention == 1) {
            tv_active_collection.setText(mContext.getString(R.string.collection));
        } else {
            tv_active_collection.setText(mContext.getString(R.string.un_collection));
        }

        // Floating-point division, so for example 1250 becomes 12.5 and 0 becomes 0.0.
        mCurrent_price = mBodyData.getCurrent_price() / 100.0;

        List<String> banner = mBodyData.getBanner();
        // The banner falls back to the avatar when the list is null or empty; otherwise only the
        // first banner url is shown.
        if (banner == null || banner.isEmpty()) {
            ImageLoadUtil.imageLoad2GlideNoAnimNoCrop(iv_active_banner, mBodyData.getAvatar());
        } else {
            ImageLoadUtil.imageLoad2GlideNoAnimNoCrop(iv_active_banner, banner.get(0));
        }
        ImageLoadUtil.imageLoad2GlideNoAnimNoCrop(iv_active_img, mBodyData.getAvatar());
        tv_active_name.setText(mBodyData.getTitle());
        mBodyData.getOriginal_price();
        tv_attention_count.setText("关注  " + mBodyData.getAttention_count());
        tv_page_view.setText("浏览  " + mBodyData.getPageviews());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        // Multiplying by 1000L converts the second counts to milliseconds in long arithmetic
        // before formatting as month/day hour:minute.
        String format = simpleDateFormat.format(new Date(mBodyData.getEnd_time() * 1000L));
        String formatTime = simpleDateFormat.format(new Date(mBodyData.getBegin_time() * 1000L));
        tv_active_end.setText("报名截止：" + format);
        tv_active_time.setText("体验时间：" + formatTime);
        tv_active_location.setText(mBodyData.getAddress());
        tv_active_introduction.setText(mBodyData.getIntroduction());

        final List<String> images = mBodyData.getPictures();
        // Cleared first so that re-rendering after a refresh or a payment does not duplicate
        // photos.
        ll_active_photo.removeAllViews();
        if (images != null) {
            for (int x = 0; x < images.size(); x++) {
                String iamgeUrl = images.get(x);
                //动态增加ImageView
                final ImageView imageView = (ImageView) View.inflate(mContext, R.layout.view_active_img, null);
                ll_active_photo.addView(imageView);
                // The url is trimmed before loading. The loaded bitmap goes to a new thread
                // because setBitmapToImg compresses and decodes, and it posts the result back to
                // the view itself.
                ImageLoadUtil.imageLoad2Glide4Listener(iamgeUrl.trim(), new ImageLoadUtil.OnResourceReady4BitmapListener() {
                    @Override
                    public void onResourceReady(final Bitmap resource) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                setBitmapToImg(imageView, resource);
                            }
                        }).start();
                    }
                });
                // Copy of the loop index for the click listener, so each photo opens the preview
                // at its own position; the preview gets the whole untrimmed url list.
                final int finalIndex = x;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocalMedia> pictureList = new ArrayList<>();
                        for (String s : images) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(s);
                            pictureList.add(localMedia);
                        }
                        PictureSelector.create(ActiveDetailActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .openExternalPreview(finalIndex, pictureList);
                    }
                });
            }
        }

        dismissDialog();
    }

    /**
     * Handlers for the member row, the follow toggle and share, bound by ButterKnife.
     */
    @OnClick({R.id.ll_active_member, R.id.tv_active_collection, R.id.tv_active_share})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_active_member:
                //查看报名成员
                Bundle bundle1 = new Bundle();
                // Passes the id as an int under the literal key "extra_active_bean".
                bundle1.putInt("extra_active_bean", mActiveId);
                RxActivityTool.skipActivity(mContext, OfficialActiveMemberActivity.class, bundle1);
                break;
            case R.id.tv_active_share:
                //分享
                if (mBodyData == null) {
                    break;
                }
                // The share link is built from the bean's own id, not from mActiveId.
                String shareWebUrl = "http://share.example/applyDetail.html?id=" + mBodyData.getId();
                ShareUrlWebUtils.shareUserCard(this, mBodyData.getAvatar(), mBodyData.getTitle(), mBodyData.getIntroduction(), shareWebUrl);
                break;
            case R.id.tv_active_collection:
                //关注活动
                HashMap<String, Object> collectionParams = new HashMap<>();
                collectionParams.put("id", mActiveId);
                // The follow request sends the id with type 0; success only flips mIs_attention
                // locally, so repeated taps alternate between the two labels.
                collectionParams.put("type", 0);
                OkUtil.postRequest("https://api.example/v2/attention/set", "collection", collectionParams, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        ResultBean body = response.body();
                        if (body == null) {
                            return;
                        }
                        if (body.getCode() == 0) {
                            mIs_attention = mIs_attention == 1 ? 0 : 1;
                            if (mIs_attention == 1) {
                                tv_active_collection.setText(mContext.getString(R.string.collection));
                            } else {
                                tv_active_collection.setText(mContext.getString(R.string.un_collection));
                            }
                        } else {
                            RxToast.error(body.getMessage());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Handlers for sign-up, close and the location row.
     */
    @OnClick({R.id.tv_attend_active, R.id.tv_activity_close, R.id.ll_active_location})
    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ll_active_location:
                //跳转到详细地址
                if (mBodyData == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", mBodyData.getLatitude());
                bundle.putDouble("longitude", mBodyData.getLongitude());
                RxActivityTool.skipActivity(mContext, ShowLocationActivity.class, bundle);
                break;
            case R.id.tv_attend_active:
                //参与活动，报名
                attendActive();
                break;

            case R.id.tv_activity_close:
                finish();
                break;
        }
    }

    private void attendActive() {
        // The price check uses exact equality; the field is still 0 until parseData has run at
        // least once.
        if (mCurrent_price == 0) {
            //免费，直接报名
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", mActiveId);
            OkUtil.postRequest("https://api.example/v2/buy/activity", "pay", params, new JsonCallback<ResultBean>() {
                @Override
                public void onSuccess(Response<ResultBean> response) {
                    if (response == null) {
                        return;
                    }
                    ResultBean body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 0) {
                        RxToast.success("报名成功");
                        // Mirrors parseData's signed-up state without a refetch; mBodyData's
                        // is_apply is not changed here.
                        tv_attend_active.setText("取消报名");
                        tv_attend_active.setEnabled(false);
                    } else {
                        RxToast.error(body.getMessage());
                    }
                }
            });
        } else {
            //活动需要支付的钱数
            Bundle bundle = new Bundle();
            // The pay screen receives the same buy endpoint, the id and the price, with
            // payOnlyStar set; its result comes back through onActivityResult.
            bundle.putString("orderUrl", "https://api.example/v2/buy/activity");
            bundle.putInt("orderId", mActiveId);//活动ID
            bundle.putDouble("orderMoney", mCurrent_price);
            bundle.putBoolean("payOnlyStar", true);
            RxActivityTool.skipActivityForResult(this, PayMoneyActivity.class, bundle, PayMoneyActivity.REQUEST_PAY_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code marks the activity as joined and
        // re-renders; any other result is ignored.
        if (requestCode == PayMoneyActivity.REQUEST_PAY_CODE && resultCode == PayMoneyActivity.RESULT_PAY_SUCCESS_CODE) {
            mBodyData.setIs_apply(1);//报名成功
            parseData();
        }
    }

    /**
     * Encodes the bitmap as PNG at quality 100 into memory and opens a region decoder on those
     * bytes. It decodes strips of up to 3000 rows and draws them top to bottom onto a new
     * ARGB_8888 bitmap of the same size, then posts that bitmap to the view, because it runs off
     * the main thread.
     */
    private void setBitmapToImg(ImageView iv_pic_bar_photo, Bitmap bitmap) {
        // 这里是分段解析并拼接的过程
        Bitmap inputBitmap = Bitmap.createBitmap(bitmap);
        try {
            //读出来的图片的宽和高
            int inputWidth = inputBitmap.getWidth();
            int inputHeight = inputBitmap.getHeight();
            Rect rect = new Rect();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            inputBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(baos.toByteArray()), true);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int sliceHeight = 3000;// 每次操作的高度
            //取得了小块图片的个数
            int count = (inputHeight / sliceHeight) + 1;
            //取最后剩余的部分，小于sliceHeight
            int restPixel = inputHeight % sliceHeight;
            //现在小块的图片
            List<Bitmap> list = new ArrayList<>();
            //每个小块的高度默认是sliceHeight
            int currentSliceHeight = sliceHeight;
            if (count == 1) {
                //图片高度小于sliceHeight，不用分割
                list.add(inputBitmap);
            } else {
                for (int i = 0; i < count - 1; i++) {
                    // Row i covers rows 3000*i up to 3000*(i+1) across the full width.
                    rect.set(0, currentSliceHeight * i, inputWidth, sliceHeight * (i + 1));
                    Bitmap bitmap2 = decoder.decodeRegion(rect, opts);
                    list.add(bitmap2);
                }

                // The partial last strip is decoded only when the height is not an exact multiple
                // of 3000.
                if (restPixel > 0) {
                    rect.set(0, currentSliceHeight * (count - 1), inputWidth, inputHeight);
                    Bitmap bitmap3 = decoder.decodeRegion(rect, opts);
                    list.add(bitmap3);
                }
            }
            // All strips have been decoded at this point, so the decoder is released before
            // drawing.
            decoder.recycle();
            //最后的图片
            Bitmap finalBitmap = Bitmap.createBitmap(inputWidth, inputHeight, Bitmap.Config.ARGB_8888);
            //开始合并图片
            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint();
            // Running sum of the strip heights drawn so far, used to place each strip directly
            // below the previous one.
            int height = 0;
            //开始加载所有bitmap
            for (int i = 0; i < list.size(); i++) {
                Bitmap bmp = list.get(i);
                canvas.drawBitmap(bmp, 0, height, paint);
                height += bmp.getHeight();
                // Each strip is recycled once it has been drawn into finalBitmap.
                bmp.recycle();
            }
            // setImageBitmap must run on the view's thread, so it is posted from this worker
            // thread.
            iv_pic_bar_photo.post(new Runnable() {
                @Override
                public void run() {
                    iv_pic_bar_photo.setImageBitmap(finalBitmap);
                }
            });

        } catch (IOException e) {
            // An IOException from creating the decoder is only printed, and the view keeps no
            // image.
            e.printStackTrace();
        } finally {
            // Runs whether or not slicing succeeded, recycling the input bitmap.
            if (inputBitmap != null) {
                inputBitmap.recycle();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the photo views that parseData added dynamically.
        if (ll_active_photo != null) {
            ll_active_photo.removeAllViews();
        }
    }
}
