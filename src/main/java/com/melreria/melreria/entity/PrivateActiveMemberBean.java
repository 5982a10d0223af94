package com.melreria.melreria.entity;

/**
 * Answer of /v2/friends_circle/applyUsers: the members of a user-hosted activity, shaped like the applicants of
 * ActiveNumberListBean.
 */
public class PrivateActiveMemberBean extends ActiveNumberListBean {
}
