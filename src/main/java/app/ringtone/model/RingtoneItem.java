/*
 * Serializable ringtone model filled by from() from a RingtoneBean, copying its text fields and
 * turning the duration string into an int. Selection and tag are set later by callers. The local
 * file path comes from the configured download directory and the audio URL, and is worked out
 * lazily and then cached.
 */
package app.ringtone.model;

import android.text.TextUtils;

import com.jalmezo.ringtones.bean.RingtoneBean;

import app.media.DownloadConfig;
import app.media.download.DownloadHelper;

import java.io.Serializable;

public class RingtoneItem implements Serializable {
    public String title;
    public String imgUrl;
    public String singer;
    public String listenCount;
    public String id;
    public String audioUrl;
    public boolean selected = false;
    public int duration;
    public String localPath;

    public String tag;

    public static String buildLocalPath(RingtoneItem bean) {
        String localPath = DownloadHelper.getLocalFilePath(DownloadConfig.getInstance().getDownloadPath(), bean.audioUrl);
        return localPath;
    }

    /**
     * Returns the parsed value only for a non-empty string of plain digits. For example, "42"
     * gives 42, while "-3" or "1.5" give 0 because '-' and '.' fail isDigitsOnly.
     */
    public static int parseIntOrZero (String number) {
        // isDigitsOnly accepts "", which Integer.valueOf rejects
        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)){
            return Integer.valueOf(number);
        } else {
            return 0;
        }
    }

    public static RingtoneItem from (RingtoneBean item) {
        RingtoneItem afterItem = new RingtoneItem();
        afterItem.title = item.getTitle();
        afterItem.imgUrl = item.getImgurl();
        afterItem.singer = item.getSinger();
        afterItem.listenCount = item.getListencount();
        afterItem.id = item.getId();
        afterItem.audioUrl = item.getAudiourl();
        afterItem.duration = parseIntOrZero(item.getDuration());
        return afterItem;
    }

    public String getTag() {
        // A null tag is returned as "", so callers can compare tags without null checks.
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        // The path is built on the first call and kept, so later changes to audioUrl or the
        // download directory do not change the value returned.
        if (localPath == null) {
            localPath = buildLocalPath(this);
        }
        return localPath;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSinger() {
        return singer;
    }

    public String getListenCount() {
        return listenCount;
    }

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public String toString() {
        return RingtoneItem.class.getSimpleName() + ": Name=" +title +", Url=" + getAudioUrl();
    }
}
