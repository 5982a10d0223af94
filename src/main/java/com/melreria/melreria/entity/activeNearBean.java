/*
 * A read-only answer for the map, filled by deserialization. Its data holds two separate lists,
 * official activities and user activities, each carrying its own coordinates, plus a link to the
 * gift page. The inner classes expose fields only through getters, and any list is null when the
 * answer leaves it out.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/activity/near: the official and user activities near a point, for the map.
 */
public class activeNearBean extends ResultBean {
    /**
     * Null when the answer has no data object, so callers check it before reading the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The activities near the point and the link of the gift page.
     */
    public static class DataBean {
        private List<ActivityListBean> activity_list;
        private List<UserActivityListBean> user_activity_list;
        /**
         * A link String passed on as received.
         */
        private String gift_url;

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public List<UserActivityListBean> getUser_activity_list() {
            return user_activity_list;
        }

        public String getGift_url() {
            return gift_url;
        }

        /**
         * One official activity on the map.
         */
        public static class ActivityListBean {
            /**
             * The activity id, which ClusterItem.getActiveId reports for an activity.
             */
            private int id;
            /**
             * The title (the name is the caller's).
             */
            private String tittle;
            private String avatar;
            /**
             * Doubles that default to 0.0 when the answer omits them.
             */
            private double latitude;
            private double longitude;

            public int getId() {
                return id;
            }

            public String getTittle() {
                return tittle;
            }

            public String getAvatar() {
                return avatar;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }

        /**
         * One user activity on the map.
         */
        public static class UserActivityListBean {
            /**
             * The friend-circle id, which ClusterItem.getActiveId reports for a user's entry
             * instead of an activity id.
             */
            private int friend_circle_id;
            private int user_id;
            private String nick_name;
            private String avatar;
            /**
             * The server's type for this entry; ClusterItem reserves 1 for official activities.
             */
            private int type;
            private double latitude;
            private double longitude;

            public int getFriend_circle_id() {
                return friend_circle_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getType() {
                return type;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
