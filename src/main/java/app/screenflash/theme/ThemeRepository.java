/*
 * Shared store for screen flash themes from three sources: cached local theme items, pages decoded
 * from a remote map of JSON strings, and user and home feeds fetched through ApiService. Each
 * paged source keeps its themes and page index in a holder. A refresh resets the holder to page 1
 * and replaces its list, while a later load asks for the index plus one and appends.
 * markThemeStates sets the selected, liked and WeChat flags on the shared Theme objects from
 * preferences. loadPageInternal needs setRemoteThemes to have run first.
 */
package app.screenflash.theme;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensano.cn.http.bean.AllThemeBean;
import com.zensano.cn.http.bean.AllUserThemeBean;

import app.theme.model.ThemeItem;
import app.screenflash.ui.ScreenFlashPrefs;
import app.Theme;
import app.main.core.api.ApiService;
import api.call.Callback2;
import app.theme.ThemeSettings;
import app.main.core.task.TaskScheduler;
import app.settings.PrefsStore;
import app.support.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThemeRepository {

    public static final ThemeRepository INSTANCE = new ThemeRepository();

    public final Handler handler;
    /**
     * Guarded by synchronizing on the list itself. loadCachedThemes fills it, and getCachedThemes
     * hands it out without copying.
     */
    public final ArrayList<Theme> cachedThemes = new ArrayList<>(30);
    /**
     * One ThemePageState per page key, created on the first refresh of that key.
     */
    public final Map<String, ThemePageState> pagedThemes = new HashMap<>();
    /**
     * Maps keys of the form key_pageIndex to JSON strings for AllThemeBean.
     */
    public Map<String, Object> remoteThemes;

    /**
     * The cached item whose index is 0; getCachedThemes removes it from the list it returns.
     */
    public Theme currentTheme;
    public UserThemePage homeFeed;
    public UserThemePage userFeed;

    public ThemeRepository() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void resetPage(String key) {
        if (pagedThemes.get(key) == null) {
            return;
        }
        pagedThemes.get(key).reset();
    }

    public void resetUserFeed() {
        if (userFeed == null) {
            return;
        }
        userFeed.reset();
    }

    public void resetHomeFeed() {
        if (homeFeed == null) {
            return;
        }
        homeFeed.reset();
    }

    public ArrayList<Theme> getThemesForPage(String key) {
        if (pagedThemes.get(key) == null) {
            return new ArrayList();
        }
        // markThemeStates changes the stored Theme objects in place. The result is copied into a
        // new list, so callers cannot change the stored page list.
        List<Theme> list = markThemeStates(pagedThemes.get(key).getThemes());
        return new ArrayList(list);
    }

    public final String[] getLikedThemeIds() {
        String idStr = PrefsStore.getDefault().getString("theme_like_array", "");
        // An empty preference splits into a single empty entry, which containsThemeId skips.
        String[] ids = idStr.split(",");
        return ids;
    }

    public final ArrayList<Theme> getCachedThemes() {
        synchronized (cachedThemes) {
            // Loads on first use or after the list has been emptied. The current theme is then
            // removed, so the returned list does not contain it.
            if (cachedThemes.isEmpty()) {
                loadCachedThemes();
            }
            if (currentTheme != null) {
                cachedThemes.remove(currentTheme);
            }
            return cachedThemes;
        }
    }

    public ArrayList<Theme> getUserFeedThemes() {
        if (userFeed == null) {
            return new ArrayList();
        }
        return userFeed.getThemes();
    }

    public ArrayList<Theme> getHomeFeedThemes() {
        if (homeFeed == null) {
            return new ArrayList();
        }
        return homeFeed.getThemes();
    }

    public void refresh() {
        TaskScheduler.getInstance().clearTasks();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Theme items are read on a worker thread, and the flags are marked afterwards on
                // the main thread. The returned list is dropped because the flags are set on the
                // shared objects.
                loadCachedThemes();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (cachedThemes) {
                            markThemeStates(getAllCachedThemes());
                        }
                    }
                });
            }
        });
    }

    public static ArrayList<Theme> getAllCachedThemes() {
        return getInstance().getCachedThemes();
    }

    /**
     * A call that is not a refresh reads the key's state without creating it, so an earlier
     * refresh for that key is required.
     */
    public void loadPage(String key, boolean isRefresh, LoadCallback callback) {
        int nextPageIndex = 1;
        if (isRefresh) {
            if (pagedThemes.get(key) == null) {
                pagedThemes.put(key, new ThemePageState());
            } else {
                pagedThemes.get(key).reset();
            }
            // After a reset the index is 1, so refreshing key "hot" reads "hot_1". The next
            // non-refresh call asks for the index plus one.
            nextPageIndex = pagedThemes.get(key).getPageIndex();
            loadPageInternal(key, nextPageIndex, isRefresh, callback);
        } else {
            nextPageIndex = pagedThemes.get(key).getPageIndex() + 1;
            loadPageInternal(key, nextPageIndex, isRefresh, callback);
        }
    }

    public final void loadPageInternal(String key, int pageIndex, boolean isRefresh, LoadCallback callback) {
        String dataKey = key + "_" + pageIndex;
        Gson gson = new Gson();
        AllThemeBean tempData = null;
        if (remoteThemes.containsKey(dataKey)) {
            tempData = gson.fromJson((String) remoteThemes.get(dataKey), AllThemeBean.class);
        }
        // A missing key, a null decode or an empty show list each report false and leave the
        // stored state unchanged.
        if (tempData == null || tempData.getShow_list() == null || tempData.getShow_list().isEmpty()) {
            callback.onResult(false);
            return;
        }
        // The stored index comes from the decoded page rather than the requested one, so the next
        // call continues from what the data reports.
        pagedThemes.get(key).setPageIndex(tempData.getPage_index());
        if (isRefresh) {
            // A refresh passes 0 to Theme.fromThemeBean; appending passes the current theme count.
            pagedThemes.get(key).replaceThemes(Theme.fromThemeBean(0, tempData));
        } else {
            pagedThemes.get(key).addThemes(Theme.fromThemeBean(pagedThemes.get(key).getThemeCount(), tempData));
        }
        callback.onResult(true);
    }

    public void loadUserFeed(final boolean isRefresh, final LoadCallback callback) {
        int nextPage = 1;
        if (isRefresh) {
            if (userFeed == null) {
                userFeed = new UserThemePage();
            } else {
                userFeed.reset();
            }
            nextPage = userFeed.getPageIndex();
        } else {

            // Unlike loadPage, this creates the holder when it is missing, so a first call that is
            // not a refresh asks for page 2.
            if (userFeed == null) {
                userFeed = new UserThemePage();
            }
            nextPage = userFeed.getPageIndex() + 1;
        }
        ApiService.getInstance().fetchUserThemes(nextPage, new Callback2<AllUserThemeBean>() {
            @Override
            public void onResponse(AllUserThemeBean result) {
                // An empty or missing response reports false without changing the page index or
                // the list.
                if (result == null || result.getShow_list() == null || result.getShow_list().isEmpty()) {
                    callback.onResult(false);
                    return;
                }
                userFeed.setPageIndex(result.getPage_index());
                ArrayList<Theme> themes = Theme.fromUserThemeBean(result);
                if (isRefresh) {
                    userFeed.replaceThemes(themes);
                } else {
                    userFeed.addThemes(themes);
                }
                callback.onResult(true);
            }

            @Override
            public void onFailure(String error) {
                // A failed request passes its message to onError instead of calling onResult.
                callback.onError(error);
            }
        });
    }

    /**
     * Same flow as loadUserFeed, but it uses the home themes endpoint and the homeFeed holder.
     */
    public void loadHomeFeed(boolean isRefresh, LoadCallback callback) {
        int nextPage = 1;
        if (isRefresh) {
            if (homeFeed == null) {
                homeFeed = new UserThemePage();
            } else {
                homeFeed.reset();
            }
            nextPage = homeFeed.getPageIndex();
        } else {
            if (homeFeed == null) {
                homeFeed = new UserThemePage();
            }
            nextPage = homeFeed.getPageIndex() + 1;
        }
        ApiService.getInstance().fetchHomeThemes(nextPage, new Callback2<AllUserThemeBean>() {
            @Override
            public void onResponse(AllUserThemeBean result) {
                if (result == null || result.getShow_list() == null || result.getShow_list().isEmpty()) {
                    callback.onResult(false);
                    return;
                }
                homeFeed.setPageIndex(result.getPage_index());
                ArrayList<Theme> themes = Theme.fromUserThemeBean(result);
                if (isRefresh) {
                    homeFeed.replaceThemes(themes);
                } else {
                    homeFeed.addThemes(themes);
                }
                callback.onResult(true);
            }

            @Override
            public void onFailure(String error) {
                callback.onError(error);
            }
        });
    }

    public static ThemeRepository getInstance() {
        return INSTANCE;
    }

    public void setRemoteThemes(Map<String, Object> themes) {
        remoteThemes = themes;
    }

    public final void loadCachedThemes() {
        synchronized (cachedThemes) {
            cachedThemes.clear();
            ArrayList<ThemeItem> all = ThemeItem.getAllItems();
            // If the first item is not a Theme, the list stays empty. Otherwise any later items
            // that are not Themes are skipped.
            if (all.isEmpty() || !(all.get(0) instanceof Theme)) {
                return;
            }
            Iterator iterator = all.iterator();
            while(iterator.hasNext()) {
                ThemeItem item = (ThemeItem) iterator.next();
                if (!(item instanceof Theme)) {
                    continue;
                }
                // If several items have index 0, the last one wins. If none does, currentTheme
                // keeps its earlier value.
                if (item.getIndex() == 0) {
                    currentTheme = (Theme) item;
                }
                cachedThemes.add((Theme) item);
            }
        }
    }

    /**
     * Clears and resets the flags on every theme. A liked theme gets its like count raised by one
     * when it is first marked liked.
     */
    public List<Theme> markThemeStates(ArrayList<Theme> sourceThemes) {
        int currentFlashIndex = ScreenFlashPrefs.getIntPref("PREFS_SCREEN_FLASH_SELECTOR_INDEX", -1);
        int weChatThemeId = ScreenFlashPrefs.getIntPref("prefs_screen_flash_we_chat_theme_id", -1);
        // A new list, but it holds the same Theme objects, so the flag changes below reach every
        // holder of those objects.
        List<Theme> themes = new ArrayList(sourceThemes);
        String[] likedIds = getLikedThemeIds();
        int size = themes.size();
        for (int i = 0; i < size; ++i) {
            Theme theme = (Theme) themes.get(i);
            theme.setSelected(false);
            boolean hasLiked = containsThemeId(likedIds, theme.getRawIndex());
            // Example: a theme with 10 likes whose raw index is in the liked list and that is not
            // yet liked goes to 11. setLiked then marks it, so a later pass adds nothing.
            if (hasLiked && !theme.isLiked()) {
                theme.setLikeCount(theme.getLikeCount() + 1L);
            }
            theme.setLiked(hasLiked);
            if (theme.getIndex() == currentFlashIndex) {
                theme.setSelected(true);
            }
            // Set only when the theme setting is enabled and the index matches the stored WeChat
            // theme id; otherwise the flag is cleared.
            boolean weChatEnabled = ThemeSettings.isThemeEnabled() && theme.getIndex() == weChatThemeId;
            theme.setWeChatSelected(weChatEnabled);
        }

        return themes;
    }

    public final boolean containsThemeId(String[] ids, int id) {
        String[] idArray = ids;
        int count = ids.length;
        for (int i = 0; i < count; ++i) {
            String item = idArray[i];
            // Each entry is parsed as an int, so a non-numeric entry throws NumberFormatException.
            if (!TextUtils.isEmpty(item) && id == Integer.parseInt(item)) {
                return true;
            }
        }
        return false;
    }

    public void clearCache() {
        // loadCachedThemes takes the same lock again, which a Java monitor allows on the thread
        // that already holds it.
        synchronized (cachedThemes) {
            cachedThemes.clear();
            loadCachedThemes();
        }
    }
}
