/*
 * Looks up a caller's contact name off the main thread, then opens the idle-call alert activity
 * with it. The background step queries the contacts PhoneLookup filter for the call's number and
 * stores the first match's display name as the label. The post step launches the activity at once
 * and also has the controller schedule its delayed re-show through the unlock path.
 */
package app.contactlookup;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.eltaria.assistant.ui.AlertIdleCallNewActivity;

import app.belronia.CallIdleController;
import f.o.app.AppContext;
import app.support.util.IntentLauncher;

public class ContactNameLoader extends AsyncTask<AlertIdleCallNewActivity.CallData, Void, AlertIdleCallNewActivity.CallData> {
    @Override
    public AlertIdleCallNewActivity.CallData doInBackground(AlertIdleCallNewActivity.CallData... callDataArray) {
        // Only the first argument is used, so execute must get at least one CallData or this
        // throws ArrayIndexOutOfBoundsException.
        AlertIdleCallNewActivity.CallData callData = callDataArray[0];
        String phoneNumber = callData.phoneNumber;
        ContentResolver cr = AppContext.getApplication().getContentResolver();
        // The number is URI-encoded so characters such as '+' or '#' stay inside one path segment.
        Uri uri = Uri.withAppendedPath(android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };

        Cursor cursor = null;
        String name = null;
        try {
            cursor = cr.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // When several contacts match, only the first row's name is taken.
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The label is overwritten even with null, so no match or a failed query clears any
        // earlier label.
        callData.label = name;
        return callData;
    }

    @Override
    public void onPostExecute(AlertIdleCallNewActivity.CallData result) {
        Intent intent = new Intent(AppContext.getApplication(), AlertIdleCallNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_CALL_DATA", result);
        try {
            IntentLauncher.start(AppContext.getApplication(), intent);
            // Runs only if the launch did not throw. An uninitialized controller makes getInstance
            // throw, which the catch below only logs.
            CallIdleController.getInstance().showCallAfterDelay(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
