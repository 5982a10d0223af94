/*
 * Lets the user pick one photo, upload it to Qiniu storage and register the stored key with the
 * backend as a supplementary document of the type given in the launching intent. initView reads
 * that type and any earlier submission, showing its image and taking its review state. Submitting
 * then drives a chain of three asynchronous steps: GetQiNiuToken fetches an upload token,
 * requestQiNiu uploads the file at identityImgPath under a generated key, and UploadIdentityNumber
 * posts that key with the type. identityImgPath is set only in onActivityResult, so a photo must
 * be picked and returned before submitting does more than show a toast.
 */
package com.melreria.melreria.ui.certification;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.OtherInfoBean;
import com.melreria.melreria.entity.QiNiuToken;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.http.QiNiuUploadManager;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.ChooseImageDialog;
import com.melreria.melreria.widgt.IconFontTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OtherSupplementInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.img_photo_url)
    ImageView photoUrl;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Document type from the "type" intent extra, sent unchanged as the "type" parameter of the
     * final post.
     */
    private String type;
    /**
     * Earlier submission from the "other_info" extra; when it is null, no image is preloaded and
     * isChecked stays 0.
     */
    private OtherInfoBean otherInfoBean;
    /**
     * Replaced by each picker result; only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Key that Qiniu reported for the last successful upload.
     */
    private String keyFromQiniu;
    /**
     * Local path of the picked compressed image; while it is empty, submitting only shows a toast.
     */
    private String identityImgPath;
    /**
     * Review state taken from the earlier submission's is_check; 0 allows submitting, and any
     * other value locks both picture views when submit is pressed.
     */
    private int isChecked;


    @Override
    public int getLayoutId() {
        return R.layout.act_other_supply_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        otherInfoBean = (OtherInfoBean) getIntent().getSerializableExtra("other_info");
        if (otherInfoBean != null) {
            // Only a non-empty url is loaded, so a record without an image leaves photoUrl as the
            // layout set it.
            if (!TextUtils.isEmpty(otherInfoBean.url)) {
                Glide.with(this).load(otherInfoBean.url).into(photoUrl);
            }
            isChecked = Integer.valueOf(otherInfoBean.is_check);
        }

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    /*
    点击事件
      */
    @OnClick({R.id.back, R.id.img_photo, R.id.ll_add_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The back, picture and submit views all route here; both picture views take the same
        // path, which first asks for permissions.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_add_pic:
            case R.id.img_photo:
                getCameraPermission();
                break;
            case R.id.btn_submit:
                // With nothing under review, a picked image is required, and the upload chain
                // starts only when identityImgPath is set.
                if (isChecked == 0) { //尚未提交审核
                    imgPhoto.setClickable(true);
                    if (!TextUtils.isEmpty(identityImgPath)) {
                        GetQiNiuToken();
                    } else {
                        RxToast.normal("请选择图片");
                    }
                } else {//审核中
                    // Under review, both picture views stop taking clicks, so no new image can be
                    // chosen after this point.
                    llAddPic.setClickable(false);
                    imgPhoto.setClickable(false);
                    RxToast.normal("资料正在审核中");
                    return;
                }
                break;
        }
    }

    /*
    选择相机拍照还是相册选择本地照片
      */
    private void initDialogChooseImage() {
        // Shown only after getCameraPermission reports that both permissions were granted.
        ChooseImageDialog chooseImageDialog = new ChooseImageDialog(this);
        chooseImageDialog.show();

    }

    //获取相机权限
    private void getCameraPermission() {
        // Storage and camera are requested together; RxPermissions emits one Boolean that is true
        // only when all requested permissions are granted, and a denial just shows a toast.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean)
                    initDialogChooseImage();//打开相机相机或者相册
                else
                    Toast.makeText(OtherSupplementInfoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving any earlier image and path in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes 20 and 21 are handled the same way: the first returned item's
                // compressed path becomes the image to upload and is shown in photoUrl.
                case 20:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String path;
                        // The path is taken only when the media reports a compressed file;
                        // otherwise a failure toast shows and identityImgPath keeps its previous
                        // value.
                        if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            path = media.getCompressPath();
                            identityImgPath = media.getCompressPath();
                            Glide.with(mContext).load(path).into(photoUrl);
                        } else {
                            RxToast.normal("图片获取失败");
                        }

                    }
                    break;
                case 21:
                    // Same handling as the case above.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String path;
                        if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            path = media.getCompressPath();
                            identityImgPath = media.getCompressPath();
                            Glide.with(mContext).load(path).into(photoUrl);
                        } else {
                            RxToast.normal("图片获取失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*
    七牛存储
     */
    public void GetQiNiuToken() {
        // Fetches an upload token; a non-zero code or missing data ends the chain with a busy
        // message, otherwise the token goes straight to requestQiNiu.
        String url = "https://app.backend.example/v2/tripartite/qiniu";
        OkUtil.getRequets(url, "QiNiuToken", null, new JsonCallback<ResponseBean<QiNiuToken>>() {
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
     * Uploads the picked file under a fresh key and, on success, passes the key Qiniu reports to
     * UploadIdentityNumber; a failed upload only shows a toast.
     */
    public void requestQiNiu(String token) {
        UploadManager uploadManager = QiNiuUploadManager.getInstance().QiniuConfig();
        //指定上传的key
        String tempStr = "app" + StringUtils.getCurrentTime() + SharedPreferenceUtil.getString("user_token");
        // The key is DeviceUtils.toMD5 of "app" plus the current time string plus the stored
        // user_token, so the same user gets a new key whenever the time string differs.
        String key = DeviceUtils.toMD5(tempStr);
        uploadManager.put(identityImgPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The backend is told about the key only after Qiniu reports the upload as
                        // OK.
                        if (info.isOK()) {
                            keyFromQiniu = key;
                            UploadIdentityNumber(keyFromQiniu);
                        } else {
                            RxToast.normal("获取七牛key失败。");

                        }
                    }
                }, null);
    }

    /*
   上传其他资料照片
    */
    private void UploadIdentityNumber(String imageUrl) {
        // Posts the Qiniu key as "url" together with the document type; only a zero response code
        // gives the user feedback.
        String url = "https://app.backend.example/v2/user/uploadMaterial";
        HashMap<String, Object> param = new HashMap<>();
        param.put("url", imageUrl);
        param.put("type", type);

        OkUtil.postRequest(url, "uploadImage", param, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 0) {
                    RxToast.normal("提交成功");
                }
            }
        });
    }
}
