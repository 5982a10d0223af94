/*
 * A bottom-anchored dialog offering camera, album or cancel. initView inflates dialog_camero_show,
 * wires the three text views and sets them as the content. Picking camera or album launches
 * PictureSelector for one compressed image and then dismisses the dialog. The result goes to the
 * owning Activity's onActivityResult, with request code 20 for the camera and 21 for the album.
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
public class ChooseImageDialog extends RxDialog {
    /**
     * Kept as an Activity because PictureSelector.create starts the picker from it, and the result
     * is delivered back there.
     */
    private Activity mContext;
    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;

    public ChooseImageDialog(Activity context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    /**
     * Setting a new click listener on a returned view replaces the one from initView and drops its
     * launch-and-dismiss step.
     */
    public TextView getFromCameraView() {
        return mTvCamera;
    }

    public TextView getFromFileView() {
        return mTvFile;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    private void initView(final Activity context) {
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
                invokeCamera();
                // The dialog is dismissed right after the picker is started, so it does not stay
                // open behind it.
                cancel();
            }
        });
        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeAlbum();
                cancel();
            }
        });

        setContentView(view);
        // Applied to the inherited layout params after setContentView so the dialog sits at the
        // bottom of the window.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    private void invokeCamera() {
        // Requests a single camera image, compressed and without cropping. The Activity must check
        // requestCode 20 to pick it up.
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
                .forResult(20);
    }

    /**
     * Requests a single gallery image, compressed and without cropping, returned under requestCode
     * 21.
     */
    private void invokeAlbum() {
        PictureSelector.create(mContext)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(21);
    }
}
