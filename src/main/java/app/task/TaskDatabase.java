/*
 * Stores download tasks in the tasksmanger SQLite table and reads them back as TaskInfo objects.
 * The constructor opens one writable database through TaskDbHelper with the application context,
 * and both methods share that handle. addTask fills a TaskInfo, turns it into column values with
 * toContentValues and inserts it. getAllTasks maps each row's id, name, url and path back into a
 * TaskInfo. Neither path stores or restores the state field.
 */
package app.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import f.o.app.AppContext;
import downloader.util.DownloadUtils;

public class TaskDatabase {

    public final SQLiteDatabase db;

    public TaskDatabase() {
        db = new TaskDbHelper(AppContext.getApplication()).getWritableDatabase();
    }

    /**
     * Returns null when url or path is null or empty, or when the insert fails; otherwise returns
     * the filled TaskInfo.
     */
    public TaskInfo addTask(String url, String path, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }
        int id = DownloadUtils.generateId(url, path);
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setId(id);
        taskInfo.setName(fileName);
        taskInfo.setUrl(url);
        taskInfo.setPath(path);
        // SQLiteDatabase.insert returns -1 on failure, and that is the only failure this method
        // checks.
        boolean insertSuccess = db.insert("tasksmanger", null, taskInfo.toContentValues()) != -1;
        if (!insertSuccess) {
            taskInfo = null;
        }
        return taskInfo;
    }

    public List<TaskInfo> getAllTasks() {
        String sql = "SELECT * FROM tasksmanger";
        Cursor cursor = db.rawQuery(sql, null);
        List<TaskInfo> taskInfos = new ArrayList<>();
        try {
            // Reads from the last row backwards, so the list is in reverse cursor order; an empty
            // table gives an empty list.
            if (!cursor.moveToLast()) {
                return taskInfos;
            }
            do {
                TaskInfo taskInfo = new TaskInfo();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                taskInfo.setId(id);
                String name = cursor.getString((cursor.getColumnIndex("name")));
                taskInfo.setName(name);
                String url = cursor.getString((cursor.getColumnIndex("url")));
                taskInfo.setUrl(url);
                String path = cursor.getString((cursor.getColumnIndex("path")));
                taskInfo.setPath(path);
                taskInfos.add(taskInfo);
            } while (cursor.moveToPrevious());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskInfos;
    }
}
