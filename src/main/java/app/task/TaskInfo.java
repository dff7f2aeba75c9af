/*
 * Holds one download task's id, name, url, path and state. The fields are public and can also be
 * reached through getters and setters.
 */
package app.task;

import android.content.ContentValues;

public class TaskInfo {
    public int id;

    public String name;

    public String url;

    public String path;

    /**
     * Exists only in memory, because toContentValues leaves it out and so TaskDatabase never
     * writes it.
     */
    public int state;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * These keys are the column names that TaskDatabase.getAllTasks reads back.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("url", url);
        values.put("path", path);
        return values;
    }
}
