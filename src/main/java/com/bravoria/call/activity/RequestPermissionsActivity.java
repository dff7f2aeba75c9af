/*
 * Walks the user through phone and contacts runtime permissions, notification access and drawing
 * over other apps, plus two dialog-only prompts for auto-start and showing on the lock screen. The
 * static helpers decide whether anything is still pending, and the launch methods start the
 * activity with an optional explicit list. onCreate builds pendingPermissions, binds the new or
 * old layout and marks cells that are already granted. onStart then re-runs
 * refreshPermissionState, which shows a dialog, shows the list or finishes. Results come back
 * through onRequestPermissionsResult, event bus broadcasts and onResume checks keyed on the
 * launched flags, and most outcomes go to the host-supplied presenter and tracker.
 */
package com.bravoria.call.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoria.call.R;
import com.airbnb.lottie.LottieAnimationView;

import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.settings.BundleStore;
import app.settings.RemoteConfig;
import app.screenflash.call.control.CallPermissionChecks;
import app.screenflash.ui.DefaultTheme;
import app.screenflash.ui.InCallHost;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.DrawableUtils;
import app.support.util.IntentLauncher;
import app.support.util.PermissionHelper;
import app.support.util.PrefsHelper;
import app.support.util.ScreenMetrics;
import app.support.util.SettingsLogger;
import app.support.util.StringUtils;
import app.support.util.ThreadUtils;
import app.support.util.device.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestPermissionsActivity extends Activity implements EventListener {

    /**
     * Pseudo-permission keys share pendingPermissions with real Manifest names. They are never
     * passed to the runtime request, because requestPermissions only receives arrays from
     * buildPermissionArray. They are checked through CallPermissionChecks, saved prefs and remote
     * config instead.
     */
    private static final String PERMISSION_NOTIFICATION = "NotificationAccessPermission";
    private static final String PERMISSION_DRAW_OVERLAY = "DrawOverlayPermission";
    private static final String PERMISSION_AUTO_START = "AutoStartPermission";
    private static final String PERMISSION_SHOW_ON_LOCK_SCREEN = "ShowOnLockScreenPermission";
    private static final String PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE = "ShowOnLockScreenPermissionOutside";

    /**
     * Event bus names. The first two are registered in onCreate and drive the grant animations in
     * onReceive; the third is posted from onBackPressed once the prompt is complete.
     */
    private static final String EVENT_NOTIFICATION_PERMISSION_GRANT = "notification_permission_grant";
    private static final String EVENT_OVERLAY_PERMISSION_GRANT = "overlay_permission_grant";
    private static final String EVENT_PERMISSION_GRANT = "overlay_all_permission_grant";

    /**
     * Runtime permissions requested for the phone group. ANSWER_PHONE_CALLS exists only from API
     * 26, so older devices ask for the two-entry set.
     */
    public final String[] phonePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS}
            : new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    public final String[] contactPermissions = new String[]{Manifest.permission.READ_CONTACTS};

    /**
     * Used when the launching intent names no permissions, and by areDefaultPermissionsGranted.
     * loadPermissionList copies it into an ArrayList because entries are added and removed later.
     */
    public static String[] defaultPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            PERMISSION_NOTIFICATION};

    /**
     * Intent extras: the event source label used for reporting, and an optional explicit
     * permission list that replaces defaultPermissions.
     */
    private static final String EXTRA_EVENT_SOURCE = "INTENT_KEY_EVENT_SOURCE";
    private static final String EXTRA_REQUEST_PERMISSION = "INTENT_KEY_DEFINE_PERMISSION";

    /**
     * Bundle keys for onSaveInstanceState and onRestoreInstanceState, so the launched and denied
     * flags survive the activity being recreated while a settings screen is in front.
     */
    private static final String STATE_PHONE_DENIED = "phone";
    private static final String STATE_CONTACT_DENIED = "contact";
    private static final String STATE_PRINT_LAUNCH = "state_permission_settings_launch";
    private static final String STATE_NOTIFICATION_PRINT_LAUNCH = "state_permission_notification_launch";
    private static final String STATE_OVERLAY_PRINT_LAUNCH = "state_permission_overlay_launch";
    private static final String STATE_AUTO_START = "state_permission_auto_start";
    private static final String STATE_KEY_SHOW_ON_LOCK_SCREEN = "state_key_show_on_lock_screen";
    private static final String STATE_EVENT_SOURCE = "state_event_source";

    /**
     * Starts true so the onResume that follows creation does nothing. It is also set before a
     * denial hand-off, so the resume that results is not read as a return from settings.
     */
    public boolean skipNextResume = true;
    /**
     * Each flag is set when the user is sent to a settings page. onResume checks settingsLaunched,
     * notificationLaunched and overlayLaunched once each and clears them.
     */
    public boolean settingsLaunched;
    public boolean notificationLaunched;
    public boolean overlayLaunched;
    public boolean autoStartLaunched;
    public boolean lockScreenLaunched;
    /**
     * True when PermissionHelper reported status -2 for that permission. Used to route the user to
     * settings and to attribute a later grant to the settings page.
     */
    public boolean phoneDenied;
    public boolean contactDenied;
    /**
     * Counts phone and contacts requests: two when both are asked for at once, otherwise one.
     * onRequestPermissionsResult only routes to settings when it is above zero.
     */
    public int grantedGroupCount;
    /**
     * currentIndex is the step of pendingPermissions the new design is on. lastIndex holds its
     * value at the end of initActionButtons, so the button shows the first-action label until the
     * index moves. remainingCount is the number of groups still counted in the title.
     */
    public int currentIndex = 0;
    public int lastIndex = 0;
    public int remainingCount = 0;
    public String eventSource;
    /**
     * The single auto-start or lock-screen dialog; showPermissionDialog dismisses the previous one
     * before building another.
     */
    public AlertDialog dialog;
    /**
     * Gates onBackPressed: back closes the screen only when this is set or the prompt is complete.
     * Paths that mean to close set it first and then call onBackPressed.
     */
    public boolean allowBack;

    public View rootContainer;
    public View requestLayout;

    /**
     * Taken from the theme's avatar flag. It selects the new layout, where one shared action
     * button steps through the list, over the old layout, where each cell has its own button.
     */
    public boolean newDesign;

    public View phoneActionsView;
    public TextView phoneActionText;
    public TextView phoneTitle;
    public TextView phoneDescription;
    public View phoneImage;

    public View notificationActionsView;
    public TextView notificationActionText;
    public TextView notificationTitle;
    public TextView notificationDescription;
    public View notificationImage;

    public View overlayActionsView;
    public TextView overlayActionText;
    public TextView overlayTitle;
    public TextView overlayDescription;
    public View overlayImage;

    public View itemDecoration1;
    public View itemDecoration2;

    /**
     * Working list of real and pseudo permission names. Entries are removed as they are handled
     * and the auto-start and lock-screen keys are appended, so the order matters to the new
     * design's index walk.
     */
    public List<String> pendingPermissions;
    /**
     * Supplied by the ScreenFlashController host in onCreate. The presenter receives grant
     * outcomes and settings launches; the tracker receives reporting events.
     */
    public DefaultTheme permissionConfig;
    public PermissionPresenter presenter;
    public PermissionTracker tracker;

    /**
     * Set on the first tap of the new design's action button. After that, a finished grant
     * animation moves on to the next step by itself.
     */
    public boolean actionClicked;
    public TextView actionButton;
    public TextView titleView;

    /**
     * Starts the screen with the default permission list and tags it with the source's label.
     */
    public static void launch(Context context, EventSource src) {
        Intent intent = new Intent(context, RequestPermissionsActivity.class);
        intent.putExtra(EXTRA_EVENT_SOURCE, src.getLabel());
        IntentLauncher.start(context, intent);
    }

    /**
     * Starts the screen with an explicit list. A null or empty list falls back to
     * defaultPermissions in loadPermissionList.
     */
    public static void launchWithPermissions(Context context, String src, ArrayList<String> firstRequestPermission) {
        Intent intent = new Intent(context, RequestPermissionsActivity.class);
        intent.putExtra(EXTRA_EVENT_SOURCE, src);
        intent.putStringArrayListExtra(EXTRA_REQUEST_PERMISSION, firstRequestPermission);
        IntentLauncher.start(context, intent);
    }

    /**
     * Launches when hasPendingPermissionAction finds a default entry still pending, and returns
     * whether it launched.
     */
    public static boolean launchIfNeeded(Context context, EventSource source) {
        if (areDefaultPermissionsGranted()) {
            launch(context, source);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns hasPendingPermissionAction for the default list, so it is true while phone state,
     * contacts or notification access still needs the user.
     */
    public static boolean areDefaultPermissionsGranted() {
        return hasPendingPermissionAction(Arrays.asList(defaultPermissions));
    }

    /**
     * Checks only the entries present in the list, in a fixed order, and returns on the first one
     * that still needs action; a null list has nothing pending. If the list holds the auto-start
     * key, the result comes from the auto-start check alone and the lock-screen keys are not
     * consulted. Example: for [READ_CONTACTS, AutoStartPermission] with contacts granted, the
     * alert enabled and the pref unset, the auto-start branch returns true.
     */
    public static boolean hasPendingPermissionAction(List<String> permissions) {
        if (permissions == null) {
            return false;
        }
        if (permissions.contains(Manifest.permission.READ_PHONE_STATE) &&
                PermissionHelper.getPermissionStatus(AppContext.getApplication(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (permissions.contains(Manifest.permission.READ_CONTACTS) &&
                PermissionHelper.getPermissionStatus(AppContext.getApplication(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (permissions.contains(PERMISSION_DRAW_OVERLAY) && !CallPermissionChecks.isOverlayGranted()) {
            return true;
        }

        // Below API 18 notification access always counts as pending.
        if (permissions.contains(PERMISSION_NOTIFICATION)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || !CallPermissionChecks.isNotificationGranted(AppContext.getApplication()))) {
            return true;
        }
        if (permissions.contains(PERMISSION_AUTO_START)) {
            return isAutoStartAlertEnabled() && !isAutoStartGranted();
        }
        // Both lock-screen keys, in-app and outside, are answered by the same remote-config switch
        // and saved pref.
        if (!permissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN)
                && !permissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE)) {
            return false;
        }
        return isLockScreenAlertEnabled() && !isLockScreenPromptGranted();
    }

    /**
     * Enabled when the remote-config list under Application, AutoStartAlert, Enable contains the
     * device's brand string, compared ignoring case. A missing or empty list disables it. Example:
     * an upper-case config entry still matches the lower-case brand string set below.
     */
    public static boolean isAutoStartAlertEnabled() {
        List list = RemoteConfig.getList("Application", "AutoStartAlert", "Enable");
        if (list == null || list.size() == 0) {
            return false;
        }
        String brand = "";
        // The brand checks run in this order, so a device that passes more than one check takes
        // the first.
        if (FeatureFlags.isXiaomi()) {
            brand = "xiaomi";
        } else if (FeatureFlags.isOppo()) {
            brand = "oppo";
        } else if (FeatureFlags.isVivo()) {
            brand = "vivo";
        } else if (FeatureFlags.isHuawei()) {
            brand = "huawei";
        }
        // Entries are compared through toString, so config values that are not strings still match
        // by their text.
        for (Object obj : list) {
            String d = obj.toString();
            if (brand.equalsIgnoreCase(d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set to true by the auto-start dialog's Yes button; no code in this class sets it back to
     * false.
     */
    public static boolean isAutoStartGranted() {
        return PrefsHelper.getDefault().getBoolean("pref_key_permission_auto_start_grant", false);
    }

    /**
     * Same brand matching as isAutoStartAlertEnabled, read from the ShowOnLockScreenAlert config
     * path.
     */
    public static boolean isLockScreenAlertEnabled() {
        List list = RemoteConfig.getList("Application", "ShowOnLockScreenAlert", "Enable");
        if (list == null || list.size() == 0) {
            return false;
        }
        String brand = "";
        if (FeatureFlags.isXiaomi()) {
            brand = "xiaomi";
        } else if (FeatureFlags.isOppo()) {
            brand = "oppo";
        } else if (FeatureFlags.isVivo()) {
            brand = "vivo";
        } else if (FeatureFlags.isHuawei()) {
            brand = "huawei";
        }
        for (Object obj : list) {
            String d = obj.toString();
            if (brand.equalsIgnoreCase(d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set to true by the Yes button of the in-app lock-screen dialog.
     */
    public static boolean isLockScreenPromptGranted() {
        return PrefsHelper.getDefault().getBoolean("pref_key_permission_show_on_lock_screen_grant", false);
    }

    /**
     * Used by the auto-start dialog's No button. It logs, calls the presenter with
     * setAutoStartEnabled(true), and marks the launch so it is saved with the instance state.
     */
    public final void launchAutoStartSettings() {
        SettingsLogger.logAutoStartLaunch(this);
        presenter.setAutoStartEnabled(true);
        autoStartLaunched = true;
    }

    /**
     * Logs, passes the activity to the presenter's overlay flow and records this activity with
     * CallPermissionChecks. It also sets overlayLaunched, so the next onResume checks the overlay
     * grant and tells the presenter whether it succeeded.
     */
    public final void launchOverlaySettings() {
        SettingsLogger.logOverlayLaunch(this);
        presenter.onOverlayFlowDone(this);
        CallPermissionChecks.recordLaunch(RequestPermissionsActivity.class, RequestPermissionsActivity.class.getName());
        overlayLaunched = true;
        tracker.trackOverlayOpened();
    }

    /**
     * Drives the new design's single button. It reads the entry at currentIndex and either skips
     * it when already satisfied, calling itself again, or starts the request for it and returns.
     * Phone and contacts form one group, so they are skipped together and remainingCount drops
     * once. Example: for [READ_PHONE_STATE, READ_CONTACTS, NotificationAccessPermission] with both
     * granted, currentIndex goes from 0 to 2 and remainingCount from 2 to 1, then notification
     * access is examined. Returns false for the old design.
     */
    public final boolean advancePermissionFlow() {
        if (!newDesign) {
            return false;
        }

        // An index past the end means every step is done, so back is enabled and the screen
        // closes.
        if (currentIndex >= pendingPermissions.size()) {
            allowBack = true;
            onBackPressed();
            return true;
        }

        if (pendingPermissions != null && pendingPermissions.size() > 0) {
            String permission = pendingPermissions.get(currentIndex);
            // The title and button color follow the current entry before any request starts.
            updateTitle();

            if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE) || TextUtils.equals(permission, Manifest.permission.READ_CONTACTS)) {
                // isPermissionGrantedOrUnrequested treats a permission missing from the list as
                // satisfied, so a list naming only one of the pair is judged by that one.
                if (isPermissionGrantedOrUnrequested(Manifest.permission.READ_PHONE_STATE) && isPermissionGrantedOrUnrequested(Manifest.permission.READ_CONTACTS)) {
                    remainingCount--;
                    // The index advances once for each pair member present, keeping it aligned
                    // with the list even when only one of the two was requested.
                    if (pendingPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                        currentIndex++;
                    }
                    if (pendingPermissions.contains(Manifest.permission.READ_CONTACTS)) {
                        currentIndex++;
                    }
                    advancePermissionFlow();
                    return true;
                } else {
                    requestPhoneAndContacts();
                }
            } else if (TextUtils.equals(permission, PERMISSION_NOTIFICATION) || TextUtils.equals(permission, Manifest.permission.CALL_PHONE)) {
                if (CallPermissionChecks.isNotificationGranted(this)) {
                    remainingCount--;
                    currentIndex++;
                    advancePermissionFlow();
                    return true;
                } else {
                    launchNotificationSettings();
                }
            } else if (TextUtils.equals(permission, PERMISSION_DRAW_OVERLAY)) {
                if (CallPermissionChecks.isOverlayGranted()) {
                    remainingCount--;
                    currentIndex++;
                    advancePermissionFlow();
                    return true;
                } else {
                    launchOverlaySettings();
                }
            } else {
                // Entries with no branch, such as the auto-start and lock-screen keys, are stepped
                // over without changing remainingCount. Their dialogs come from
                // refreshPermissionState.
                currentIndex++;
                advancePermissionFlow();
                return true;
            }

            if (currentIndex >= pendingPermissions.size()) {
                allowBack = true;
                onBackPressed();
                return true;
            }
            return true;
        }

        return false;
    }

    /**
     * Tells the presenter whether the notification listener is already enabled and sets
     * notificationLaunched. The next onResume then checks access and calls showGrantedState or
     * dismissFlow.
     */
    public final void launchNotificationSettings() {
        boolean enabled = CallPermissionChecks.isListenerEnabled(RequestPermissionsActivity.class);
        presenter.setNotificationEnabled(enabled);

        notificationLaunched = true;
        tracker.trackNotificationOpened();
    }

    /**
     * Used by the No buttons of both lock-screen dialogs. It passes the request to the presenter
     * and marks the launch for saved state.
     */
    public final void launchLockScreenSettings() {
        SettingsLogger.logLockScreenLaunch(this);
        presenter.setLockScreenEnabled(true);
        lockScreenLaunched = true;
    }

    /**
     * True when the permission is not in this screen's list or is already granted, so an
     * unrequested member never blocks the phone and contacts group.
     */
    public final boolean isPermissionGrantedOrUnrequested(String permission) {
        return !pendingPermissions.contains(permission) || PermissionHelper.getPermissionStatus(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads both statuses first. If both report -2, the presenter's onAllPermissionsGranted path
     * runs and settingsLaunched makes onResume check the result. Otherwise the system dialog is
     * requested with code 5, for only the members not yet granted. Example: phone granted and
     * contacts not yet asked reaches the last branch and requests READ_CONTACTS alone. If both are
     * already granted, no branch runs.
     */
    public final void requestPhoneAndContacts() {
        // The new design reports the continue tap from its own button handler, so only the old
        // design reports it here.
        if (!newDesign) {
            tracker.trackContinue();
        }

        int phoneStatus = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_PHONE_STATE);
        int contactStatus = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_CONTACTS);
        phoneDenied = phoneStatus == -2;
        contactDenied = contactStatus == -2;

        if (phoneDenied && contactDenied) {
            settingsLaunched = true;
            presenter.onAllPermissionsGranted(this);
            grantedGroupCount++;
        } else if (phoneStatus != PackageManager.PERMISSION_GRANTED && contactStatus != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is the code that onRequestPermissionsResult matches to process this
            // group.
            PermissionHelper.requestPermissions(this, buildPermissionArray(true, true), 5);
            tracker.trackPermissionRequested();
            tracker.trackRequestSent();
            grantedGroupCount += 2;
        } else if (phoneStatus != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, buildPermissionArray(true, false), 5);
            tracker.trackPermissionRequested();
            grantedGroupCount++;
        } else if (contactStatus != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, buildPermissionArray(false, true), 5);
            grantedGroupCount++;
            tracker.trackRequestSent();
        }
    }

    /**
     * New design only. Clamps currentIndex to the last entry; an empty list makes it -1, which
     * skips the button update. The button color follows the current step's kind, and its label
     * stays the first-action text while currentIndex equals lastIndex. The title uses the one-line
     * string pair for style variant 1 and the two-line pair otherwise. It takes the plural form
     * only when remainingCount is above 1, with the count formatted in.
     */
    public final void updateTitle() {
        if (!newDesign) {
            return;
        }

        if (currentIndex >= pendingPermissions.size()) {
            currentIndex = pendingPermissions.size() - 1;
        }

        if (currentIndex >= 0) {
            switch (pendingPermissions.get(currentIndex)) {
                case PERMISSION_DRAW_OVERLAY:
                    actionButton.setBackground(DrawableUtils.createRippleBackground(0xFFFFAE00, ScreenMetrics.dpToPx(24f), true));
                    break;
                case PERMISSION_NOTIFICATION:
                    actionButton.setBackground(DrawableUtils.createRippleBackground(0xFF0CD028, ScreenMetrics.dpToPx(24f), true));
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.READ_CONTACTS:
                    actionButton.setBackground(DrawableUtils.createRippleBackground(0xFF3487FF, ScreenMetrics.dpToPx(24f), true));
                    break;
            }

            actionButton.setText(lastIndex == currentIndex ? R.string.acb_request_permission_action : R.string.acb_request_permission_action_continue);
        }

        int style = permissionConfig.getStyleVariant();
        int resId;
        if (style == 1) {
            resId = remainingCount > 1 ? R.string.acb_request_permission_title_one_line : R.string.acb_request_permission_title_one_line_singular;
        } else {
            resId = remainingCount > 1 ? R.string.acb_request_permission_title_two_line : R.string.acb_request_permission_title_two_line_singular;
        }

        String title = String.format(getString(resId), remainingCount);
        titleView.setText(title);
    }

    /**
     * Shows one yes/no dialog for the first pseudo-permission found, in this order: auto-start,
     * in-app lock screen, outside lock screen. With none of these in the list it returns without
     * showing anything. The dialog is not cancelable, so the user must press one of its buttons.
     */
    public final void showPermissionDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        builder.setCancelable(false);

        int title;
        int dialogMessage;
        int positiveButtonText;
        int negativeButtonText;

        // One brand flag gets its own title and message text.
        if (pendingPermissions.contains(PERMISSION_AUTO_START)) {
            if (FeatureFlags.isVivo()) {
                title = R.string.acb_request_permission_white_title_vivo;
                dialogMessage = R.string.acb_request_permission_white_content_vivo;
            } else {
                title = R.string.acb_request_permission_auto_start_title;
                dialogMessage = R.string.acb_request_permission_auto_start_content;
            }
            positiveButtonText = R.string.yes;
            negativeButtonText = R.string.no;

            // Yes stores the grant pref and drops the key. If the lock-screen alert is still
            // enabled and not granted, it goes straight to lock-screen settings; otherwise it
            // re-runs refreshPermissionState.
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsHelper.getDefault().putBoolean("pref_key_permission_auto_start_grant", true);
                    tracker.trackDialogClick("AutoStartAlert_Yes_Click");
                    pendingPermissions.remove(PERMISSION_AUTO_START);
                    if (!isLockScreenAlertEnabled() || isLockScreenPromptGranted()) {
                        refreshPermissionState();
                    } else {
                        launchLockScreenSettings();
                    }
                }
            });

            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    launchAutoStartSettings();
                    tracker.trackDialogClick("AutoStartAlert_No_Click");
                }
            });
        } else if (pendingPermissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN)) {
            title = R.string.acb_request_permission_show_on_lockscreen_title;
            dialogMessage = R.string.acb_request_permission_show_on_lockscreen_content;
            positiveButtonText = R.string.yes;
            negativeButtonText = R.string.no;

            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsHelper.getDefault().putBoolean("pref_key_permission_show_on_lock_screen_grant", true);
                    pendingPermissions.remove(PERMISSION_SHOW_ON_LOCK_SCREEN);
                    refreshPermissionState();
                    tracker.trackDialogClick("LockScreenAlert_Yes_Click");
                }
            });

            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    launchLockScreenSettings();
                    tracker.trackDialogClick("LockScreenAlert_No_Click");
                }
            });
        } else if (pendingPermissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE)) {
            title = R.string.acb_request_permission_show_on_lockscreen_outside_title;
            // View.NO_ID marks that no message is set, which is checked below.
            dialogMessage = View.NO_ID;
            positiveButtonText = R.string.outside_yes;
            negativeButtonText = R.string.outside_no;

            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingPermissions.remove(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE);
                    finish();
                }
            });

            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    launchLockScreenSettings();
                    finish();
                }
            });
        } else {
            return;
        }

        builder.setTitle(title);

        if (dialogMessage != View.NO_ID) {
            builder.setMessage(dialogMessage);
        }

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs on every onStart and after dialog answers, and decides what the screen shows. The
     * auto-start dialog comes first, on the four brands FeatureFlags checks, then the lock-screen
     * dialog on two of them, then the outside lock-screen dialog. Next comes the list, if a
     * default entry or a listed overlay is still pending; otherwise the screen finishes. Each
     * dialog branch hides the list and reports that the dialog was shown.
     */
    public final void refreshPermissionState() {
        boolean isAutoStartGranted = isAutoStartGranted();
        boolean isLockScreenGranted = isLockScreenPromptGranted();
        boolean isAutoStartAlertEnabled = isAutoStartAlertEnabled();
        boolean isLockScreenAlertEnabled = isLockScreenAlertEnabled();

        if (isAutoStartAlertEnabled && !isAutoStartGranted &&
                (FeatureFlags.isXiaomi() || FeatureFlags.isVivo() || FeatureFlags.isHuawei() || FeatureFlags.isOppo())) {
            hideRequestLayout();
            showPermissionDialog();
            tracker.trackDialogClick("AutoStartAlert_Show");
        } else if (isLockScreenAlertEnabled && !isLockScreenGranted &&
                (FeatureFlags.isXiaomi() || FeatureFlags.isVivo())) {
            hideRequestLayout();
            showPermissionDialog();
            tracker.trackDialogClick("LockScreenAlert_Show");
        } else if (pendingPermissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE)) {
            hideRequestLayout();
            showPermissionDialog();
            tracker.trackDialogClick("LockScreenAlert_Show_Outside_App");
        } else if (areDefaultPermissionsGranted()
                || (pendingPermissions.contains(PERMISSION_DRAW_OVERLAY) && !CallPermissionChecks.isOverlayGranted())) {
            // Sets the backdrop color and shows the list; back works here only under the dark
            // theme.
            rootContainer.setBackgroundColor(0xB3000000);
            allowBack = permissionConfig.isDarkTheme();
            requestLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Receives the phone and contacts outcome. A grant plays the cell's fill animation, fades its
     * views and tells the presenter. A failure calls presenter.dismissFlow, and in the new design
     * it skips the next resume so that resume is not read as a return from settings.
     */
    public final void animatePhoneContactsCells(boolean granted) {
        if (granted) {
            LottieAnimationView progressBar = findViewById(R.id.phone_contacts_cell_actions_bg);
            View[] cells = newDesign
                    ? new View[]{phoneImage, phoneTitle, phoneDescription}
                    : new View[]{phoneTitle, phoneDescription};
            animateCellsOut(phoneActionText, progressBar, cells, phoneActionText);
            presenter.showGrantedState();
        } else {
            if (newDesign) {
                skipNextResume = true;
            }
            presenter.dismissFlow();
        }
    }

    /**
     * Only a grant does anything: it plays the cell animation, fades the cell and reports the cell
     * shown; the new design also fades the image.
     */
    public final void animateNotificationCells(boolean granted) {
        if (granted) {
            LottieAnimationView progressBar = findViewById(R.id.notification_access_cell_actions_bg);
            View[] cells = newDesign
                    ? new View[]{notificationImage, notificationDescription, notificationTitle}
                    : new View[]{notificationDescription, notificationTitle};
            animateCellsOut(notificationActionText, progressBar, cells, notificationActionText);
            tracker.trackNotificationShown();
        }
    }

    /**
     * Same as the notification cell, for the draw-over-apps cell.
     */
    public final void animateOverlayCells(boolean granted) {
        if (granted) {
            LottieAnimationView progressBar = findViewById(R.id.draw_over_apps_cell_actions_bg);
            View[] cells = newDesign
                    ? new View[]{overlayImage, overlayTitle, overlayDescription}
                    : new View[]{overlayTitle, overlayDescription};
            animateCellsOut(overlayActionText, progressBar, cells, overlayActionText);
            tracker.trackOverlayShown();
        }
    }

    /**
     * Both flags true concatenates the phone and contacts arrays. At least one flag must be set,
     * or it throws.
     */
    public final String[] buildPermissionArray(boolean includePhone, boolean includeContact) {
        if (includePhone && includeContact) {
            return StringUtils.concat(phonePermissions, contactPermissions);
        } else if (includePhone) {
            return phonePermissions;
        } else if (includeContact) {
            return contactPermissions;
        } else {
            throw new IllegalArgumentException("No permissions group selected!");
        }
    }

    /**
     * Disables the action so it cannot be tapped twice. Each cell fades to 0.4 alpha after a 950
     * ms delay over 200 ms, the text fades out in 100 ms, and the Lottie fill plays. When the fill
     * ends, the flow moves to the next step only if something is pending and the shared button was
     * tapped. With nothing pending, back is allowed and the screen closes.
     */
    public final void animateCellsOut(final View action, LottieAnimationView progress, View[] cells, final TextView textView) {
        action.setClickable(false);
        for (View cell : cells) {
            cell.animate().alpha(0.4f).setStartDelay(950).setDuration(200).start();
        }
        progress.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hasPendingPermissionAction also sees the pseudo keys, so a pending auto-start or
                // lock-screen entry keeps the screen open here.
                if (hasPendingPermissionAction(pendingPermissions)) {
                    if (actionClicked) {
                        advancePermissionFlow();
                    }
                } else {
                    allowBack = true;
                    onBackPressed();
                }
            }
        });
        progress.playAnimation();
        //animate text view
        textView.animate().alpha(0).setDuration(100).start();
    }

    /**
     * Used before a dialog: it hides the list, clears the backdrop and blocks back until the
     * dialog is answered.
     */
    public final void hideRequestLayout() {
        allowBack = false;
        requestLayout.setVisibility(View.GONE);
        rootContainer.setBackground(null);
    }

    /**
     * Takes the intent's list, or a mutable copy of defaultPermissions when it is null or empty.
     * Notification access is dropped below API 18. Unless the outside lock-screen key is present,
     * the auto-start and lock-screen keys are appended when their alerts are enabled and not
     * granted, so they follow the real permissions.
     */
    public final void loadPermissionList() {
        pendingPermissions = getIntent().getStringArrayListExtra(EXTRA_REQUEST_PERMISSION);
        if (pendingPermissions == null || pendingPermissions.size() == 0) {
            pendingPermissions = new ArrayList<>(Arrays.asList(defaultPermissions));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pendingPermissions.remove(PERMISSION_NOTIFICATION);
        }
        if (!pendingPermissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE)) {
            if (isAutoStartAlertEnabled() && !isAutoStartGranted()) {
                pendingPermissions.add(PERMISSION_AUTO_START);
            }
            if (isLockScreenAlertEnabled() && !isLockScreenPromptGranted()) {
                pendingPermissions.add(PERMISSION_SHOW_ON_LOCK_SCREEN);
            }
        }
    }

    /**
     * The order matters. The theme config sets newDesign before the layout is chosen, the list is
     * built before initActionButtons reads it, and the presenter and tracker are set before
     * initActionButtons uses the tracker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionConfig = ScreenFlashController.getInstance().getHost().getThemeConfig();
        allowBack = permissionConfig.isDarkTheme();
        newDesign = permissionConfig.isAvatarVisible();

        loadPermissionList();

        setContentView(newDesign ? R.layout.acb_request_permission_new : R.layout.acb_request_permission);

        rootContainer = findViewById(R.id.alert_root_container);
        requestLayout = findViewById(R.id.request_permission_layout);

        phoneTitle = findViewById(R.id.phone_contacts_cell_title);
        phoneDescription = findViewById(R.id.phone_contacts_cell_description);
        phoneActionText = findViewById(R.id.phone_contacts_cell_actions_text);
        notificationTitle = findViewById(R.id.notification_access_cell_title);
        notificationDescription = findViewById(R.id.notification_access_cell_description);
        notificationActionText = findViewById(R.id.notification_access_cell_actions_text);
        overlayTitle = findViewById(R.id.draw_over_apps_cell_title);
        overlayDescription = findViewById(R.id.draw_over_apps_cell_description);
        overlayActionText = findViewById(R.id.draw_over_apps_cell_actions_text);

        // Image views exist only in the new layout. In the old design the image fields stay null,
        // and every use of them is guarded by newDesign.
        if (newDesign) {
            phoneImage = findViewById(R.id.phone_contacts_cell_image_view);
            notificationImage = findViewById(R.id.notification_access_cell_image_view);
            overlayImage = findViewById(R.id.draw_over_apps_cell_image_view);

            TextView miuiTitle = this.findViewById(R.id.miui_autostart_cell_title);
            TextView miuiDescription = this.findViewById(R.id.miui_autostart_cell_description);
            TextView miuiActionText = this.findViewById(R.id.miui_autostart_cell_actions_text);
            this.findViewById(R.id.miui_autostart_cell_image_view);
            this.findViewById(R.id.miui_autostart_cell_actions_view);
            this.findViewById(R.id.item_decoration_3);
        }

        itemDecoration1 = findViewById(R.id.item_decoration_1);
        itemDecoration2 = findViewById(R.id.item_decoration_2);

        InCallHost host = ScreenFlashController.getInstance().getHost();
        presenter = host.getPermissionHelper();
        tracker = host.getPermissionRequester();

        initActionButtons();

        // The close button sets allowBack, so onBackPressed always reaches the default back
        // handling.
        ImageView closeButton = findViewById(R.id.close_button);
        closeButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(getResources().getColor(android.R.color.white),
                0xFFD8D8D8, ScreenMetrics.dpToPx(3f), true, true));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allowBack = true;
                onBackPressed();
            }
        });

        // Grant broadcasts from elsewhere animate the notification and overlay cells through
        // onReceive. The listener is unregistered in onDestroy.
        EventBus.register(EVENT_NOTIFICATION_PERMISSION_GRANT, this);
        EventBus.register(EVENT_OVERLAY_PERMISSION_GRANT, this);
    }

    /**
     * For each of the three groups, either marks it done or adds it to remainingCount and to the
     * summary sent with trackPageShown. The new design keeps done cells visible but faded with
     * their fill complete; the old design hides them. Example: phone and contacts granted,
     * notification pending and overlay not listed gives the summary "NotificationAccess + ", a
     * remainingCount of 1 and the singular title. With nothing pending, both prefs set and no
     * outside key, the screen finishes at once.
     */
    public final void initActionButtons() {
        eventSource = getIntent().getStringExtra(EXTRA_EVENT_SOURCE);
        String debugInfo = "initActionButtons src:" + eventSource;

        phoneActionsView = findViewById(R.id.phone_contacts_cell_actions_view);
        phoneActionText.setBackground(DrawableUtils.createRippleBackground(0xFF448AFF, ScreenMetrics.dpToPx(6f), true));
        phoneActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPhoneAndContacts();
            }
        });

        String summary = "";
        // In the new design the phone and contacts entries stay in the list and currentIndex moves
        // past them, because advancePermissionFlow walks by index. The old design removes them
        // instead.
        if (isPermissionGrantedOrUnrequested(Manifest.permission.READ_PHONE_STATE) && isPermissionGrantedOrUnrequested(Manifest.permission.READ_CONTACTS)) {
            if (newDesign) {
                LottieAnimationView progressBar = findViewById(R.id.phone_contacts_cell_actions_bg);
                progressBar.setProgress(1.0f);
                phoneImage.setAlpha(0.4f);
                phoneTitle.setAlpha(0.4f);
                phoneDescription.setAlpha(0.4f);
                if (pendingPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    currentIndex++;
                }
                if (pendingPermissions.contains(Manifest.permission.READ_CONTACTS)) {
                    currentIndex++;
                }
            } else {
                phoneTitle.setVisibility(View.GONE);
                phoneActionsView.setVisibility(View.GONE);
                phoneDescription.setVisibility(View.GONE);
                itemDecoration1.setVisibility(View.GONE);
                pendingPermissions.remove(Manifest.permission.READ_PHONE_STATE);
                pendingPermissions.remove(Manifest.permission.READ_CONTACTS);
            }
        } else {
            summary += "Phone&Contacts + ";
            remainingCount++;
        }

        notificationActionsView = findViewById(R.id.notification_access_cell_actions_view);
        notificationActionText.setBackground(DrawableUtils.createRippleBackground(0xFF448AFF, ScreenMetrics.dpToPx(6f), true));
        notificationActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchNotificationSettings();
            }
        });

        // A done or unlisted notification step is dropped from the list in the new design and
        // hidden in the old one.
        if (CallPermissionChecks.isNotificationGranted(this) || !pendingPermissions.contains(PERMISSION_NOTIFICATION)) {
            View itemDecoration = findViewById(R.id.item_decoration_1);
            if (itemDecoration != null) {
                itemDecoration.setVisibility(View.GONE);
            }

            if (newDesign) {
                LottieAnimationView progressBar = findViewById(R.id.notification_access_cell_actions_bg);
                progressBar.setProgress(1.0f);
                notificationImage.setAlpha(0.4f);
                notificationTitle.setAlpha(0.4f);
                notificationDescription.setAlpha(0.4f);
                pendingPermissions.remove(PERMISSION_NOTIFICATION);
            } else {
                notificationTitle.setVisibility(View.GONE);
                notificationDescription.setVisibility(View.GONE);
                notificationActionsView.setVisibility(View.GONE);
                itemDecoration2.setVisibility(View.GONE);
            }
        } else {
            summary += "NotificationAccess + ";
            remainingCount++;
        }

        overlayActionsView = findViewById(R.id.draw_over_apps_cell_actions_view);
        overlayActionText.setBackground(DrawableUtils.createRippleBackground(0xFF448AFF, ScreenMetrics.dpToPx(6f), true));
        overlayActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchOverlaySettings();
            }
        });

        // A done or unlisted overlay step is hidden in both designs; only the new design also
        // removes it from the list.
        if (CallPermissionChecks.isOverlayGranted() || !pendingPermissions.contains(PERMISSION_DRAW_OVERLAY)) {
            View itemDecoration = findViewById(R.id.item_decoration_2);
            if (itemDecoration != null) {
                itemDecoration.setVisibility(View.GONE);
            }

            overlayActionsView.setVisibility(View.GONE);
            overlayTitle.setVisibility(View.GONE);
            overlayDescription.setVisibility(View.GONE);

            if (newDesign) {
                overlayImage.setVisibility(View.GONE);
                pendingPermissions.remove(PERMISSION_DRAW_OVERLAY);
            }
        } else {
            summary += "DrawOverApps";
            remainingCount++;
        }

        if (newDesign) {
            titleView = findViewById(R.id.request_permission_title);
            TextView descriptionView = findViewById(R.id.request_permission_description);
            String title;

            // Style variant 1 hides the description and shows a larger, left-aligned title of up
            // to two lines.
            if (permissionConfig.getStyleVariant() == 1) {
                descriptionView.setVisibility(View.GONE);
                titleView.setTextSize(20);
                titleView.setGravity(Gravity.LEFT);
                titleView.setMaxLines(2);
                title = String.format(getString(remainingCount > 1 ?
                        R.string.acb_request_permission_title_one_line :
                        R.string.acb_request_permission_title_one_line_singular), remainingCount);
            } else {
                title = String.format(getString(remainingCount > 1 ?
                        R.string.acb_request_permission_title_two_line :
                        R.string.acb_request_permission_title_two_line_singular), remainingCount);
            }

            titleView.setText(title);
            actionButton = findViewById(R.id.request_permission_action);
            actionButton.setBackground(DrawableUtils.createRippleBackground(0xFF3487FF, ScreenMetrics.dpToPx(24f), true));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap is reported as continue, but every tap moves the flow on.
                    if (!actionClicked) {
                        tracker.trackContinue();
                    }
                    actionClicked = true;
                    advancePermissionFlow();
                }
            });
            // Recorded after the initial index moves, so the first-action label shows until the
            // flow advances.
            lastIndex = currentIndex;
        }

        updateTitle();

        if (!TextUtils.isEmpty(summary) || !isAutoStartGranted() || !isLockScreenPromptGranted() || pendingPermissions.contains(PERMISSION_SHOW_ON_LOCK_SCREEN_OUTSIDE)) {
            tracker.trackPageShown(eventSource, summary);
        } else {
            finish();
        }
    }

    /**
     * Once CallPermissionChecks reports the prompt complete, posts the all-granted event, reports
     * the back press and lets back through. Otherwise back works only after a code path has set
     * allowBack.
     */
    @Override
    public void onBackPressed() {
        if (CallPermissionChecks.isPromptComplete(this)) {
            EventBus.post(EVENT_PERMISSION_GRANT);
            tracker.trackBackPressed();
            allowBack = true;
        }

        if (allowBack) {
            super.onBackPressed();
        }
    }

    /**
     * Unregisters this listener and dismisses any open dialog, so it is not left attached to the
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Waits 200 ms through ThreadUtils before animating. Any event name other than the two
     * registered ones is ignored.
     */
    @Override
    public void onReceive(final String event, final BundleStore args) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EVENT_NOTIFICATION_PERMISSION_GRANT.equals(event)) {
                    animateNotificationCells(true);
                } else if (EVENT_OVERLAY_PERMISSION_GRANT.equals(event)) {
                    animateOverlayCells(true);
                }
            }
        }, 200);
    }

    /**
     * Only code 5, from requestPhoneAndContacts, is processed. Grants in the returned arrays
     * (result 0 is PERMISSION_GRANTED) go to the tracker and presenter as dialog grants. Any
     * member not granted there is read again, which updates its denied flag and still counts an
     * earlier grant. If a request was sent and either member is now at -2, the settings path runs;
     * skipNextResume ignores the resume caused by the closing dialog, and settingsLaunched makes a
     * later onResume check the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
        if (requestCode == 5) {
            boolean phoneGranted = false;
            boolean contactsGranted = false;

            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i]) && grantResults[i] == 0) {
                    tracker.trackPhoneGranted(PermissionPrompt.Dialog);
                    presenter.onPhoneGranted();
                    phoneGranted = true;
                } else if (Manifest.permission.READ_CONTACTS.equals(permissions[i]) && grantResults[i] == 0) {
                    tracker.trackContactsGranted(PermissionPrompt.Dialog);
                    presenter.onContactsGranted();
                    contactsGranted = true;
                }
            }

            if (!phoneGranted) {
                int phoneStatus = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_PHONE_STATE);
                phoneDenied = phoneStatus == -2;
                phoneGranted = phoneStatus == PackageManager.PERMISSION_GRANTED;
            }

            if (!contactsGranted) {
                int cStatus = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_CONTACTS);
                contactDenied = cStatus == -2;
                contactsGranted = cStatus == PackageManager.PERMISSION_GRANTED;
            }

            if (grantedGroupCount > 0 && (contactDenied || phoneDenied)) {
                skipNextResume = true;
                settingsLaunched = true;
                presenter.onAllPermissionsGranted(this);
            }

            // The cells animate only when both members are granted; anything less reaches
            // dismissFlow.
            animatePhoneContactsCells(phoneGranted && contactsGranted);
        }
    }

    /**
     * Restores the flags. The denied flags default to true when missing, so a later grant seen in
     * onResume counts as a settings-page grant.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        settingsLaunched = savedInstanceState.getBoolean(STATE_PRINT_LAUNCH, false);
        notificationLaunched = savedInstanceState.getBoolean(STATE_NOTIFICATION_PRINT_LAUNCH, false);
        overlayLaunched = savedInstanceState.getBoolean(STATE_OVERLAY_PRINT_LAUNCH, false);
        autoStartLaunched = savedInstanceState.getBoolean(STATE_AUTO_START, false);
        lockScreenLaunched = savedInstanceState.getBoolean(STATE_KEY_SHOW_ON_LOCK_SCREEN, false);
        eventSource = savedInstanceState.getString(STATE_EVENT_SOURCE, "");
        phoneDenied = savedInstanceState.getBoolean(STATE_PHONE_DENIED, true);
        contactDenied = savedInstanceState.getBoolean(STATE_CONTACT_DENIED, true);
    }


    /**
     * Handles the return from settings pages. After one skipped resume, settingsLaunched,
     * overlayLaunched and notificationLaunched are each checked once and cleared, and the
     * presenter gets showGrantedState or dismissFlow. Phone and contacts grants are reported as
     * settings-page grants only if they had been marked denied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        if (settingsLaunched) {
            boolean grantPhone = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean grantContact = PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

            if (grantPhone && phoneDenied) {
                tracker.trackPhoneGranted(PermissionPrompt.SettingsPage);
            }

            if (grantContact && contactDenied) {
                tracker.trackContactsGranted(PermissionPrompt.SettingsPage);
            }

            // The cell animates only when both are granted; a partial grant dismisses the flow.
            if (grantPhone && grantContact) {
                animatePhoneContactsCells(true);
                presenter.showGrantedState();
            } else {
                presenter.dismissFlow();
            }

            settingsLaunched = false;
        }

        if (overlayLaunched) {
            if (!CallPermissionChecks.isOverlayGranted()) {
                presenter.dismissFlow();
            } else {
                presenter.showGrantedState();
            }
            overlayLaunched = false;
        }

        if (notificationLaunched) {
            if (!CallPermissionChecks.isNotificationGranted(this)) {
                presenter.dismissFlow();
            } else {
                presenter.showGrantedState();
            }
            notificationLaunched = false;
        }
    }

    /**
     * Saves the flags and the event source so onRestoreInstanceState can rebuild them after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_PRINT_LAUNCH, settingsLaunched);
        outState.putBoolean(STATE_NOTIFICATION_PRINT_LAUNCH, notificationLaunched);
        outState.putBoolean(STATE_OVERLAY_PRINT_LAUNCH, overlayLaunched);
        outState.putBoolean(STATE_AUTO_START, autoStartLaunched);
        outState.putBoolean(STATE_KEY_SHOW_ON_LOCK_SCREEN, lockScreenLaunched);
        outState.putBoolean(STATE_PHONE_DENIED, phoneDenied);
        outState.putBoolean(STATE_CONTACT_DENIED, contactDenied);
        outState.putString(STATE_EVENT_SOURCE, eventSource);
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-evaluates on every return to the foreground, so a grant made elsewhere can close the
     * screen or move it to the next dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshPermissionState();
    }

    /**
     * Implemented by the host. It receives settings launches and single grants, then
     * showGrantedState after a successful settings round or dismissFlow after an unsuccessful one.
     */
    public interface PermissionPresenter {
        void setNotificationEnabled(boolean intent);

        void setAutoStartEnabled(boolean intent);

        void setLockScreenEnabled(boolean intent);

        void onPhoneGranted();

        void onContactsGranted();

        void onOverlayFlowDone(Activity activity);

        void onAllPermissionsGranted(Activity activity);

        void showGrantedState();

        void dismissFlow();
    }

    /**
     * Reporting hooks from the host, called as the page is shown, requests are sent, dialogs are
     * tapped and grants arrive by dialog or settings page.
     */
    public interface PermissionTracker {
        void trackPageShown(String source, String permissions);

        void trackRequestSent();

        void trackPermissionRequested();

        void trackDialogClick(String tag);

        void trackOverlayOpened();

        void trackPhoneGranted(PermissionPrompt prompt);

        void trackContactsGranted(PermissionPrompt prompt);

        void trackBackPressed();

        void trackContinue();

        void trackOverlayShown();

        void trackNotificationShown();

        void trackNotificationOpened();
    }

    /**
     * The label is passed as the event source extra and reported with trackPageShown.
     */
    public enum EventSource {
        Banner("banner"),
        HomeSet("HomeSet"),
        SetForAll("SetForAll"),
        ContactsSet("ContacstSet"),
        Launch("Launch");

        public final String label;

        EventSource(String value) {
            this.label = value;
        }

        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Tags where a grant happened, the system dialog or the settings page; the constructor does
     * not keep its string.
     */
    public enum PermissionPrompt {
        Dialog("Dialog"),
        SettingsPage("Settings");

        PermissionPrompt(String value) {
        }
    }
}
