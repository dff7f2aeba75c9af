package com.zensano.cn.http.bean;

/**
 * Answer of POST phone; no field of it is read.
 */
public class CallPhoneNumberBean {
}
