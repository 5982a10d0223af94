package com.melreria.melreria.ui.activity.active;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.AliPaySignBean;
import com.melreria.melreria.entity.AttentionUserBean;
import com.melreria.melreria.entity.ChatListBean;
import com.melreria.melreria.entity.DynamicDetailBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.map.ClusterItem;
import com.melreria.melreria.map.ClusterOverlay;
import com.melreria.melreria.map.RegionItem;
import com.melreria.melreria.ui.activity.active.adapter.LikesListAdapter;
import com.melreria.melreria.ui.activity.active.adapter.ReportListAdapter;
import com.melreria.melreria.ui.activity.active.bean.ActivityResponseBean;
import com.melreria.melreria.ui.activity.active.bean.InviteJoinBean;
import com.melreria.melreria.ui.activity.active.bean.LikeBean;
import com.melreria.melreria.ui.activity.active.bean.ReportBean;
import com.melreria.melreria.ui.activity.active.bean.ReportResponseBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.explore.bean.TagResponselBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.callback.RecycleViewHRefreshListener;
import com.melreria.melreria.ui.dialog.JoinOutTimeDialog;
import com.melreria.melreria.utils.AmapConfigFileUtils;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.GDLocationUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActiveJoinActivity extends BaseActivity {
    private static final String TAG = ActiveJoinActivity.class.getSimpleName();
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_close)
    IconFontTextView tvActivityClose;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.tv_active_tag)
    TextView tvActiveTag;
    @BindView(R.id.active_addr)
    TextView activeAddr;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.duration_time)
    TextView durationTime;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.map_location)
    MapView map_location;
    @BindView(R.id.tv_aready_report)
    TextView tvAreadyReport;
    @BindView(R.id.tv_attend_active)
    TextView tvAttendActive;
    @BindView(R.id.join_people_recycleView)
    RecyclerView joinPeopleRecycleView;
    @BindView(R.id.like_people_recycleView)
    RecyclerView likePeopleRecycleView;
    @BindView(R.id.tv_chat_least)
    TextBannerView tv_chat_least;

    private AMap aMap;
    public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
    private int mDynamicId;
    private int user_id;
    private DynamicDetailBean.DataBean bodyData;
    private DynamicDetailBean.DataBean.ActivityBean activity;
    private ReportListAdapter mReportAdapter;
    private LikesListAdapter mLikesAdapter;
    ArrayList<ReportBean> mReportList = new ArrayList<>();
    ArrayList<LikeBean> mLikesList = new ArrayList<>();
    private int activeId;
    private String mChatRoomId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        map_location.onCreate(savedInstanceState);//必须要   写不然地图都加载不出
        tvActivityTitle.setText("活动详情");
        Intent intent = getIntent();
        if (intent == null) return;
        mDynamicId = intent.getIntExtra(EXTRA_DYNAMIC_ID, -1);
        if (mDynamicId == -1) {
            RxToast.error("页面数据异常，请重试");
            finish();
            return;
        }
        getLocationPermission();
    }

    private void getLocationPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            init();
                            UserDataModel.getInstance().latitude = SharedPreferenceUtil.getDouble("user_latitude", 39.914687);
                            UserDataModel.getInstance().longitude = SharedPreferenceUtil.getDouble("user_longitude", 116.403039);
                            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                                @Override
                                public void result(AMapLocation location) {
                                    UserDataModel.getInstance().latitude = location.getLatitude();
                                    UserDataModel.getInstance().longitude = location.getLongitude();
                                    SharedPreferenceUtil.saveDouble("user_latitude", location.getLatitude());
                                    SharedPreferenceUtil.saveDouble("user_longitude", location.getLongitude());
                                    SharedPreferenceUtil.saveString("user_address", location.getAddress());
                                    double latitude = UserDataModel.getInstance().latitude;
                                    double longitude = UserDataModel.getInstance().longitude;
                                    showMyLocation(latitude, longitude);
                                }
                            });
                        } else {
                            RxToast.error("获取定位权限失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void init() {
        if (aMap == null) {
            aMap = map_location.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
            AmapConfigFileUtils.setStytleYS4AMap(mContext, aMap);
        }
    }

    /**
     * 在地图上标出当前位置，坐标为0时使用默认位置
     */
    private void showMyLocation(double lat, double lon) {
        if (0 == lat && 0 == lon) {
            lat = 39.914687;
            lon = 116.403039;
        }
        LatLng latLng = new LatLng(lat, lon);
        aMap.setMyLocationEnabled(false);
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .title("我的位置")
                .visible(true)
                .position(latLng)
                .draggable(true);
        aMap.addMarker(markerOption);
        //半径
        int r = 500;
        aMap.addCircle(new CircleOptions().center(latLng).
                radius(r).fillColor(Color.argb(80, 131, 150, 184)).
                strokeColor(Color.argb(80, 207, 207, 207)).strokeWidth(6));
    }


    @Override
    public void initListener() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Log.e("tzyy", "message : " + message + " i : " + i);
                boolean equals = TextUtils.equals(message.getTargetId(), mChatRoomId);
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_join;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initData() {
        //已报名人员列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mReportAdapter = new ReportListAdapter(mContext, mReportList);
        joinPeopleRecycleView.setAdapter(mReportAdapter);
        joinPeopleRecycleView.setLayoutManager(mLayoutManager);
        mReportAdapter.setmOnHeaderViewClickListener(mOnHeaderViewClickListener);
        joinPeopleRecycleView.addOnScrollListener(new RecycleViewHRefreshListener() {
            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore: ");
                getReportList();
            }

            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: 报名");
            }
        });

        //已添加关注人列表
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mLikesAdapter = new LikesListAdapter(mContext, mLikesList);
        likePeopleRecycleView.setAdapter(mLikesAdapter);
        likePeopleRecycleView.setLayoutManager(mLayoutManager1);
        mLikesAdapter.setmOnHeaderViewClickListener(mLikeHeaderViewClickListener);
        likePeopleRecycleView.addOnScrollListener(new RecycleViewHRefreshListener() {
            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore: ");
                getLikeList();
            }

            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
            }
        });
        requestData();
    }

    /**
     * 已报名列表的点击事件
     */
    ReportListAdapter.OnHeaderViewClickListener mOnHeaderViewClickListener = new ReportListAdapter.OnHeaderViewClickListener() {
        @Override
        public void onItemClick(View view, ReportBean data) {
            int user_id = data.getUser_id();
            Bundle bundle = new Bundle();
            bundle.putInt("id", user_id);
            RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
        }

        @Override
        public void onSubClick(View view, int position) {
            showRepulseReportDialog(position);
        }
    };

    /**
     * 已添加关注人列表的点击事件
     */
    LikesListAdapter.OnHeaderViewClickListener mLikeHeaderViewClickListener = new LikesListAdapter.OnHeaderViewClickListener() {
        @Override
        public void onItemClick(View view, LikeBean data) {
            int user_id = data.getUser_id();
            Bundle bundle = new Bundle();
            bundle.putInt("id", user_id);
            RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
        }

        @Override
        public void onAddClick(View view, int position) {
            showInviteUserDialog(position);
        }
    };


    /***
     * 是否确定拒绝此人
     */
    private void showRepulseReportDialog(int position) {
        ReportBean reportBean = mReportList.get(position);
        final RxDialog attentionDialog = new RxDialog(mContext, R.style.custom_dialog2);
        View inflate = View.inflate(mContext, R.layout.dialog_add_sub_user, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancle);
        tvTitle.setText("拒绝" + reportBean.getNick_name() + "的报名");
        attentionDialog.setContentView(inflate);
        attentionDialog.setFullScreenWidth();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionDialog.dismiss();
                refuseReportForNet(position);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionDialog.dismiss();

            }
        });
        attentionDialog.show();
    }

    /**
     * 拒绝此人的网络请求
     */
    private void refuseReportForNet(int position) {
        int order_id = mReportList.get(position).getOrder_id();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", order_id);
        OkUtil.postRequest("https://api.example/v2/friends_circle/refuse", "refuse_report", data, new JsonCallback<TagResponselBean>() {
            @Override
            public void onSuccess(Response<TagResponselBean> response) {
                if (response == null) {
                    return;
                }
                TagResponselBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {
                    RxToast.showToast("拒绝成功");
                    mReportList.get(position).setShow(false);
                    mReportAdapter.notifyDataSetChanged();
                } else {
                    RxToast.showToast("拒绝失败");
                }
            }
        });
    }

    /***
     * 是否确定邀请此人参加活动
     */
    private void showInviteUserDialog(int position) {
        LikeBean likeBean = mLikesList.get(position);
        final RxDialog attentionDialog = new RxDialog(mContext, R.style.custom_dialog2);
        View inflate = View.inflate(mContext, R.layout.dialog_add_sub_user, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancle);
        tvTitle.setText("邀请" + likeBean.getNick_name() + "参加活动");
        attentionDialog.setContentView(inflate);
        attentionDialog.setFullScreenWidth();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionDialog.dismiss();
                InviteByIdsForNet(position);

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionDialog.dismiss();

            }
        });
        attentionDialog.show();
    }

    /***
     * 邀请此人参加活动
     */
    private void InviteByIdsForNet(int position) {
        LikeBean likeBean = mLikesList.get(position);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(likeBean.getUser_id());
        InviteJoinBean inviteJoinBean = new InviteJoinBean();
        inviteJoinBean.setId(activeId);//活动id
        inviteJoinBean.setIds(ids);//被邀请用户的ID
        OkUtil.postRequest("https://api.example/v2/friends_circle/invite", "invite_user_join", inviteJoinBean, new JsonCallback<TagResponselBean>() {
            @Override
            public void onSuccess(Response<TagResponselBean> response) {
                if (response == null)
                    return;
                TagResponselBean body = response.body();
                if (body == null)
                    return;
                if (body.getCode() == 0) {
                    RxToast.showToast("邀请成功");
                    mLikesList.get(position).setShow(false);
                    mLikesAdapter.notifyDataSetChanged();
                } else {
                    RxToast.showToast("邀请失败");
                }

            }
        });
    }

    private void requestData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", mDynamicId);
        OkUtil.postRequest("https://api.example/v2/friends_circle/info", "friendDetail", data, new JsonCallback<ResponseBean<DynamicDetailBean.DataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DynamicDetailBean.DataBean>> response) {
                try {
                    ResponseBean body = response.body();
                    if (body == null) {
                        return;
                    }
                    bodyData = (DynamicDetailBean.DataBean) body.data;
                    if (bodyData == null) {
                        return;
                    }
                    user_id = bodyData.getUser_id();
                    activity = bodyData.getActivity();

                    tvDynamicContent.setText(bodyData.getContent() + "");//活动内容
                    if (activity != null) {
                        mChatRoomId = activity.getTarget_id();
                        tvActiveTag.setText(activity.getContext() + "");//活动标签
                        activeAddr.setText(activity.getAddress() + "");//活动地址
                        activeId = activity.getId();//活动id
                        getReportList();
                        getLikeList();
                        getChatList();
                        double latitude = activity.getLatitude();//获取纬度
                        double longitude = activity.getLongitude();//获取经度
                        List<ClusterItem> items = new ArrayList<>();
                        LatLng latLng = new LatLng(latitude, longitude, false);
                        items.add(new RegionItem(latLng, bodyData.getNick_name(), bodyData.getAvatar(), true, mDynamicId, bodyData.getUser_id(), 1));
                        ClusterOverlay mClusterOverlay = new ClusterOverlay(aMap, items, dp2px(mContext, clusterRadius), mContext);
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                        SimpleDateFormat ft = new SimpleDateFormat("MM-dd HH:mm");
                        startTime.setText("开始时间：" + ft.format(new Date(activity.getCreated_at() * 1000L)));//开始时间
                        durationTime.setText("持续时间：" + activity.getDuration());//持续时间
                        switch (activity.getSex_type()) {
                            case 1:
                                sex.setText("性别：" + "男");
                                break;
                            case 0:
                                sex.setText("性别：" + "女");
                                break;
                            case 2:
                                sex.setText("性别：" + "男女不限");
                                break;
                        }//选择性别
                        switch (activity.getPayment_type()) {
                            case 0:
                                payType.setText("消费分摊：" + "AA制");
                                break;
                            case 1:
                                payType.setText("消费分摊：" + "主人请客");
                                break;
                        }
                        //消费方式
                        joinNum.setText("参加人数：" + activity.getPeople_no());
                        showRrportButton();

                    } else {
                        tvActiveTag.setVisibility(View.GONE);
                        tvAreadyReport.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<DynamicDetailBean.DataBean>> response) {
                super.onError(response);

            }
        });

    }

    /***
     * 获取聊天内容
     */
    private void getChatList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("TargetId", mChatRoomId);
        OkUtil.getRequets("http://203.0.113.10:10002/v1/get/message", "chatList", params, new JsonCallback<List<ChatListBean>>() {
            @Override
            public void onSuccess(Response<List<ChatListBean>> response) {

                List<ChatListBean> body = response.body();
                if (body == null)
                    return;
                if (body.isEmpty())
                    return;
                List<String> list = new ArrayList<>();
                for (ChatListBean chatListBean : body) {
                    list.add("【" + chatListBean.getUser().getNick_name() + "】" + " : " + chatListBean.getContent());
                }
                tv_chat_least.setDatas(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv_chat_least.startViewAnimator();

    }

    @Override
    protected void onStop() {
        super.onStop();
        tv_chat_least.stopViewAnimator();
    }

    private int clusterRadius = 100;

    public int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    private void getLikeList() {
        //已添加关注人
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", activeId);//活动id
        data.put("offset", mLikesList.size());
        data.put("count", 10);
        data.put("type", 1);
        OkUtil.postRequest("https://api.example/v2/activity/interestUser", "likeList", data, new JsonCallback<ActivityResponseBean>() {
            @Override
            public void onSuccess(Response<ActivityResponseBean> response) {
                try {
                    ActivityResponseBean body = response.body();
                    if (body == null) {
                        return;
                    }
                    List<LikeBean> data = body.getData();
                    if (data != null)
                        mLikesList.addAll(data);
                    if (user_id == UserDataModel.getInstance().userId) {
                        for (int i = 0; i < mLikesList.size(); i++) {
                            mLikesList.get(i).setShow(true);
                        }
                    }
                    for (int i = 0; i < mLikesList.size(); i++) {
                        LikeBean likeBean = mLikesList.get(i);
                        likeBean.setShow(true);
                        if (likeBean.getUser_id() == UserDataModel.getInstance().userId) {
                            mLikesList.remove(i);
                        }
                    }
                    mLikesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ActivityResponseBean> response) {
                super.onError(response);
            }
        });
    }


    private void getReportList() {
        //已报名个人列表
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("id", activeId);//活动id
        data1.put("offset", mReportList.size());
        data1.put("count", 10);
        OkUtil.postRequest("https://api.example/v2/friends_circle/applyUsers", "activityApplyUsers", data1, new JsonCallback<ReportResponseBean>() {
            @Override
            public void onSuccess(Response<ReportResponseBean> response) {
                ReportResponseBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {
                    List<ReportBean> data = body.getData();
                    if (data == null)
                        return;
                    mReportList.addAll(data);
                    if (user_id == UserDataModel.getInstance().userId) {
                        for (int i = 0; i < mReportList.size(); i++) {
                            mReportList.get(i).setShow(true);
                        }
                    }
                    mReportAdapter.notifyDataSetChanged();
                } else {
                    RxToast.normal(body.getMessage());
                }

            }
        });
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }

    @OnClick({R.id.ll_im_chat_room, R.id.tv_attend_active})
    public void onViewClicked(View view) {
        //判断自己是否已经报名
        switch (view.getId()) {
            case R.id.tv_attend_active:
                if (activity == null) {
                    showEndActive();
                    return;
                }
                int status = activity.getStatus();//1为进行中
                if (status == 1) {
                    int is_apply = activity.getIs_apply();//1为已报名

                    if (is_apply != 1) {
                        toSubmitReport();
                    }
                } else {
                    showEndActive();
                }
                break;
            case R.id.ll_im_chat_room:
                if (!TextUtils.isEmpty(mChatRoomId))
                    ChatUtils.startRoomChat(mContext, mChatRoomId);
                break;
        }

    }

    /***
     * 提交报名
     */
    private void toSubmitReport() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pay_method", "alipay");
        data.put("id", mDynamicId);
        OkUtil.postRequest("https://api.example/v2/friends_circle/apply", "pay", data, new JsonCallback<AliPaySignBean>() {

            @Override
            public void onSuccess(Response<AliPaySignBean> response) {
                if (response == null)
                    return;
                AliPaySignBean body = response.body();
                if (body == null)
                    return;
                if (body.getCode() == 0) {
                    RxToast.success("报名成功");
                    mReportList.clear();
                    mReportAdapter.notifyDataSetChanged();
                    getReportList();
                } else {
                    RxToast.error(body.getMessage());
                }
            }
        });
    }

    /***
     * 展示底部报名按钮
     */
    private void showRrportButton() {
        int status = activity.getStatus();//1为进行中
        if (status == 1) {
            int is_apply = activity.getIs_apply();//1为已报名
            if (is_apply == 1) {
                tvAttendActive.setText("已报名");
            } else {
                tvAttendActive.setText("去报名");
            }
            tvAreadyReport.setVisibility(View.GONE);

        } else {
            tvAttendActive.setText("已结束");
            tvAreadyReport.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_aready_report)
    public void onViewClicked() {
        showEndActive();
    }

    /***
     * 显示已结束弹框
     */
    private void showEndActive() {
        if (bodyData == null) return;
        AttentionUserBean.DataBean bean = new AttentionUserBean.DataBean();
        bean.setUser_id(bodyData.getUser_id());
        bean.setIs_attention(bodyData.getIs_attention());
        bean.setNick_name(bodyData.getNick_name());
        new JoinOutTimeDialog(this, bean).show();
    }

}
