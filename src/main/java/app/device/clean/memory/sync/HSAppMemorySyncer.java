package app.device.clean.memory.sync;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.tormerio.device.clean.memory.HSAppMemory;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.List;

import app.common.util.RunningAppQuery;
import f.o.app.AppContext;

/**
 * Scans the running apps' memory on a worker thread and reports on the main thread. An app's
 * memory is the PSS of its processes, each weighted by its share of the process.
 */
public class HSAppMemorySyncer {

    public interface ScanListener {
        void onScanStarted();

        void onScanProgress(int currentProgress, String currentName);

        void onAppScanned(int totalProgress, int currentProgress, HSAppMemory appMemory);

        /** The scanned apps and the sum of their memory in bytes. */
        void onScanFinished(List<HSAppMemory> appMemories, long totalSize);
    }

    private static final HSAppMemorySyncer INSTANCE = new HSAppMemorySyncer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HSAppMemorySyncer getInstance() {
        return INSTANCE;
    }

    public void startScan(final ScanListener listener) {
        mainHandler.post(listener::onScanStarted);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                List<HSAppUsageInfo> apps = RunningAppQuery.query(HSAppUsageInfo.class, null);
                final List<HSAppMemory> result = new ArrayList<>();
                long total = 0;
                for (int i = 0; i < apps.size(); i++) {
                    HSAppUsageInfo app = apps.get(i);
                    Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(app.getPidArray());
                    long size = 0;
                    for (int p = 0; infos != null && p < infos.length; p++) {
                        size += (long) (infos[p].getTotalPss() * 1024L * app.getPidMemoryWeightArray()[p]);
                    }
                    final HSAppMemory memory = new HSAppMemory(app.getPackageName(), app.getAppName());
                    result.add(memory);
                    total += size;
                    final int progress = (i + 1) * 100 / apps.size();
                    final int index = i + 1;
                    mainHandler.post(() -> {
                        listener.onScanProgress(progress, memory.getAppName());
                        listener.onAppScanned(progress, index, memory);
                    });
                }
                final long totalSize = total;
                mainHandler.post(() -> listener.onScanFinished(result, totalSize));
            }
        }).start();
    }
}
