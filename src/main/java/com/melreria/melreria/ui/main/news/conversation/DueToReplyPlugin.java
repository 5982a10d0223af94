/*
 * Offers a chat-extension button that opens a bottom popup of canned replies and sends the tapped
 * one as a text message into the current conversation. onClick records the conversation type and
 * target id, refills the reply list from the fixed array, then calls showBottomPop. showBottomPop
 * inflates the layout, starts the entry animation, wires the list through clickPopItem and dims
 * the host window until the popup is dismissed. The conversation fields must be set before any
 * item is tapped, because the item listener reads them when it builds the message.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreria.melreria.R;
import com.melreria.melreria.ui.main.news.adapter.DueToReplyAdapter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DueToReplyPlugin implements IPluginModule {

    /**
     * Each entry begins with a one-digit number and a dot, and the send path strips exactly two
     * characters, so an entry numbered 10 or higher would keep its dot.
     */
    private String[] dueToReply = {"1.您好，您所提议的地方不是很方便，可以换一个更方便的地方吗？",
            "2.您觉得我提议的这个地方如何？",
            "3.我现在在这里↑",
            "4.好的,位置确认，我会准时到达，期待与您的会面。",
            "5.抱歉，我这边有急事，只能取消与您的会面。",
            "6.没问题！",
            "7.请您在“发布管理会面->已确认的会面中”中修改会面地址。",
            "8.请您在“发布管理会面->已确认的会面中”中确认会面地址。"};
    /**
     * Backing list shared by the adapter and the click listener; adapter positions index straight
     * into it, so it must hold exactly what the adapter shows.
     */
    private List<String> mStringList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private DueToReplyAdapter mDueToReplyAdapter;
    private RecyclerView mRecyclerView;
    private PopupWindow mPopWindow;
    private OptionsPickerView pvOptions;
    private EditText mEditText;
    private Context mContext;
    private String targetId;
    private RongExtension mRongExtension;
    private Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.due_to_reply);
    }

    @Override
    public String obtainTitle(Context context) {
        return "预定回复";
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        // Kept in fields because the item click listener, created later, builds the message from
        // them rather than from the extension.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        mContext = fragment.getContext();
        mEditText = Objects.requireNonNull(fragment.getView()).findViewById(R.id.rc_edit_text);
        mRongExtension = fragment.getView().findViewById(R.id.rc_extension);
        // Clearing first stops repeated clicks from stacking copies: without it a second click
        // would leave 16 entries and a third 24.
        mStringList.clear();
        List<String> mDueString = new ArrayList<>(Arrays.asList(dueToReply));
        mStringList.addAll(mDueString);
        // The fragment's root view anchors the popup; requireNonNull makes a fragment without a
        // view fail here with a NullPointerException.
        showBottomPop(Objects.requireNonNull(fragment.getView()), fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void showBottomPop(View view, final Fragment fragment) {
        View popView = View.inflate(mContext, R.layout.due_to_reply, null);
        showAnimation(popView);
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binds the list and its click handler before showing, passing in the same window that the
        // handler dismisses after sending.
        clickPopItem(popView, mPopWindow);
        // A transparent background, together with the outside-touchable and focusable flags, lets
        // a tap outside or the back key close the popup, which then runs the dismiss listener that
        // undoes the dimming.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        // The outside-touch and focus flags are set after showAtLocation, so update is needed to
        // apply them to the window already on screen.
        mPopWindow.update();
        // dim the activity while the popup is shown
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        // 0.7 dims the whole activity window while the popup is up; the dismiss listener puts it
        // back to 1.0, so every way of closing the popup restores full brightness.
        lp.alpha = 0.7f;
        fragment.getActivity().getWindow().setAttributes(lp);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                fragment.getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sets up a vertical list over mStringList and sends a message on item tap; the parameter
     * shadows the field, so the listener dismisses the window passed in.
     */
    private void clickPopItem(View view, final PopupWindow mPopWindow) {
        mRecyclerView = view.findViewById(R.id.rv_due_to_reply);
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mDueToReplyAdapter = new DueToReplyAdapter(R.layout.item_due_to_reply, mStringList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mDueToReplyAdapter);

        mDueToReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // drop the "N." prefix before sending
                TextMessage textMessage = TextMessage.obtain(mStringList.get(position).substring(2));
                Message message = Message.obtain(targetId, conversationType, textMessage);
                // Null push content, push data and callback mean the outcome of the send is not
                // observed here; the popup closes right after the call whether or not delivery
                // succeeds.
                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                mPopWindow.dismiss();
            }
        });
    }


    private void showAnimation(View view) {
        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(300);
        // Y starts one full view height below its resting place (1.0 of its own height) and ends
        // at 0, so with the alpha fade the content slides up and fades in over the same 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        set.addAnimation(animation);
        set.addAnimation(translateAnimation);
        view.startAnimation(set);
    }

    @SuppressLint("WrongConstant")
    private void showPickerView() {// 弹出选择器
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = mStringList.get(options1);
                mEditText.setText(text.substring(2));
            }
        })
                .setTitleText("")
                .isDialog(false)
                .setLineSpacingMultiplier(1.5f)
                .setCyclic(false, false, false)
                .isRestoreItem(false)
                .setCancelColor(mContext.getResources().getColor(R.color.black))
                .setSubmitColor(mContext.getResources().getColor(R.color.black))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20);

        pvOptions = optionsPickerBuilder.build();
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvOptions.setPicker(mStringList);
        pvOptions.show();
    }
}
