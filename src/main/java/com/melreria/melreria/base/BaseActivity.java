/*
 * Shared base for the app's activities. onCreate inflates the subclass layout, binds views, sets
 * dark status-bar text and creates a loading dialog. It then registers a local broadcast receiver
 * and calls the subclass hooks in a fixed order. The receiver turns push broadcasts into dialogs,
 * choosing by push type between a plain notice, a reward-reply dialog, a received-expression
 * dialog and an audio dialog. The reward-reply dialog answers with one of five expressions or a
 * held-button voice recording, which is uploaded and then posted. onDestroy undoes the receiver,
 * bar and binding set up in onCreate.
 */
package com.melreria.melreria.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.mvp.IBaseView;
import com.melreria.melreria.ui.authentication.LoadImageHelper;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.utils.GlideCircleTransform;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.LoadingDialog;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every subclass instance registers its own receiver, so several live activities each get the same
 * push; the current-activity check in the receiver keeps the dialog to one screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Set to this activity in onCreate; the push dialogs inflate their layouts and load images
     * through it.
     */
    public Context mContext;
    private ImmersionBar mImmersionBar;
    /**
     * Created in onCreate before any hook runs, so subclasses can show it from initView or
     * initData onward.
     */
    LoadingDialog loadingDialog;
    /**
     * Holds the ButterKnife binding until onDestroy releases it.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;

        // 将此activity添加到activity管理list中
        RxActivityTool.addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        RxActivityTool.addActivity(this);//把当前Activity添加到集合中
        // The bar is destroyed again in onDestroy.
        mImmersionBar = ImmersionBar.with(this);

        mImmersionBar.statusBarDarkFont(true).init();
        // 在BaseActivity里初始化
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(true);//设置点击加载对话框外部会消失
        // Registered before the hooks run and unregistered in onDestroy; each activity instance
        // has its own receiver.
        registerJPush();
        // Hooks run in this order: initView(), initView(savedInstanceState), initData, initDialog,
        // initListener, so data loading and listeners can rely on views already set up.
        initView();
        initView(savedInstanceState);
        initData();
        //通过抽象方法，开放子类的点击事件
        initDialog();
        initListener();

    }

    /**
     * Actions the receiver listens for; the PUSH_KEY_* names are the intent extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.melreria.MESSAGE_RECEIVED";
    public static final String MESSAGE_CLICK_ACTION = "com.melreria.MESSAGE_CLICK";
    public static final String PUSH_KEY_TITLE = "push_title";
    public static final String PUSH_KEY_MESSAGE = "push_message";
    public static final String PUSH_KEY_EXPRESSION = "push_expression";
    public static final String PUSH_KEY_USER = "push_user_id";
    public static final String PUSH_KEY_TYPE = "push_type";
    public static final String PUSH_KEY_AUDIO = "push_audio";
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private MessageLocalReceiver mMessageLocalReceiver;

    //    本地广播
    protected void registerJPush() {
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction(MESSAGE_CLICK_ACTION);
        mMessageLocalReceiver = new MessageLocalReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageLocalReceiver, filter);
    }

    /**
     * Inner, non-static receiver: it uses the outer activity's mContext and compares the outer
     * activity with the current one.
     */
    public class MessageLocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A received push is routed by its type extra; a missing type reads as -1 and, like
            // any value other than 21, 27 or 28, falls through to the plain notice. For example,
            // type 27 with an expression extra opens receiveSmileDialog.
            if (MESSAGE_RECEIVED_ACTION.equalsIgnoreCase(intent.getAction())) {//推送到达后处理ui操作

                String title = intent.getStringExtra(PUSH_KEY_TITLE);
                String message = intent.getStringExtra(PUSH_KEY_MESSAGE);
                String expression = intent.getStringExtra(PUSH_KEY_EXPRESSION);
                String audioUrl = intent.getStringExtra(PUSH_KEY_AUDIO);
                // -1 is the default when the extra is absent, and it is passed on as is.
                int userId = intent.getIntExtra(PUSH_KEY_USER, -1);
                int type = intent.getIntExtra(PUSH_KEY_TYPE, -1);

                // Only the activity RxActivityTool reports as current shows a dialog, so one push
                // gives one dialog even with several activities alive.
                if (RxActivityTool.currentActivity() == BaseActivity.this) {
                    if (type == 21) {
                        receiveRewardDialog(mContext, userId, title, message);
                    } else if (type == 27) {
                        receiveSmileDialog(mContext, expression, title, message);

                    } else if (type == 28) {
                        receiveAudioDialog(mContext, audioUrl, title, message);
                    } else {
                        clickPushDialog(mContext, userId, title, message);
                    }
                }
            } else {
                // A click broadcast always gets the plain notice, built from the user, title and
                // message extras, again only in the current activity.
                if (MESSAGE_CLICK_ACTION.equalsIgnoreCase(intent.getAction()) && RxActivityTool.currentActivity() == BaseActivity.this) {
                    clickPushDialog(mContext, intent.getIntExtra(PUSH_KEY_USER, -1), intent.getStringExtra(PUSH_KEY_TITLE),
                            intent.getStringExtra(PUSH_KEY_MESSAGE));
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances registerJPush in onCreate; a receiver left registered would keep referring to
        // this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageLocalReceiver);

        // Counterpart to the addActivity calls in onCreate.
        RxActivityTool.finishActivity(this);

        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (unbinder != null)
            unbinder.unbind();

    }


    /**
     * Optional hook called right after initView() with the saved state; empty by default.
     */
    protected void initView(Bundle savedInstanceState) {
    }


    /**
     * Called after initData and before initListener; subclasses build their dialogs here.
     */
    public abstract void initDialog();

    /**
     * Posted through runOnUiThread so it can be called from background threads such as network
     * callbacks; the isShowing check makes repeated calls harmless.
     */
    protected void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Also posted to the UI thread; does nothing when the dialog is absent or already hidden.
     */
    protected void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 处理推送过来的一般信息
     */
    private void clickPushDialog(Context context, int userId, String title, String message) {
        LogUtils.error("message-->" + message);
        RxDialogSure rxDialogSure = new RxDialogSure(context);
        // An empty or null title falls back to the default heading; the message is shown as given.
        rxDialogSure.setTitle(TextUtils.isEmpty(title) ? "提示" : title);
        rxDialogSure.getTitleView().setTextColor(context.getResources().getColor(R.color.black));
        rxDialogSure.setContent(message);
        rxDialogSure.getSureView().setTextColor(context.getResources().getColor(R.color.rgb_241_199_37));
        rxDialogSure.setSure("知道了");
        // Tapping outside or tapping the single button both close the notice.
        rxDialogSure.setCanceledOnTouchOutside(true);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rxDialogSure.isShowing()) {
                    rxDialogSure.dismiss();
                }
            }
        });
        rxDialogSure.show();

    }


    /**
     * 赏金提问，圈友立即回复
     */
    protected void receiveRewardDialog(Context context, int userId, String title, String message) {
        // Each call builds a fresh dialog; the listeners below capture it and userId, so both
        // reply kinds are posted with the user id from the push.
        RxDialog rxDialogSure = new HideKeyboardDialog(context);
        View customView = View.inflate(mContext, R.layout.dialog_receive_reward, null);
        rxDialogSure.setContentView(customView);


        TextView tv_dialog_title = customView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = customView.findViewById(R.id.tv_dialog_content);
        TextView tv_choose_smile = customView.findViewById(R.id.tv_choose_smile);
        TextView tv_choose_video = customView.findViewById(R.id.tv_choose_video);
        LinearLayout ll_choose_smile = customView.findViewById(R.id.ll_choose_smile);
        ImageView iv_send_smile1 = customView.findViewById(R.id.iv_send_smile1);
        ImageView iv_send_smile2 = customView.findViewById(R.id.iv_send_smile2);
        ImageView iv_send_smile3 = customView.findViewById(R.id.iv_send_smile3);
        ImageView iv_send_smile4 = customView.findViewById(R.id.iv_send_smile4);
        ImageView iv_send_smile5 = customView.findViewById(R.id.iv_send_smile5);
        TextView tv_send_smile = customView.findViewById(R.id.tv_send_smile);
        Button bt_press_audio = customView.findViewById(R.id.bt_press_audio);
        LinearLayout ll_choose_voice = customView.findViewById(R.id.ll_choose_voice);


        title = TextUtils.isEmpty(title) ? "提示" : title;
        tv_dialog_title.setText(title);
        // The push message gets a fixed question appended on a new line.
        tv_dialog_content.setText(message + "\n需要给TA一个回复吗？");

        // Initial state: the expression tab is selected and the second image is preselected and
        // loaded with the same highlight transform the click handler uses, so sending without
        // tapping posts the code for index 1.
        tv_choose_smile.setSelected(true);
        iv_send_smile2.setSelected(true);
        Glide.with(mContext).load(R.mipmap.icon_smile_2).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(6, mContext.getResources().getColor(R.color.rgb_241_199_37)))).into(iv_send_smile2);
        // Selection lives only in each view's selected flag; index i here matches
        // getSmileResource(int) and the code chosen on send.
        final ImageView[] imageViews = {iv_send_smile1, iv_send_smile2, iv_send_smile3, iv_send_smile4, iv_send_smile5};

        // A tap on the tab already selected returns at once; otherwise text colours, selected
        // flags and the visible panel flip together.
        tv_choose_smile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_choose_smile.isSelected()) {
                    return;
                }

                tv_choose_smile.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_choose_smile.setSelected(true);
                tv_choose_video.setTextColor(getResources().getColor(R.color.rgb_153_153_153));
                tv_choose_video.setSelected(false);

                ll_choose_smile.setVisibility(View.VISIBLE);
                ll_choose_voice.setVisibility(View.GONE);
            }
        });

        // Mirror of the expression tab handler, showing the voice panel instead.
        tv_choose_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_choose_video.isSelected()) {
                    return;
                }
                tv_choose_smile.setTextColor(getResources().getColor(R.color.rgb_153_153_153));
                tv_choose_smile.setSelected(false);
                tv_choose_video.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_choose_video.setSelected(true);

                ll_choose_smile.setVisibility(View.GONE);
                ll_choose_voice.setVisibility(View.VISIBLE);
            }
        });

        // Tapping any image re-renders all five: the tapped one is selected and drawn with the
        // highlight transform, the rest are deselected and reloaded plain, so one image stays
        // selected.
        for (ImageView clickView : imageViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < imageViews.length; i++) {
                        ImageView imageView = imageViews[i];
                        int expressionRes = getSmileResource(i);
                        if (clickView == imageView) {
                            imageView.setSelected(true);
                            Glide.with(mContext).load(expressionRes)
                                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(6, mContext.getResources().getColor(R.color.rgb_241_199_37))))
                                    .into(imageView);
                        } else {
                            imageView.setSelected(false);
                            Glide.with(mContext).load(expressionRes)
                                    .into(imageView);

                        }
                    }
                }
            });
        }

        // Reads each image's selected flag and maps its index to the code posted as the
        // expression; tapping the third image (i = 2) and then send posts "e662" with type 27.
        tv_send_smile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String expression = "";
                for (int i = 0; i < imageViews.length; i++) {
                    if (imageViews[i].isSelected()) {
                        switch (i) {
                            case 0:
                                expression = "e664";
                                //1 --> e664
                                break;
                            case 1:
                                //2 --> e663
                                expression = "e663";
                                break;
                            case 2:
                                //3 --> e662
                                expression = "e662";
                                break;
                            case 3:
                                //4 --> e661
                                expression = "e661";
                                break;
                            case 4:
                                //5 --> e65f
                                expression = "e65f";
                                break;

                            default:
                                break;
                        }
                    }
                }
                // Empty means no image was selected.
                if (TextUtils.isEmpty(expression)) {
                    RxToast.warning("请选择表情");
                    return;
                }
                HashMap<String, Object> dataMap = new HashMap<>();

                dataMap.put("id", userId);
                dataMap.put("type", 27);
                dataMap.put("expression", expression);

                OkUtil.postRequest("https://app.example/v2/star/rewardReply", "rewardReply", dataMap, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        // A null response or body ends silently and leaves the dialog open; code 0
                        // closes it, and any other code shows the server message.
                        if (response == null) {
                            return;
                        }
                        ResultBean body = response.body();


                        if (body == null) {
                            return;
                        }
                        if (body.getCode() == 0) {
                            rxDialogSure.dismiss();
                        } else {
                            RxToast.error(body.getMessage());
                        }

                    }
                });

            }
        });


        // Hold-to-record: pressing sets the result listener and starts recording, releasing or a
        // cancelled gesture stops it, and the file then arrives in onResult.
        bt_press_audio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // 按下开始录音上传
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        bt_press_audio.setText("正在录制");
                        // The listener is set before start() so the result of this recording
                        // reaches this dialog's handler.
                        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
                            @Override
                            public void onResult(File result) {

                                // A null file means recording failed; the label is reset so the
                                // user can hold again.
                                if (result == null) {
                                    RxToast.warning("录制失败，请重试");
                                    bt_press_audio.setText("按住开始");
                                    return;
                                }

                                // The check is on file size: under 30 * 1000 = 30,000 bytes the
                                // recording is rejected as too short, so a 20,000-byte file is
                                // never uploaded.
                                if (result.length() < 30 * 1000) {
                                    RxToast.warning("时间过短，请重新录制");
                                    bt_press_audio.setText("按住开始");

                                } else {
                                    // Upload chain: getAudioQiNiuToken below fetches a token,
                                    // onGetQiniuTokenFromLocalServer uploads the file with it, and
                                    // onRequestQiniuSuccess posts the stored name. The listener
                                    // must be set before the token request so both callbacks reach
                                    // it.
                                    LoadImageHelper.getInstance().setOnQiniuRequestListener(new LoadImageHelper.QiNiuRequestListener() {
                                        @Override
                                        public void onRequestQiniuSuccess(LinkedHashMap<String, String> url) {
                                            Iterator<Map.Entry<String, String>> iterator = url.entrySet().iterator();
                                            // Only the first entry of the returned map is used;
                                            // its value is appended to the fixed audio base
                                            // address and posted with type 28.
                                            if (iterator.hasNext()) {
                                                Map.Entry<String, String> next = iterator.next();
                                                HashMap<String, Object> dataMap = new HashMap<>();

                                                dataMap.put("id", userId);
                                                dataMap.put("type", 28);
                                                dataMap.put("audio", "http://audio.example/" + next.getValue());


                                                OkUtil.postRequest("https://app.example/v2/star/rewardReply", "rewardReply", dataMap, new JsonCallback<ResultBean>() {
                                                    @Override
                                                    public void onSuccess(Response<ResultBean> response) {
                                                        // Hides the activity's loading dialog before the
                                                        // result is checked.
                                                        BaseActivity.this.dismissDialog();

                                                        if (response == null) {
                                                            return;
                                                        }
                                                        ResultBean body = response.body();


                                                        if (body == null) {
                                                            return;
                                                        }
                                                        // Code 0 closes the reply dialog; otherwise the
                                                        // server message is shown and the label reset for
                                                        // another try.
                                                        if (body.getCode() == 0) {
                                                            rxDialogSure.dismiss();
                                                        } else {
                                                            RxToast.error(body.getMessage());
                                                            bt_press_audio.setText("按住开始");
                                                        }

                                                    }
                                                });

                                            }

                                        }

                                        @Override
                                        public void onGetQiniuTokenFromLocalServer(String uptoken) {
                                            // An empty token stops the chain with no message, and
                                            // the button keeps its sending label.
                                            if (TextUtils.isEmpty(uptoken)) {
                                                return;
                                            } else {
                                                ArrayList<String> pathList = new ArrayList<>();
                                                ArrayList<byte[]> bytes = new ArrayList<>();
                                                // The helper takes parallel lists of paths and file
                                                // contents; here each holds the one recorded file.
                                                pathList.add(result.getAbsolutePath());
                                                bytes.add(RxFileTool.readFile2Bytes(result));
                                                LoadImageHelper.getInstance().requestQiNiu(uptoken, pathList, bytes);
                                            }

                                        }
                                    });
                                    LoadImageHelper.getInstance().getAudioQiNiuToken();

                                }


                            }
                        });
                        RecordManager.getInstance().start();

                        break;
                    // ACTION_UP has no break and falls into ACTION_CANCEL, so both stop the
                    // recorder.
                    case MotionEvent.ACTION_UP:
                        // 松开结束录音
                    case MotionEvent.ACTION_CANCEL:
                        RecordManager.getInstance().stop();
                        // The label stays at sending until an error path resets it or the dialog
                        // closes.
                        bt_press_audio.setText("正在发送..");

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

        rxDialogSure.show();


    }

    /**
     * 处理推送过来的C端发送给B端的表情
     */
    protected void receiveSmileDialog(Context context, String expression, String title, String message) {
        RxDialog rxDialogSure = new HideKeyboardDialog(context);
        View customView = View.inflate(mContext, R.layout.dialog_receive_smile, null);
        rxDialogSure.setContentView(customView);

        TextView tv_dialog_title = customView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = customView.findViewById(R.id.tv_dialog_content);
        ImageView iv_receive_smile = customView.findViewById(R.id.iv_receive_smile);
        TextView tv_close_dialog = customView.findViewById(R.id.tv_close_dialog);
        title = TextUtils.isEmpty(title) ? "提示" : title;
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(message);
        // A code that getSmileResource(String) does not know gives -1, and the image then keeps
        // its layout default.
        int smileResource = getSmileResource(expression);
        if (smileResource != -1) {
            iv_receive_smile.setImageResource(smileResource);
        }
        tv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });

        rxDialogSure.show();


    }

    /**
     * 处理推送过来的C端发送给B端的语音
     * 直接播放，显示标题内容等
     */
    protected void receiveAudioDialog(Context context, String audioUrl, String title, String message) {

        // A new MediaPlayer is made for each dialog and prepared in the background from audioUrl;
        // playback starts only when the play area is tapped.
        RxDialog rxDialogSure = new HideKeyboardDialog(context);
        View customView = View.inflate(mContext, R.layout.dialog_receive_audio, null);
        rxDialogSure.setContentView(customView);


        TextView tv_dialog_title = customView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = customView.findViewById(R.id.tv_dialog_content);
        TextView tv_close_dialog = customView.findViewById(R.id.tv_close_dialog);
        LinearLayout ll_play_audio = customView.findViewById(R.id.ll_play_audio);
        TextView tv_audio_time = customView.findViewById(R.id.tv_audio_time);
        title = TextUtils.isEmpty(title) ? "提示" : title;
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(message);

        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync() returns at once and the time label is set once the source is ready.
            // Any failure leaves the time label unset.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Duration becomes whole seconds, rounded down, with a floor of one: 2500 ms
                    // shows 2, while 400 ms gives 0 and shows 1.
                    int duration = mp.getDuration();
                    duration = duration / 1000;
                    duration = duration == 0 ? 1 : duration;
                    tv_audio_time.setText(duration + "″");
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });
        // Releasing on dismiss frees the player however the dialog closes, by the close button or
        // otherwise.
        rxDialogSure.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mediaPlayer.release();
            }
        });
        ll_play_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });


        rxDialogSure.show();


    }


    /**
     * Maps an expression code from a push to its drawable, or -1 for any other code; the five
     * codes pair with the indices used in getSmileResource(int) and on send.
     */
    private int getSmileResource(String expression) {
        int smileResult = -1;
        switch (expression) {
            case "e664":
                smileResult = R.mipmap.icon_smile_1;
                break;
            case "e663":
                smileResult = R.mipmap.icon_smile_2;

                break;
            case "e662":
                smileResult = R.mipmap.icon_smile_3;

                break;
            case "e661":
                smileResult = R.mipmap.icon_smile_4;

                break;
            case "e65f":
                smileResult = R.mipmap.icon_smile_5;

                break;
        }
        return smileResult;

    }

    /**
     * Maps a picker index 0 to 4 to the five drawables in order, for example 2 to icon_smile_3;
     * any other index gives -1.
     */
    private int getSmileResource(int expression) {
        int smileResult = -1;
        switch (expression) {
            case 0:
                //1 --> e664
                smileResult = R.mipmap.icon_smile_1;
                break;
            case 1:
                //2 --> e663
                smileResult = R.mipmap.icon_smile_2;
                break;
            case 2:
                //3 --> e662
                smileResult = R.mipmap.icon_smile_3;
                break;
            case 3:
                //4 --> e661
                smileResult = R.mipmap.icon_smile_4;
                break;
            case 4:
                //5 --> e65f
                smileResult = R.mipmap.icon_smile_5;
                break;
        }

        return smileResult;

    }


}
