package app.lorberex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores one table, "theme", with a contact's name, number, photo uri and assigned theme id.
 */
public class ThemeDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contact_call_themes.db";
    public enum Operation {INSERT, UPDATE, DELETE}

    public ThemeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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
        // Upgrading discards every stored theme assignment and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + "theme");
        onCreate(db);
    }


}
