package app.support.util.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.io.File;

/**
 * Vivo's permission manager can block what the runtime check reports as granted, so each
 * permission is checked by using it.
 */
public class VivoPermissionChecker {

    public static boolean hasContactRead(Context context) {
        return canQuery(context, ContactsContract.Contacts.CONTENT_URI);
    }

    public static boolean hasCallLogRead(Context context) {
        return canQuery(context, CallLog.Calls.CONTENT_URI);
    }

    /**
     * Inserts an empty raw contact and deletes it again.
     */
    public static boolean hasContactWrite(Context context) {
        try {
            Uri uri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
            if (uri == null) {
                return false;
            }
            context.getContentResolver().delete(uri, null, null);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean hasStorageRead() {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.list() != null;
    }

    private static boolean canQuery(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            return cursor != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
