/*
 * Holds a result made of an int code, a message and a single DataBean user profile, each reached
 * through get/set pairs that only store and return values. Unlike OrderEngagementBean, data here
 * is one object rather than a list, and its DataBean has no location, order or open-id fields,
 * only counts, flags and identity fields. Accessor names follow the snake_case fields, so
 * getUser_id exposes the property user_id. Primitives read 0 and references null until set, and
 * nothing validates or links the fields.
 */
package com.melreria.melreria.entity;

public class RongyunUserBean {

    /**
     * Primitive int, so a code never set reads 0, the same as a code explicitly set to 0.
     */
    private int code;
    private String message;
    /**
     * One object, not a list; null until setData is called, so getData().getUser_id() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored DataBean itself, so changes made through it alter this bean's data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, with qualified name RongyunUserBean.DataBean; it shares its simple name and
     * many field names with OrderEngagementBean.DataBean but the two are unrelated types, so one
     * cannot be assigned to the other and copying needs field-by-field setter calls.
     */
    public static class DataBean {

        /**
         * Every count field here is a primitive int, so a count never supplied reads 0, just like
         * a real count of zero.
         */
        private int attention_count;
        private String avatar;
        private int comment_count;
        private int education_data_status;
        private int engagement_count;
        private int friends_circle_count;
        private int identity_check_status;
        private String intro_code_of_acct;
        private String introducer;
        private int is_collection;
        private int is_hide_age;
        private int is_returnee;
        /**
         * A String flag, while is_hide_age, is_student and the other is_ fields are int, so it
         * needs an equals comparison and reads null when unset.
         */
        private String is_show;
        private int is_student;
        private int is_vip;
        private int lock_status;
        private String nick_name;
        /**
         * Kept as free text; nothing here restricts which values may be stored.
         */
        private String os;
        private int pass_status;
        private int real_name_status;
        private int reward_user_count;
        private int sex;
        private int banned_status;
        private int star;
        private int unavailable_star;
        private int user_id;
        private int is_hide_education;
        /**
         * Stored as unparsed text; any comparison or arithmetic on it needs the caller to parse it
         * first.
         */
        private String pass_time;
        private int profession_status;

        /**
         * Accessors are declared in a different order from the fields; the order has no effect
         * because each pair touches only its own field.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getIs_hide_age() {
            return is_hide_age;
        }

        public void setIs_hide_age(int is_hide_age) {
            this.is_hide_age = is_hide_age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getReal_name_status() {
            return real_name_status;
        }

        public void setReal_name_status(int real_name_status) {
            this.real_name_status = real_name_status;
        }

        public String getPass_time() {
            return pass_time;
        }

        public void setPass_time(String pass_time) {
            this.pass_time = pass_time;
        }

        public int getPass_status() {
            return pass_status;
        }

        public void setPass_status(int pass_status) {
            this.pass_status = pass_status;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getLock_status() {
            return lock_status;
        }

        public void setLock_status(int lock_status) {
            this.lock_status = lock_status;
        }

        public int getBanned_status() {
            return banned_status;
        }

        public void setBanned_status(int banned_status) {
            this.banned_status = banned_status;
        }

        public int getProfession_status() {
            return profession_status;
        }

        public void setProfession_status(int profession_status) {
            this.profession_status = profession_status;
        }

        public int getIs_student() {
            return is_student;
        }

        public void setIs_student(int is_student) {
            this.is_student = is_student;
        }

        public int getIs_returnee() {
            return is_returnee;
        }

        public void setIs_returnee(int is_returnee) {
            this.is_returnee = is_returnee;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }


        /**
         * A blank line stands where a getter and setter for a further field would sit in the same
         * run; each remaining pair still maps to exactly one declared field.
         */
        public int getEducation_data_status() {
            return education_data_status;
        }

        public void setEducation_data_status(int education_data_status) {
            this.education_data_status = education_data_status;
        }

        public int getIs_hide_education() {
            return is_hide_education;
        }

        public void setIs_hide_education(int is_hide_education) {
            this.is_hide_education = is_hide_education;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIdentity_check_status() {
            return identity_check_status;
        }

        public void setIdentity_check_status(int identity_check_status) {
            this.identity_check_status = identity_check_status;
        }

        /**
         * star and unavailable_star are independent ints; nothing here keeps one below or above
         * the other.
         */
        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getUnavailable_star() {
            return unavailable_star;
        }

        public void setUnavailable_star(int unavailable_star) {
            this.unavailable_star = unavailable_star;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIntroducer() {
            return introducer;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getIntro_code_of_acct() {
            return intro_code_of_acct;
        }

        public void setIntro_code_of_acct(String intro_code_of_acct) {
            this.intro_code_of_acct = intro_code_of_acct;
        }

        public int getEngagement_count() {
            return engagement_count;
        }

        public void setEngagement_count(int engagement_count) {
            this.engagement_count = engagement_count;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public int getReward_user_count() {
            return reward_user_count;
        }

        public void setReward_user_count(int reward_user_count) {
            this.reward_user_count = reward_user_count;
        }

        public int getAttention_count() {
            return attention_count;
        }

        public void setAttention_count(int attention_count) {
            this.attention_count = attention_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getFriends_circle_count() {
            return friends_circle_count;
        }

        public void setFriends_circle_count(int friends_circle_count) {
            this.friends_circle_count = friends_circle_count;
        }
    }
}
