package app.notification2;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.calbefen.notification.NotificationMessageAlertActivity;

import app.config.AppConfig;
import app.alert.AlertManager;
import app.alert.model.AlertMessage;
import app.alert.model.AlertMessageFactory;
import app.alert.model.MessageManager;
import app.reflect.ReflectCache;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class NotificationParser {

    /**
     * Reads the extras field by reflection. Returns null when the field is missing or not
     * accessible, so callers must handle null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bundle getExtras(Notification notification) {
        try {
            return (Bundle) ReflectCache.getField(notification.getClass(), "extras").get(notification);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Order of preference: EXTRA_TEXT, then EXTRA_SUB_TEXT, then the last entry of
     * EXTRA_TEXT_LINES. Returns null when all of them are empty.
     */
    public static String getMessageText(Bundle extras) {
        CharSequence tmp;
        CharSequence[] lines;
        if (!TextUtils.isEmpty(tmp = extras.getCharSequence(Notification.EXTRA_TEXT))) {
            return tmp.toString();
        } else if (!TextUtils.isEmpty(tmp = extras.getCharSequence(Notification.EXTRA_SUB_TEXT))) {
            return tmp.toString();
        } else if ((null != (lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) && lines.length > 0)) {
            return lines[lines.length - 1].toString();
        } else {
            return null;
        }
    }
    
    /**
     * Same sources as getMessageText, but the last entry of EXTRA_TEXT_LINES is tried first. For
     * an inbox-style notification this gives the last line rather than the summary text.
     */
    public static String getLatestText(Bundle extras){
        CharSequence tmp;
        CharSequence[] lines;
        if ((null != (lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) && lines.length > 0)) {
            return lines[lines.length - 1].toString();
        } else if (!TextUtils.isEmpty(tmp = extras.getCharSequence(Notification.EXTRA_TEXT))) {
            return tmp.toString();
        } else if (!TextUtils.isEmpty(tmp = extras.getCharSequence(Notification.EXTRA_SUB_TEXT))) {
            return tmp.toString();
        } else {
            return null;
        }
    }

    /**
     * A non-empty big title always wins. The plain title is used only when the big title is empty.
     * The result is never null: with both empty it is "". Example: title "Chat" and big title "2
     * new" give "2 new".
     */
    public static String getTitle(Bundle extras) {
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(bigTitle)) {
            return String.valueOf(title);
        } else if (!TextUtils.isEmpty(bigTitle)) {
            return String.valueOf(bigTitle);
        } else {
            return "";
        }
    }

    /**
     * Each enabled flag adds one package to the accepted set, and the result is true when pkg
     * equals any of them. The first check assigns and the rest OR in, so with every flag off the
     * result is false.
     */
    public static boolean isMonitoredPackage(String pkg) {
        NotificationMessageAlertActivity.AlertConfig alertConfig = AlertManager.getInstance().getProvider().getAlertConfig();
        boolean result = false;

        if (alertConfig.isFeatureC()) {
            result = TextUtils.equals("com.whatsapp", pkg);
        }

        if (alertConfig.isAdMuted()) {
            result |= TextUtils.equals("com.facebook.orca", pkg);
        }
        if (alertConfig.isAdExpired()) {
            result |= TextUtils.equals("com.google.android.gm", pkg);
        }
        if (alertConfig.isAdCompleted()) {
            result |= TextUtils.equals("com.tencent.mm", pkg);
        }
        if (alertConfig.isAdFailed()) {
            result |= TextUtils.equals(AppConfig.DEFAULT_SMS_PACKAGE, pkg);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static AlertMessage parseNotification(StatusBarNotification sbn) {
        AlertMessage builder;
        builder = AlertMessageFactory.createWithId(sbn.getPackageName(), sbn.getTag(), sbn.getId(), sbn.getNotification());
        fillNotification(sbn, builder);
        return builder;
    }

    /**
     * Fills the alert message from the status bar notification:
     * id and tag, then title and texts from the extras,
     * or from the remote views on older systems.
     *
     * @param sbn      status bar notification
     * @param alertMsg alert message to fill
     * @return the filled alert message
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static AlertMessage fillNotification(StatusBarNotification sbn, AlertMessage alertMsg) {
        // These values from sbn overwrite whatever the factory set. The tag is stored as
        // tickerText.
        alertMsg.notificationId = sbn.getId();
        alertMsg.tickerText = sbn.getTag();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Extras are read from the notification held by alertMsg, not from sbn.
            Bundle extras = NotificationParser.getExtras(alertMsg.notification);
            if (null != extras) {
                NotificationParser.logBundle(extras);
                alertMsg.title = NotificationParser.getTitle(extras);
                alertMsg.subText = NotificationParser.getMessageText(extras);
                alertMsg.text = NotificationParser.getLatestText(extras);
            }
            // parseExtras is called even when extras is null.
            alertMsg.parseExtras(extras);
        } else {
            // Below API 18 the title and text come from the RemoteViews instead of the extras.
            NotificationParser.parseRemoteViewText(alertMsg);
        }
        return alertMsg;
    }

    /**
     * Prefers bigContentView (API 16 and up) and falls back to contentView. The private mActions
     * list is read by reflection and text values are collected per view id. If reflection throws,
     * the stack trace is printed and title and text keep their old values.
     */
    public static void parseRemoteViewText(AlertMessage builder) {
        RemoteViews contentView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView = builder.notification.bigContentView;
        }
        if (null == contentView) {
            contentView = builder.notification.contentView;
        }

        if (null == contentView) {
            //再次检查 若仍然为null,则直接返回
            return;
        }

        Class mContentVClass = contentView.getClass();
        try {
            SparseArray<Object> sp = new SparseArray<>();

            Field mActionsField = mContentVClass.getDeclaredField("mActions");

            mActionsField.setAccessible(true);

            Object action = mActionsField.get(contentView);
            String actionText = "action == " + action;

            for (Object a : (List<Object>) action) {
                // value and type are declared on the action's own class, while viewId is read from
                // its direct superclass.
                Field[] fields = a.getClass().getDeclaredFields();
                Field[] fields2 = a.getClass().getSuperclass().getDeclaredFields();

                final int fieldLen = fields.length;
                Object valSeq = null;
                Integer type = null;
                Integer viewId = null;

                for (int i = 0; i < fieldLen; i++) {
                    Field f = fields[i];
                    f.setAccessible(true);
                    if (f.getName().equals("value")) {
                        valSeq = f.get(a);
                    } else if (f.getName().equals("type")) {
                        type = f.getInt(a);
                    }
                }


                for (Field f : fields2) {
                    f.setAccessible(true);
                    if (f.getName().equals("viewId")) {
                        viewId = f.getInt(a);
                    }
                }

                // 只保留文字类型（9、10）的值
                if (null != valSeq && null != type && null != viewId) {
                    if (type == 9
                            || type == 10) {
                        // A later action for the same view id replaces an earlier one, so the last
                        // text set on a view wins.
                        sp.put(viewId, valSeq.toString());
                    }
                }
            }

            String text = "text == " + sp;

            //按视图 id 取出标题和文字
            builder.title = (String) sp.get(android.R.id.title);
            // The template's text view has no public id; it is looked up by name.
            builder.text = (CharSequence) sp.get(Resources.getSystem().getIdentifier("text", "id", "android"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logBundle(Bundle bundle) {
        String text_lines1 = "Text title:" + bundle.getCharSequence(Notification.EXTRA_TITLE) + "\n" +
                "big title:" + bundle.getCharSequence(Notification.EXTRA_TITLE_BIG) + "\n" +
                "text:" + bundle.getCharSequence(Notification.EXTRA_TEXT) + "\n" +
                "big text:" + bundle.getCharSequence(Notification.EXTRA_BIG_TEXT) + "\n" +
                "sub text:" + bundle.getCharSequence(Notification.EXTRA_SUB_TEXT) + "\n" +
                "info text:" + bundle.getCharSequence(Notification.EXTRA_INFO_TEXT) + "\n" +
                "sum text:" + bundle.getCharSequence(Notification.EXTRA_SUMMARY_TEXT) + "\n" +
                "textLines:" + Arrays.toString(bundle.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static CharSequence[] getTextLines(StatusBarNotification sbn) {

        Bundle extras = NotificationParser.getExtras(sbn.getNotification());
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // For these two packages (the second only below API 24), missing or empty EXTRA_TEXT_LINES
        // becomes a one-element array holding EXTRA_TEXT, which may itself be null.
        if (sbn.getPackageName().equals("com.facebook.orca")) {
            if (null == lines || lines.length == 0) {
                lines = new CharSequence[]{extras.getCharSequence(Notification.EXTRA_TEXT)};
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && sbn.getPackageName().equals("com.whatsapp")) {
            if (null == lines || lines.length == 0) {
                lines = new CharSequence[]{extras.getCharSequence(Notification.EXTRA_TEXT)};
            }
        }


        CharSequence subject = extras.getCharSequence(Notification.EXTRA_TITLE);
        // Lines are recorded under the title only when both the title and the lines are non-empty.
        if (!TextUtils.isEmpty(subject)) {
            if (null != lines && lines.length > 0) {
                MessageManager.getInstance().recordLines(subject, lines);
            }
        }

        // May be null when no lines exist and no fallback applied.
        return lines;
    }
}
