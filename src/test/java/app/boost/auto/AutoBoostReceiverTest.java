package app.boost.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zensano.cn.autoboost.PreloadAdActivity;
import com.zensano.cn.boost.BoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.media.util.FeatureSwitch;
import app.settings.AppInfo;
import app.settings.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AutoBoostReceiverTest {

    /** The code's own switches, turned on for the test. */
    @Implements(FeatureSwitch.class)
    public static class ShadowFeatureSwitch {
        @Implementation
        public static boolean isEnabled() {
            return false;
        }
    }

    @Implements(BoostConfig.class)
    public static class ShadowBoostConfig {
        @Implementation
        public static boolean isAutoBoostEnabled() {
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** The boost or preload screen the broadcast started, if any; other features' screens are skipped. */
    private Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            String name = started.getComponent() != null ? started.getComponent().getClassName() : "";
            if (name.equals(PreloadAdActivity.class.getName()) || name.equals(BoostActivity.class.getName())) {
                return started;
            }
        }
        return null;
    }

    /** On the instrumented classes' clock, which is Robolectric's. */
    private void installedHoursAgo(int hours) {
        PrefsStore.getDefault().putBoolean(AppInfo.isFirstInstallKey, false);
        PrefsStore.getDefault().putLong(AppInfo.firstInstallTimeKey, ShadowSystem.currentTimeMillis() - hours * 3600000L);
    }

    @Test
    public void staysOffByItsSwitches() {
        installedHoursAgo(7);
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
        assertNull(broadcast(Intent.ACTION_USER_PRESENT));
    }

    @Test
    @Config(shadows = {ShadowFeatureSwitch.class, ShadowBoostConfig.class}, instrumentedPackages = {"app.media.util", "app.boost.auto"})
    public void switchedOnOpensBoostOnUnlockAfterTheCooldowns() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        installedHoursAgo(1);
        Intent preload = broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(preload);
        assertNull(broadcast(Intent.ACTION_USER_PRESENT));

        installedHoursAgo(7);
        preload = broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(PreloadAdActivity.class.getName(), preload.getComponent().getClassName());
        Robolectric.buildActivity(PreloadAdActivity.class, preload).setup();
        Intent boost = broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());

        Robolectric.buildActivity(PreloadAdActivity.class, preload).setup();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull("30 minutes between boosts", broadcast(Intent.ACTION_USER_PRESENT));
    }
}
