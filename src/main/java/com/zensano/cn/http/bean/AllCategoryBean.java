package com.zensano.cn.http.bean;

/**
 * Answer of GET categories; no field of it is read.
 */
public class AllCategoryBean {
}
