package com.melreria.melreria.ui.main.mine.setting;

import android.widget.TextView;

/**
 * The callbacks that the settings dialogs, the evaluation dialogs, the address lookup and the
 * record lists report through.
 */
public interface ClickDialogListener {

    /** 修改登录密码成功 */
    interface ChangePasswordListener {
        void changePasswordSuccess();
    }

    /** 绑定安全邮箱成功 */
    interface BindSafeEmailListener {
        void onBindEmailSuccess();
    }

    /** 修改安全邮箱成功 */
    interface ChangeSafeEmailListener {
        void onChangeEmailSuccess();
    }

    /** 设置支付密码成功 */
    interface SettingPayPwdListener {
        void onSetPayPwdSuccess();
    }

    /** 修改支付密码成功 */
    interface ChangePayPwdListener {
        void changePayPwdSuccess();
    }

    /** 找回支付密码成功 */
    interface FindBackPayPwdListener {
        void onFindBackPayPwdSuccess();
    }

    /** 评价成功 */
    interface DateEvaluateSuccessListener {
        void onEvaluateSuccess();
    }

    /** 提交评价: the meeting order, the text and the star level */
    interface PastDateEvaluateListener {
        void onClickEvaluate(int engagement_order_id, String content, int level);
    }

    /** 删除一条记录 */
    interface RemoveRecordItemListener {
        void onRemoveHistoryRecoredItemSuccess(int id);
    }

    /** 地址解析完成: the view and the two values passed to the lookup, then the two address parts */
    interface GeoAddressReturnListener {
        void onGeoAddressNameSuccess(TextView textView, int keyId, int value, String first, String second);
    }
}
