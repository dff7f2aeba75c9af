/*
 * Groups SMS items from one sender, keyed by the first item's title, and looks that sender up in
 * contacts once. The lookup result arrives later and is announced by an event.
 */
package app.alert.model;

import android.text.TextUtils;

import app.contacts.ContactInfo;
import app.contacts.ContactLoader;
import f.o.b.a.events.EventBus;

import java.util.ArrayList;

public class ContactMessageGroup extends MessageGroup {
    public ContactMessageGroup() {
        // Type 1 is also the code SmsMessageGroup gives the default SMS app.
        type = 1;
        messages = new ArrayList<>();
    }

    @Override
    public void addMessage(Object message) {
        // Accepts only SmsItem; any other object throws a RuntimeException.
        if (!(message instanceof SmsItem)) {
            throw new RuntimeException("cast type error");
        }
        SmsItem smsItem = (SmsItem) message;

        // The first item fixes the key and starts the single contact lookup; later items never
        // trigger another one.
        if (messages.isEmpty()) {
            key = smsItem.title;
            lastTime = smsItem.time;
            messages.add(smsItem);
            loadContactDetail(key);
        } else {
            // Items from another sender are dropped without error, so the group holds one title
            // only.
            if (!TextUtils.equals(smsItem.title, key)) {
                return;
            }
            messages.add(smsItem);
            lastTime = smsItem.time;
        }
    }

    public final void loadContactDetail(String data) {
        String str = " loadContactDetail c == " + data;
        // Runs the lookup through ContactLoader. The result, which may be null, is stored, and
        // NOTIFY_CHANGE_SMS_USER_ICON is posted so views can redraw the avatar.
        new ContactLoader() {
            @Override
            public void onPostExecute(ContactInfo contactInfo) {
                String str2 = " onPostExecute c == " + (contactInfo == null ? "null" : contactInfo.getName());
                ContactMessageGroup.this.contactInfo = contactInfo;
                EventBus.post("NOTIFY_CHANGE_SMS_USER_ICON");
            }

            @Override
            public void onCancelled() {
            }
        }.execute(new String[]{data});
    }
}
