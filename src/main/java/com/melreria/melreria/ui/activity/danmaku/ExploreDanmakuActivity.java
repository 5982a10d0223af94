/*
 * Shows one user's profile card with their comments running as a danmaku barrage, and lets the
 * viewer send a comment, hide or show the barrage, change the collection state, or open the user's
 * detail page. initView reads the user id from the intent and sets up the BarrageView and its
 * adapter. initData then requests the profile, fills the header views and feeds the comments into
 * that adapter. Sending a comment and changing the collection state are separate requests, and
 * their success callbacks update mAdapter and mIs_attention.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DanmakuViewHolder;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.BarrageData;
import com.melreria.melreria.entity.DanmakuDetailBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ExploreDanmakuActivity extends BaseActivity {
    /**
     * These are intent extra keys; only EXTRA_USER_ID is read in this class.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_BEAN = "userBean";
    @BindView(R.id.view_danmaku_barrage)
    BarrageView view_danmaku_barrage;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_user_image)
    ImageView iv_user_image;
    @BindView(R.id.tv_user_connect)
    TextView tv_user_connect;//收藏
    private BarrageAdapter<BarrageData> mAdapter;
    /**
     * True while the barrage is hidden; tv_hide_danmaku flips it after each toggle.
     */
    private boolean isHideManmaku = false;
    private int mUserId;
    /**
     * Holds 1 when the profile is collected and any other value otherwise. It is flipped locally
     * after a successful collection request.
     */
    private int mIs_attention; //1已收藏
    public int getLayoutId() {
        return R.layout.activity_explore_danmaku;
    }

    public void initDialog() {
    }

    public void initListener() {
    }

    @Override
    public void initView() {
        // -1 is used when the extra is absent, and that id is then sent as it is in every request
        // this screen makes.
        mUserId =getIntent().getIntExtra(EXTRA_USER_ID, -1);
        initBarrage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        view_danmaku_barrage.destroy();
        super.onDestroy();
    }

    /**
     * Sends the user id with the viewer's stored latitude and longitude. The callback returns
     * without changes if the response, its body or its data is null.
     */
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mUserId);
        map.put("latitude", UserDataModel.getInstance().latitude);
        map.put("longitude", UserDataModel.getInstance().longitude);
        OkUtil.postRequest("https://api.app.example/v201/home/userInfo", "getUserDetail", map, new JsonCallback<DanmakuDetailBean>() {
            @Override
            public void onSuccess(Response<DanmakuDetailBean> response) {
                if (response == null) return;
                DanmakuDetailBean bean = response.body();
                if (bean == null) return;
                DanmakuDetailBean.DataBean dataBean = bean.getData();
                if (dataBean == null) return;

                ImageLoadUtil.imageLoad2GlideWithAnim(iv_user_avatar, dataBean.getAvatar(), 100);
                tv_activity_title.setText(dataBean.getNick_name());
                tv_nick_name.setText(dataBean.getNick_name());
                // The cast binds before the division, so the distance is truncated to an int and
                // then integer-divided: 2500.7 becomes 2500, then 2, shown as "2km"; anything
                // under 1000 shows "0km".
                tv_location.setText((int)dataBean.getDistance()/1000 + "km");
                tv_city.setText(dataBean.getLocation());

                //加载header
                String headerUrl = dataBean.getAvatar();
                // The large image also loads the avatar URL, through the loader call without the
                // extra 100 argument.
                ImageLoadUtil.imageLoad2GlideWithAnim(iv_user_image, headerUrl);

                //处理收藏逻辑
                mIs_attention = dataBean.getIs_attention();
                if (mIs_attention == 1) {
                    tv_user_connect.setText(R.string.collection);
                } else {
                    tv_user_connect.setText(R.string.un_collection);
                };

                //弹幕内容
                List<DanmakuDetailBean.DataBean.CommentsBean> danmakuList = dataBean.getComments();
                // With no comments the header is already filled, and only the barrage stays empty.
                if (danmakuList == null || danmakuList.isEmpty()) return;
                LinkedList<BarrageData> commentList = new LinkedList<>();
                for (int i = 0; i < danmakuList.size(); i++) {
                    DanmakuDetailBean.DataBean.CommentsBean commentsBean = danmakuList.get(i);
                    // Each comment's list index i goes into the last BarrageData argument, so the
                    // indexes run from 0 to size-1 in server order.
                    BarrageData barrageData = new BarrageData(commentsBean.getUser_id(), commentsBean.getAvatar(), commentsBean.getContent(), 0, i);
                    commentList.addLast(barrageData);
                }
                // addList hands the whole batch to mAdapter, which initBarrage creates from
                // initView.
                mAdapter.addList(commentList);
            }
        });
    }

    private void initBarrage() {
        // The options are set on the view before the adapter is attached, and setInterval receives
        // getRandomInterval's result.
        BarrageView.Options options = new BarrageView.Options()
                .setGravity(1)
                .setInterval(getRandomInterval()) //dp
                .setSpeed(200, 29)
                .setModel(1)
                .setRepeat(-1)
                .setClick(true);

        view_danmaku_barrage.setOptions(options);
        // The adapter starts with no data; items arrive later through addList and add. Every item
        // uses barrage_item_normal and is shown by a DanmakuViewHolder.
        mAdapter = new BarrageAdapter<BarrageData>(null, this) {
            @Override
            public BarrageViewHolder<BarrageData> onCreateViewHolder(View itemView, int type) {
                return new DanmakuViewHolder(ExploreDanmakuActivity.this.mContext, itemView);
            }

            @Override
            public int getItemLayout(BarrageData data) {
                return R.layout.barrage_item_normal;
            }
        };
        view_danmaku_barrage.setAdapter(mAdapter);
    }
    //dp
    public int getRandomInterval(){
        // Returns 50 every time; the random value only reaches the log.
        Log.e("tzy", "random : " + new Random().nextInt(10) * 5);
        return 50;
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close(){
        finish();
    }

    @OnClick(R.id.tv_send_danmaku)
    protected void tv_send_danmaku(){
        showInputDialog();
    }

    /**
     * 隐藏弹幕
     */
    @OnClick(R.id.tv_hide_danmaku)
    protected void tv_hide_danmaku(){
        // On the first tap the flag is false, so the view goes GONE and the flag becomes true. The
        // next tap makes the view VISIBLE again and resets the flag.
        view_danmaku_barrage.setVisibility(isHideManmaku ? View.VISIBLE : View.GONE);
        isHideManmaku = !isHideManmaku;
    }

    /**
     * 收藏/取消收藏
     */
    @OnClick(R.id.tv_user_connect)
    protected void tv_user_connect(){
        // The same request is sent whether collecting or uncollecting. The new state comes only
        // from flipping mIs_attention on a code-0 reply, so the label follows the local flag, not
        // a value from the server.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mUserId);
        map.put("type", 2);
        OkUtil.postRequest("https://api.app.example/v2/attention/set", "collection", map, new JsonCallback<ResultBean>() {
            public void onSuccess(Response<ResultBean> response) {
                ResultBean bean = response.body();
                if (bean == null) return;
                if (bean.getCode() == 0) {
                   mIs_attention = mIs_attention == 1 ? 0 : 1;
                   if (mIs_attention == 1) {
                       tv_user_connect.setText(mContext.getString(R.string.collection));
                   } else {
                       tv_user_connect.setText(mContext.getString(R.string.un_collection));
                   };
                } else RxToast.error(bean.getMessage());

            }
        });
    }

    /**
     * 关闭
     */
    @OnClick(R.id.tv_user_close)
    protected void tv_user_close(){
       finish();
    }
    /**
     * 跳转到个人详情
     */
    @OnClick(R.id.ll_root_view)
    protected void ll_root_view(){
        Bundle bundle = new Bundle();
        // The user id is passed under the key "id", and this screen finishes right after starting
        // the detail page.
        bundle.putInt("id", mUserId);
        RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
        finish();
    }
    /**
     * 发送弹幕内容
     */
    private void  showInputDialog() {
        // Builds a new full-width input dialog at the bottom of the screen each time the send
        // button is tapped.
        final RxDialog inputDialog = new HideKeyboardDialog(this, R.style.inputDialog);
        inputDialog.setCanceledOnTouchOutside(true);
        View contentView = View.inflate(mContext, R.layout.dialog_edit_input, null);
        inputDialog.setFullScreenWidth();
        inputDialog.getLayoutParams().gravity = Gravity.BOTTOM;

        final EditText et_input_content = (EditText) contentView.findViewById(R.id.et_input_content);
        TextView checkSendView = (TextView) contentView.findViewById(R.id.tv_check_send_content);

        inputDialog.setContentView(contentView);
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface p0) {
                // Hides the keyboard however the dialog is closed, using the window of the view
                // that has focus in the dialog.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });//关闭时隐藏软键盘


        checkSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = et_input_content.getText().toString();
                // Empty text sends nothing and leaves the dialog open.
                if (TextUtils.isEmpty(inputContent)) return;
                Log.e("tzy", "inputContent : " + inputContent);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", mUserId);
                map.put("content", inputContent);
                OkUtil.postRequest("https://api.app.example/v2/user/comment", "comment", map, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        if (response == null) return;
                        ResultBean bean = response.body();
                        if (bean == null) return;
                        if (bean.getCode() == 0) {
                            // On success the comment is shown locally with the viewer's own id and
                            // avatar. Its index is the adapter's current size, so it continues
                            // after the loaded comments: with 8 loaded it gets 8.
                            BarrageData myDanmaku = new BarrageData(UserDataModel.getInstance().userId, UserDataModel.getInstance().userAvatar, inputContent, 0, mAdapter.getSize());
                            mAdapter.add(myDanmaku);
                        } else RxToast.error(bean.getMessage());

                    }
                });
                // The dialog closes right after the request is sent, without waiting for the
                // reply.
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
        // Opens the keyboard on the input field once the dialog is shown.
        RxKeyboardTool.showSoftInput(this, et_input_content);
    }

}
