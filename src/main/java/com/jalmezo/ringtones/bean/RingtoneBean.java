/*
 * Mutable holder for one ringtone entry, with fifteen text fields plus icon, each reached only
 * through its own getter and setter. No setter validates or converts its value, and unset fields
 * read as null.
 */
package com.jalmezo.ringtones.bean;

public class RingtoneBean {
    private String aacsz;
    private String aacurl;
    private String audiourl;
    private String aword;
    /**
     * duration is text, not a number, so callers must parse it before doing arithmetic; compared
     * as strings, "10" sorts before "9".
     */
    private String duration;
    private String id;
    private String imgurl;
    /**
     * isuncheck is a String rather than a boolean, so callers compare its text; null means it was
     * never set.
     */
    private String isuncheck;
    /**
     * listencount is text as well, so it too must be parsed before numeric comparison or summing.
     */
    private String listencount;
    private String mp3sz;
    private String ringtype;
    private String rt;
    private String singer;
    private String tfns;
    private String title;

    /**
     * icon is separate from imgurl and each has its own setter, so filling one leaves the other
     * null.
     */
    private String icon;

    public String getAacsz() {
        return this.aacsz;
    }

    public String getAacurl() {
        return this.aacurl;
    }

    public String getAudiourl() {
        return this.audiourl;
    }

    public String getAword() {
        return this.aword;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String getIsuncheck() {
        return this.isuncheck;
    }

    public String getListencount() {
        return this.listencount;
    }

    public String getMp3sz() {
        return this.mp3sz;
    }

    public String getRingtype() {
        return this.ringtype;
    }

    public String getRt() {
        return this.rt;
    }

    public String getSinger() {
        return this.singer;
    }

    public String getTfns() {
        return this.tfns;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAacsz(String aacsz) {
        this.aacsz = aacsz;
    }

    /**
     * The parameter name differs from the field, but the value is still assigned to aacurl.
     */
    public void setAacurl(String str) {
        this.aacurl = str;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Stores the uncheck argument into isuncheck unchanged.
     */
    public void setIsuncheck(String uncheck) {
        this.isuncheck = uncheck;
    }

    public void setListencount(String listencount) {
        this.listencount = listencount;
    }

    public void setMp3sz(String mp3sz) {
        this.mp3sz = mp3sz;
    }

    public void setRingtype(String ringtype) {
        this.ringtype = ringtype;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setTfns(String tfns) {
        this.tfns = tfns;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
