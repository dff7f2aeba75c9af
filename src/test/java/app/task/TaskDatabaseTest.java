package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskDatabaseTest {

    @Test
    public void taskRowRoundTripsAndTheSamePairIsOneTask() {
        TaskDatabase db = new TaskDatabase();
        TaskInfo added = db.addTask("https://example.com/a.mp3", "/sdcard/ring", "a.mp3");
        db.addTask("https://example.com/b.mp3", "/sdcard/ring", "b.mp3");

        List<TaskInfo> tasks = db.getAllTasks();
        assertEquals(2, tasks.size());
        TaskInfo first = tasks.get(1);
        assertEquals("b.mp3", tasks.get(0).getName());
        assertEquals(added.getId(), first.getId());
        assertEquals("a.mp3", first.getName());
        assertEquals("https://example.com/a.mp3", first.getUrl());
        assertEquals("/sdcard/ring", first.getPath());
        assertNull(db.addTask("https://example.com/a.mp3", "/sdcard/ring", "again.mp3"));
        assertNull(db.addTask("", "/sdcard/ring", "none.mp3"));
        db.db.close();
    }
}
