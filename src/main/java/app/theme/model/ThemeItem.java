/*
 * Holds one call-screen theme as a serializable bean, plus static defaults shared by all themes.
 * The static initializers build DEFAULT_ITEM, GIF_TYPE and MP4_TYPE. They also create the GIF
 * folder through FileUtils, so the application context must be available when this class loads.
 * Each item can turn its fields into one backtick-joined string, and can map its index to a
 * display name or a built-in drawable.
 */
package app.theme.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.bravoria.call.R;

import app.call.control.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeItem implements Serializable {

    public static final ThemeItem DEFAULT_ITEM = new ThemeItem();
    /**
     * Mutable shared list; getAllItems hands out a copy, so callers can't change the list itself,
     * though the items are shared.
     */
    public static ArrayList<ThemeItem> ALL_ITEMS = new ArrayList<ThemeItem>();
    public static final int USER_THEME_IDICATOR = 20000;


    static{
        // Static blocks run in the order they appear, so DEFAULT_ITEM gets index 20000 before
        // GIF_TYPE and MP4_TYPE exist.
        DEFAULT_ITEM.index = USER_THEME_IDICATOR;
    }

    public static final ThemeItem GIF_TYPE = new ThemeItem();
    public static final ThemeItem MP4_TYPE = new ThemeItem();

    public static final int TYPE_STATIC = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_MP4 = 2;

    public static ArrayList<ThemeItem> getAllItems () {
        return new ArrayList<ThemeItem>(ALL_ITEMS);
    }

    /**
     * Compares only the index; a null on either side gives false, even when both are null.
     */
    public static boolean isSameItem(ThemeItem item1, ThemeItem item2) {
        return  (item1 != null && item2 != null && item1.getIndex() == item2.getIndex());
    };

    static {
        // These two items act as type markers; every other field stays at its default.
        GIF_TYPE.type = TYPE_GIF;
        MP4_TYPE.type = TYPE_MP4;
        // Makes sure the GIF directory exists
        FileUtils.getGifDir();
    }

    public String gifName;
    public String name;
    public int index;
    public int groupId;
    public String downloadUrl;
    public String gifType;
    public String thumbnail;
    public String icon;
    public boolean selected;
    public String description;
    public String title;
    public int type = TYPE_STATIC;
    public String previewUrl;
    public String filePath;


    public void setGifName(String gifName) {
        this.gifName = gifName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex (int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setGifType(String gifType) {
        this.gifType = gifType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Puts 14 values in a fixed order separated by backticks, with selected written as true or
     * false. Any code that parses this string depends on that order, so a field added here must go
     * in the same place there.
     */
    public String serialize() {
        Object[] vals = new Object[]{
                getGroupId(),
                getIndex(),
                getName(),
                getTitle(),
                getDownloadUrl(),
                getGifType(),
                getFilePath(),
                getThumbnail(),
                getIcon(),
                getDescription(),
                getPreviewUrl(),
                getGifName(),
                isSelected() ? "true" : "false",
                getType()
        };
        return TextUtils.join("`", vals);
    }

    public String getFilePath() {
        return filePath;
    }


    /**
     * Looks the name up as a drawable in this app's package. If the name is unknown, the id is 0,
     * and the resource lookup is expected to throw the declared NotFoundException.
     */
    public Drawable loadDrawable(Context context, String name) throws Resources.NotFoundException {

        Resources res = context.getResources();
        int id = getResourceId(context, name, "drawable");
        return ResourcesCompat.getDrawable(res, id, null);
    }

    /**
     * GIF and MP4 names count from index 3 as 1. Example: a GIF with index 5 gives 5 - 3 + 1 = 3,
     * so Gif_3. A static item gets an empty string.
     */
    public String getDisplayName() {
        int displayIndex = 0;
        if (isGif()) {
            displayIndex = index - 3 + 1;
            return "Gif_" + String.valueOf(displayIndex);
        }
        if (isMp4()) {
            displayIndex = index - 3 + 1;
            return "Mp4_" + String.valueOf(displayIndex);
        }
        String s = "error gif type " + gifType;
        return "";
    }

    public String getGifName() {
        return gifName;
    }

    public int getIndex() {
        return index;
    }

    public static int getResourceId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public String getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Only raw indexes 0 to 5 map to a built-in drawable; any other index, such as the default
     * item's 20000, returns 0.
     */
    public int getThemeResId() {
        final int rawIndex = getRawIndex();
        switch (rawIndex) {
            case 0:
                return R.drawable.acb_phone_theme_item_none;
            case 1:
                return R.drawable.acb_phone_theme_item_moving;
            case 2:
                return R.drawable.acb_phone_theme_item_hud;
            case 3:
                return R.drawable.acb_phone_theme_item_stars;
            case 4:
                return R.drawable.acb_phone_theme_item_sun;
            case 5:
                return R.drawable.acb_phone_theme_item_neon;
        }
        return 0;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getGifType() {
        return gifType;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Always 0 for this class.
     */
    public int getBaseType() {
        return 0;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * A GIF item is known by its gifName and an MP4 item by its previewUrl; a static item gives
     * null.
     */
    public String getNameForType () {
        if (type == TYPE_GIF) return gifName;
        if (type == TYPE_MP4) return previewUrl;
        return null;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same value as getIndex.
     */
    public int getRawIndex() {
        return index;
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    public boolean isSelected () {
        return selected;
    }

    /**
     * True for both GIF and MP4 items, false only for static ones.
     */
    public boolean hasType() {
        return type != TYPE_STATIC;
    }

    public boolean isMp4() {
        return type == TYPE_MP4;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
