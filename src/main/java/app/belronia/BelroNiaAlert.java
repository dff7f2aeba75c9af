/*
 * Wraps an already-built Intent as an Occasion ranked by the call-assistant code. It always
 * reports itself valid, and showing it starts the intent from the application context and reports
 * success.
 */
package app.belronia;

import android.content.Intent;

import f.o.app.AppContext;
import app.occasion.Occasion;
import app.occasion.OccasionType;
import app.support.util.IntentLauncher;

public class BelroNiaAlert implements Occasion {
    public Intent intent;

    public BelroNiaAlert(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int getPriority() {
        return OccasionType.CALL_ASSISTANT.getCode();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean show() {
        IntentLauncher.start(AppContext.getApplication(), intent);
        return true;
    }
}
