package com.syvarix.me.bean;

/**
 * Answer to a sent feedback; nothing in it is read.
 */
public class FeedbackBean {
}
