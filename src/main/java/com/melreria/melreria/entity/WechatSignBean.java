/*
 * A read-only answer whose data holds the values of a WeChat PayReq. Each value is a String passed
 * over as received, and code 0 from ResultBean marks that data is usable.
 */
package com.melreria.melreria.entity;

/**
 * Answer of the WeChat Pay order call: the fields of the WeChat PayReq.
 */
public class WechatSignBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed WeChat Pay request.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so it is handed to the request without any number conversion.
         */
        private String timestamp;
        /**
         * The signature comes from the server together with the fields above and is passed on
         * unchanged.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
