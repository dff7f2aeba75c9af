/*
 * Finds the current process name by trying four sources in turn: Application.getProcessName on API
 * 28 and above, reflection on ActivityThread.currentProcessName, the ActivityManager list of
 * running processes, and /proc/<pid>/cmdline. The first non-empty answer is cached in a static
 * field, and later calls return it without further lookups. If every source yields nothing, the
 * method returns what the last source gave, and the next call tries all of them again.
 */
package f.o.app.oaid;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ProcessNameUtils {
    public static String processName;

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getProcessName(Context context) {

        // 已有缓存则直接返回
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 1. 通过API28获取进程名
        processName = getProcessNameApi28();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2. 通过反射获取进程名
        processName = getProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 3. 通过 ActivityManager 获取进程名
        processName = getProcessNameFromActivityManager(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 4. 通过读取系统文件 /proc/<pid>/cmdline 获取进程名
        processName = getProcessNameFromProc();
        return processName;
    }

    // 通过 ActivityManager 获取进程名
    public static String getProcessNameFromActivityManager(Context context) {
        if (context == null) {
            return null;
        }

        // Matches this process's pid against the running-process list. A null context, manager or
        // list, or no matching entry, gives null.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo proInfo : runningAppProcesses) {
                    if (proInfo.pid == pid) {
                        return proInfo.processName;
                    }
                }
            }
        }
        return null;
    }


    // 通过反射 ActivityThread.currentProcessName 获取进程名
    public static String getProcessNameReflect() {
        String processName = null;
        try {
            // 获取 ActivityThread 类
            Class<?> clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            // 通过反射获取方法
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            // currentProcessName is static, so it is invoked with a null receiver; a result that
            // is not a String leaves the name null.
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return processName;
    }


    // 获取进程名 for API 28+
    public static String getProcessNameApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API带的方法直接获取进程名
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 读取文件 /proc/ 进程id /cmdline 获取进程名
     */
    public static String getProcessNameFromProc() {
        String procName = null;
        FileInputStream in = null;
        try {
            // /proc/ 进程ID /cmdline 转换成文件目录格式
            String fileName = "/proc/" + android.os.Process.myPid() + "/cmdline";
            // 以输入流方式打开文件cmdline
            in = new FileInputStream(fileName);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // read returns 0 for a NUL byte and -1 at end of file, so reading stops at the NUL
            // ending the first argument, at end of file, or after 256 bytes; a longer name is cut
            // at 256 bytes.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty file leaves procName null rather than an empty string.
            if (len > 0) {
                // 为 UTF-8 字节流
                procName = new String(buffer, 0, len, StandardCharsets.UTF_8);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return procName;
    }

}
