package app.call.screenflash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

/**
 * Test contacts: Alice at 555-0100 (mobile) and Bert at 555-0199. A PhoneLookup finds the contact
 * whose number matches the looked-up one; other queries list both, by name.
 */
public class FakeContactsProvider extends ContentProvider {

    private static final String[][] CONTACTS = {{"Alice", "555-0100"}, {"Bert", "555-0199"}};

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
        boolean lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString());
        for (String[] contact : CONTACTS) {
            if (lookup && !PhoneNumberUtils.compare(uri.getLastPathSegment(), contact[1])) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case ContactsContract.PhoneLookup.DISPLAY_NAME:
                        row[i] = contact[0];
                        break;
                    case ContactsContract.PhoneLookup.TYPE:
                        row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                        break;
                    case ContactsContract.PhoneLookup.NUMBER:
                    case ContactsContract.CommonDataKinds.Phone.NUMBER:
                        row[i] = contact[1];
                        break;
                    default:
                        row[i] = null;
                }
            }
            cursor.addRow(row);
        }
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
