/*
 * A WeChat notification message that cleans up its text and classifies it. After the base parsing,
 * parseExtras turns a summary notification into its latest sender and line, and reuses an earlier
 * Notification from that sender kept in MessageManager. It then strips a bracketed numeric prefix
 * and the sender prefix, and sets groupChat and visible. getText2 styles the text from those
 * flags, and isDuplicate lets a hidden message overwrite the group's head entry in
 * MessageManager.shouldAppend.
 */
package app.alert.model;

import android.app.Notification;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.calbefen.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import f.o.app.AppContext;

public class WeChatMessage extends AlertMessage {

    /**
     * Matches text that starts with "[", digits, one non-space character and "]", followed by at
     * least one more character, e.g. "[2x]hello" matches and is cut to "hello".
     */
    public static Pattern SEQUENCE_PREFIX = Pattern.compile("\\[[0-9]+\\S][\\S\\s]+");
    public boolean groupChat = false;
    public boolean visible = true;

    public WeChatMessage(String packageName, Notification notification) {
        super(packageName, notification);
    }

    public WeChatMessage(String pckg, String title, int tickerResId, Notification notification) {
        super(pckg, title, tickerResId, notification);
    }

    @Override
    public CharSequence getText2() {
        if (isVisible()) {
            // In a group chat the sender part, up to and including the first colon, is bold and
            // tinted; a colon at index 0 leaves the text plain.
            if (isGroupChat()) {
                String indicator = ":";
                int index = text.toString().indexOf(indicator);
                if (index > 0) {
                    SpannableString styledText = new SpannableString(text.toString());
                    styledText.setSpan(new ForegroundColorSpan(0xFF6C7DA1),
                            0, index + indicator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new StyleSpan(Typeface.BOLD),
                            0, index + indicator.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return styledText;
                }
            }
            return text;
        } else {
            // A hidden message gets the suffix resource appended, and only the suffix is tinted.
            CharSequence suffix = AppContext.getApplication().getText(R.string.acb_message_msg_suffix);
            SpannableString styledText = new SpannableString(text.toString() + suffix);
            styledText.setSpan(new ForegroundColorSpan(0xFF6C7DA1), text.length(), styledText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return styledText;
        }
    }

    @Override
    public boolean isDuplicate(BaseMessage message) {
        // A hidden message copies its text and time onto the compared message and reports a
        // duplicate; a visible one is never a duplicate.
        if (!visible) {
            message.text = this.text;
            message.time = this.time;
            return true;
        }
        return false;
    }

    @Override
    public void parseExtras(Bundle extras) {
        super.parseExtras(extras);
        // For a summary notification with that literal title, the last text line is split at its
        // first ": " into sender and text; an empty line or one without the separator returns
        // early and skips all parsing below.
        if (TextUtils.equals(title, "微信")) {
            final CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (lines != null && lines.length > 0) {
                String line = lines[lines.length - 1].toString();
                if (TextUtils.isEmpty(line)) {
                    return;
                }
                String[] strings = line.split(": ", 2);
                if (strings == null || strings.length <= 1) {
                    return;
                }
                title = strings[0];
                text = strings[1];
                String log = "title == " + title + "  text == " + text;
            }

            // The first stored message whose title matches the sender lends its Notification.
            final ArrayList<AlertMessage> notifications = MessageManager.getInstance().getNotifications();
            if (notifications != null && notifications.size() > 0) {
                for (AlertMessage message : notifications) {
                    if (TextUtils.equals(message.title, title)) {
                        notification = message.notification;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(text)) {
            Matcher matcher = SEQUENCE_PREFIX.matcher(text);
            String sText = text.toString();
            // Only the part up to the first "]" is removed.
            if (matcher.matches()) {
                sText = sText.substring(sText.indexOf("]") + 1);
            }
            // Text that starts with the sender's own title and a colon is a private chat, and that
            // prefix is cut.
            if (sText.startsWith(title + ":")) {
                sText = sText.substring(title.length() + 1);
                groupChat = false;
            } else if (sText.contains(":")) {
                int index = sText.indexOf(":");
                int httpIndex = sText.indexOf("ttp:");
                if ((httpIndex < 0 && index <= 32) || (httpIndex > 0 && index < httpIndex)) {
                    groupChat = true;
                }
            }
            text = sText.trim();

            // The pattern comes from a string resource and is matched against the untrimmed text;
            // a full match marks the message hidden.
            String pattern = AppContext.getApplication().getString(R.string.acb_wechat_private_message);
            Pattern compilePattern = Pattern.compile(pattern);
            if (compilePattern.matcher(sText).matches()) {
                visible = false;
            }
        }
    }

    public boolean isGroupChat() {
        return groupChat;
    }

    public boolean isVisible() {
        return visible;
    }
}
