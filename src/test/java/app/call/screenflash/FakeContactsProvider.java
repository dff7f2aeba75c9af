package app.call.screenflash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Test contacts: a PhoneLookup of 5550100 finds "Alice", a mobile number; others find nobody. The
 * list of phone numbers holds Alice and "Bert" at 5550199.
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
        boolean list = ContactsContract.CommonDataKinds.Phone.CONTENT_URI.equals(uri);
        if (list || uri.getLastPathSegment().endsWith("5550100")) {
            addRow(cursor, projection, "Alice", "5550100");
        }
        if (list) {
            addRow(cursor, projection, "Bert", "5550199");
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String[] projection, String name, String number) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case ContactsContract.PhoneLookup.DISPLAY_NAME:
                    row[i] = name;
                    break;
                case ContactsContract.PhoneLookup.TYPE:
                    row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                    break;
                case ContactsContract.PhoneLookup.NUMBER:
                case ContactsContract.CommonDataKinds.Phone.NUMBER:
                    row[i] = number;
                    break;
                default:
                    row[i] = null;
            }
        }
        cursor.addRow(row);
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
