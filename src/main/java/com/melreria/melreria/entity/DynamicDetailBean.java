/*
 * Describes a post with its author and the user activity it carries, split into DataBean and the
 * nested ActivityBean. The outer class has no fields and only groups the two nested types. Both
 * nested types expose getters only, so their values come from the parsed answer and are not
 * changed in place. The activity holds the ids for both the activity itself and its chat room,
 * plus the place, the time and the rules read by the join screen.
 */
package com.melreria.melreria.entity;

/**
 * Holder of DataBean, the post of /v2/friends_circle/info as the activity-join screen reads it.
 */
public class DynamicDetailBean {

    /**
     * The post with its author and its activity.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private String content;
        /**
         * An int flag, not a boolean, so code compares it with numbers.
         */
        private int is_attention;
        /**
         * The post's activity; everything the join screen shows about the activity comes through
         * it.
         */
        private ActivityBean activity;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        /**
         * The user activity the post carries; times are Unix seconds.
         */
        public static class ActivityBean {
            /**
             * The activity's own numeric id, apart from target_id, which is text and names its
             * chat room.
             */
            private int id;
            /**
             * The id of the activity's chat room.
             */
            private String target_id;
            /**
             * The activity's label.
             */
            private String context;
            private String address;
            private double latitude;
            private double longitude;
            /**
             * Held as int seconds, so turning it into milliseconds needs a long: created_at *
             * 1000L, since int arithmetic overflows past 2147483 seconds.
             */
            private int created_at;
            private int duration;
            private int sex_type;
            private int payment_type;
            private int people_no;
            private int status;
            /**
             * An int flag, read by comparing with numbers.
             */
            private int is_apply;

            public int getId() {
                return id;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getContext() {
                return context;
            }

            public String getAddress() {
                return address;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getCreated_at() {
                return created_at;
            }

            public int getDuration() {
                return duration;
            }

            public int getSex_type() {
                return sex_type;
            }

            public int getPayment_type() {
                return payment_type;
            }

            public int getPeople_no() {
                return people_no;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_apply() {
                return is_apply;
            }
        }
    }
}
