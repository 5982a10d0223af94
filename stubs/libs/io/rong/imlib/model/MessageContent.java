package io.rong.imlib.model;

/**
 * Stand-in for RongIM's MessageContent: the body of a message (text, location, ...). The
 * stand-in keeps bodies in memory only, so a body needs no encoding.
 */
public abstract class MessageContent {
}
