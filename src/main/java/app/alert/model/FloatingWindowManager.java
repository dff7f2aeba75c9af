/*
 * Owns the two overlay windows, a floating message ball and a full-screen background, and adds or
 * removes them through WindowManager. The window type is fixed once in the constructor. Boolean
 * flags track which window is attached, so add and remove are never repeated. updateLockState
 * schedules showBallView 500 ms later through showBallRunnable. A show adds the ball, refreshes
 * its messages, preloads an ad and reports to the provider's tracker.
 */
package app.alert.model;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import app.alert.AlertManager;
import f.o.app.AppContext;
import app.support.util.ThreadUtils;

import com.calbefen.R;
import com.calbefen.notification.FloatingBallView;
import com.calbefen.notification.FloatingBgView;

public class FloatingWindowManager {
    /**
     * The instance is built when Holder is first touched, i.e. on the first getInstance call, not
     * when the outer class loads.
     */
    public static class Holder {
        public static FloatingWindowManager INSTANCE = new FloatingWindowManager();
        public static FloatingWindowManager getInstance() {
            return INSTANCE;
        }
    }

    public static FloatingWindowManager getInstance() {
        return Holder.getInstance();
    }

    public WindowManager windowManager;
    public FloatingBallView ballView;
    public FloatingBgView bgView;
    /**
     * Guard flags: removeView on a view that is not attached throws, so hide methods check these
     * first.
     */
    public boolean ballShown = false, bgShown = false;
    public WindowManager.LayoutParams ballParams;
    public int windowType;
    /**
     * Removes any other pending post of itself before showing, so several updateLockState calls
     * within 500 ms lead to one show.
     */
    public Runnable showBallRunnable;

    /**
     * Set by updateLockState and cleared after the first show, so it affects only the tracking
     * name of that show.
     */
    public boolean onLockScreen = false;

    public FloatingWindowManager() {
        windowManager = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ballView = (FloatingBallView) LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.acb_phone_notification_floatingball, null);
        bgView = new FloatingBgView(AppContext.getApplication());
        // Ball movement is reported to the background view.
        ballView.setPositionChangeListener(bgView);

        showBallRunnable = new Runnable() {
            @Override
            public void run() {
                ThreadUtils.removeCallbacks(showBallRunnable);
                showBallView();
            }
        };
        initWindowType();
    }

    /**
     * TOP|LEFT gravity makes x and y absolute offsets from the top-left corner. NOT_FOCUSABLE
     * keeps key input in the app below, NOT_TOUCH_MODAL lets outside touches pass through, and
     * NO_LIMITS allows positions partly off screen.
     */
    public final WindowManager.LayoutParams createBallParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = FloatingBallView.ballSize;
        params.height = FloatingBallView.defaultBallSize;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = windowType;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = FloatingBallView.expandedX;
        params.y = FloatingBallView.baseY;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return params;
    }

    public WindowManager.LayoutParams getBallParams() {
        return ballParams;
    }

    /**
     * Covers the whole screen with the same pass-through flags as the ball, so it does not take
     * focus.
     */
    public final WindowManager.LayoutParams createBgParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = windowType;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return params;
    }

    public void hideBg() {
        if (bgShown) {
            windowManager.removeView(bgView);
            bgShown = false;
        }
    }

    /**
     * Also calls hideAll on the ball before detaching it.
     */
    public void hideBall() {
        if (ballShown && ballView != null) {
            ballView.hideAll();
            windowManager.removeView(ballView);
            ballShown = false;
        }
    }

    /**
     * Traced by release: API 26+ gives TYPE_APPLICATION_OVERLAY, and API 23 without overlay
     * permission gives TYPE_TOAST. API 22 gives TYPE_SYSTEM_ERROR, and API 18 gives TYPE_PHONE
     * changed to TYPE_SYSTEM_ERROR. It is only computed in the constructor, so permission granted
     * later does not change it.
     */
    public final void initWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowType = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // without overlay permission the previous type is kept
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppContext.getApplication())) {
                return;
            }
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
    }

    /**
     * trackName stays null when the ball was already shown, so the tracker call below reports null
     * for new-message updates.
     */
    public final void showBallView() {
        String trackName = null;
        if (!ballShown) {
            ballShown = true;
            ballParams = createBallParams();
            // Unlike showBg, this addView is not caught; ballShown is already true if it throws.
            windowManager.addView(ballView, ballParams);
            ballView.refreshMessages();
            // Preloads an ad on each first show, via AlertManager's closed-ad check.
            AlertManager.getInstance().showAlertIfEnabled();
            if (onLockScreen) {
                trackName = "onLockScreen";
            } else {
                trackName = "NotOnLockScreen";
            }
            onLockScreen = false;
        } else {
            ballView.onNewMsgArrived();
        }
        // Called on every show or update with the current message count; the tracker comes from
        // the provider on each call.
        AlertManager.getInstance().getProvider().getNotificationAdConfig().onFloatingBallShown(MessageManager.getInstance().getMessageCount(), trackName);
    }

    /**
     * Ignored until the ball is shown, since ballParams is only created in showBallView.
     */
    public void updateBallPosition(int newX, int newY) {
        if (ballShown) {
            ballParams.x = newX;
            ballParams.y = newY;
            windowManager.updateViewLayout(ballView, ballParams);
        }
    }

    /**
     * The flag is set before adding and reset when addView throws, so a failed add can be retried
     * by the next call.
     */
    public void showBg() {
        if (!bgShown) {
            bgShown = true;
            WindowManager.LayoutParams params = createBgParams();
            try {
                windowManager.addView(bgView, params);
            } catch (Exception e) {
                bgShown = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Records whether the show comes from the unlock that follows a locked-screen message. A show
     * is always scheduled 500 ms later.
     */
    public void updateLockState(boolean lock) {
        onLockScreen = lock;
        ThreadUtils.postDelayed(showBallRunnable, 500L);
    }
}
