/*
 * A single public int field with no accessors, defaulting to 0 until assigned.
 */
package com.melreria.melreria.entity;

public class KuangshiCount {

    public int count;
}
