/*
 * Shows a full-screen overlay with a looping video and the caller's name when a reported title
 * says a voice call is in progress. It acts only on Android O and later, with the theme enabled,
 * overlay permission granted, and the shouldShowFloat gate open. That gate starts closed and opens
 * only on a screen-off broadcast, so startScreenMonitor must run first. Shared state ties the
 * parts together: callView is non-null while the overlay is attached, and savedVolume holds the
 * ring level to restore. hideFloatView undoes everything showFloatView set up, and runs on an
 * ended-call title, accept or reject taps, and home or recent-apps presses.
 */
package f.a.a.incall;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravoria.call.R;
import com.bravoria.call.views.InCallActionView;
import com.bravoria.call.views.VideoPlayerView;
import com.bravoria.call.wechat.WeChatInCallView;

import f.o.app.AppContext;
import app.screenflash.VideoPlayer;
import app.call.control.FileUtils;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.HomeKeyWatcher;
import app.support.util.SpecialPermissions;
import app.theme.ThemeSettings;
import app.support.util.PrefsHelper;
import app.support.util.ToastLayoutParams;

import java.io.File;
import java.util.HashMap;

public class WechatFlashManager implements HomeKeyWatcher.HomeKeyListener{

    /**
     * The instance is built the first time this holder class is loaded, so AppContext must already
     * hold the application by then.
     */
    public static class SingletonHolder {

        @SuppressLint("StaticFieldLeak")
        public static final WechatFlashManager instance =
                new WechatFlashManager();

        public static WechatFlashManager getInstance() {
            return instance;
        }
    }

    public static WechatFlashManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Started in showFloatView and stopped in hideFloatView; it reports home and recent-apps
     * presses back to this object, which dismisses the overlay.
     */
    public HomeKeyWatcher callHelper;

    public VideoPlayerView videoPlayer;

    public AudioManager audioManager;

    public WindowManager windowManager;

    /**
     * Non-null only while the overlay is attached to windowManager; isCallViewShowing reads it so
     * a second overlay is never added.
     */
    public WeChatInCallView callView;

    /**
     * Ring volume saved before adjustVideoSound silences the ring stream, with -1 meaning nothing
     * to restore. For example, a ring level of 5 is saved, the stream is set to 0, and hiding sets
     * it back to 5 and resets this to -1.
     */
    public int savedVolume = -1;
    /**
     * Gate for showing the overlay: it is opened by armFloat and closed by markScreenOn or
     * markUserPresent.
     */
    public boolean shouldShowFloat = false;

    /**
     * These record which of the screen-on and unlock broadcasts have arrived since the last
     * screen-off.
     */
    public boolean screenOnFlag = false;
    public boolean userPresentFlag = false;

    public WechatFlashManager() {
        audioManager = (AudioManager) AppContext.getApplication().
                getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) AppContext.getApplication().
                getSystemService(Context.WINDOW_SERVICE);
        callHelper = new HomeKeyWatcher(AppContext.getApplication());
    }

    /**
     * The checks run in order. An empty videoName, title or callerName returns before the
     * ended-call check, so in those cases an open overlay is not hidden either.
     */
    public void handleCallState(String title, String callerName, String videoName) {
        if (!isOreoOrLater()) {
            return;
        }

        if (TextUtils.isEmpty(videoName)) {
            return;
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(callerName)) {
            return;
        }

        // An ended call hides the overlay and tells the host, even when the theme is off or the
        // gate is closed.
        if (title.contains("[语音通话]")) {
            //悬浮窗
            hideFloatView();
            ScreenFlashController.getInstance().getHost().onWechatCallFinished();
            return;
        }
        // Only an exact match on the in-call title goes on; every other title is ignored.
        if (!title.equals("语音通话中")) {
            return;
        }
        // While the settings' WeChat switch is off no flash starts; a call's end above still hides one.
        if (!ThemeSettings.isThemeEnabled()) {
            return;
        }

        if (isCallViewShowing()) {
            return;
        }


        if (!shouldShowFloat) {
            return;
        }

        // Both branches log the same event names with a yes or no flag. Only the branch with
        // overlay permission shows the view, because windowManager.addView needs that permission.
        if (SpecialPermissions.canDrawOverlays(AppContext.getApplication())) {
            ScreenFlashController.getInstance().getHost().logEvent("WechatFlash_should_show", "Float", "yes");
            HashMap<String, Object> flags = new HashMap<>();
            flags.put("wechat_float", Boolean.TRUE);
            ScreenFlashController.getInstance().getHost().logEventWithParams("WechatFlash_should_show", flags);
            showFloatView(callerName, videoName);
        } else {
            ScreenFlashController.getInstance().getHost().logEvent("WechatFlash_should_show", "Float", "no");
            HashMap<String, Object> flags = new HashMap<>();
            flags.put("wechat_float", Boolean.FALSE);
            ScreenFlashController.getInstance().getHost().logEventWithParams("WechatFlash_should_show", flags);
        }
    }

    /**
     * This only notifies the host, when both the package and the exact in-call title match; it
     * never touches the overlay.
     */
    public void onPackageChanged(String title, String packageName) {
        if (isWechatPackage(packageName) && "语音通话中".equals(title)) {
            ScreenFlashController.getInstance().getHost().onWechatCallActive();
        }
    }

    public void startScreenMonitor() {
        if (!isOreoOrLater()) {
            return;
        }
        registerScreenReceiver();
    }

    /**
     * Returns false when no keyguard service is available, which makes markScreenOn close the
     * gate.
     */
    public final boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager)
                AppContext.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            return keyguardManager.isKeyguardLocked();
        } else {
            return false;
        }
    }

    public final boolean isCallViewShowing() {
        return callView != null;
    }

    public boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isWechatPackage(String packageName) {
        return "com.tencent.mm".equals(packageName);
    }

    /**
     * The receiver is registered on the application context for screen-off, screen-on and unlock
     * broadcasts. Its handlers only set flags, so a repeated broadcast leaves the same state.
     */
    public final void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        AppContext.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();


                // An empty action is ignored, and actions not listed fall through the switch
                // unchanged.
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        armFloat();
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        markScreenOn();
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        markUserPresent();
                        break;
                }
            }
        }, screenFilter);
    }

    // The float view is only allowed while the screen went off and the device stays locked.
    public final void armFloat() {
        shouldShowFloat = true;
        screenOnFlag = false;
        userPresentFlag = false;
    }

    /**
     * Example: the screen turns off and then on while still locked with no unlock yet, so the gate
     * stays open. If the device is not locked at screen-on, or an unlock already arrived, the gate
     * closes.
     */
    public final void markScreenOn() {
        screenOnFlag = true;
        if (userPresentFlag || !isKeyguardLocked()) {
            shouldShowFloat = false;
        }
    }

    /**
     * An unlock after screen-on closes the gate at once. An unlock arriving before screen-on only
     * sets the flag, and markScreenOn then closes the gate.
     */
    public final void markUserPresent() {
        userPresentFlag = true;
        if (screenOnFlag) {
            shouldShowFloat = false;
        }
    }

    /**
     * This expects no overlay to be attached, which handleCallState checks first. The key watcher
     * is started before the view is added, and sound is adjusted after playback is requested.
     */
    @SuppressLint("InflateParams")
    public final void showFloatView(String callerName, String videoName) {
        ScreenFlashController.getInstance().getHost().logEvent("WechatFlash_show");
        ScreenFlashController.getInstance().getHost().recordEvent("WechatFlash_show");
        callHelper.setListener(this);
        callHelper.start();
        LayoutInflater layoutInflater = LayoutInflater.from(AppContext.getApplication());
        callView = (WeChatInCallView) layoutInflater.inflate(R.layout.activity_wechat_incall, null);
        // The layout parameters come from ToastLayoutParams.createOverlayParams.
        windowManager.addView(callView, ToastLayoutParams.createOverlayParams());
        callView.findViewById(R.id.call_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloatView();
            }
        });
        callView.findViewById(R.id.call_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloatView();
            }
        });
        videoPlayer = (VideoPlayerView) callView.findViewById(R.id.animation_view);
        // The video is looked up by name in the GIF directory, where the videos are kept.
        File file = new File(FileUtils.getGifDir(), videoName);
        videoPlayer.setFileDirectory(file.getAbsolutePath());
        videoPlayer.setVideoTag(videoName);
        videoPlayer.setOnlyStopPlayerWhenViewDetached(false);

        ((InCallActionView) callView.findViewById(R.id.in_call_view)).setAutoRun(true);
        ((TextView)callView.findViewById(R.id.incall_name)).setText(callerName);
        videoPlayer.playOrDefer();
        // When video sound is on, this saves the ring volume, so hideFloatView must run later to
        // restore it.
        adjustVideoSound();
    }

    @Override
    public void onHomePressed() {
        hideFloatView();
    }

    @Override
    public void onRecentAppsPressed() {
        hideFloatView();
    }

    /**
     * Every step is guarded, so a call with no overlay attached skips the view removal and the
     * volume restore.
     */
    public void hideFloatView() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (windowManager != null && callView != null) {
            windowManager.removeView(callView);
            callView = null;
        }
        if (savedVolume != -1) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, savedVolume, AudioManager.FLAG_PLAY_SOUND);
            savedVolume = -1;
        }
        if (callHelper != null) {
            callHelper.stop();
        }
    }

    /**
     * This notifies the host only while the gate is still open, the package matches and the state
     * equals the in-call title. It does not hide the overlay itself.
     */
    public void onCallEnded(String packageName, String state) {
        if (shouldShowFloat && getInstance().isWechatPackage(packageName)
                && "语音通话中".equals(state)) {
            ScreenFlashController.getInstance().getHost().onWechatCallFinished();
        }
    }

    /**
     * Reads the video-sound preference, which defaults to false. When it is on, the shared player
     * is unmuted, the current ring level is saved and the ring stream is set to 0; otherwise the
     * player is muted and the volume is left alone.
     */
    public final void adjustVideoSound() {
        if (PrefsHelper.getDefault().getBoolean("prefs_is_video_sound", false)) {
            VideoPlayer.getInstance().setMuted(false);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_PLAY_SOUND);
        } else {
            VideoPlayer.getInstance().setMuted(true);
        }
    }
}
