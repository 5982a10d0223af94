/*
 * Holds one user profile as a serializable data object. It has several dozen private fields, a
 * matching get/set pair for each, and three nested serializable entry types carried in lists. No
 * method computes, validates or converts anything: every setter stores its argument as given, and
 * every getter returns the stored value or reference. Accessor names keep the fields' underscore
 * spelling, so property names derived from the accessors equal the field names. The nested types
 * must stay Serializable because the outer object's lists hold them.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and any instance serialized before the change
 * then fails to deserialize.
 */
public class ExploreUserInfoEntity implements Serializable {

    /**
     * Primitive int fields like this one read 0 when never set, so an unset id cannot be told
     * apart from an id that really is 0.
     */
    private int user_id;
    private String nick_name;
    /**
     * Kept as raw text and never parsed here, so any date format passes through unchanged and
     * nothing checks that it is a real date.
     */
    private String birthday;
    /**
     * None of the int flag and status fields has a range enforced. Any int, including negative
     * values, is stored and returned as is.
     */
    private int is_hide_age;
    private int sex;
    private int real_name_status;
    /**
     * This is a String rather than a date type, so sorting or comparing it gives text order, which
     * matches time order only if every value uses the same fixed-width format.
     */
    private String pass_time;
    private int pass_status;
    private int is_vip;
    private int lock_status;
    private int banned_status;
    private int profession_status;
    private int is_student;
    private int is_returnee;
    private int is_collection;
    private int education_data_status;
    private int is_hide_education;
    private String avatar;
    /**
     * Unlike the int flags such as is_hide_age, this flag is a String. Code that checks it must
     * compare text and must handle null, the default when unset.
     */
    private String is_hide_avatar;
    private String province;
    private String city;
    private String district;
    private int identity_check_status;
    private String passport;
    /**
     * Stored as a plain int with no conversion or meaning attached in this class.
     */
    private int blurry;
    private int income;
    private String introduction;
    private String industry;
    private String career;
    private String feature;
    private int star;
    private int unavailable_star;
    /**
     * Longitude and latitude are primitive doubles that default to 0.0, so an unset position reads
     * as the point 0,0 instead of as missing. The location String is kept separately and is not
     * derived from these two numbers.
     */
    private double longitude;
    private double latitude;
    private String location;
    /**
     * Another String flag, so its default is null rather than 0.
     */
    private String is_show;
    private String remark_name;
    private String introducer;
    private String intro_code_of_acct;
    private int engagement_count;
    private String union_id;
    private String app_open_id;
    private String gzh_open_id;
    private String os;
    private int reward_user_count;
    private int attention_count;
    private int be_attention_count;
    private int comment_count;
    private int friends_circle_count;
    private String gift_url;
    private int is_gift_url;
    private int height;
    /**
     * Although its name matches the int status fields, video_status is a String, so setters and
     * comparisons for it take text.
     */
    private String video_status;
    private String company;
    /**
     * All three lists default to null, not to an empty list, when never set. Readers must check
     * for null before iterating, or an unset profile throws NullPointerException.
     */
    private List<EducationBean> education;
    private List<String> tags;
    /**
     * The order of entries in this list and each entry's sequence value are kept independently;
     * nothing in these classes sorts one by the other.
     */
    private List<ShowPhotosBean> show_photos;

    /**
     * Accessors for company and height come before those of fields declared earlier. Declaration
     * order has no effect on behaviour or on serialization.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * getUser_id and setUser_id form the property user_id. Renaming either the methods or the
     * field alone changes the name that accessor-based tools see versus the one that field-based
     * tools see.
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getIdentity_check_status() {
        return identity_check_status;
    }

    public void setIdentity_check_status(int identity_check_status) {
        this.identity_check_status = identity_check_status;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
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

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public int getIs_gift_url() {
        return is_gift_url;
    }

    public void setIs_gift_url(int is_gift_url) {
        this.is_gift_url = is_gift_url;
    }

    /**
     * Returns the stored list object itself, not a copy. Adding to or removing from the result
     * changes this entity's contents directly.
     */
    public List<EducationBean> getEducation() {
        return education;
    }

    /**
     * Stores the caller's list reference as given, including null. Later changes the caller makes
     * to that list show up through getEducation, and for serialization the list's own class must
     * also be Serializable.
     */
    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    public List<ShowPhotosBean> getShow_photos() {
        return show_photos;
    }

    public void setShow_photos(List<ShowPhotosBean> show_photos) {
        this.show_photos = show_photos;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Declared after the other accessors but treated like the other list fields: null until set,
     * and the getter hands back the stored reference.
     */
    private List<ActivityPugBean> activity_pug;

    public List<ActivityPugBean> getActivity_pug() {
        return activity_pug;
    }

    public void setActivity_pug(List<ActivityPugBean> activity_pug) {
        this.activity_pug = activity_pug;
    }

    /**
     * One education entry. It implements Serializable, like the enclosing class.
     */
    public static class EducationBean implements Serializable {

        /**
         * Each nested type keeps its own int id, defaulting to 0. Ids from different nested types
         * are unrelated fields.
         */
        private int id;
        private int level;
        private String school;
        private String degree;
        private String discipline;
        private String school_level;
        private int is_abroad;
        /**
         * This is a String here, while the outer class's is_student is an int. Copying between the
         * two needs an explicit conversion, and values will not compare equal directly.
         */
        private String is_student;
        private int type_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchool_level() {
            return school_level;
        }

        public void setSchool_level(String school_level) {
            this.school_level = school_level;
        }

        public int getIs_abroad() {
            return is_abroad;
        }

        public void setIs_abroad(int is_abroad) {
            this.is_abroad = is_abroad;
        }

        public String getIs_student() {
            return is_student;
        }

        public void setIs_student(String is_student) {
            this.is_student = is_student;
        }

        public int getType_status() {
            return type_status;
        }

        public void setType_status(int type_status) {
            this.type_status = type_status;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        /**
         * degree_level is independent of the degree String: setting one never updates the other,
         * so callers must keep them consistent themselves.
         */
        private int degree_level;

        public int getDegree_level() {
            return degree_level;
        }

        public void setDegree_level(int degree_level) {
            this.degree_level = degree_level;
        }

        public String getDiscipline() {
            return discipline;
        }

        public void setDiscipline(String discipline) {
            this.discipline = discipline;
        }
    }

    /**
     * Must stay Serializable because show_photos holds instances of this type. Otherwise
     * serializing a profile with a non-empty photo list throws NotSerializableException.
     */
    public static class ShowPhotosBean implements Serializable {

        private int id;
        /**
         * Stored as given: duplicates, gaps and negative values are all accepted.
         */
        private int sequence;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Must stay Serializable for the same reason as the other nested types, since activity_pug
     * lists hold these entries.
     */
    public static class ActivityPugBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
