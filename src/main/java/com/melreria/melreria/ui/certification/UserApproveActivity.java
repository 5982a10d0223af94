/*
 * Shows the user's avatar, name, VIP and approval badges from a UserEntity passed in the intent,
 * and enforces a fixed order of verification steps: identity, then video, then education. The
 * video step runs as a chain. A click calls getKuangshiCount to check remaining attempts. If
 * attempts remain, the dialog built in initDialog asks for two ID digits, and getKuangShiToken
 * trades them for a token. init hands that token to FaceIdManager, and the listeners registered in
 * initListener start detection and report the outcome through NotificateServerFaceStatus. The
 * dialog and the listeners must therefore exist before a video click happens.
 */
package com.melreria.melreria.ui.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;
import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.FaceTokenBean;
import com.melreria.melreria.entity.KuangshiCount;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.authentication.UploadIdentityActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.IdentityTwoNumberDialog;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

public class UserApproveActivity extends BaseActivity {
    @BindView(R.id.iv_approve_logo)
    ImageView iv_approve_logo;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_vip_logo)
    ImageView iv_vip_logo;
    private UserEntity userInfo;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    @BindView(R.id.img_user_avatar)
    ImageView img_user_avatar;
    private IdentityTwoNumberDialog dialogSureCancel;
    private HashMap<String,Object> params=new HashMap<>();

    @Override
    public void initView() {
        // The caller must supply a UserEntity under "user_info", because every badge here and
        // every click branch reads userInfo.
        userInfo = (UserEntity) getIntent().getSerializableExtra("user_info");
        String avatar = userInfo.getAvatar();
        if(!TextUtils.isEmpty(avatar)){
            ImageLoadUtil.imageLoad2RoundedGlideWithAnim(img_user_avatar,userInfo.getAvatar());
        }else {
            img_user_avatar.setImageResource(R.mipmap.icon_default_header);
        }
        // The name is read from the UserDataModel singleton rather than from the passed
        // UserEntity.
        tv_user_name.setText(UserDataModel.getInstance().userName);

        iv_vip_logo.setVisibility(userInfo.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        // The approved badge needs both checks to pass. For example, real_name_status 1 with
        // video_status "0" still shows the un-approved icon.
        if (userInfo.getReal_name_status() == 1 && "1".equalsIgnoreCase(userInfo.getVideo_status())) {
            iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
        } else {
            iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
        }
    }

    /**
     * Each branch checks the earlier steps before allowing its own. For example, a user with
     * identity done but video_status "0" who taps the school item gets the video warning and goes
     * no further.
     */
    @OnClick({R.id.tv_activity_close, R.id.ll_item_id, R.id.ll_item_video, R.id.ll_item_school})
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_item_id:
                if (userInfo.getReal_name_status()==1){
                    RxToast.success("已完成身份认证");
                }else {
                    RxActivityTool.skipActivity(mContext,UploadIdentityActivity.class);
                }
                break;
            case R.id.ll_item_video:
                if (userInfo.getReal_name_status() != 1) {
                    RxToast.warning("请先完成完成身份认证");
                    return;
                }
                if ("1".equalsIgnoreCase(userInfo.getVideo_status())) {
                    RxToast.success("已完成视频认证");
                    return;
                }
                // Only reaches here when identity is verified and video is not. Whether the dialog
                // appears depends on the server's remaining count.
                getKuangshiCount();
                break;
            case R.id.ll_item_school:
                if (userInfo.getReal_name_status() != 1) {
                    RxToast.warning("请先完成完成身份认证");
                    return;
                }
                if (!"1".equalsIgnoreCase(userInfo.getVideo_status())) {
                    RxToast.warning("请先完成视频认证");
                    return;
                }
                // After identity and video pass, education status 1 ends the flow with a toast.
                // Any other value opens JudgeInserviceActivity.
                if (userInfo.getEducation_data_status() == 1) {
                    RxToast.success("已完成学历认证");
                    return;
                }
                bundle.putInt("user_id", UserDataModel.getInstance().userId);
                RxActivityTool.skipActivity(mContext, JudgeInserviceActivity.class);
                break;
            case R.id.tv_activity_close:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_auth_supplement;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // getInstance is called again on each use rather than cached. A successful init starts
        // detection, and an init failure does nothing.
        FaceIdManager.getInstance(UserApproveActivity.this).setFaceIdInitListener(new FaceIdInitListener() {
            @Override
            public void onSuccess() {
                FaceIdManager.getInstance(UserApproveActivity.this).startDetect();
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
        FaceIdManager.getInstance(UserApproveActivity.this).setFaceIdDetectListener(new FaceIdDetectListener() {
            @Override
            public void onSuccess(int code, String s) {
                // 51000 通过；52000、53000 上报失败；其余结果不处理
                if (code == 51000) {
                    NotificateServerFaceStatus(1);
                    RxToast.success(s);
                } else if (code == 53000) {
                    NotificateServerFaceStatus(2);
                    RxToast.error(s);
                } else if (code == 52000) {
                    NotificateServerFaceStatus(2);
                    RxToast.error(s);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // A detection failure reports status 2 without showing any toast.
                NotificateServerFaceStatus(2);
            }
        });
    }

    /**
     * Puts the status into the shared params field, so the "code" key is overwritten on each call.
     * The response is ignored apart from the base callback's error handling.
     */
    private void NotificateServerFaceStatus(int status) {
        params.put("code",status);
        OkUtil.postRequest("https://api.appserver.example/v2/user/faceid", "notifyStatus", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void initDialog() {
        // The dialog is built once and reused each time ShowTwoNumberDialog runs. Empty input
        // keeps it open with an error, and non-empty input requests a token and then closes it.
        dialogSureCancel = new IdentityTwoNumberDialog(this);
        dialogSureCancel.setTitle("提示");
        dialogSureCancel.setContent(getResources().getString(R.string.two_number_tips));
        dialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String twoNumber = dialogSureCancel.getEditText().getText().toString();
                if (!TextUtils.isEmpty(twoNumber)) {
                    getKuangShiToken(twoNumber);
                    dialogSureCancel.dismiss();
                } else {
                    RxToast.error("请输入身份证号后两位");
                }
            }
        });

        dialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }


    private void getKuangshiCount() {
        // The dialog opens only when the server returns code 0 with a count above zero. A null
        // data or a count of 0 shows the limit error, and any other code does nothing.
        OkUtil.getRequets("https://api.appserver.example/v2/user/faceidCount", "kuangshi", null, new JsonCallback<ResponseBean<KuangshiCount>>() {
            @Override
            public void onSuccess(Response<ResponseBean<KuangshiCount>> response) {
                if (response.body().code == 0) {
                    KuangshiCount kuangshiCount = response.body().data;
                    if (kuangshiCount != null && kuangshiCount.count > 0) {
                        ShowTwoNumberDialog();
                    } else {
                        RxToast.error("您已超过旷视认证次数");
                    }
                }
            }
        });
    }


    private void ShowTwoNumberDialog() {
        dialogSureCancel.show();
    }

    private void getKuangShiToken(String twoNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", twoNumber);
        OkUtil.postRequest("https://api.appserver.example/v2/tripartite/faceid", "ksTwoNumber", map, new JsonCallback<ResponseBean<FaceTokenBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FaceTokenBean>> response) {
                // Code 0 passes biz_token on to init, and code 5 shows a busy message. Other codes
                // are ignored silently.
                if (response.body().code == 0) {
                    FaceTokenBean data = response.body().data;
                    init(data.biz_token);
                } else if (response.body().code == 5) {
                    RxToast.error("系统繁忙，请重试或联系客服人员。");
                }
            }
        });
    }

    /**
     * Language and host are set before init(token). A successful init fires the listener
     * registered in initListener, which then starts detection.
     */
    private void init(String token) {
        FaceIdManager.getInstance(UserApproveActivity.this).setLanguage(UserApproveActivity.this, "cn");
        FaceIdManager.getInstance(UserApproveActivity.this).setHost(UserApproveActivity.this, "https://openapi.faceid.com");
        FaceIdManager.getInstance(UserApproveActivity.this).init(token);
    }
}
