/*
 * The same bottom camera/album/cancel dialog as ChooseImageDialog, except that the caller picks
 * the request code. The type passed to the constructor is used for both the camera and the album
 * launch. The Activity therefore receives either result under that one code and cannot tell the
 * source from the code. Both options dismiss the dialog after starting PictureSelector.
 */
package com.melreria.melreria.widgt;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

/**
 * 底部弹出对话框
 */
public class ChooseImagePhotoDialog extends RxDialog {
    private Activity mContext;
    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;
    /**
     * A stored copy of the request code. The click listeners use the final parameter captured in
     * initView instead.
     */
    private int type;

    /**
     * type becomes the request code. For example, 5 makes both camera and album results arrive
     * with requestCode 5, so it must differ from the Activity's other request codes.
     */
    public ChooseImagePhotoDialog(Activity context,int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        initView(context,type);
    }

    public TextView getFromCameraView() {
        return mTvCamera;
    }

    public TextView getFromFileView() {
        return mTvFile;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    private void initView(final Activity context,final int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_camero_show, null);
        mTvCamera = (TextView) view.findViewById(R.id.tv_camera);
        mTvFile = (TextView) view.findViewById(R.id.tv_file);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();

            }
        });
        mTvCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is launched first and the dialog is dismissed afterwards.
                invokeCamera(type);
                cancel();
            }
        });
        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeAlbum(type);
                cancel();
            }
        });

        setContentView(view);
        // Set on the inherited layout params after setContentView so the dialog sits at the
        // bottom.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    private void invokeCamera(int type) {
        // Takes a single compressed camera image without cropping.
        PictureSelector.create(mContext)
                .openCamera(PictureConfig.TYPE_IMAGE)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(type);
    }

    /**
     * Takes a single compressed gallery image without cropping, under the same code as the camera
     * path.
     */
    private void invokeAlbum(int type) {
        PictureSelector.create(mContext)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(type);
    }
}
