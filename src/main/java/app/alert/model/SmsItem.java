/*
 * An SMS message parsed from an SMS-received broadcast: the Intent constructor passes its extras
 * to parsePdus, which sets title to the sender address, text to the joined body and time to the
 * current clock.
 */
package app.alert.model;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

public class SmsItem extends BaseMessage {

    public SmsItem() {

    }

    public SmsItem(Intent intent) {
        if (intent != null) {
            parsePdus(intent.getExtras());
        }
    }

    /**
     * Invalid when sender, body or time is unset, as with a null intent or extras without PDUs.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(title) || TextUtils.isEmpty(text) || time == 0;
    }

    public final boolean parsePdus(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // Each PDU is one part of a possibly multi-part SMS; bodies are appended in array order.
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus != null && pdus.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            String address = "";
            for (int i = 0; pdus != null && i < pdus.length; i++) {
                SmsMessage sms;
                // From API 23 the format extra is passed to createFromPdu.
                if (Build.VERSION.SDK_INT >= 23) {
                    sms = SmsMessage.createFromPdu((byte[]) pdus[i], bundle.getString("format"));
                } else {
                    sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                // A PDU that yields no SmsMessage is skipped; the address of the last readable
                // part is kept.
                try {
                    stringBuilder.append(sms.getMessageBody());
                    address = sms.getOriginatingAddress();
                } catch (NullPointerException e) {
                    //IGNORE
                }
            }
            // time is the moment of parsing; if no part was readable, title stays empty and
            // isInvalid reports true.
            time = System.currentTimeMillis();
            title = address;
            text = stringBuilder.toString();
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual = super.equals(other);
        if (isEqual) {
            if (other instanceof SmsItem) {
                SmsItem sms = (SmsItem) other;
                isEqual &= TextUtils.equals(sms.title, title)
                        && TextUtils.equals(sms.text, text);
            } else {
                isEqual = false;
            }
        }

        return isEqual;
    }

    @Override
    public String toString() {
        return "";
    }
}
