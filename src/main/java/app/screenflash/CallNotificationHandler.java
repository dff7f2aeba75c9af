/*
 * Watches posted notifications for an incoming call's answer and reject PendingIntents and fires
 * them on request. onNotificationPosted matches each Notification action title, ignoring case,
 * against a remotely configured list of answer strings. When a notification carries no actions, it
 * instead reads click actions out of the content RemoteViews by reflection and keeps one whose
 * view id name contains "answer". The found intents and the dialer's action count live in shared
 * fields that accept and reject read, fire once and clear. One instance is created at class load
 * and reached through getInstance.
 */
package app.screenflash;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.settings.BundleStore;
import app.settings.RemoteConfig;
import app.call.control.CallController;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.PrefsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CallNotificationHandler {
    public static final CallNotificationHandler INSTANCE = new CallNotificationHandler();
    /**
     * Answer labels compared case-insensitively with action titles; the list stays empty until
     * loadAnswerStrings runs.
     */
    public final List<String> answerStrings = new ArrayList();
    /**
     * Number of actions on the last default-dialer notification; it decides which failure result
     * accept and reject log.
     */
    public int actionCount;
    public PendingIntent acceptIntent;
    public PendingIntent rejectIntent;
    public TelephonyManager telephonyManager = ((TelephonyManager) AppContext.getApplication().getSystemService("phone"));

    public CallNotificationHandler() {
        // Each config change calls loadAnswerStrings, which only fills the list while it is empty.
        EventBus.addObserver("hs.commons.config.CONFIG_CHANGED", new EventListener() {
            @Override
            public void onReceive(String key, BundleStore bundle) {
                loadAnswerStrings();
            }
        });
    }

    public static CallNotificationHandler getInstance() {
        return INSTANCE;
    }

    // Inflates the RemoteViews by reflection and takes the click intent of a view whose id name contains "answer".
    public final void findAnswerIntent(RemoteViews view) {
        try {
            RemoteViews cloneView = view.clone();
            Method method1 = cloneView.getClass().getDeclaredMethod("inflateView", Context.class, RemoteViews.class, ViewGroup.class);
            method1.setAccessible(true);
            Object invokeResult = method1.invoke(cloneView, AppContext.getApplication(), view, null);
            invokeResult.toString();
            Field actionField = RemoteViews.class.getDeclaredField("mActions");
            actionField.setAccessible(true);
            for (Object action : (List) actionField.get(view)) {
                boolean isPendingAction = false;
                String shortName = action.getClass().getSimpleName();
                // Only actions whose class simple name contains "OnClick" count as click handlers;
                // their pendingIntent field is on the action class and viewId on its superclass.
                if (shortName != null && shortName.contains("OnClick")) {
                    isPendingAction = true;
                }
                if (isPendingAction) {
                    Field pendingIntentField = action.getClass().getDeclaredField("pendingIntent");
                    Field viewIdField = action.getClass().getSuperclass().getDeclaredField("viewId");
                    pendingIntentField.setAccessible(true);
                    viewIdField.setAccessible(true);
                    Object pendingIntent = pendingIntentField.get(action);
                    Object viewId = viewIdField.get(action);
                    if (pendingIntent instanceof PendingIntent) {
                        PendingIntent intent = (PendingIntent) pendingIntent;
                        String description = intent.toString() + "," + intent.getCreatorPackage();
                        viewId.toString();
                        if (invokeResult instanceof View) {
                            int vid = ((Integer) viewId).intValue();
                            View target = ((View) invokeResult).findViewById(((Integer) viewId).intValue());
                            if (target != null) {
                                // getResourceEntryName throws if the id has no resource name; that
                                // exception is not among those caught here and reaches the caller.
                                String name = ((View) invokeResult).getResources().getResourceEntryName(vid);
                                String targetDescription = target.toString() + "\uff0cid = " + name;
                                if (name != null && name.contains("answer")) {
                                    // Each matching view overwrites the accept intent, so the last
                                    // match in mActions wins.
                                    setAcceptIntent(intent);
                                }
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public final void logActions(Notification.Action[] actions) {
        List<String> args = new ArrayList();
        args.add("Num");
        args.add(String.valueOf(actions.length));
        for (int j = 0; j < actions.length; j++) {
            Notification.Action act = actions[j];
            args.add("type" + j);
            args.add(act.title.toString());
        }
    }

    /**
     * The list is filled only while it is empty, so after the first non-empty load later calls
     * change nothing.
     */
    public final void loadAnswerStrings() {
        if (this.answerStrings.isEmpty()) {
            this.answerStrings.addAll((Collection<? extends String>) RemoteConfig.getList("Application", "LibJalmeZo", "AnswerStrings"));
        }
    }

    /**
     * Reached only for notifications without actions; scans the content view only when the posting
     * package name contains "incall".
     */
    public final void scanContentView(StatusBarNotification sbn) {
        if (sbn.getPackageName().contains("incall")) {
            RemoteViews view = sbn.getNotification().contentView;
            if (view != null) {
                findAnswerIntent(view);
            }
        }
    }

    /**
     * For the default dialer's notifications, records the action count and checks for a ringing
     * call (call state 1); a ringing call with at least one action hands logActions to
     * PrefsHelper.runOnce under a fixed token.
     */
    public final void scheduleActions(StatusBarNotification sbn) {
        final Notification.Action[] actions = sbn.getNotification().actions;
        boolean isDefaultDialer = TextUtils.equals(sbn.getPackageName(), CallController.getDefaultDialerPackage());
        boolean isIncoming = false;
        if (isDefaultDialer) {
            this.actionCount = actions != null ? actions.length : 0;
            if (this.telephonyManager != null && this.telephonyManager.getCallState() == 1) {
                isIncoming = true;
            }
            String state = "pkg = " + sbn.getPackageName() + ", isRing = " + isIncoming;
        }
        if (isIncoming && actions != null && actions.length > 0) {
            PrefsHelper.getInstance("file_call_action").runOnce(new Runnable() {
                @Override
                public void run() {
                    CallNotificationHandler.this.logActions(actions);
                }
            }, "call_action_token");
        }
    }

    /**
     * Returns false for a null or cancelled intent, and true once send succeeds.
     */
    public final boolean sendIntent(PendingIntent intent) {
        if (intent == null) return false;
        try {
            intent.send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fires and clears the stored accept intent, so a second call fails until a notification
     * supplies a new one. The logged result is "Success"; on failure it is "ButtonFail" when the
     * last dialer notification had actions and "NoButtonFail" when it had none. For example, no
     * intent with actionCount 2 gives "ButtonFail".
     */
    public boolean accept() {
        boolean success = sendIntent(this.acceptIntent);
        this.acceptIntent = null;
        String result = success ? "Success" : this.actionCount > 0 ? "ButtonFail" : "NoButtonFail";
        ScreenFlashController.getInstance().getHost().logEvent(false, "Acb_ScreenFlash_Accept_Notification", "ActionNumber", String.valueOf(this.actionCount), "Result", result);
        return success;
    }

    /**
     * Same flow as accept for the stored reject intent, which is set only when an answer action
     * was matched among exactly two actions.
     */
    public boolean reject() {
        boolean success = sendIntent(this.rejectIntent);
        this.rejectIntent = null;
        String result = success ? "Success" : this.actionCount > 0 ? "ButtonFail" : "NoButtonFail";
        ScreenFlashController.getInstance().getHost().logEvent(false, "Acb_ScreenFlash_Reject_Notification", "ActionNumber", String.valueOf(this.actionCount), "Result", result);
        return success;
    }

    /**
     * Actions take priority: when the array is present, even empty, only titles are matched and
     * the content view is never scanned. Any exception, such as a null action title, is printed
     * and stops processing of this notification.
     */
    @TargetApi(19)
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            Notification.Action[] actions = sbn.getNotification().actions;
            scheduleActions(sbn);
            if (actions != null) {
                loadAnswerStrings();
                int i = 0;
                while (i < actions.length) {
                    Notification.Action action = actions[i];
                    (" action = " + action.title.toString() + ", pendingIntent = " + (action.actionIntent == null ? "null" : action.actionIntent.toString())).toString();
                    boolean acceptAction = false;
                    // The first answer string equal to the title, ignoring case, marks the action;
                    // later matching actions overwrite the accept intent.
                    for (String string : this.answerStrings) {
                        if (action.title.toString().equalsIgnoreCase(string)) {
                            acceptAction = true;
                            break;
                        }
                    }
                    if (acceptAction) {
                        PendingIntent intent = action.actionIntent;
                        ScreenFlashController.getInstance().getHost().logEvent(true, "Acb_ScreenFlash_InCall_Action_Pk", "type", sbn.getPackageName());
                        setAcceptIntent(intent);
                        // With exactly two actions, the other one is taken as the reject action.
                        if (actions.length == 2) {
                            // actions.length - i - 1 picks index 1 for a match at 0 and index 0
                            // for a match at 1.
                            this.rejectIntent = actions[(actions.length - i) - 1].actionIntent;
                        }
                    }
                    i++;
                }
                return;
            }
            scanContentView(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAcceptIntent(PendingIntent acceptIntent) {
        this.acceptIntent = acceptIntent;
    }
}
