/*
 * A read-only page of posts, filled by deserialization and read through getters. It nests three
 * levels deep: the page holds posts, each post holds one activity, and each activity holds the
 * users who applied.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/friends_circle/activityList: a page of posts that carry a user activity.
 */
public class PrivateActiveBean {
    /**
     * Null until the answer fills it, so callers check it before they iterate.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post with its activity.
     */
    public static class DataBean {
        private int id;
        private String avatar;
        private String content;
        /**
         * Both status fields are Strings here, while ServicesBean holds the same kind of status as
         * ints.
         */
        private String real_name_status;
        private String video_status;
        /**
         * Null when the answer carries no activity object for this post.
         */
        private ActivityBean activity;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getReal_name_status() {
            return real_name_status;
        }

        public String getVideo_status() {
            return video_status;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        /**
         * The activity of the post.
         */
        public static class ActivityBean {
            private int id;
            /**
             * The activity's label.
             */
            private String context;
            private String address;
            /**
             * Unix seconds.
             */
            private int start_time;
            private int duration;
            /**
             * A String, unlike the int min_expend and max_expend sent in PublicDynamicRequestBean,
             * so it is shown as received rather than computed with.
             */
            private String expend;
            private String people_scope;
            private int payment_type;
            private int sex_type;
            private int skill_level;
            /**
             * A separate number from apply_users; nothing in this class keeps it equal to that
             * list's size.
             */
            private int apply_count;
            private List<ApplyUsersBean> apply_users;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Unix seconds, so multiply by 1000L before using it as milliseconds, e.g. 60 gives
             * 60000 ms. The long literal keeps the product from overflowing an int.
             */
            public int getStart_time() {
                return start_time;
            }

            public int getDuration() {
                return duration;
            }

            public String getExpend() {
                return expend;
            }

            public String getPeople_scope() {
                return people_scope;
            }

            public int getPayment_type() {
                return payment_type;
            }

            public int getSex_type() {
                return sex_type;
            }

            public int getSkill_level() {
                return skill_level;
            }

            public int getApply_count() {
                return apply_count;
            }

            public List<ApplyUsersBean> getApply_users() {
                return apply_users;
            }

            /**
             * One user who applied.
             */
            public static class ApplyUsersBean {
                /**
                 * The applicant's user id, with avatar holding the picture shown for them.
                 */
                private int user_id;
                private String avatar;

                public int getUser_id() {
                    return user_id;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
