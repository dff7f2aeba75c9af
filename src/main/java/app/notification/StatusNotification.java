/*
 * Turns a posted status-bar notification into a small record of its package, title and text.
 * fromStatusBarNotification reads the notification's extras bundle and hands it to extractTitle
 * and extractText, which each pick the first usable non-empty field.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

@TargetApi(18)
public class StatusNotification {
    public String packageName;
    public String title;
    public String text;

    public static StatusNotification fromStatusBarNotification(StatusBarNotification s) {
        StatusNotification n = new StatusNotification();
        n.packageName = s.getPackageName();
        long postTime = s.getPostTime();

        Notification noti = s.getNotification();
        PendingIntent intent = noti.contentIntent;

        int id = s.getId();
        String tag = s.getTag();
        String key = s.getKey();

        Bundle extras = noti.extras;
        // With no extras bundle, title and text stay null.
        if (extras != null) {
            n.title = extractTitle(extras);
            n.text = extractText(extras);
        }

        return n;
    }

    public static String extractTitle(Bundle extras) {
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);

        // When both are set, the big title wins, so "Mail" and "Mail from Ann" give "Mail from
        // Ann".
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(bigTitle)) return String.valueOf(bigTitle);
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(bigTitle)) return String.valueOf(title);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(bigTitle)) return "";

        // Reached only when the title is empty and the big title is not.
        return String.valueOf(bigTitle);
    }

    public static String extractText(Bundle extras) {
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            return text.toString();
        }
        // Lines are joined with newlines, so the lines "a" and "b" give "a\nb".
        CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        if (textLines != null && textLines.length > 0) {
            return TextUtils.join("\n", textLines);
        }
        CharSequence subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        if (!TextUtils.isEmpty(subText)) {
            return subText.toString();
        }
        // Unlike extractTitle, which gives "", this returns null when text, lines and subtext are
        // all empty.
        return null;
    }
}
