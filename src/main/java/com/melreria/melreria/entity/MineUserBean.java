/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.melreria.melreria.entity;

public class MineUserBean {
}
