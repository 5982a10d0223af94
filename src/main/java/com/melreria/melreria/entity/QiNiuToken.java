package com.melreria.melreria.entity;

/**
 * Holds a single public token string, null until it is assigned.
 */
public class QiNiuToken {

    public String token;
}
