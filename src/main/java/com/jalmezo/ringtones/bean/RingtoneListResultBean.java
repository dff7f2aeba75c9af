package com.jalmezo.ringtones.bean;

import java.util.List;

/**
 * A page of ringtones: the shared status fields with a data array.
 */
public class RingtoneListResultBean extends BaseResultBean {
    private List<RingtoneBean> data;

    public List<RingtoneBean> getData() {
        return data;
    }
}
