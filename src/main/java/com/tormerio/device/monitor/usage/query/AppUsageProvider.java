package com.tormerio.device.monitor.usage.query;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lib.device.core.monitor.usage.storage.UsageDatabase;

/**
 * Power scores from the latest usage pass. Path query_app_usage; the selection lists package names
 * as 'a','b'. An app's score in all apps is its share of all apps' traffic; its score in running
 * apps is its share of the running apps' traffic, 0 when it is not running.
 */
public class AppUsageProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"query_app_usage".equals(uri.getLastPathSegment())) {
            return null;
        }
        Set<String> wanted = new HashSet<>();
        if (selection != null) {
            for (String name : selection.split(",")) {
                wanted.add(name.trim().replace("'", "").toLowerCase());
            }
        }
        Cursor usage = UsageDatabase.getInstance().getReadableDatabase().query("app_usage",
                new String[]{"package_name", "traffic", "main_pid"}, null, null, null, null, null);
        MatrixCursor result = new MatrixCursor(new String[]{"package_name", "scoreInRunning", "scoreInAll"});
        try {
            long all = 0;
            long running = 0;
            while (usage.moveToNext()) {
                all += usage.getLong(1);
                running += usage.getInt(2) > 0 ? usage.getLong(1) : 0;
            }
            usage.moveToPosition(-1);
            while (usage.moveToNext()) {
                String packageName = usage.getString(0);
                if (!wanted.contains(packageName.toLowerCase())) {
                    continue;
                }
                long traffic = usage.getLong(1);
                float inRunning = usage.getInt(2) > 0 && running > 0 ? (float) traffic / running : 0;
                float inAll = all > 0 ? (float) traffic / all : 0;
                result.addRow(Arrays.asList(packageName, inRunning, inAll));
            }
        } finally {
            usage.close();
        }
        return result;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
