package app.queuedwork;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueuedWorkFixerTest {

    /**
     * Robolectric's QueuedWork keeps its finishers in a field that is not final, so the app's
     * start swaps them for a NoOpLinkedList here too: a finisher added afterwards is dropped.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void startSwapsQueuedWorkFinishersForNoOpList() throws Exception {
        Field field = Class.forName("android.app.QueuedWork").getDeclaredField(QueuedWorkFixer.getFinishersFieldName());
        field.setAccessible(true);
        List<Runnable> finishers = (List<Runnable>) field.get(null);
        assertEquals(QueuedWorkFixer.NoOpLinkedList.class, finishers.getClass());

        finishers.add(() -> { });
        assertEquals(0, finishers.size());
    }
}
