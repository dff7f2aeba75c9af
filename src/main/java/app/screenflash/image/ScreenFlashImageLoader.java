package app.screenflash.image;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravoria.call.activity.RequestPermissionsActivity;
import com.zensano.cn.R;
import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.notification.NotificationServiceV18;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.permissions.guide.PermissionGuideHelper;
import app.reflect.ScreenFlashHelper;
import app.screenflash.ShowListener;
import app.screenflash.theme.AppliedThemeStore;
import app.screenflash.ui.DefaultInCallHost;
import app.screenflash.ui.InCallMenuHelper;
import app.screenflash.ui.ScreenFlashController;
import app.screenflash.ui.ScreenFlashPrefs;
import app.settings.AppInfo;
import app.theme.model.ThemeItem;
import f.o.app.AppContext;
import f.o.app.analytics.AnalyticsHelper;

/**
 * The app's InCallHost: themes from the catalogue, the global and per-contact theme storage,
 * analytics through AnalyticsHelper, and the notification listener as the media-session source.
 */
public class ScreenFlashImageLoader extends DefaultInCallHost {

    private final ScreenFlashController.FlashStorage flashStorage = new ScreenFlashController.FlashStorage() {
    };

    @Override
    public void showToast(String msg) {
        Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getThemeStyleId() {
        return R.style.AppTheme;
    }

    /**
     * The flash switch is on by default for a fresh install.
     */
    @Override
    public boolean isFirstRun() {
        return AppInfo.isFirstInstall();
    }

    @Override
    public void refreshHost() {
    }

    @Override
    public void finishHost() {
    }

    /**
     * The flash screen sets its own full-screen window flags; nothing else to change here.
     */
    @Override
    public void setSystemUiVisible(boolean visible) {
    }

    @Override
    public RequestPermissionsActivity.PermissionPresenter getPermissionHelper() {
        return new PermissionPresenter();
    }

    @Override
    public Class getActivityClass() {
        return JalmeZoActivity.class;
    }

    @Override
    public ScreenFlashController.FlashStorage getFlashStorage() {
        return flashStorage;
    }

    /**
     * A built-in theme, else an applied one (a backend theme).
     */
    @Override
    public ThemeItem getType(int typeIndex) {
        ThemeItem item = ScreenFlashHelper.findItemById(typeIndex);
        return item != null ? item : AppliedThemeStore.getInstance().findThemeById(typeIndex);
    }

    @Override
    public void applyType(ThemeItem item) {
        ScreenFlashPrefs.setSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, item.getIndex(),
                String.valueOf(item.getIndex()));
    }

    @Override
    public InCallMenuHelper getVideoPlayer() {
        return new InCallMenuHelper();
    }

    @Override
    public RequestPermissionsActivity.PermissionTracker getPermissionRequester() {
        return new PermissionTracker();
    }

    @Override
    public void requestPermissions(String msg, String... permissions) {
        RequestPermissionsActivity.launchWithPermissions(AppContext.getApplication(), msg,
                new ArrayList<>(Arrays.asList(permissions)));
    }

    @Override
    public void requestPermissionsWithRationale(boolean needRationale, String rational, String... permissions) {
        AnalyticsHelper.recordEventPairs(rational, permissions);
    }

    @Override
    public void logEvent(String action, String... labels) {
        AnalyticsHelper.recordEventPairs(action, labels);
    }

    @Override
    public void logEvent(boolean flurry, String action, String... keyValues) {
        AnalyticsHelper.recordEventPairs(action, keyValues);
    }

    @Override
    public void trackEvent(String action, Map<String, Object> properties) {
        logEventWithValues(action, properties);
    }

    @Override
    public void trackEvent(boolean flurry, String action) {
        AnalyticsHelper.onEvent(action);
    }

    @Override
    public void logEventWithValues(String action, Map<String, Object> values) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AnalyticsHelper.recordEvent(action, map);
    }

    @Override
    public void logEventWithParams(String action, Map<String, Object> params) {
        logEventWithValues(action, params);
    }

    @Override
    public void logNamedEvent(String action) {
        AnalyticsHelper.onEvent(action);
    }

    @Override
    public void recordEvent(String action) {
        AnalyticsHelper.onEvent(action);
    }

    /**
     * Second line of the flash: the contact's label for this number (e.g. "Mobile", "Home").
     */
    @Override
    public void openThemeFlow(String number, ShowListener listener) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String label = null;
        try (Cursor cursor = AppContext.getApplication().getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.TYPE, ContactsContract.PhoneLookup.LABEL}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(AppContext.getApplication().getResources(),
                        cursor.getInt(0), cursor.getString(1)).toString();
            }
        } catch (Exception e) {
            label = null;
        }
        if (TextUtils.isEmpty(label)) {
            listener.onDismiss();
        } else {
            listener.onResult(label);
        }
    }

    @Override
    public Class getSessionClass() {
        return NotificationServiceV18.class;
    }

    @Override
    public void onCallEnded(String number) {
        AnalyticsHelper.onEvent("Acb_ScreenFlash_Call_Ended");
    }

    @Override
    public void onWechatCallActive() {
        AnalyticsHelper.onEvent("WechatFlash_call_active");
    }

    @Override
    public void onWechatCallFinished() {
        AnalyticsHelper.onEvent("WechatFlash_call_finished");
    }

    /**
     * Reports the permission screen's steps. When phone and contacts are refused for good, it opens
     * the app's settings page with its guide; the screen stays and re-checks on its next resume.
     */
    static class PermissionPresenter implements RequestPermissionsActivity.PermissionPresenter {
        @Override
        public void setNotificationEnabled(boolean intent) {
            AnalyticsHelper.recordEventPairs("Permission_Notification_Set", "enabled", String.valueOf(intent));
        }

        @Override
        public void setAutoStartEnabled(boolean intent) {
            AnalyticsHelper.recordEventPairs("Permission_AutoStart_Set", "enabled", String.valueOf(intent));
        }

        @Override
        public void setLockScreenEnabled(boolean intent) {
            AnalyticsHelper.recordEventPairs("Permission_LockScreen_Set", "enabled", String.valueOf(intent));
        }

        @Override
        public void onPhoneGranted() {
            AnalyticsHelper.onEvent("Permission_Phone_Granted");
        }

        @Override
        public void onContactsGranted() {
            AnalyticsHelper.onEvent("Permission_Contacts_Granted");
        }

        @Override
        public void onOverlayFlowDone(Activity activity) {
            AnalyticsHelper.onEvent("Permission_Overlay_Done");
        }

        @Override
        public void onAllPermissionsGranted(Activity activity) {
            AnalyticsHelper.onEvent("Permission_All_Granted");
            PermissionGuideHelper.openAppSettings(activity, true);
        }

        @Override
        public void showGrantedState() {
        }

        @Override
        public void dismissFlow() {
        }
    }

    static class PermissionTracker implements RequestPermissionsActivity.PermissionTracker {
        @Override
        public void trackPageShown(String source, String permissions) {
            AnalyticsHelper.recordEventPairs("Permission_Page_Shown", "source", source, "permissions", permissions);
        }

        @Override
        public void trackRequestSent() {
            AnalyticsHelper.onEvent("Permission_Request_Sent");
        }

        @Override
        public void trackPermissionRequested() {
            AnalyticsHelper.onEvent("Permission_Requested");
        }

        @Override
        public void trackDialogClick(String tag) {
            AnalyticsHelper.onEvent(tag);
        }

        @Override
        public void trackOverlayOpened() {
            AnalyticsHelper.onEvent("Permission_Overlay_Opened");
        }

        @Override
        public void trackPhoneGranted(RequestPermissionsActivity.PermissionPrompt prompt) {
            AnalyticsHelper.recordEventPairs("Permission_Phone_Granted", "prompt", prompt.name());
        }

        @Override
        public void trackContactsGranted(RequestPermissionsActivity.PermissionPrompt prompt) {
            AnalyticsHelper.recordEventPairs("Permission_Contacts_Granted", "prompt", prompt.name());
        }

        @Override
        public void trackBackPressed() {
            AnalyticsHelper.onEvent("Permission_Back_Pressed");
        }

        @Override
        public void trackContinue() {
            AnalyticsHelper.onEvent("Permission_Continue");
        }

        @Override
        public void trackOverlayShown() {
            AnalyticsHelper.onEvent("Permission_Overlay_Shown");
        }

        @Override
        public void trackNotificationShown() {
            AnalyticsHelper.onEvent("Permission_Notification_Shown");
        }

        @Override
        public void trackNotificationOpened() {
            AnalyticsHelper.onEvent("Permission_Notification_Opened");
        }
    }
}
