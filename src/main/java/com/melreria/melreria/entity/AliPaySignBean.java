package com.melreria.melreria.entity;

/**
 * Answer of /v2/friends_circle/apply and of the Alipay order calls: the signed Alipay order string.
 */
public class AliPaySignBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed order string for the Alipay SDK.
     */
    public static class DataBean {
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
