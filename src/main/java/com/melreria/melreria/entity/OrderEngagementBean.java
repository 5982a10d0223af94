/*
 * Holds a result made of an int code, a message string and a list of DataBean entries, each a user
 * profile that may carry one nested EngagementOrderBean. The types nest outer to inner,
 * OrderEngagementBean to DataBean to EngagementOrderBean, and each field is reached only through
 * its own get/set pair named after the snake_case field, so the JavaBeans property name equals the
 * field name (getUser_id exposes the property user_id). Nothing is computed or validated: setters
 * store what they are given and getters return those same values and references, so the objects
 * are plain mutable carriers with no required call order.
 */
package com.melreria.melreria.entity;

import java.util.List;

public class OrderEngagementBean {

    /**
     * Primitive int, so it reads 0 until setCode is called, and a code never set cannot be told
     * apart from one explicitly set to 0.
     */
    private int code;
    /**
     * Null until setMessage is called; nothing here substitutes an empty string.
     */
    private String message;
    /**
     * Null, not an empty list, until setData is called, so code that loops over getData() must
     * check for null first.
     */
    private List<DataBean> data;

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
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference: later changes the caller makes to that list show up here, and
     * passing null makes getData return null again.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no OrderEngagementBean and holds no reference to one;
     * its qualified name OrderEngagementBean.DataBean keeps it distinct from
     * RongyunUserBean.DataBean, which has the same simple name and an overlapping field set but is
     * a separate type.
     */
    public static class DataBean {

        /**
         * The String fields start as null and the int, double fields as 0 and 0.0, so a profile
         * built with only a few setters still reads zeros and nulls everywhere else.
         */
        private String app_open_id;
        private int attention_count;
        private String avatar;
        private int be_attention_count;
        private int blurry;
        private int comment_count;
        private int education_data_status;
        private String education_status;
        private int engagement_count;
        /**
         * Null until setEngagement_order is called, so a profile can exist without any nested
         * order; readers must null-check before reaching into its fields.
         */
        private EngagementOrderBean engagement_order;
        private int friends_circle_count;
        private String gzh_open_id;
        private int identity_check_status;
        private int income;
        private String intro_code_of_acct;
        private String introducer;
        private int is_collection;
        private int is_hide_age;
        /**
         * Unlike is_hide_age and is_hide_education, which are int, this flag and is_show are
         * String, so they must be compared with equals rather than ==, and an unset value is null
         * rather than 0.
         */
        private String is_hide_avatar;
        private int is_hide_education;
        private int is_returnee;
        private String is_show;
        private int is_student;
        private int is_vip;
        /**
         * Latitude and longitude default to 0.0, so an unset position looks exactly like a real
         * point at 0, 0; these fields alone cannot tell the two apart.
         */
        private double latitude;
        private String location;
        private int lock_status;
        private double longitude;
        private String nick_name;
        private String os;
        private int pass_status;
        /**
         * Kept as raw text; nothing here parses or checks its format, so any time arithmetic needs
         * the caller to parse it first.
         */
        private String pass_time;
        private String passport;
        private int profession_status;
        private int real_name_status;
        private String remark_name;
        private int reward_user_count;
        private int sex;
        private int star;
        private int banned_status;
        private int unavailable_star;
        private String union_id;
        private int user_id;
        /**
         * A String while the other status fields are int, so its values are compared as text and
         * an unset value is null.
         */
        private String video_status;

        /**
         * Accessors are declared in a different order from the fields; the order has no effect,
         * because each pair reads and writes only its own field.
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

        public String getVideo_status() {
            return video_status;
        }

        public void setVideo_status(String video_status) {
            this.video_status = video_status;
        }

        public int getEducation_data_status() {
            return education_data_status;
        }

        public void setEducation_data_status(int education_data_status) {
            this.education_data_status = education_data_status;
        }

        public String getEducation_status() {
            return education_status;
        }

        public void setEducation_status(String education_status) {
            this.education_status = education_status;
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

        public String getIs_hide_avatar() {
            return is_hide_avatar;
        }

        public void setIs_hide_avatar(String is_hide_avatar) {
            this.is_hide_avatar = is_hide_avatar;
        }

        public int getIdentity_check_status() {
            return identity_check_status;
        }

        public void setIdentity_check_status(int identity_check_status) {
            this.identity_check_status = identity_check_status;
        }

        public int getBlurry() {
            return blurry;
        }

        public void setBlurry(int blurry) {
            this.blurry = blurry;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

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

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPassport() {
            return passport;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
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

        public String getUnion_id() {
            return union_id;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }

        public String getApp_open_id() {
            return app_open_id;
        }

        public void setApp_open_id(String app_open_id) {
            this.app_open_id = app_open_id;
        }

        public String getGzh_open_id() {
            return gzh_open_id;
        }

        public void setGzh_open_id(String gzh_open_id) {
            this.gzh_open_id = gzh_open_id;
        }

        /**
         * Returns the same EngagementOrderBean instance that was set, so changes made through it
         * are seen by every holder of this DataBean.
         */
        public EngagementOrderBean getEngagement_order() {
            return engagement_order;
        }

        public void setEngagement_order(EngagementOrderBean engagement_order) {
            this.engagement_order = engagement_order;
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

        public int getBe_attention_count() {
            return be_attention_count;
        }

        public void setBe_attention_count(int be_attention_count) {
            this.be_attention_count = be_attention_count;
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

        /**
         * Two levels deep, its full name is OrderEngagementBean.DataBean.EngagementOrderBean;
         * being static, it can be created and filled on its own and attached later with
         * setEngagement_order.
         */
        public static class EngagementOrderBean {

            /**
             * Holds its own address and latitude, longitude pair, independent of the DataBean
             * fields with similar names; setting one set never touches the other.
             */
            private String address;
            private int buy_checkin_status;
            private int buy_id;
            private int engagement_id;
            /**
             * Stored as unparsed text like meeting_time and update_time; the class applies no
             * format or ordering between these times.
             */
            private String fail_time;
            private int fail_type;
            private int id;
            /**
             * A String, while is_location is int, so the two flags need different comparisons and
             * have different unset values, null and 0.
             */
            private String is_evaluate;
            private int is_location;
            private double latitude;
            private double longitude;
            private String meeting_time;
            private String origin;
            /**
             * The put_ and buy_ fields form two parallel sets, an id and a check-in status each,
             * with matching accessors; nothing here keeps the two sets consistent with each other.
             */
            private int put_checkin_status;
            private int put_id;
            /**
             * Primitive int defaulting to 0, so an order whose status was never set reads the same
             * as one set to 0.
             */
            private int status;
            private String update_time;

            /**
             * id, engagement_id, put_id and buy_id are separate fields; setting one never changes
             * another, so keeping them in step is up to the caller.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPut_id() {
                return put_id;
            }

            public void setPut_id(int put_id) {
                this.put_id = put_id;
            }

            public int getBuy_id() {
                return buy_id;
            }

            public void setBuy_id(int buy_id) {
                this.buy_id = buy_id;
            }

            public int getEngagement_id() {
                return engagement_id;
            }

            public void setEngagement_id(int engagement_id) {
                this.engagement_id = engagement_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getFail_type() {
                return fail_type;
            }

            public void setFail_type(int fail_type) {
                this.fail_type = fail_type;
            }

            public String getFail_time() {
                return fail_time;
            }

            public void setFail_time(String fail_time) {
                this.fail_time = fail_time;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIs_location() {
                return is_location;
            }

            public void setIs_location(int is_location) {
                this.is_location = is_location;
            }

            public String getMeeting_time() {
                return meeting_time;
            }

            public void setMeeting_time(String meeting_time) {
                this.meeting_time = meeting_time;
            }

            public int getPut_checkin_status() {
                return put_checkin_status;
            }

            public void setPut_checkin_status(int put_checkin_status) {
                this.put_checkin_status = put_checkin_status;
            }

            public int getBuy_checkin_status() {
                return buy_checkin_status;
            }

            public void setBuy_checkin_status(int buy_checkin_status) {
                this.buy_checkin_status = buy_checkin_status;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getIs_evaluate() {
                return is_evaluate;
            }

            public void setIs_evaluate(String is_evaluate) {
                this.is_evaluate = is_evaluate;
            }
        }
    }
}
