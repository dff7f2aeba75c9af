package app.usage.loader;

import static org.junit.Assert.assertEquals;

import com.tormerio.device.common.HSAppUsageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.usage.listener.AppUsageInfoListener;
import app.usage.monitor.AppUsageMonitorTest;
import app.usage.store.AppUsageStore;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppUsageInfoLoaderTest {

    private static HSAppUsageInfo usage(String packageName, int uid, long traffic, int mainPid) {
        AppUsageMonitorTest.install(packageName, uid);
        HSAppUsageInfo info = new HSAppUsageInfo();
        info.setAppInfo(packageName, packageName, uid);
        info.setTrafficData(traffic);
        info.setMainPid(mainPid);
        return info;
    }

    @Test
    public void providerScoresComeBackSortedByRunningScore() throws Exception {
        AppUsageStore.getInstance().save(Arrays.asList(
                usage("com.example.a", 10401, 100, 501),
                usage("com.example.b", 10402, 300, 502),
                usage("com.example.c", 10403, 600, 0)));
        final List<HSAppUsageInfo> result = new ArrayList<>();
        AppUsageInfoLoader loader = new AppUsageInfoLoader();
        loader.addListener(new AppUsageInfoListener() {
            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onSucceeded(List<HSAppUsageInfo> infos) {
                result.addAll(infos);
            }
        }, null);
        loader.start(false, null);
        Wait.until(() -> !result.isEmpty());

        assertEquals(3, result.size());
        assertEquals("com.example.b", result.get(0).getPackageName());
        assertEquals(0.75f, result.get(0).getPowerScoreInRunningApps(), 0.001f);
        assertEquals("com.example.a", result.get(1).getPackageName());
        assertEquals(0f, result.get(2).getPowerScoreInRunningApps(), 0.001f);
        assertEquals(0.6f, result.get(2).getPowerScoreInAllApps(), 0.001f);
    }
}
