/*
 * Keeps the process-wide list of conversation groups shown in the message alert, built from app
 * notifications and SMS, and decides when that alert appears. The post methods add each message to
 * the group matching its title and source, creating one after any silent head group. For app
 * notifications, shouldAppend checks the message against per-title line history built from
 * rawMessages and messagesByTitle, and from that refreshes, backfills or skips entries. A heads-up
 * add registers for unlock signals. On unlock the manager unregisters, reports dismissal, and
 * either updates the floating window or queues an AlertTask.
 */
package app.alert.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.calbefen.R;
import com.calbefen.notification.NotificationMessageAlertActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.alert.AlertManager;
import app.config.AppConfig;
import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.settings.BundleStore;
import app.occasion.OccasionManager;
import app.receiver.ReceiverCallback;
import app.receiver.ReceiverRegistry;

public class MessageManager implements EventListener {

    /**
     * Set before registering and cleared before unregistering, so repeated heads-up adds register
     * the listeners once; volatile because it is also read and written outside the instance lock,
     * as from the user-present callback.
     */
    public volatile boolean receiverRegistered = false;
    /**
     * Ordered conversation groups; a silent group, when present, is kept at index 0 by insertIndex
     * and sorted first by NEWEST_FIRST.
     */
    public ArrayList<MessageGroup> groups = new ArrayList<>();
    /**
     * Messages recorded by addNotification; WeChatMessage and WhatsAppMessage scan it by title to
     * reuse an earlier Notification.
     */
    public ArrayList<AlertMessage> notifications = new ArrayList<>();

    /**
     * Lines in the form "sender: text", grouped per sender by buildMessageMap.
     */
    public ArrayList<String> rawMessages = new ArrayList<>();
    /**
     * Per-title history of message lines, grown by recordLines and mergeMaps and read by
     * shouldAppend to find missed or edited lines.
     */
    public Map<String, List<String>> messagesByTitle = new HashMap<>();
    /**
     * Silent groups sort ahead of others; between non-silent groups the later lastTime comes
     * first, e.g. times 200 and 100 put the 200 group ahead.
     */
    public static final Comparator<MessageGroup> NEWEST_FIRST = new Comparator<MessageGroup>() {
        @Override
        public int compare(MessageGroup a, MessageGroup b) {
            if (a.silent) {
                return Integer.MIN_VALUE;
            }
            if (b.silent) {
                return Integer.MAX_VALUE;
            }
            return Long.compare(b.lastTime, a.lastTime);
        }
    };

    /**
     * Handles the system user-present broadcast set up by registerReceiver; it acts only when the
     * alert config is not waiting, and then runs the same steps as the unlock branch of onReceive.
     */
    public final ReceiverCallback userPresentReceiver = new ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String log = "onReceive action: " + action + "  wait: " + AlertManager.getInstance().getProvider().getAlertConfig().isWaiting();
            if (Intent.ACTION_USER_PRESENT.equals(action) && !AlertManager.getInstance().getProvider().getAlertConfig().isWaiting()) {
                // Unregistering first stops later unlock signals from repeating the dismissal
                // until a new heads-up add registers again.
                unregisterAll();
                AlertManager.getInstance().notifyDismissed();
                // With floating enabled and the activity not showing, the floating window gets
                // updateLockState(true); otherwise an AlertTask, whose show opens the alert
                // activity, is queued with OccasionManager.
                if (AlertManager.getInstance().getProvider().getAlertConfig().isFloatingEnabled() &&
                        !NotificationMessageAlertActivity.isShowing()) {
                    FloatingWindowManager.getInstance().updateLockState(true);
                } else {
                    OccasionManager.getInstance().addOccasion(new AlertTask());
                }
            }
        }
    };

    /**
     * Lazily created singleton; volatile so the double-checked read in getInstance sees a fully
     * constructed object.
     */
    public static volatile MessageManager instance;

    /**
     * Subscribes to the SMS event at construction, so onReceive can drop the groups of a package
     * named in that event.
     */
    public MessageManager() {
        EventBus.register(AlertManager.getInstance().getAlertConfig().getSmsEvent(), this);
    }

    public static MessageManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second check inside the lock stops two racing callers from each constructing an
        // instance and registering twice on the EventBus.
        synchronized (MessageManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * fromHeadsUp true also arms the unlock listeners and logs source and red-packet analytics;
     * postNotificationSilently passes false and does that logging only on its activity path.
     */
    public final synchronized void addMessage(AlertMessage message, boolean fromHeadsUp) {
        EventBus.post("notification_receive_notification");

        if (fromHeadsUp) {
            registerReceiver();
        }
        // Groups match on title and source code, so the same sender title from two apps gives two
        // groups; an unknown package maps to code 0.
        MessageGroup group = findGroup(groups, message.title, sourceType(message.packageName));
        if (group == null) {
            group = new SmsMessageGroup(message.packageName);
            // New groups go first, or second when insertIndex finds a silent group at the head.
            groups.add(insertIndex(), group);
        }
        // shouldAppend may itself refresh or backfill the group's messages, and returns true only
        // when this message should be added as a new entry.
        if (shouldAppend(group, message)) {
            group.addMessage(message);
        }

        if (fromHeadsUp) {
            AlertManager.getInstance().getProvider().getNotificationAdConfig().logSource(sourceLabel(message));
            trackRedPacket(message);
        }
        String log = "app msgs == " + groups;
    }

    /**
     * Analytics label for logSource; every package other than the four named ones, including the
     * default SMS app, is reported as SMS.
     */
    public final String sourceLabel(AlertMessage message) {
        switch (message.packageName) {
            case "com.whatsapp":
                return "WhatsApp";
            case "com.facebook.orca":
                return "Messenger";
            case "com.tencent.mm":
                return "WeChat";
            case "com.google.android.gm":
                return "Gmail";
            default:
                return "SMS";
        }
    }

    /**
     * SMS skip the line-history checks used for app notifications, so each call appends to the
     * sender's group.
     */
    public final synchronized void addSms(SmsItem sms, boolean fromHeadsUp) {
        EventBus.post("notification_receive_notification");
        if (fromHeadsUp) {
            registerReceiver();
        }
        // SMS groups always use type 1, the type sourceType gives the default SMS package.
        MessageGroup group = findGroup(groups, sms.title, 1);
        if (group == null) {
            final MessageGroup smsGroup = new ContactMessageGroup();
            groups.add(insertIndex(), smsGroup);
            group = smsGroup;
        }
        group.addMessage(sms);
        String log = "sms msgs == " + groups;
    }

    /**
     * The first time a title is seen only its last line is kept; later calls merge the full line
     * list into the stored history through mergeLines.
     */
    public void recordLines(CharSequence title, CharSequence[] lines) {
        if (lines != null && lines.length > 0) {
            CharSequence firstLine = lines[0];
            firstLine.toString().split(": ", 2);
            List<String> newArr = new ArrayList<>();
            for (CharSequence line : lines) {
                newArr.add(line.toString());
            }
            List<String> oldArr = messagesByTitle.get(title.toString());
            if (oldArr == null) {
                // Stores a one-element view of newArr that later mergeLines calls grow in place;
                // size - 1 is valid because the guard above requires at least one line.
                messagesByTitle.put(title.toString(), newArr.subList(newArr.size() - 1, newArr.size()));
            } else {
                mergeLines(oldArr, newArr);
            }
        }
    }

    /**
     * messagesByTitle is updated in place here, since oldMap is that same map and mergeMaps
     * mutates its first argument.
     */
    public final boolean shouldAppend(MessageGroup group, AlertMessage message) {
        Map<String, List<String>> oldMap = messagesByTitle;
        Map<String, List<String>> newMap = buildMessageMap();
        mergeMaps(oldMap, newMap);
        List<String> messages = oldMap.get(message.title);
        List<BaseMessage> messageList = group.messages;
        // Reconciliation runs only when the history has at least as many lines as the group has
        // messages; otherwise only the final duplicate check applies.
        if (messages != null && messages.size() > 0 && messageList != null && messageList.size() > 0 &&
                messages.size() >= messageList.size()) {
            // For a WeChatMessage that is not visible, isDuplicate also copies its text and time
            // onto the group's first message, so the head entry is refreshed instead of a new one
            // being added.
            if (message.isDuplicate(messageList.get(0))) {
                return false;
            }
            int i;
            // Index-aligned repair: each existing message whose text differs from the history line
            // at the same position is overwritten; after the loop i equals the group size.
            for (i = 0; i < messageList.size(); i++) {
                BaseMessage existMessage = messageList.get(i);
                if (TextUtils.equals(existMessage.text, messages.get(i))) {
                    continue;
                }
                String log = "info message error " + message.text;
                existMessage.text = messages.get(i);
            }
            if (i == messages.size() - 1) {
                if (TextUtils.equals(message.text, messages.get(i))) {
                    return true;
                }
            } else if (i == messages.size()) {
                return false;
            } else if (i < messages.size() - 1) {
                for (; i < messages.size(); i++) {
                    BaseMessage messageItem = AlertMessageFactory.create(message.packageName, message.notification);
                    messageItem.title = message.title;
                    messageItem.text = messages.get(i);
                    group.addMessage(messageItem);
                    String log = "add message for miss " + messageItem.text;
                }
            }

            return false;
        }
        // Without usable history, append when the group is empty or the message is not a duplicate
        // of its first entry.
        return !(messageList != null && messageList.size() > 0) || !message.isDuplicate(messageList.get(0));
    }

    /**
     * Splits each raw line at its first ": " and groups the texts by sender in order; lines
     * without the separator are skipped, e.g. "Ann: hi" and "Ann: ok" give {Ann=[hi, ok]}.
     */
    public final Map<String, List<String>> buildMessageMap() {
        String dlim = ": ";
        Map<String, List<String>> map = new HashMap<>();
        for (String splitItem : rawMessages) {
            String[] strs = splitItem.split(dlim, 2);
            if (strs.length < 2) {
                String log = "splitStr error " + splitItem;
                continue;
            }
            List<String> arr = map.get(strs[0]);
            if (arr == null) {
                arr = new ArrayList<>();
                map.put(strs[0], arr);
            }
            arr.add(strs[1]);
        }
        String log = "splitStr end " + map;
        return map;
    }

    /**
     * Merges each new per-title list into oldMsg, then returns oldMsg; a title missing from oldMsg
     * takes the new list object itself.
     */
    public final Map<String, List<String>> mergeMaps(Map<String, List<String>> oldMsg, Map<String, List<String>> newMsg) {
        for (Map.Entry<String, List<String>> entry : newMsg.entrySet()) {
            List<String> messages = oldMsg.get(entry.getKey());
            if (messages != null) {
                mergeLines(messages, newMsg.get(entry.getKey()));
            } else {
                oldMsg.put(entry.getKey(), entry.getValue());
            }
        }
        String log = "splitStr end " + oldMsg;
        return oldMsg;
    }

    /**
     * Appends to msg the lines of text that come after what msg already holds; when msg is empty,
     * text must be non-empty.
     */
    public final void mergeLines(List<String> msg, List<String> text) {
        boolean isEmpty = msg.isEmpty();
        // An empty history takes only the newest line, the same way recordLines starts a title.
        if (isEmpty) {
            msg.add(text.get(text.size() - 1));
            return ;
        }
        int msgSize = msg.size(), textSize = text.size();
        // Longer snapshot: find msg as a run inside text and append what follows, e.g. msg [a, b]
        // and text [a, b, c, d] give index 0 and append c and d; if msg is not found nothing is
        // added.
        if (msgSize < textSize) {
            int index = Collections.lastIndexOfSubList(text, msg);

            // 发现了新消息
            if (index != -1) {
                for (int i = index + msgSize; i < textSize; i++) {
                    msg.add(text.get(i));
                }
                String log = "messages are fixed msg: " + msg + "  text: " + text;
            }
            return ;
        }
        // Snapshot no longer than the history: try ever shorter prefixes of text as a run in msg
        // and append the rest of text after the longest match, e.g. msg [a, b, c] and text [b, c,
        // d] fail on [b, c, d], match [b, c] and append d.
        boolean find = false;
        for(int i = 0; i < textSize; i++) {
            int index = Collections.lastIndexOfSubList(msg, text.subList(0, textSize - i));
            if (index != -1) {
                List<String> newMsg = text.subList(textSize - i, textSize);
                String log = "messages new " + newMsg;
                msg.addAll(newMsg);
                find = true;
                break;
            }
        }

        // Not even text's first line occurs in msg, so the whole snapshot is taken as new.
        if (!find) {
            msg.addAll(text);
        }
        String log = "messages msg: " + msg;

        return ;
    }

    /**
     * Drops every group whose type is pName's source code; an unknown package (code 0) removes
     * nothing.
     */
    public synchronized void removeBySource(String pName) {
        int actionType = sourceType(pName);
        if (actionType == 0) {
            return;
        }
        if (groups != null && groups.size() > 0) {
            // Walking backwards keeps the indices still to be visited valid after each removal.
            for (int i = groups.size() - 1; i >= 0; i--) {
                MessageGroup group = groups.get(i);
                if (group.type == actionType) {
                    // By index: groups are equal by sender alone, so another app's group of the
                    // same sender must not be taken instead.
                    groups.remove(i);
                    String log = "remove msg " + actionType;
                }
            }
        }
    }

    public void addNotification(AlertMessage message) {
        notifications.add(message);
    }

    /**
     * position must be a valid index; a removed WeChat group (type 5) logs a view of its first
     * message, which must exist.
     */
    public synchronized void removeAt(int position) {
        MessageGroup group = groups.remove(position);
        if (group.type == 5) {
            trackView(group.messages.get(0));
        }
    }

    /**
     * Logs WeChat views as removeAt does, then empties every list and the line history and drops
     * the unlock listeners, so the next heads-up add registers again.
     */
    public synchronized void clear() {
        for (MessageGroup g : groups) {
            if (g.type == 5) {
                trackView(g.messages.get(0));
            }
        }
        groups.clear();
        notifications.clear();
        rawMessages.clear();
        messagesByTitle.clear();
        unregisterAll();
    }

    /**
     * Total messages across all groups, not the number of groups.
     */
    public int getMessageCount() {
        int count = 0;
        if (groups.size() > 0) {
            for (MessageGroup group : groups) {
                count += group.messages.size();
            }
        }
        return count;
    }

    /**
     * Source codes: default SMS app 1, WhatsApp 2, Messenger 3, Gmail 4, WeChat 5, anything else
     * 0, in SmsMessageGroup's order.
     */
    public final int sourceType(String pckg) {
        if (TextUtils.equals(pckg, "com.whatsapp")) {
            return 2;
        }
        if (TextUtils.equals(pckg, "com.facebook.orca")) {
            return 3;
        }
        if (TextUtils.equals(pckg, "com.google.android.gm")) {
            return 4;
        }
        if (TextUtils.equals(pckg, AppConfig.DEFAULT_SMS_PACKAGE)) {
            return 1;
        }
        if (TextUtils.equals(pckg, "com.tencent.mm")) {
            return 5;
        }
        return 0;
    }

    /**
     * Returns the first group whose key equals title and whose type equals type; returns null for
     * a null list or no match.
     */
    public final MessageGroup findGroup(List<MessageGroup> messageGroups, String title, int type) {
        if (messageGroups != null) {
            for (MessageGroup group : messageGroups) {
                if (TextUtils.equals(group.key, title) && group.type == type) {
                    return group;
                }
            }
        }

        return null;
    }

    /**
     * Returns the live list without locking, so callers share later additions.
     */
    public ArrayList<AlertMessage> getNotifications() {
        return notifications;
    }

    /**
     * Sorts the shared list in place under the lock and returns that list, not a copy.
     */
    public synchronized ArrayList<MessageGroup> getGroups() {
        Collections.sort(groups, NEWEST_FIRST);
        return groups;
    }

    /**
     * The add methods call this while holding the instance lock; the flag turns repeat calls into
     * no-ops until unregisterAll clears it. Along with the user-present broadcast it listens for
     * the configured unlock event, unless that name is empty.
     */
    public final void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);

            ReceiverRegistry.register(AppContext.getApplication(), userPresentReceiver, intentFilter);
            String pckg = AlertManager.getInstance().getProvider().getAlertConfig().getUnlockEvent();
            if (!TextUtils.isEmpty(pckg)) {
                String log = "addObserver " + pckg;
                EventBus.register(pckg, MessageManager.this);
            }
        }
    }

    /**
     * 1 when the head group is silent, so new groups land right after it; otherwise 0.
     */
    public final int insertIndex() {
        return groups.size() > 0 && groups.get(0).silent ? 1 : 0;
    }

    public void postNotification(AlertMessage message) {
        addMessage(message, true);
    }

    /**
     * Adds without arming the unlock listeners, then shows the alert at once: the floating window
     * gets updateLockState(false), or else source and red-packet analytics are logged here and the
     * activity starts with start3(false).
     */
    public synchronized void postNotificationSilently(AlertMessage message) {
        addMessage(message, false);

        if (AlertManager.getInstance().getProvider().getAlertConfig().isFloatingEnabled() &&
                !NotificationMessageAlertActivity.isShowing()) {
            FloatingWindowManager.getInstance().updateLockState(false);
        } else {
            AlertManager.getInstance().getProvider().getNotificationAdConfig().logSource(sourceLabel(message));
            trackRedPacket(message);
            NotificationMessageAlertActivity.start3(false);
        }
    }

    public void postSms(SmsItem sms) {
        addSms(sms, true);
    }

    /**
     * SMS counterpart of postNotificationSilently, with no source or red-packet logging.
     */
    public void postSmsSilently(SmsItem sms) {
        addSms(sms, false);

        if (AlertManager.getInstance().getProvider().getAlertConfig().isFloatingEnabled() &&
                !NotificationMessageAlertActivity.isShowing()) {
            FloatingWindowManager.getInstance().updateLockState(false);
        } else {
            NotificationMessageAlertActivity.start3(false);
        }
    }

    @Override
    public void onReceive(String s, BundleStore bundle) {
        String log = "onReceive s: " + s;
        if (TextUtils.equals(s, AlertManager.getInstance().getAlertConfig().getSmsEvent())) {
            String pckg = bundle.getString(
                    AlertManager.getInstance().getAlertConfig().getSmsExtraKey());
            removeBySource(pckg);
        } else if (TextUtils.equals(s, AlertManager.getInstance().getAlertConfig().getUnlockEvent())) {
            unregisterAll();
            AlertManager.getInstance().notifyDismissed();
            if (AlertManager.getInstance().getProvider().getAlertConfig().isFloatingEnabled() &&
                    !NotificationMessageAlertActivity.isShowing()) {
                FloatingWindowManager.getInstance().updateLockState(true);
            } else {
                OccasionManager.getInstance().addOccasion(new AlertTask());
            }
        }
    }

    /**
     * Only WeChat messages are logged; chat type is reported as Unknown for a message that is not
     * visible.
     */
    public final void trackView(BaseMessage message) {
        if (message instanceof WeChatMessage) {
            WeChatMessage weChatMessage = ((WeChatMessage) message);
            String chatType = weChatMessage.isGroupChat() ? "GroupChat" : "PrivateChat";
            String visible = weChatMessage.isVisible() ? "Visible" : "Invisible";
            String type = weChatMessage.isVisible() ? chatType : "Unknown";
            AlertManager.getInstance().getProvider().getNotificationAdConfig().logEvent(
                    "Message_View_Wechat_Source",
                    "ChatType", type,
                    "Setting", visible);
        }
    }

    /**
     * Logs when a WeChat message's text contains the acb_wechat_red_package string; chat type
     * follows the same rule as trackView.
     */
    public final void trackRedPacket(AlertMessage message) {
        if (message instanceof WeChatMessage) {
            WeChatMessage chatMessage = (WeChatMessage) message;
            String chatType = chatMessage.isGroupChat() ? "GroupChat" : "PrivateChat";
            if (!chatMessage.isVisible()) {
                chatType = "Unknown";
            }
            if (message.text.toString().contains(AppContext.getApplication().getString(R.string.acb_wechat_red_package))) {
                AlertManager.getInstance().getProvider().getNotificationAdConfig().logEvent(
                        "Message_View_RedPackage_Received",
                        "ChatType", chatType);
            }
        }
    }

    /**
     * Does nothing unless registered. The flag is cleared first, and each unregister has its own
     * try, so a failure in the receiver step still lets the EventBus step run.
     */
    public final void unregisterAll() {
        if (receiverRegistered) {
            try {
                receiverRegistered = false;
                ReceiverRegistry.unregister(AppContext.getApplication(), userPresentReceiver);
            } catch (Exception e) {
                // ignore
            }
            try {
                EventBus.unregister(AlertManager.getInstance().getAlertConfig().getUnlockEvent(), this);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
