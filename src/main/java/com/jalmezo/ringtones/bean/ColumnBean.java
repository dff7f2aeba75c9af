/*
 * Mutable holder for one column entry. Every field is a String with a plain getter and setter and
 * no checks, so unset fields read as null.
 */
package com.jalmezo.ringtones.bean;

public class ColumnBean {
    private String desc;
    private String detimg;
    /**
     * id and targetid are separate fields; setting one never changes the other.
     */
    private String id;
    /**
     * linkurl, detimg and simg are stored exactly as given, with no URL checking.
     */
    private String linkurl;
    private String name;
    private String simg;
    private String targetid;
    /**
     * type is free text; nothing here restricts it to a fixed set of values.
     */
    private String type;

    public String getDesc() {
        return desc;
    }

    public String getDetimg() {
        return detimg;
    }

    public String getId() {
        return id;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getName() {
        return name;
    }

    public String getSimg() {
        return simg;
    }

    public String getTargetid() {
        return targetid;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetimg(String detimg) {
        this.detimg = detimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
