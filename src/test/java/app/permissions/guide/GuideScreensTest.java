package app.permissions.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bravoria.jalmezo.guide.AccGuideActivity;
import com.bravoria.jalmezo.permissions.AutoStartAboveOOppoGuideActivity;
import com.bravoria.jalmezo.permissions.AutoStartOppoGuideActivity;
import com.bravoria.jalmezo.permissions.AutoStartSystemGuideActivityOppo10;
import com.bravoria.jalmezo.permissions.DangerousOppoGuideActivity;
import com.bravoria.jalmezo.permissions.LottiePermissionGuideActivity;
import com.bravoria.jalmezo.permissions.NAOppoGuideActivity;
import com.bravoria.jalmezo.permissions.NotificationManagementOppoGuideActivity;
import com.bravoria.jalmezo.permissions.OverlayOppoGuideActivity;
import com.bravoria.jalmezo.permissions.PhoneOppoGuideActivity;
import com.bravoria.jalmezo.permissions.R;
import com.bravoria.jalmezo.permissions.SettingPermissionsGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensEachOppoGuideAndATapClosesIt() {
        GuideLauncher.openOverlayGuide();
        assertGuideOpensAndTapCloses(OverlayOppoGuideActivity.class);
        GuideLauncher.openNaGuide();
        assertGuideOpensAndTapCloses(NAOppoGuideActivity.class);
        GuideLauncher.openPhoneGuide();
        assertGuideOpensAndTapCloses(PhoneOppoGuideActivity.class);
        GuideLauncher.openNotificationGuide();
        assertGuideOpensAndTapCloses(NotificationManagementOppoGuideActivity.class);
        GuideLauncher.openDangerousGuide();
        assertGuideOpensAndTapCloses(DangerousOppoGuideActivity.class);
        GuideLauncher.openAutoStartGuide();
        assertGuideOpensAndTapCloses(AutoStartSystemGuideActivityOppo10.class);
    }

    @Test
    public void autoStartGuideFollowsTheSdkLevel() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            GuideLauncher.openAutoStartGuide();
            assertEquals(AutoStartAboveOOppoGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
            GuideLauncher.openAutoStartGuide();
            assertEquals(AutoStartOppoGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
            GuideLauncher.openAutoStartGuide();
            GuideLauncher.openDangerousGuide();
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void lottieGuidePlaysItsAnimation() throws InterruptedException {
        LottiePermissionGuideActivity guide = Robolectric.buildActivity(DangerousOppoGuideActivity.class).setup().get();
        for (int i = 0; i < 200 && guide.lottieView.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(guide.lottieView.getComposition());
        assertTrue(guide.lottieView.getProgress() > 0);
        assertEquals(app.getString(R.string.acb_phone_oppo_dangerous_permission_guide), ((TextView) guide.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void appSettingsOpenThenTheGuideFollows() {
        // Granted, the phone permission that the start asks for at the first screen starts nothing here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionGuideHelper.openAppSettings(activity, true);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingPermissionsGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SettingPermissionsGuideActivity.class, guide).setup().get();
        assertEquals(app.getString(R.string.acb_phone_grant_permissions_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        tap(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accessibilityGuideOnHuaweiMarksItsKeywordsAndClosesOnPause() {
        ShadowBuild.setManufacturer("HUAWEI");
        AccGuideActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AccGuideActivity> controller = Robolectric.buildActivity(AccGuideActivity.class, intent).setup();
        TextView msg = controller.get().findViewById(R.id.guide_msg_1);
        Spanned text = (Spanned) msg.getText();
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        assertTrue(text.toString().contains("@"));
        assertFalse(controller.get().isFinishing());
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    private void assertGuideOpensAndTapCloses(Class<? extends Activity> guideClass) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(guideClass.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity guide = Robolectric.buildActivity(guideClass, intent).setup().get();
        assertTrue(((TextView) guide.findViewById(R.id.title)).getText().length() > 0);
        tap(guide);
        assertTrue(guide.isFinishing());
    }

    private static void tap(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}
