package app;

import android.content.Context;
import android.text.TextUtils;

import com.zensano.cn.http.bean.AllThemeBean;
import com.zensano.cn.http.bean.AllUserThemeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.call.control.FileUtils;
import app.media.download.DownloadHelper;
import app.media.download.DownloadRequest;
import app.theme.model.ThemeItem;
import f.o.app.AppContext;

/**
 * The app's theme: a ThemeItem with likes, list order, visibility and the WeChat mark. The
 * built-in themes fill ThemeItem.ALL_ITEMS at start; the backend's shows become video themes.
 */
public class Theme extends ThemeItem {

    public long likeCount;
    public boolean liked;
    public boolean weChatSelected;
    public boolean visible = true;
    public int sortOrder;

    /**
     * Fills ThemeItem.ALL_ITEMS with the built-in themes: none (0), LED (1), technological (2)
     * and the GIF themes 3 to 5, whose files are looked up in the GIF directory.
     */
    public static void loadBuiltInThemes() {
        Context context = AppContext.getApplication();
        int[] names = {R.string.acb_settings_theme_item_txt_none, R.string.acb_settings_theme_item_txt_moving,
                R.string.acb_settings_theme_item_txt_hud, R.string.acb_settings_theme_item_txt_stars,
                R.string.acb_settings_theme_item_txt_sun, R.string.acb_settings_theme_item_txt_neon};
        ArrayList<ThemeItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Theme theme = new Theme();
            theme.setIndex(i);
            theme.setName(context.getString(names[i]));
            theme.sortOrder = i;
            if (i >= 3) {
                theme.setType(TYPE_GIF);
                theme.setGifName(theme.getDisplayName());
            }
            items.add(theme);
        }
        ALL_ITEMS = items;
    }

    /**
     * Reads the 14 fields that ThemeItem.serialize writes; null for a shorter string.
     */
    public static Theme fromString(String str) {
        String[] f = TextUtils.isEmpty(str) ? new String[0] : str.split("`", -1);
        if (f.length < 14) {
            return null;
        }
        Theme theme = new Theme();
        theme.setGroupId(Integer.parseInt(f[0]));
        theme.setIndex(Integer.parseInt(f[1]));
        theme.setName(field(f[2]));
        theme.setTitle(field(f[3]));
        theme.setDownloadUrl(field(f[4]));
        theme.setGifType(field(f[5]));
        theme.setFilePath(field(f[6]));
        theme.setThumbnail(field(f[7]));
        theme.setIcon(field(f[8]));
        theme.setDescription(field(f[9]));
        theme.setPreviewUrl(field(f[10]));
        theme.setGifName(field(f[11]));
        theme.setSelected("true".equals(f[12]));
        theme.setType(Integer.parseInt(f[13]));
        return theme;
    }

    private static String field(String value) {
        return "null".equals(value) ? null : value;
    }

    /**
     * The shows of a page, numbered in list order from startIndex (the count already loaded).
     */
    public static List<Theme> fromThemeBean(int startIndex, AllThemeBean bean) {
        return fromShows(startIndex, bean.getShow_list());
    }

    public static ArrayList<Theme> fromUserThemeBean(AllUserThemeBean bean) {
        return fromShows(0, bean.getShow_list());
    }

    private static ArrayList<Theme> fromShows(int startIndex, List<AllThemeBean.ShowListBean> shows) {
        ArrayList<Theme> themes = new ArrayList<>();
        if (shows == null) {
            return themes;
        }
        for (AllThemeBean.ShowListBean show : shows) {
            Theme theme = new Theme();
            theme.setIndex(show.getId());
            theme.setName(show.getName());
            theme.setType(TYPE_MP4);
            theme.setDownloadUrl(show.getVideo_url());
            theme.setPreviewUrl(show.getVideo_url());
            theme.setThumbnail(show.getImage_url());
            theme.setLikeCount(show.getLike_count());
            theme.sortOrder = startIndex + themes.size();
            themes.add(theme);
        }
        return themes;
    }

    /**
     * Fetches a video theme's file from its download URL into the GIF directory, under the
     * display name that the preview and the flash play; done runs on the main thread once the
     * file is there. Other themes and a file already there fetch nothing.
     */
    public void fetchFile(final Runnable done) {
        File file = new File(FileUtils.getGifDir(), getDisplayName());
        if (!isMp4() || file.exists()) {
            return;
        }
        DownloadRequest request = new DownloadRequest(null);
        request.setTask(new DownloadHelper.DownloadTask(getDownloadUrl(), file.getAbsolutePath(),
                new DownloadHelper.DownloadTask.DownloadTaskListener() {
                    @Override
                    public void onStart(DownloadHelper.DownloadTask task) {
                    }

                    @Override
                    public void onFailed(DownloadHelper.DownloadTask task, String path) {
                    }

                    @Override
                    public void onProgress(DownloadHelper.DownloadTask task, float progress) {
                    }

                    @Override
                    public void onError(DownloadHelper.DownloadTask task, ErrorCause cause) {
                    }

                    @Override
                    public void onComplete(DownloadHelper.DownloadTask task) {
                        if (done != null) {
                            done.run();
                        }
                    }
                }));
        DownloadHelper.getInstance().enqueue(request, null);
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setWeChatSelected(boolean weChatSelected) {
        this.weChatSelected = weChatSelected;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
