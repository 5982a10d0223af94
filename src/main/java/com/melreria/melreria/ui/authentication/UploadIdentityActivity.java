/*
 * Collects a user's real name, ID number and an ID photo, uploads the photo to cloud storage,
 * registers the identity with the backend, then runs a face-verification SDK and reports its
 * outcome. Control passes through a chain of asynchronous callbacks: btn_next starts
 * GetQiNiuToken, which feeds requestQiNiu, then UploadIdentityNumber, getKuangshiCount, the
 * two-digit dialog, getKuangShiToken and init. After init, the SDK listeners set in initListener
 * call NotificateServerFaceStatus. The fields identityImgPath, keyFromQiniu, params and dialog
 * carry state between these steps, so each step relies on the earlier ones having run. Some
 * backend rejections end at showFailDialog; others only show a toast.
 */
package com.melreria.melreria.ui.authentication;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;
import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.FaceTokenBean;
import com.melreria.melreria.entity.KuangshiCount;
import com.melreria.melreria.entity.QiNiuToken;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.http.QiNiuUploadManager;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.IdentityAuthenticationDialog;
import com.melreria.melreria.ui.dialog.IdentityTwoNumberDialog;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.ChooseImageDialog;
import com.melreria.melreria.widgt.LoadingDialog;
import com.melreria.melreria.widgt.SureDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UploadIdentityActivity extends BaseActivity {

    @BindView(R.id.et_name)         EditText name;
    @BindView(R.id.et_identity)       EditText identity;
    @BindView(R.id.et_identity_again) EditText identityAgain;

    @BindView(R.id.img_identity)      ImageView identityUpload;
    @BindView(R.id.btn_next)          TextView  next;
    @BindView(R.id.tv_tips)           TextView  tips;
    @BindView(R.id.ll_main)           RelativeLayout mainLayout;

    @BindView(R.id.rl_image_identity)       RelativeLayout rlIdentity;
    @BindView(R.id.img_identity_show)      ImageView identityShow;

    @BindView(R.id.progress_circular) ProgressBar progress_circular;

    @BindView(R.id.tv_show_dialog)
    TextView mTvShowDialog;

    /**
     * Created on the first failure and reused for every later one, anchored to mainLayout.
     */
    private IdentityAuthenticationDialog identityDialog;

    /**
     * Loading dialog created when the user confirms the two-digit input;
     * NotificateServerFaceStatus cancels it on success, so it must have been set by
     * ShowTwoNumberDialog before a face result arrives.
     */
    private LoadingDialog dialog;
    /**
     * Compressed path of the chosen ID photo, set in onActivityResult; btn_next refuses to start
     * the chain while it is null or empty.
     */
    private String identityImgPath;
    /**
     * Storage key of the last successful photo upload, sent to the backend as identity_on_url.
     */
    private String keyFromQiniu;
    /**
     * Shared request body: UploadIdentityNumber puts the name, number and photo key here, and
     * NotificateServerFaceStatus later adds code to the same map, so the status report also
     * carries those earlier entries.
     */
    private HashMap<String,Object> params=new HashMap<>();
    /**
     * Body for the face-token request; its single entry, number, is overwritten on each attempt.
     */
    private HashMap<String,String> paramKuangshi=new HashMap<>();
    /**
     * Replaced with the picker's result list each time a pick returns.
     */
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Consent notice shown under the form; initView passes it through Html.fromHtml before
     * display.
     */
    String tip1="点击“下一步”代表我了解并同意:提交虚假，变造或与注册性别不\n符的身份材料将导致注册账户、相关手机号、及相关设备的永久封停。";

    @Override
    public int getLayoutId() {
        return R.layout.act_upload_identity;
    }

    @Override
    public void initData() {
    }


    @Override
    public void initView() {
        tips.setText(Html.fromHtml(tip1));
    }



    @Override
    public void initDialog() {
    }

    @Override
    public void initListener() {
        // Both listeners are registered on the FaceIdManager singleton here, so they are in place
        // by the time getKuangShiToken reaches init. A successful init starts detection at once;
        // an init failure is only logged.
        FaceIdManager.getInstance(this).setFaceIdInitListener(new FaceIdInitListener() {
            @Override
            public void onSuccess() {
                FaceIdManager.getInstance(UploadIdentityActivity.this).startDetect();//初始化成功后开始检测
            }

            @Override
            public void onFailed(int i, String errMsg) {
                LogUtils.info("hui","Fail init-->"+errMsg+"--->"+i);
            }
        });
        FaceIdManager.getInstance(this).setFaceIdDetectListener(new FaceIdDetectListener() {
            @Override
            public void onSuccess(int i, String errMsg) {
                // Result codes as handled: 51000 reports status 1, while 52000 and 53000 report
                // status 2 and show the SDK message. 56000 and any other code do nothing, so in
                // those cases the server is not told.
                if(i==51000){
                    //认证通过，等待验证结果
                    NotificateServerFaceStatus(1);
                    //检测成功
                    RxToast.normal("视频认证成功");
                }else if(i==56000){
                    //超时
                }else if(i==53000||i==52000){
                    //认证未通过
                    NotificateServerFaceStatus(2);
                    RxToast.normal(errMsg);
                }
            }

            @Override
            public void onFailed(int i, String errMsg) {
                LogUtils.info("hui","Fail Detect-->"+errMsg+"--->"+i);
                // A detection failure is reported exactly like a rejected check, with status 2.
                NotificateServerFaceStatus(2);
            }
        });

    }

    /**
     * Hides the spinner, then posts the face result as code 1 or 2 inside the shared params.
     * Backend code 0 closes the loading dialog and replaces this screen with HomeActivity. Any
     * other code or a network error shows the failure dialog and leaves the user here.
     */
    private void NotificateServerFaceStatus(int stauts){
        progress_circular.setVisibility(View.GONE);
        params.put("code",stauts);
        OkUtil.postRequest("https://api.backend.example/v2/user/faceid", "notifyStatus", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code== 0) {
                    dialog.cancel();//确认成功后取消本地的dialog
                    RxActivityTool.skipActivity(UploadIdentityActivity.this, HomeActivity.class);
                    finish();
                }else {
                    showFailDialog();
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                showFailDialog();
            }
        });
    }

    /**
     * Ids routed here by the view binding; the photo image and its container both lead to the
     * permission request and then the picker.
     */
    @OnClick({R.id.back, R.id.img_identity, R.id.btn_next, R.id.tv_show_dialog, R.id.rl_image_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // Only the photo is required at this point; the name and number fields are not
                // checked until UploadIdentityNumber, after the upload has finished.
                if(!TextUtils.isEmpty(identityImgPath)){
                    RxToast.normal("图片上传中");
                    GetQiNiuToken();
                    return;
                }
                RxToast.normal("请上传身份证");
                break;
            case R.id.img_identity:
            case R.id.rl_image_identity:
                getCameraPermission();
                break;
            case R.id.tv_show_dialog:
                new SureDialog(mContext,"提示","请将您的护照截图、我们支持的地区及国家手机号、出生地信息、学历信息通过电子邮件的方式发送到service@mail.example，我们将为您进行人工处理",
                        "我知道了",null);
                break;
        }
    }

        /*初始化faceid*/
    private void init(String biz_token){
        // Language and host are set on the singleton before init(biz_token) opens the session; a
        // successful init then triggers the listener from initListener, which calls startDetect.
        FaceIdManager.getInstance(this).setLanguage(this, "cn");
        FaceIdManager.getInstance(this).setHost(this, "https://openapi.faceid.com");
        FaceIdManager.getInstance(this).init(biz_token);//初始化时传入此次认证的biz_token
    }
    /**
     * Sends the last two ID digits and receives a biz_token. Code 0 starts the SDK, code 5 shows a
     * busy toast, and any other code is dropped without feedback. Network errors fall to
     * JsonCallback's own onError, since none is overridden here.
     */
    private void getKuangShiToken(String twoNumber){
        paramKuangshi.put("number",twoNumber);
        OkUtil.postRequest("https://api.backend.example/v2/tripartite/faceid", "ksTwoNumber", paramKuangshi, new JsonCallback<ResponseBean<FaceTokenBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FaceTokenBean>> response) {
            if(response.body().code==0){
              init(response.body().data.biz_token);
            }else if(response.body().code==5){
                RxToast.normal("系统繁忙，请重试或联系客服人员。");
            }
            }
        });
    }


    /**
     * Confirming with non-empty input creates the loading dialog and requests the token without
     * closing this dialog; empty input only shows a toast. Cancel just dismisses, which ends the
     * chain for this attempt.
     */
    private void ShowTwoNumberDialog() {

        IdentityTwoNumberDialog dialogSureCancel=new IdentityTwoNumberDialog(this);
        dialogSureCancel.setTitle("提示");
        dialogSureCancel.setContent(getResources().getString(R.string.two_number_tips));
        dialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String twoNumber=dialogSureCancel.getEditText().getText().toString();
                if(!TextUtils.isEmpty(twoNumber)){
                    dialog=new LoadingDialog(UploadIdentityActivity.this);
                    getKuangShiToken(twoNumber);
                }else{
                    RxToast.normal("请输入身份证号后两位");
                }
            }
        });
        dialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        if(!dialogSureCancel.isShowing()){
            dialogSureCancel.show();
        }
    }

    /**
     * RxPermissions emits one Boolean that is true only when both storage and camera are granted.
     * On true the image chooser dialog opens; otherwise a toast asks for the permission. Errors
     * and completion are ignored.
     */
    private void getCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Boolean aBoolean) {
                                   if (aBoolean) {
                                       initDialogChooseImage();
                                   } else {
                                       Toast.makeText(UploadIdentityActivity.this,
                                                getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }


    private void initDialogChooseImage() {
        new ChooseImageDialog(this).show();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, then an empty or
     * invalid first number per StringUtils.isRealIDCard, then an empty second entry, then any
     * difference between the two. For example, if both entries pass the earlier checks but differ
     * in the last character, only the mismatch toast appears.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(name.getText())) {
            RxToast.normal(mContext, "请输入姓名").show();
            return false;
        }
        if (TextUtils.isEmpty(identity.getText()) || !StringUtils.isRealIDCard(identity.getText().toString())) {
            RxToast.normal(mContext,"请输入正确的身份证号码").show();
            return false;
        }
        if (TextUtils.isEmpty(identityAgain.getText()) || !StringUtils.isRealIDCard(identity.getText().toString())) {
            RxToast.normal(mContext,"请输入正确的身份证号码").show();
            return false;
        }
        if (!identity.getText().toString().equals(identityAgain.getText().toString())) {
            RxToast.normal(mContext,"两次输入身份证号码不一致").show();
            return false;
        }
        return true;
    }

    //显示失败界面
    private void showFailDialog(){
        // A single instance is kept, so repeated failures show the same dialog again rather than
        // building a new one.
        if (identityDialog == null) {
            identityDialog = new IdentityAuthenticationDialog(this, mainLayout);
        }
        identityDialog.show();
    }

    /**
     * invoke camera
     */
    private void invokeCamera() {
        // Opens the camera for one image, with free-style cropping starting at 16:9, compression
        // on and the crop grid hidden; the result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.
                create(this).
                openCamera(PictureMimeType.ofImage()).
                selectionMode(PictureConfig.SINGLE).
                enableCrop(true).
                compress(true).
                glideOverride(160, 160).
                withAspectRatio(16, 9).
                freeStyleCropEnabled(true).
                showCropFrame(true).
                showCropGrid(false).
                previewEggs(false).
                minimumCompressSize(100).
                forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves identityImgPath as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes 20 and 21 are handled identically: the first picked item is taken,
                // and because the condition reduces to isCompressed, only a compressed image is
                // accepted. Its compressed path becomes identityImgPath and is previewed in
                // identityShow.
                case 20:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList!=null&&selectList.size()>0){
                        LocalMedia media =selectList.get(0);
                        if(media.isCompressed()||(media.isCut()&&media.isCompressed())){
                            identityImgPath=media.getCompressPath();
                            Glide.with(mContext).load(identityImgPath).into(identityShow);//展示选中的图片
                        }else{
                            RxToast.normal("图片获取失败");
                        }
                    }
                    break;
                case 21:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList!=null&&selectList.size()>0){
                        LocalMedia media =selectList.get(0);
                        if(media.isCompressed()||(media.isCut()&&media.isCompressed())){
                            identityImgPath=media.getCompressPath();
                            Glide.with(mContext).load(identityImgPath).into(identityShow);//展示选中的图片
                        }else{
                            RxToast.normal("图片获取失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends a GET with no parameters. A non-zero code or missing data shows a busy toast and
     * stops; otherwise the token goes straight into requestQiNiu.
     */
    public void GetQiNiuToken() {
        OkUtil.getRequets("https://api.backend.example/v2/tripartite/qiniu", "QiNiuToken", null, new JsonCallback<ResponseBean<QiNiuToken>>() {
            @Override
            public void onSuccess(Response<ResponseBean<QiNiuToken>> response) {
                if (response.body().code != 0 || response.body().data == null) {
                    RxToast.normal("系统繁忙，请重试或联系客服人员。");
                    return;
                }
                String token = response.body().data.token;
                requestQiNiu(token);
            }
        });
    }

    /**
     * 生产一个七牛云上传的唯一key ,准备上传
     *
     */
    public void requestQiNiu(String token) {
        UploadManager uploadManager = QiNiuUploadManager.getInstance().QiniuConfig();
        //生成Key。规则：app + 当前时间戳 + sharepreference中登录返回的user_token 生成 md5;
        String str = "app" + StringUtils.getCurrentTime() + SharedPreferenceUtil.getString("user_token");
        // The key is DeviceUtils.toMD5 over "app" + StringUtils.getCurrentTime() + the stored
        // user_token, so pressing next again at a different time uploads under a different key.
        String key = DeviceUtils.toMD5(str);
        // Uploads the local file at identityImgPath with null options; the handler's own key
        // parameter shadows the outer one and is what gets stored. On success, backend
        // registration follows; a failure only shows a toast, and next must be pressed again.
        uploadManager.put(identityImgPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            keyFromQiniu=key;
                            RxToast.normal("上传信息中，请稍等。");
                            UploadIdentityNumber(keyFromQiniu);
                        } else {
                            RxToast.normal("获取七牛key失败。");
                        }
                    }
                }, null);
    }

    /**
     * Form validation runs only here, after the photo is already stored. If it fails, nothing is
     * posted, and pressing next again repeats the token request and the upload. On success, params
     * gains real_name, identity_number (taken from the second entry, equal to the first once
     * checkInput passes) and identity_on_url. Code 0 moves on to getKuangshiCount; other codes or
     * errors show the failure dialog.
     */
    private void UploadIdentityNumber(String keyFromQiniu){
        if(checkInput()){
            params.put("real_name", name.getText().toString());
            params.put("identity_number", identityAgain.getText().toString());
            params.put("identity_on_url", keyFromQiniu);
        OkUtil.postRequest("https://api.backend.example/v2/user/realName", "uploadIdentity", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 0) {
                    RxToast.normal("正在接入旷视系统，请稍等");
                    getKuangshiCount();
                }else{
                    showFailDialog();
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                showFailDialog();
            }
        });
    }

    }

    /**
     * Asks how many face checks remain. With code 0, a positive count opens the two-digit dialog,
     * while missing data or a count of 0 or less shows a limit toast and opens
     * VideoVerifyActivity. A non-zero code does nothing.
     */
    private void getKuangshiCount(){
        OkUtil.getRequets("https://api.backend.example/v2/user/faceidCount", "kuangshi", null, new JsonCallback<ResponseBean<KuangshiCount>>() {
            @Override
            public void onSuccess(Response<ResponseBean<KuangshiCount>> response) {
                if (response.body().code == 0) {
                    KuangshiCount data = response.body().data;
                    if(data!=null&&data.count>0){
                        ShowTwoNumberDialog();
                    }else{
                        RxToast.normal("您已超过旷视认证次数");
                        RxActivityTool.skipActivity(UploadIdentityActivity.this,VideoVerifyActivity.class);
                    }
                }
            }
        });
    }

}
