/*
 * Keeps a SQLite table that maps a contact's phone number to the id of the call theme chosen for
 * it, along with the contact's name and photo uri. saveThemes writes rows for a batch of contacts
 * in one transaction and sets the theme id on each ContactItem. findThemeId reads the ids back by
 * loosely matching phone numbers. A new schema version drops the table and creates it again, so
 * stored assignments do not survive an upgrade.
 */
package app.lorberex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.List;

public class ThemeDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contact_call_themes.db";
    public enum Operation {INSERT, UPDATE, DELETE}

    public ThemeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If table creation throws, the transaction ends without being marked successful and
        // nothing is committed.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "theme"
                    + String.format(
                    "(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER )",
                    "_id",
                    "name",
                    "number",
                    "photo_uri",
                    "theme_id"));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "theme");
        onCreate(db);
    }



    /**
     * Gives each contact the theme: its row for the number is replaced.
     */
    public void saveThemes(List<ContactItem> contacts, int themeId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContactItem contact : contacts) {
                // The delete matches the exact number string, so each string keeps a single row.
                // The same number written in another format keeps its own row.
                db.delete("theme", "number = ?", new String[]{contact.getNumber()});
                ContentValues values = new ContentValues();
                values.put("name", contact.getName());
                values.put("number", contact.getNumber());
                values.put("photo_uri", contact.getPhotoUri());
                values.put("theme_id", themeId);
                db.insert("theme", null, values);
                // Updates the in-memory item so an adapter bound to it can show the new theme name
                // without reloading.
                contact.setThemeId(themeId);
            }
            // Marks the batch for commit only after every contact is written; an exception skips
            // this and endTransaction rolls all of them back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The theme id stored for a number that matches this one (as phone numbers compare), or -1.
     */
    public int findThemeId(String number) {
        if (number == null || number.isEmpty()) {
            return -1;
        }
        // The whole table is scanned because PhoneNumberUtils.compare tolerates formatting
        // differences that SQL equality would not. The first matching row in cursor order wins.
        try (Cursor cursor = getReadableDatabase().query("theme", new String[]{"number", "theme_id"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                if (PhoneNumberUtils.compare(number, cursor.getString(0))) {
                    return cursor.getInt(1);
                }
            }
        }
        return -1;
    }
}
