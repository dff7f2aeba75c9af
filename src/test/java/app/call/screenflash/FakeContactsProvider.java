package app.call.screenflash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Test contacts: a PhoneLookup of 5550100 finds "Alice", a mobile number; others find nobody.
 */
public class FakeContactsProvider extends ContentProvider {

    public static void install() {
        org.robolectric.Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.getLastPathSegment().endsWith("5550100")) {
            return cursor;
        }
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case ContactsContract.PhoneLookup.DISPLAY_NAME:
                    row[i] = "Alice";
                    break;
                case ContactsContract.PhoneLookup.TYPE:
                    row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                    break;
                case ContactsContract.PhoneLookup.NUMBER:
                    row[i] = "5550100";
                    break;
                default:
                    row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
