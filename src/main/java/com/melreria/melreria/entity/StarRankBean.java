package com.melreria.melreria.entity;

/**
 * Answer of /v2/star/leaderBoard: the users ranked by stars sent or received, shaped like the givers of
 * StartRewardListBean.
 */
public class StarRankBean extends StartRewardListBean {
}
