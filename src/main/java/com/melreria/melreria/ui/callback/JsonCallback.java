/*
 * Base OkGo callback that adds common headers before each request, converts the response body into
 * T, and turns failures into toast messages. The target type comes from a constructor argument or,
 * when none is given, from the generic argument of the concrete subclass, and conversion is
 * delegated to JsonConvert. onError shows toasts for a 404, socket timeouts and socket errors, and
 * for business error codes carried by MyException.
 */
package com.melreria.melreria.ui.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.melreria.melreria.base.BaseLocalApplication;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.MacUtils;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.view.RxToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * 封装请求回调
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * At most one of type and clazz is set by a constructor; type is also filled in lazily by
     * convertResponse and then reused.
     */
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Every request sends JSON content type, device id, OS, app version, MAC address and the
        // stored login token; a blank or whitespace-only token is sent as an empty access_token.
        request.headers("Content-Type", "application/json")
                .headers("device_id", DeviceUtils.getDeviceId().trim())
                .headers("os","android")
                .headers("app_version", "1.2.0")
                .headers("mac", MacUtils.getAdresseMAC(BaseLocalApplication.getContext()))
                .headers("access_token", SharedPreferenceUtil.getString("user_token").trim().equals("") ? "" : SharedPreferenceUtil.getString("user_token").trim())
        ;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A missing response or body yields null instead of an exception.
        if (response == null) {
            return null;
        }
        if (response.body() == null) {
            return null;
        }
        if (type == null) {
            if (clazz == null) {
                // Reads T from the subclass declaration, e.g. new
                // JsonCallback<ResponseBean<QiNiuToken>>() { ... } yields
                // ResponseBean<QiNiuToken>; the cast needs a subclass that names a concrete type
                // argument, and the result is cached in type.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // An explicit class argument skips reflection and is not cached in type.
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // A 404 shows its toast and then falls through to the exception checks, so a second toast
        // may follow.
        if (response.code() == 404) {
            RxToast.error("当前链接不存在");
        }
        Throwable e = response.getException();
        if (e instanceof SocketTimeoutException) {
            RxToast.error("请求超时");
        } else if (e instanceof SocketException) {
            RxToast.error("服务器异常");
        } else if (e instanceof MyException) {
            MyException myException = (MyException) e;
            // Codes 1001 through 1042 each map to a fixed message; any other code shows the Msg
            // sent with the error.
            switch (myException.getErrorBean().Code) {
                case 1001:
                    RxToast.error("用户登录信息过期，请重新登录！");
                    break;
                case 1002:
                    RxToast.error("手机号已被使用");
                    break;
                case 1003:
                    RxToast.error("用户名或者密码错误");
                    break;
                case 1004:
                    RxToast.error("您的账户已被禁");
                    break;
                case 1005:
                    RxToast.error("您的账户已被锁定");
                    break;
                case 1006:
                    RxToast.error("未进行实名认证！");
                    break;
                case 1007:
                    RxToast.error("实名认证完成");
                    break;
                case 1008:
                    RxToast.error("认证出错，请重试！");
                    break;
                case 1009:
                    RxToast.error("手机号或验证码不正确！");
                    break;
                case 1010:
                    RxToast.error("您的设备已被禁！");
                    break;
                case 1011:
                    RxToast.error("您的设备不可用！");
                    break;
                case 1012:
                    RxToast.error("密码错误，请重新输入");
                    break;
                case 1013:
                    RxToast.error("验证码不存在，请重试！");
                    break;
                case 1014:
                    RxToast.error("验证码已失效，请重试！");
                    break;
                case 1015:
                    RxToast.error("您未绑定邮箱！");
                    break;
                case 1016:
                    RxToast.error("请设置密码");
                    break;
                case 1017:
                    RxToast.error("性别不正确");
                    break;
                case 1018:
                    RxToast.error("视频认证正在审核");
                    break;
                case 1019:
                    RxToast.error("旷视认证次数用完");
                    break;
                case 1020:
                    RxToast.error("支付方式错误");
                    break;
                case 1021:
                    RxToast.error("金额错误");
                    break;
                case 1022:
                    RxToast.error("会面订单不可执行该操作");
                    break;
                case 1023:
                    RxToast.error("支付金额失效");
                    break;
                case 1024:
                    RxToast.error("已签到");
                    break;
                case 1025:
                    RxToast.error("不允许再次购买");
                    break;
                case 1026:
                    RxToast.error("见面码不正确，请重试！");
                    break;
                case 1027:
                    RxToast.error("约会时间有误！");
                    break;
                case 1028:
                    RxToast.error("约会已被拍，不可删除！");
                    break;
                case 1029:
                    RxToast.error("订单已验证！");
                    break;
                case 1030:
                    RxToast.error("金额不足！");
                    break;
                case 1031:
                    RxToast.error("请设置支付密码");
                    break;
                case 1032:
                    RxToast.error("支付密码错误！");
                    break;
                case 1033:
                    RxToast.error("请付费后查看！");
                    break;
                case 1034:
                    RxToast.error("身份证错误！");
                    break;
                case 1035:
                    RxToast.error("账户未被锁定！");
                    break;
                case 1036:
                    RxToast.error("支付密码已设置！");
                    break;
                case 1037:
                    RxToast.error("您已评价，不可再次评价！");
                    break;
                case 1038:
                    RxToast.error("学历正在审核！");
                    break;
                case 1039:
                    RxToast.error("学历已审核通过！");
                    break;
                case 1040:
                    RxToast.error("优惠码不可用！");
                    break;
                case 1041:
                    RxToast.error("对方已经确定会面位置，不可更改地址！！");
                    break;
                case 1042:
                    RxToast.error("无法在会面开始1小时前取消");
                    break;
                default:
                    // Unknown codes fall back to the server's own message text.
                    RxToast.error(myException.getErrorBean().Msg);
                    break;
            }
        }
    }
}
