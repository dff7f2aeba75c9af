/*
 * Answers or ends a ringing call by trying several mechanisms in turn, and records in static
 * fields which one last succeeded. For answering, answerCall first tells ScreenFlashCallManager
 * about the tap, then tries the TelecomManager call, a headset-hook key sent to active media
 * sessions, the notification's accept action, and finally a hidden telephony call by reflection or
 * AcceptCallActivity. endCall2 does the same for hanging up, with the session and notification
 * reject actions as fallbacks. The headset and media-key helpers are separate routes for sending
 * the same headset-hook key. All state is static, so every caller in the process shares it.
 */
package app.call.control;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.bravoria.call.activity.AcceptCallActivity;
import com.android.internal.telephony.ITelephony;

import app.screenflash.CallNotificationHandler;
import app.call.screenflash.ScreenFlashCallManager;
import app.screenflash.ui.ScreenFlashController;
import app.settings.RemoteConfig;
import f.o.app.AppContext;
import app.support.util.SupportUtils;
import app.support.util.feature.FeatureFlags;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CallController {

    /**
     * Cached result of getDefaultDialerPackage; stays null until a lookup succeeds, so that method
     * runs the lookup again on each call while it is null.
     */
    public static String defaultDialerPackage = null;

    /**
     * Uptime in milliseconds of the last answer attempt that got past the debounce in answerCall;
     * it starts at 0.
     */
    public static long lastAnswerTime;

    /**
     * The last answer route that reported success. Each successful step overwrites it, so when
     * several routes run in one answerCall, the last one wins.
     */
    public static AnswerMethod answerMethod = AnswerMethod.NONE;
    /**
     * Written only by endCall2, which is also its only source; if every hang-up route fails, it
     * keeps its earlier value.
     */
    public static AnswerMethod endCallMethod= AnswerMethod.NONE;

    /**
     * Drops taps that come within 1000 ms of the last accepted one. Example: an attempt at 5000
     * stores 5000, one at 5600 gives 600 < 1000 and returns, and one at 6000 gives 1000 and goes
     * ahead. It then tries the routes in a fixed order and stops at the first success that should
     * end the chain.
     */
    public static void answerCall(Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        long current = SystemClock.uptimeMillis();
        if (current - lastAnswerTime < 1000) {
            return;
        }
        lastAnswerTime = SystemClock.uptimeMillis();

        TelecomManager telecomManager = null;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        }

        // Runs before any answer route, so the flash manager learns of the tap even if every route
        // below fails.
        ScreenFlashCallManager.getInstance().onAcceptClick();

        boolean nativeSuccess = false;
        // Needs both a device at API 26 or higher and an app that itself targets 26 or higher;
        // either permission is enough.
        if (currentapiVersion >= Build.VERSION_CODES.O
                && isTargetOreoOrAbove()) {
            boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission && telecomManager != null) {
                telecomManager.acceptRingingCall();
                setAnswerMethod(AnswerMethod.O_NATIVE);
                // Only keep trying the other ways when multiple mode is on
                if (!RemoteConfig.getBoolean(false, "Application", "LibJalmeZo", "MultipleMode")) {
                    return;
                }
                // In multiple mode the native answer is only noted, so the session and
                // notification routes still run; it ends the method only if both of those fail to
                // return first.
                nativeSuccess = true;
            }
        }

        boolean supported = SupportUtils.isSupported();
        boolean sessionSuccess = false;
        // The session route needs a host session class, because getActiveSessions is asked for the
        // sessions visible to that component.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP
                && supported
                && ScreenFlashController.getInstance().getHost().getSessionClass() != null) {
            try {
                dispatchKeyToControllers(context, ScreenFlashController.getInstance().getHost().getSessionClass());
                sessionSuccess = true;
                setAnswerMethod(AnswerMethod.NA_SESSION);
            } catch (Exception e) {
                ScreenFlashController.getInstance().getHost().trackEvent(true, "Acb_ScreenFlash_AcceptFail_Session_Err");
            }
        }

        // A successful notification accept ends the method at once and overrides any method
        // recorded earlier, e.g. O_NATIVE in multiple mode becomes NA_BUTTON.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP && supported) {
            boolean notificationSuccess = CallNotificationHandler.getInstance().accept();
            String log = "Notification accept call " + notificationSuccess;
            if (notificationSuccess) {
                setAnswerMethod(AnswerMethod.NA_BUTTON);
                return;
            }
        }
        if (sessionSuccess) {
            return;
        }
        if (nativeSuccess) {
            return;
        }
        // Last resort: ITelephony.answerRingingCall is fetched from the hidden ServiceManager by
        // reflection. Any exception in that chain starts AcceptCallActivity in a new, cleared task
        // that is kept out of recents.
        try {
            Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            IBinder binder = (IBinder) method.invoke(null, new Object[]{Context.TELEPHONY_SERVICE});
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            telephony.getClass().getMethod("answerRingingCall").invoke(telephony);
            setAnswerMethod(AnswerMethod.SystemReflection);
        } catch (Exception ex) {
            Intent acceptCall = new Intent(context, AcceptCallActivity.class);
            acceptCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(acceptCall);
        }
    }

    /**
     * Only does anything on API 19 exactly; on every other level, or if dispatch throws, it
     * returns false without recording a method.
     */
    public static boolean dispatchMediaKeyDirect(AudioManager audioManager) {
        try {
            if (Build.VERSION.SDK_INT == 19) {
                SystemClock.uptimeMillis();
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                audioManager.dispatchMediaKeyEvent(downEvent);
                audioManager.dispatchMediaKeyEvent(upEvent);
                setAnswerMethod(AnswerMethod.Audio_Media);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sends down and up headset-hook media-button broadcasts that only receivers holding
     * CALL_PRIVILEGED may get. True means only that sending did not throw, not that any receiver
     * acted on it.
     */
    public static boolean sendMediaBroadcast(Context context) {
        try {
            Intent meidaIntentDown = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            Intent meidaIntentUp = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            context.sendOrderedBroadcast(meidaIntentDown, "android.permission.CALL_PRIVILEGED");
            context.sendOrderedBroadcast(meidaIntentUp, "android.permission.CALL_PRIVILEGED");
            setAnswerMethod(AnswerMethod.Audio_BroadCast);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the shell command input keyevent with the headset-hook key code. It returns true as
     * soon as the process starts, without waiting for it or reading its exit code; only an
     * IOException from exec gives false.
     */
    public static boolean sendMediaKeyShell() {
        try {
            String command = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(command);
            setAnswerMethod(AnswerMethod.Audio_Runtime);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tries the direct AudioManager dispatch first, then one of two strategies, then the other.
     * Example: on API 23 the direct route returns false and the preference is false, so the shell
     * command runs, and the broadcast is sent only if exec threw.
     */
    public static void sendMediaKeyToHeadset(Context context) {
        context = context.getApplicationContext();

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isHtc = "HTC".equalsIgnoreCase(Build.MANUFACTURER);
        final boolean htcWiredHeadsetHack = isHtc && !audioManager.isWiredHeadsetOn();
        final Context appContext = context;

        // On HTC with no wired headset, a plugged broadcast goes before the key and an unplugged
        // one after it, in the finally block, even after an early return.
        if (htcWiredHeadsetHack) {
            sendHeadsetPlug(appContext, true);
        }

        try {
            // The broadcast goes first only on API 19 or lower when the remote flag is on;
            // everywhere else the shell command goes first.
            final boolean wired4XPreference = Build.VERSION.SDK_INT <= 19 && RemoteConfig.getBoolean(false, "Application", "LibJalmeZo", "AudioBroadcastPreferredOn4X");

            if (dispatchMediaKeyDirect(audioManager)) {
                return;
            }

            boolean strategySuccess = wired4XPreference ? sendMediaBroadcast(appContext) : sendMediaKeyShell();

            if (strategySuccess) {
                return;
            }

            if (wired4XPreference) {
                sendMediaKeyShell();
            } else {
                sendMediaBroadcast(appContext);
            }
        } finally {
            if (htcWiredHeadsetHack) {
                sendHeadsetPlug(appContext, false);
            }
        }
    }

    /**
     * Announces a headset plug or unplug (state 1 or 0) with a fixed device name.
     * FLAG_RECEIVER_REGISTERED_ONLY keeps manifest-declared receivers from getting it, and any
     * send failure is ignored.
     */
    public static void sendHeadsetPlug(Context context, boolean on) {
        Intent headsetPlug = new Intent(Intent.ACTION_HEADSET_PLUG);
        headsetPlug.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        headsetPlug.putExtra("state", on ? 1 : 0);
        headsetPlug.putExtra("name", "mysms");

        try {
            context.sendOrderedBroadcast(headsetPlug, null);
        } catch (Exception e) {
        }
    }


    /**
     * Uses the application context, not a caller's. On API levels below 23 the field stays null,
     * so this returns null and repeats the check on each call.
     */
    public static String getDefaultDialerPackage() {
        if (defaultDialerPackage == null) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            TelecomManager telecomManager = null;
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                telecomManager = (TelecomManager) AppContext.getApplication().getSystemService(Context.TELECOM_SERVICE);
            }

            if (telecomManager != null && currentapiVersion >= Build.VERSION_CODES.M) {
                defaultDialerPackage = telecomManager.getDefaultDialerPackage();
            }
        }
        return defaultDialerPackage;
    }

    /**
     * Reads the app's own targetSdkVersion; if the lookup throws, target stays 0 and the answer is
     * false.
     */
    public static boolean isTargetOreoOrAbove() {
        PackageManager pm = AppContext.getApplication().getPackageManager();
        int target = 0;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(AppContext.getApplication().getPackageName(), 0);
            if (appInfo != null) {
                target = appInfo.targetSdkVersion;
            }
        } catch (Exception e) {
        }
        return target >= 26;
    }

    /**
     * On API 29 and up it uses TelecomManager.endCall, and below that the hidden
     * ITelephony.endCall by reflection. Both paths record SystemReflection. If either throws, it
     * tries the session route and, only if that fails, the notification reject action.
     */
    public static void endCall2(Context context) {
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.Q) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.endCall();
            } else {
                Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                IBinder binder = (IBinder) method.invoke(null, new Object[]{Context.TELEPHONY_SERVICE});
                ITelephony telephony = ITelephony.Stub.asInterface(binder);
                telephony.getClass().getMethod("endCall").invoke(telephony);
            }
            endCallMethod = AnswerMethod.SystemReflection;
        } catch (Exception e) {
            boolean sessionSuccess = tryEndCallSession();
            if(sessionSuccess){
                endCallMethod = AnswerMethod.NA_SESSION;
            }
            boolean notificationSuccess = false;
            if(!sessionSuccess) {
                notificationSuccess = CallNotificationHandler.getInstance().reject();
            }

            if(notificationSuccess){
                endCallMethod = AnswerMethod.NA_BUTTON;
            }
        }
        // Runs after every route, whether any of them succeeded or not.
        ScreenFlashCallManager.getInstance().onRejectClick();
    }

    /**
     * True only when API 21 or higher, SupportUtils allows it, a host session class exists and the
     * long-press dispatch returns without throwing.
     */
    public static boolean tryEndCallSession(){
        boolean success = false;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP
                && SupportUtils.isSupported()) {
            if (ScreenFlashController.getInstance().getHost().getSessionClass() != null) {
                try {
                    dispatchKeyToControllersWithFallback(AppContext.getApplication(), ScreenFlashController.getInstance().getHost().getSessionClass());
                    success = true;
                } catch (Exception e) {
                    success = false;
                }
            }
        }

        return success;
    }
    /**
     * Sends a headset-hook down and up to every session the component can see. An empty list sends
     * nothing and still returns normally, so answerCall counts it as success.
     */
    public static void dispatchKeyToControllers(Context context, Class sessionClass) {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> mediaSessions = mediaSessionManager.getActiveSessions(new ComponentName(context, sessionClass));
        for (MediaController mediaController : mediaSessions) {
            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        }
    }
    /**
     * Sends a long-press headset-hook down and then an up to each session. When FeatureFlags is on
     * and the API is 26 or higher, a second long-press down and an up are sent between them,
     * giving down, down, up, up.
     */
    public static void dispatchKeyToControllersWithFallback(Context context, Class sessionClass) {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> mediaSessions = mediaSessionManager.getActiveSessions(new ComponentName(context, sessionClass));
        for (MediaController mediaController : mediaSessions) {
            mediaController.dispatchMediaButtonEvent(new KeyEvent(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_HEADSETHOOK,
                    0, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS));
            if (FeatureFlags.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaController.dispatchMediaButtonEvent(new KeyEvent(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_HEADSETHOOK,
                        0, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS));
                mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            }
            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        }
    }

    /**
     * Writes only the answer field; endCall2 sets endCallMethod directly.
     */
    public static void setAnswerMethod(AnswerMethod method) {
        answerMethod = method;
    }

    public static AnswerMethod getAnswerMethod(){
        return answerMethod;
    }
    public static AnswerMethod getEndCallMethod(){
        return endCallMethod;
    }

    /**
     * The label is the text form of each route, separate from the constant's name, e.g.
     * SystemReflection has the label Reflection.
     */
    public enum AnswerMethod {
        NONE("None"),
        O_NATIVE("Oreo_NATIVE"),
        NA_BUTTON("NAButton"),
        NA_SESSION("NASession"),
        SystemReflection("Reflection"),
        Audio_Media("AudioMedia"),
        Audio_Runtime("AudioRuntime"),
        Audio_BroadCast("AudioBroadcast");

        public String label;

        private AnswerMethod(String label){
            this.label = label;
        }

        public String getLabel(){
            return label;
        }

    }
}
