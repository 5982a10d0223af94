/*
 * Holds one user's profile preview as plain mutable fields, with a getter and setter for each
 * field. It also has two nested Serializable types, for education entries and shown photos, which
 * the outer object keeps as lists. No method does more than read or store a field, so nothing is
 * checked, defaulted or converted here: unset ints read as 0, doubles as 0.0, and Strings and
 * lists as null. Getter and setter names keep the fields' underscores (getArea_code for
 * area_code), so bean introspection sees property names such as area_code. None of the three
 * classes declares a serialVersionUID, so the serialization runtime derives one from each class's
 * shape; adding, removing or retyping a field changes it, and forms serialized earlier then no
 * longer read back.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户预览资料类
 */

public class UserPreviewBean implements Serializable {

    /**
     * Location text is split over area, area_code, province, city and district as separate
     * Strings. None of them is derived from another, or from latitude and longitude, in this
     * class.
     */
    private String area;
    private String area_code;
    private String avatar;
    /**
     * banned_status, blurry and the other int status or flag fields hold whatever number the
     * setter received. Nothing here limits them to 0 or 1, or to any other set of values.
     */
    private int banned_status;
    /**
     * birthday is kept as an unparsed String, so its format is whatever the caller stored and no
     * date check happens here.
     */
    private String birthday;
    private int blurry;
    private String career;
    private String city;
    /**
     * company and career are independent Strings; setting one leaves the other untouched.
     */
    private String company;
    private String district;
    private int education_data_status;
    private int engagement_count;
    private String feature;
    /**
     * height is a bare int with no unit or range applied here; an unset height reads as 0.
     */
    private int height;
    private int identity_check_status;
    /**
     * identity_number and phone are plain Strings held exactly as given, and they go along with
     * the rest of the object whenever it is serialized.
     */
    private String identity_number;
    private int income;
    private String industry;
    private String introduction;
    private String invitation_code;
    /**
     * is_collection and the other is_ fields are stored as ints, so callers compare them against
     * numbers rather than testing a boolean.
     */
    private int is_collection;
    private int is_hide_age;
    /**
     * is_hide_avatar is a String while the sibling is_hide_age and is_hide_education are ints, so
     * callers must compare it as text, not as a number.
     */
    private String is_hide_avatar;
    private int is_hide_education;
    private int is_returnee;
    private int is_student;
    private int is_vip;
    /**
     * latitude and longitude default to 0.0, so by these fields alone an unset position cannot be
     * told apart from the point at 0,0.
     */
    private double latitude;
    private int lock_status;
    private double longitude;
    private String nick_name;
    private int pass_status;
    /**
     * pass_time is kept as an unparsed String, independent of pass_status.
     */
    private String pass_time;
    private String phone;
    private int profession_status;
    private String province;
    private int real_name_status;
    private int reward_user_count;
    private int sex;
    private int star;
    /**
     * star and unavailable_star are separate ints; neither is computed from or limited by the
     * other here.
     */
    private int unavailable_star;
    /**
     * user_id is an int, so an unset id reads as 0.
     */
    private int user_id;
    /**
     * video_status is a String, unlike the int status fields around it, so it is compared as text.
     */
    private String video_status;
    /**
     * Both lists start as null, not empty, so callers must check for null before iterating or
     * reading their size.
     */
    private List<EducationBean> education;
    private List<ShowPhotosBean> show_photos;


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBanned_status() {
        return banned_status;
    }

    public void setBanned_status(int banned_status) {
        this.banned_status = banned_status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBlurry() {
        return blurry;
    }

    public void setBlurry(int blurry) {
        this.blurry = blurry;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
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

    public int getEducation_data_status() {
        return education_data_status;
    }

    public void setEducation_data_status(int education_data_status) {
        this.education_data_status = education_data_status;
    }

    public int getEngagement_count() {
        return engagement_count;
    }

    public void setEngagement_count(int engagement_count) {
        this.engagement_count = engagement_count;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getIdentity_check_status() {
        return identity_check_status;
    }

    public void setIdentity_check_status(int identity_check_status) {
        this.identity_check_status = identity_check_status;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public void setIdentity_number(String identity_number) {
        this.identity_number = identity_number;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_hide_age() {
        return is_hide_age;
    }

    public void setIs_hide_age(int is_hide_age) {
        this.is_hide_age = is_hide_age;
    }

    public String getIs_hide_avatar() {
        return is_hide_avatar;
    }

    public void setIs_hide_avatar(String is_hide_avatar) {
        this.is_hide_avatar = is_hide_avatar;
    }

    public int getIs_hide_education() {
        return is_hide_education;
    }

    public void setIs_hide_education(int is_hide_education) {
        this.is_hide_education = is_hide_education;
    }

    public int getIs_returnee() {
        return is_returnee;
    }

    public void setIs_returnee(int is_returnee) {
        this.is_returnee = is_returnee;
    }

    public int getIs_student() {
        return is_student;
    }

    public void setIs_student(int is_student) {
        this.is_student = is_student;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getPass_status() {
        return pass_status;
    }

    public void setPass_status(int pass_status) {
        this.pass_status = pass_status;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProfession_status() {
        return profession_status;
    }

    public void setProfession_status(int profession_status) {
        this.profession_status = profession_status;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getReal_name_status() {
        return real_name_status;
    }

    public void setReal_name_status(int real_name_status) {
        this.real_name_status = real_name_status;
    }

    public int getReward_user_count() {
        return reward_user_count;
    }

    public void setReward_user_count(int reward_user_count) {
        this.reward_user_count = reward_user_count;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getVideo_status() {
        return video_status;
    }

    public void setVideo_status(String video_status) {
        this.video_status = video_status;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getEducation and the other way round.
     */
    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    public List<ShowPhotosBean> getShow_photos() {
        return show_photos;
    }

    /**
     * Like setEducation, keeps the given list reference as is; null is accepted and later returned
     * by getShow_photos.
     */
    public void setShow_photos(List<ShowPhotosBean> show_photos) {
        this.show_photos = show_photos;
    }

    /**
     * One education entry. Its is_student is a String, while the outer bean's is_student is an
     * int, so the two values cannot be compared directly.
     */
    public static class EducationBean implements Serializable {
        /**
         * degree;//学位
         * degree_level;//学位等级
         * discipline; //专业
         */

        private int id;
        /**
         * level and degree_level are separate ints; nothing here ties one to the other or to the
         * String degree.
         */
        private int level;
        private String school;
        /**
         * school_level is a String, whereas level and degree_level are ints.
         */
        private String school_level;
        /**
         * is_abroad and type_status are plain ints, stored without any check.
         */
        private int is_abroad;
        private String is_student;
        private int type_status;
        private String degree;
        private int degree_level;
        private String discipline;//专业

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
     * One shown photo. Its sequence is only stored, so the order of the show_photos list is
     * whatever the caller set; this class does not sort it by sequence.
     */
    public static class ShowPhotosBean implements Serializable {

        private int id;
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
}
