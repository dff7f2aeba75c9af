/*
 * Uses reflection on the platform class android.app.QueuedWork to replace its static finishers
 * collection with one that keeps nothing. It can also swap the executor held inside QueuedWork's
 * single-thread executor for a one-thread pool that builds a timing label for each task;
 * applyFixWithExecute does that swap first, when asked, then the finisher swap. The class object
 * and the finishers Field are cached in static fields after the first lookup. Reflection failures
 * are swallowed: the helpers return null or do nothing, and replaceFinishers prints the stack
 * trace instead of throwing.
 */
package app.queuedwork;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QueuedWorkFixer {

    /**
     * Both are filled lazily and never reset; there is no locking, so concurrent first calls may
     * each look them up.
     */
    public static Class queuedWorkClass;
    public static Field finishersField;

    public static Object readField(Object object, String fieldName) {
        return getFieldValue(object, fieldName);
    }

    /**
     * Reflection treats null parameterTypes and null args as empty arrays, so passing null, null
     * calls a no-argument method. Any failure, or a void method, yields null.
     */
    public static Object invokeStaticMethod(String className, String methodName,
                                            Class<?>[] parameterTypes, Object[] args) {
        Object result = null;

        try {
            Class clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (Exception e) {

        }

        return result;
    }

    public static void applyFix() {
        replaceFinishers();
    }

    /**
     * Runs once. The field is cached, and its FINAL flag, where it has one, is cleared on the first
     * call so that set() can overwrite the static final field.
     */
    public static void initFinishersField() throws Exception {
        loadQueuedWorkClass();
        if (finishersField == null) {
            finishersField = queuedWorkClass.getDeclaredField(getFinishersFieldName());
            finishersField.setAccessible(true);
            if (Modifier.isFinal(finishersField.getModifiers())) {
                clearFinalModifier(finishersField);
            }
        }
    }

    @SuppressLint("PrivateApi")
    public static void loadQueuedWorkClass() throws ClassNotFoundException {
        if (queuedWorkClass == null) {
            queuedWorkClass = Class.forName("android.app.QueuedWork");
        }
    }

    public static Object getFieldValue(Object object, String fieldName) {
        try {
            // Looks only at fields declared by the runtime class itself, not inherited ones. A
            // null object throws inside the try and so yields null, which lets the chained reads
            // in execute pass nulls along.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            // Ignore
        }

        return null;
    }

    public static String getFinishersFieldName() {
        // sFinishers from Android O (API 26) up, sPendingWorkFinishers below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "sFinishers" : "sPendingWorkFinishers";
    }

    public static void applyFixWithExecute(boolean hookSingle) {
        if (hookSingle) {
            hookSingleThreadExecutor();
        }
        applyFix();
    }

    // Puts a timing executor into the "e" field of QueuedWork's single-thread executor.
    public static void hookSingleThreadExecutor() {
        Object singleExecutor = invokeStaticMethod("android.app.QueuedWork", "singleThreadExecutor", null, null);
        // One core and one maximum thread with an unbounded queue, so tasks run one at a time in
        // submission order.
        Executor ServicesThreadExecutor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                String type;
                // val$mcr and this$0 are the names javac gives a captured local and the enclosing
                // instance, so this reads the command's captured mcr and its outer object; any
                // miss gives null.
                Object mcr = readField(command, "val$mcr");
                if (mcr != null) {
                    Object activityThread = readField(command, "this$0");
                    Object mFile = readField(activityThread, "mFile");
                    Object map = readField(mcr, "mapToWriteToDisk");
                    if (mFile != null && map != null) {
                        type = "type = SharedPreferences, mFile = " + ((File) mFile).getName()
                                + ", mapToWriteToDisk.toString().length = " + map.toString().length();

                    } else {
                        type = "type = ???";
                    }
                } else {
                    type = "type = " + command.getClass().getSimpleName();
                }

                long executeTime = SystemClock.uptimeMillis();
                String logBegin = type + " <<<<< execute start";

                // ThreadPoolExecutor.execute returns after handing the command to the pool, so
                // timeCost measures that hand-off, not the command's run on the worker thread.
                super.execute(command);

                long timeCost = SystemClock.uptimeMillis() - executeTime;
                String logEnd = type + " >>>>> execute end with " + timeCost + "ms";

            }
        };
        // The field is looked up on the direct superclass of singleExecutor's runtime class; if
        // singleExecutor is null or the field is missing, nothing changes.
        setSuperclassField(singleExecutor, "e", ServicesThreadExecutor);
    }

    public static void clearFinalModifier(Field field) throws Exception {
        // API 23 and up keep the flags in Field.accessFlags, and API 21 and 22 keep them in the
        // ArtField object; below API 21 nothing is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearFinalModifierDirect(field);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clearFinalModifierArt(field);
        }
    }

    public static void clearFinalModifierArt(Field field) throws Exception {
        Field artFieldField = Field.class.getDeclaredField("artField");
        artFieldField.setAccessible(true);
        Object artField = artFieldField.get(field);
        Field accessFlagsField = Class.forName("java.lang.reflect.ArtField").getDeclaredField("accessFlags");
        accessFlagsField.setAccessible(true);
        accessFlagsField.set(artField, field.getModifiers() & ~Modifier.FINAL);
    }

    public static void clearFinalModifierDirect(Field field) throws NoSuchFieldException, IllegalAccessException {
        Field accessFlagsField = Field.class.getDeclaredField("accessFlags");
        accessFlagsField.setAccessible(true);
        // Example: private static final is 0x1A; masking out FINAL (0x10) leaves 0x0A.
        accessFlagsField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
    }

    // Queue that drops everything added to it and is always empty.
    public static class NoOpConcurrentQueue<E> extends ConcurrentLinkedQueue<E> {

        @Override
        public boolean add(E e) {
            // Returns true so callers see success while nothing is stored; only add and poll are
            // overridden.
            return true;
        }

        @Override
        public E poll() {
            return null;
        }
    }

    // List that drops everything added to it and is always empty.
    public static class NoOpLinkedList<E> extends LinkedList<E> {

        @Override
        public boolean add(E e) {
            return true;
        }

        @Override
        public E poll() {
            return null;
        }
    }

    // Swaps QueuedWork's finisher collection for one that keeps no finishers.
    public static void replaceFinishers() {
        try {
            loadQueuedWorkClass();
            // Each branch pairs with the field name that getFinishersFieldName picks under the
            // same SDK check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                replaceWithLinkedList();
            } else {
                replaceWithConcurrentQueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void replaceWithLinkedList() throws Exception {
        initFinishersField();
        finishersField.set(null, new NoOpLinkedList<Runnable>());
    }

    public static void replaceWithConcurrentQueue() throws Exception {
        initFinishersField();
        finishersField.set(null, new NoOpConcurrentQueue<Runnable>());
    }

    public static void setSuperclassField(Object object, String fieldName, Object fieldValue) {
        try {
            Field field = object.getClass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, fieldValue);
        } catch (Exception e) {
            // Ignore
        }
    }
}
