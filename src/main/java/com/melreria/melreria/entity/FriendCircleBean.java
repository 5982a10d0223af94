/*
 * Holds a page of posts, each a DataBean with its author's profile, text, pictures, counts,
 * replies and an optional user activity. DataBean, ActivityBean and ReplyBean are all
 * Serializable, so a whole post goes to another screen as an extra; a nested field of a type that
 * is not Serializable would make passing it throw. Setters exist only for the like, follow and
 * reply fields and hideReply, so a screen can change those on a held post without reloading the
 * page, while the rest stays as parsed.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v2/friends_circle/list and the other post lists: a page of posts (dynamics).
 */
public class FriendCircleBean {
    /**
     * Null when the answer carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post; PayActiveActivity gets it whole as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int user_id;
        private String nick_name;
        private String avatar;
        private String birthday;
        private String career;
        private String company;
        /**
         * Held as text, as is video_status, so code compares it with strings and not numbers.
         */
        private String real_name_status;
        private String video_status;
        private String content;
        private String address;
        private List<String> pictures;
        /**
         * Unix seconds.
         */
        private int created_at;
        private int type;
        private int is_attention;
        /**
         * An int flag, compared as a number; setIs_like changes it on the held post.
         */
        private int is_like;
        /**
         * Kept apart from is_like, so a screen that sets one sets the other as well; going from 5
         * likes to 6 needs setLike_count(6) too.
         */
        private int like_count;
        /**
         * Not derived from the size of reply, so a reply added through setReply also needs
         * setReply_count to keep the two in step.
         */
        private int reply_count;
        private int apply_count;
        /**
         * The replies shown under the post; setReply swaps in a new list.
         */
        private List<ReplyBean> reply;
        /**
         * The post's activity when it carries one.
         */
        private ActivityBean activity;
        /**
         * Screen state: whether the reply list is folded.
         */
        private boolean hideReply;

        public int getId() {
            return id;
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

        public String getBirthday() {
            return birthday;
        }

        public String getCareer() {
            return career;
        }

        public String getCompany() {
            return company;
        }

        public String getReal_name_status() {
            return real_name_status;
        }

        public String getVideo_status() {
            return video_status;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getCreated_at() {
            return created_at;
        }

        public int getType() {
            return type;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public int getApply_count() {
            return apply_count;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public boolean isHideReply() {
            return hideReply;
        }

        public void setHideReply(boolean hideReply) {
            // Only the screen sets it; no other field depends on it.
            this.hideReply = hideReply;
        }

        /**
         * The user activity a post carries.
         */
        public static class ActivityBean implements Serializable {
            /**
             * Serializable like the post that holds it, so it goes along when the post is passed
             * whole.
             */
            private int id;
            /**
             * The activity's label.
             */
            private String context;
            private String address;
            private int created_at;
            private int duration;
            /**
             * Held as text, as is people_scope, while the other terms of the activity are int
             * codes.
             */
            private String expend;
            private String people_scope;
            private int payment_type;
            private int sex_type;
            private int skill_level;
            /**
             * An int code, read by comparing with numbers.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public String getAddress() {
                return address;
            }

            public int getCreated_at() {
                return created_at;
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

            public int getStatus() {
                return status;
            }
        }

        /**
         * One reply under a post; /v2/friends_circle/reply answers with one.
         */
        public static class ReplyBean implements Serializable {
            /**
             * Serializable, so the reply list goes along when the post is passed whole.
             */
            private int id;
            private int user_id;
            /**
             * The replier's name, set apart from reply_name, the name of the user replied to.
             */
            private String name;
            /**
             * The name of the user replied to, if any.
             */
            private String reply_name;
            private String content;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getReply_name() {
                return reply_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
