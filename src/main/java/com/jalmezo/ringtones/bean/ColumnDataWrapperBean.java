package com.jalmezo.ringtones.bean;

import java.util.List;

/**
 * The data object of a column reply: {"cols": [...]}.
 */
public class ColumnDataWrapperBean {
    private List<ColumnBean> cols;

    public List<ColumnBean> getCols() {
        return cols;
    }
}
