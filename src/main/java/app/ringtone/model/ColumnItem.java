/*
 * Serializable column entry filled by from() from a ColumnBean, copying its target id, image, type
 * and link URL. isAdType marks ad entries by matching type against one fixed code.
 */
package app.ringtone.model;

import android.text.TextUtils;

import com.jalmezo.ringtones.bean.ColumnBean;

import java.io.Serializable;

public class ColumnItem implements Serializable {

    public String targetId;
    public String image;
    public String linkUrl;
    public String type;
    public String getTargetId() {
        return targetId;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isAdType(){
        // TextUtils.equals accepts null, so an entry with no type is not counted as an ad.
        return TextUtils.equals("2003002", type);
    }
    public static ColumnItem from (ColumnBean item) {
        ColumnItem afterItem = new ColumnItem();
        afterItem.targetId = item.getTargetid();
        afterItem.image = item.getSimg();
        item.getName();
        afterItem.type = item.getType();
        afterItem.linkUrl = item.getLinkurl();
        return afterItem;
    }
}
