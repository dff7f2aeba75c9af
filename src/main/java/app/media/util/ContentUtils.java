/*
 * Helpers for content providers: turning a content Uri into its numeric id as text, copying the
 * first row of a query into ContentValues with an optional per-column filter, and closing cursors
 * without throwing. copyCursorToValues closes its own cursor through closeQuietly, and ValueFilter
 * lets callers intercept each non-null value before the default copy.
 */
package app.media.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ContentUtils {

    public static String uriToId(Uri uri) {
        if (uri == null) {
            return "";
        }
        long id = -1;
        try {
            id = ContentUris.parseId(uri);
        } catch (Exception e) {
            id = -1;
        }

        return id != -1 ? String.valueOf(id) : "";
    }

    /**
     * Copies only the first row; null cells are skipped, so such a column is absent from dstValues
     * rather than set to null, and keys already in dstValues are overwritten.
     */
    public static void copyCursorToValues(ContentResolver resolver, Uri uri, ContentValues dstValues, ValueFilter filter) {
        if (resolver == null || uri == null || dstValues == null) {
            return;
        }
        // Null projection and selection fetch every column of whatever rows the Uri names.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String[] columnNames = cursor.getColumnNames();
                for (int i = 0; i < columnNames.length; i++) {
                    String columnName = columnNames[i];
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            long intVal = cursor.getLong(i);
                            // A true result means the filter consumed the value, possibly writing
                            // its own entry into dst, so the default put is skipped.
                            if (filter == null || !filter.filter(columnName, Cursor.FIELD_TYPE_INTEGER, intVal, dstValues)) {
                                dstValues.put(columnName, intVal);
                            }
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            double floatVal = cursor.getDouble(i);
                            if (filter == null || !filter.filter(columnName, Cursor.FIELD_TYPE_FLOAT, floatVal, dstValues)) {
                                dstValues.put(columnName, floatVal);
                            }
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            String stringVal = cursor.getString(i);
                            if (filter == null || !filter.filter(columnName, Cursor.FIELD_TYPE_STRING, stringVal, dstValues)) {
                                dstValues.put(columnName, stringVal);
                            }
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            byte[] blobVal = cursor.getBlob(i);
                            if (filter == null || !filter.filter(columnName, Cursor.FIELD_TYPE_BLOB, blobVal, dstValues)) {
                                dstValues.put(columnName, blobVal);
                            }
                            break;
                        case Cursor.FIELD_TYPE_NULL: {
                            // Do nothing
                        }
                    }
                }
            }
            closeQuietly(cursor);
        }
    }

    /**
     * Close failures are swallowed so cleanup never throws into the caller.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public interface ValueFilter {
        boolean filter(String key, int type, Object value, ContentValues dst);
    }

}
