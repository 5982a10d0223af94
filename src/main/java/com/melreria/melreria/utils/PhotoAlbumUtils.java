/*
 * Opens the PictureSelector image gallery after asking for storage and camera permissions, with
 * one entry point for an Activity and one for a Fragment. Each getCameraPermission subscribes to
 * an RxPermissions request: a granted result calls the matching private invokeAlbum, and a refusal
 * shows an error toast. The Activity path caps selection at nine images and always enables
 * cropping, locked to 3:4 when cut is set. The Fragment path takes the cap from size and turns
 * cropping off. The chosen images come back to the host as a result tagged with requestCode.
 */
package com.melreria.melreria.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melreria.melreria.R;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PhotoAlbumUtils {

    public static void getCameraPermission(final Activity activity, final boolean single, final boolean cut, final int requestCode){
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // aBoolean is a single combined result for both requested permissions;
                        // onError and onComplete do nothing.
                        if (aBoolean){
                            invokeAlbum(activity,single,cut,requestCode);
                        }else {
                            RxToast.error(activity.getString(R.string.picture_jurisdiction));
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


    /**
     * Builds the selection model first so the 3:4 crop ratio can be added only when cut is true,
     * then launches it with forResult.
     */
    private static void invokeAlbum(Activity activity,final boolean single,boolean cut, int requestCode) {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .sizeMultiplier(1.0f)    //图片加载大小比例 (0-1之间)
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropGrid(true)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(true)
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100);// 小于100kb的图片不压缩;

        if (cut){
            pictureSelectionModel.withAspectRatio(3, 4);
        }

        pictureSelectionModel.forResult(requestCode);
    }


    /**
     * Unlike the Activity overload, there is no cut flag: size sets the selection cap. The
     * permission request is made against fragment.getActivity(), so the fragment must be attached
     * when this is called.
     */
    public static void getCameraPermission(final Fragment fragment, final boolean single, final int size, final int requestCode){
        new RxPermissions(fragment.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            invokeAlbum(fragment,single,size,requestCode);
                        }else {
                            RxToast.error(fragment.getString(R.string.picture_jurisdiction));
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


    /**
     * Created from the fragment rather than its activity, so the result with requestCode is
     * delivered to the fragment.
     */
    private static void invokeAlbum(Fragment fragment,boolean single,int size,int requestCode) {

        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(size)
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropGrid(true)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(true)
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩;
                .withAspectRatio(3, 4)
                .forResult(requestCode);
    }
}
