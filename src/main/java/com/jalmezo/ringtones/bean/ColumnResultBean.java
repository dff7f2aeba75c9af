/*
 * Result envelope whose data field holds a ColumnDataWrapperBean; it stays null until setData is
 * called.
 */
package com.jalmezo.ringtones.bean;

public class ColumnResultBean extends BaseResultBean {
    private ColumnDataWrapperBean data;

    public ColumnDataWrapperBean getData() {
        return data;
    }

    public void setData(ColumnDataWrapperBean data) {
        this.data = data;
    }
}
