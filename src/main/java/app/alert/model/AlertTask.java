/*
 * An Occasion that is always valid, takes the COLOR_PHONE_ASSISTANT code as its priority, and
 * whose show opens the alert activity through start3(true) and reports success.
 */
package app.alert.model;

import com.calbefen.notification.NotificationMessageAlertActivity;

import app.occasion.Occasion;
import app.occasion.OccasionType;

public class AlertTask implements Occasion {

    @Override
    public int getPriority() {
        return OccasionType.COLOR_PHONE_ASSISTANT.getCode();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean show() {
        NotificationMessageAlertActivity.start3(true);
        return true;
    }
}
