/*
 * Contract a host app fulfils so the screen-flash module can reach its UI, settings, permission
 * flow, analytics and call events. ScreenFlashController.init stores the host, and module code
 * reaches it through getHost. Part of the module's defaults depend on it: ScreenFlashPrefs uses
 * isFirstRun, and Config.getCallerThemeProvider returns getFlashStorage.
 */
package app.screenflash.ui;

import android.content.Context;

import app.screenflash.ShowListener;
import app.theme.model.ThemeItem;
import com.bravoria.call.activity.InLorbeRexGuideActivity;
import com.bravoria.call.activity.InLorbeRexPreviewActivity;
import com.bravoria.call.activity.RequestPermissionsActivity;

import java.util.Map;

public interface InCallHost {
    void attachContext(Context context);

    void showToast(String msg);

    void showNotice(String msg);

    int getThemeStyleId();

    ThemeSpec getThemeSpec();

    boolean isScreenFlashEnabled();

    /**
     * ScreenFlashPrefs.isScreenFlashOn falls back to this value when the on/off switch was never
     * stored.
     */
    boolean isFirstRun();

    void refreshHost();

    void finishHost();

    void setSystemUiVisible(boolean visible);

    RequestPermissionsActivity.PermissionPresenter getPermissionHelper();

    Class getActivityClass();

    void onHostResume();

    InLorbeRexGuideActivity.GuideConfig getGuideHelper();

    InLorbeRexGuideActivity.GuideReporter getGuideView();

    DefaultTheme getThemeConfig();

    InLorbeRexPreviewActivity.PreviewHelper getPreviewHelper();

    /**
     * The default Config.getCallerThemeProvider returns this storage.
     */
    ScreenFlashController.FlashStorage getFlashStorage();

    ThemeItem getType(int typeIndex);

    void applyType(ThemeItem item);

    /**
     * Supplies an InCallMenuHelper, not a VideoPlayer.
     */
    InCallMenuHelper getVideoPlayer();

    RequestPermissionsActivity.PermissionTracker getPermissionRequester();

    void requestPermissions(String msg, String... permissions);

    void requestPermissionsWithRationale(boolean needRationale, String rational, String... permissions);

    /**
     * Plain string labels; the overload with a leading boolean takes key/value pairs instead.
     */
    void logEvent(String action, String... labels);

    void trackEvent(String action, Map<String, Object> properties);

    void openThemeFlow(String id, ShowListener listener);

    /**
     * Analytics event with key/value pairs; flurry marks the events also sent as named events.
     */
    void logEvent(boolean flurry, String action, String... keyValues);

    void logEventWithValues(String action, Map<String, Object> values);

    void logNamedEvent(String action);

    void trackEvent(boolean flurry, String action);

    void recordEvent(String action);

    void logEventWithParams(String action, Map<String, Object> params);

    /**
     * The app's enabled notification listener, whose media sessions can answer a call.
     */
    Class getSessionClass();

    void onCallEnded(String number);

    void onWechatCallActive();

    void onWechatCallFinished();
}
