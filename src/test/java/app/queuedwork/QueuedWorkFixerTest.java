package app.queuedwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueuedWorkFixerTest {

    /**
     * The host JVM has no ART field flags, so the swap itself only happens on a device; here the
     * start is seen to reach QueuedWork's finisher field for this SDK.
     */
    @Test
    public void startAimsAtQueuedWorkFinishers() throws Exception {
        assertEquals(Class.forName("android.app.QueuedWork"), QueuedWorkFixer.queuedWorkClass);
        assertNotNull(QueuedWorkFixer.queuedWorkClass.getDeclaredField(QueuedWorkFixer.getFinishersFieldName()));

        List<Runnable> finishers = new QueuedWorkFixer.NoOpLinkedList<>();
        finishers.add(() -> { });
        assertEquals(0, finishers.size());
    }
}
