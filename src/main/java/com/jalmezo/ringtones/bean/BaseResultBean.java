/*
 * Common result fields shared by response beans: a retcode and retdesc pair, a desc text and an
 * int total; subclasses such as ColumnResultBean add their own data.
 */
package com.jalmezo.ringtones.bean;

public class BaseResultBean {
    private String desc;
    /**
     * Held as text, so compare codes with equals rather than ==.
     */
    private String retcode;
    private String retdesc;
    private int total;

    public String getDesc() {
        return desc;
    }
    public String getRetcode() {
        return retcode;
    }
    public String getRetdesc() {
        return retdesc;
    }
    public int getTotal() {
        return total;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
    public void setRetdesc(String retdesc) {
        this.retdesc = retdesc;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
