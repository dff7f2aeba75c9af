/*
 * Sends caught exceptions, or plain messages wrapped as exceptions, to Bugly as non-fatal reports.
 */
package app.media.util;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {
    public static void report(RuntimeException exception) {
        CrashReport.postCatchedException(exception);
    }

    public static void reportMessage(String msg){
        report(new RuntimeException(msg));
    }
}
