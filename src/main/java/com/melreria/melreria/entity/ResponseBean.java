package com.melreria.melreria.entity;

import java.io.Serializable;

/**
 * Wraps an int code, a message and a payload of type T.
 */
public class ResponseBean<T> implements Serializable {

    public int code;
    public T data;
    public String message;


}
