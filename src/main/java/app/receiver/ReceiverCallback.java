/*
 * Single-method callback given a Context and an Intent on each onReceive call.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {

    void onReceive(Context context, Intent intent);
}
