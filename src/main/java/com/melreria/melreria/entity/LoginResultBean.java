package com.melreria.melreria.entity;

/**
 * Answer to a sign-in: the access token and the user's sex.
 */
public class LoginResultBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private int sex;

        public String getAccess_token() {
            return access_token;
        }

        public int getSex() {
            return sex;
        }
    }
}
