/*
 * Drives a draggable floating ball in an overlay window that announces incoming messages with
 * chains of view animations and Lottie clips. refreshMessages and onNewMsgArrived read the newest
 * group from MessageManager. They start either the expand-and-bounce entrance (expandMsgPopup with
 * scheduleActionAnims) or the per-message swap sequence (showMsg), and keep one queued message
 * while a swap runs. Timed steps are posted with ThreadUtils and recorded, along with animators
 * and sets, in three lists that cancelAllAnimations empties, so a touch can stop that work and
 * jump the views to their end state. Touch handling moves the window through FloatingWindowManager
 * and asks a PositionChangeListener whether a release should hide the ball; otherwise the ball
 * snaps to the nearer edge, and a short tap counts as a click.
 */
package com.calbefen.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calbefen.R;
import com.jalmezo.lock.TypefacedTextView;

import app.alert.AlertManager;
import app.alert.SmsAssistantUtils;
import app.alert.model.ContactMessageGroup;
import app.alert.model.FloatingWindowManager;
import app.alert.model.MessageGroup;
import app.alert.model.MessageManager;
import app.alert.model.SmsMessageGroup;
import f.o.app.AppContext;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.support.util.ScreenMetrics;
import app.support.util.ThreadUtils;

import java.util.ArrayList;

/**
 * Two avatar ImageViews and two app-icon ImageViews each alternate between a visible current role
 * and a hidden other role. For avatars the role is read from the tag (1 current, 2 other), and for
 * app icons from the rotation (0 current, 60 other). Every swap step must update those markers.
 */
public class FloatingBallView extends RelativeLayout implements EventListener {

    /**
     * Length in ms of the press scales, the app-icon rotation swap and the press fade of the
     * current avatar.
     */
    private static final int PRESS_DURATION = 200;

    /**
     * The entrance first rises from progress 0 to full scale over this many ms.
     */
    private static final int EXPAND_DURATION = 360;
    /**
     * After the rise, the bounce settles from 1 to COLLAPSED_SCALE over this many ms.
     */
    private static final int C_DURATION = 600;
    /**
     * Delay in ms before showMsg starts the pulse, rotation and press steps.
     */
    private static final int OUT_DURATION_40 = 40;
    /**
     * Length in ms of the 2 dp shake that opens each swap.
     */
    private static final int SHAKE_DURATION = 440;
    /**
     * Time in ms the background ring grows and fades in fadeOutBackground.
     */
    private static final int OUT_DURATION = 360;

    /**
     * Used both as the app-icon pop-in time and as the delay before showMsg fades the background.
     */
    private static final int DISPLAY_DURATION = 200;
    /**
     * PRESS_STEP_DELAY delays the avatar swap after the press fade begins. RELEASE_STEP_DELAY is
     * halved to 40 ms for the action-clip crossfades and doubled to 160 ms for the avatar swap and
     * pop.
     */
    private static final int PRESS_STEP_DELAY = 80;
    private static final int RELEASE_STEP_DELAY = 80;
    /**
     * Delay in ms from the start of the entrance until popCurrentUserIcon ends it; 1760 ms
     * outlasts the 960 ms of rise plus bounce.
     */
    private static final int SLIDE_END_START_DELAY = 1760;

    /**
     * In dp; added to the system status bar height to give the smallest Y that snapToEdge allows.
     */
    private static final int STATUSBAR_HEIGHT = 35;
    /**
     * Static, so the most recently built instance sets it for all instances; it is subtracted from
     * every raw Y read in onTouchEvent.
     */
    private static int statusBarHeight;
    /**
     * Both are set to 70 dp in px by each constructor call, and shared by all instances.
     */
    public static int ballSize;
    public static int defaultBallSize;
    /**
     * X of the right snap position: screen width minus ball size plus 6 dp, so the ball overhangs
     * the right edge by 6 dp. Example at density 3 on a 1080 px screen: 1080 - 210 + 18 = 888.
     */
    private final int edgeX;

    /**
     * Start X of the entrance, about 67.33 dp right of edgeX, which places the ball past the right
     * edge at progress 0. Public and static, so every instance shares the latest value.
     */
    public static int expandedX;
    /**
     * Start Y of the entrance: a quarter of the screen height minus 54 dp. At density 3 on a 1920
     * px screen this is 480 - 162 = 318.
     */
    public static int baseY;
    /**
     * In dp; subtracted from the screen height to give the largest Y that snapToEdge allows.
     */
    private static final int FAVORITE_REMOVE_UPWARDS_Y = 170;
    /**
     * Slop in px, not dp. Moves under 10 px on both axes count as a tap in isTouchNearDown and as
     * standing still in isNearPoint.
     */
    private static final int FAVORITE_DRAG_EXTRA_SLOP = 10;

    private static final float EXPANDED_SCALE = 1.0f;

    /**
     * Progress at which the entrance settles. With expandDeltaX it lands X at expandedX - 0.71126
     * * 94.67 dp, about 67.33 dp left of expandedX, which is about edgeX.
     */
    private static final float COLLAPSED_SCALE = 0.71126f;

    /**
     * Horizontal travel per unit of progress: X = expandedX - expandDeltaX * progress.
     */
    private final int expandDeltaX;

    /**
     * Negative, so baseY - expandDeltaY * bounceCurve(p) moves the ball down by up to 64.33 dp as
     * the curve rises.
     */
    private final int expandDeltaY;


    /**
     * Entrance clip. Its listener in onFinishInflate starts animateCountIn only when the clip ends
     * without a cancel.
     */
    private LottieAnimationView lottieAnim;


    /**
     * Set from expandMsgPopup until popCurrentUserIcon ends, or until a touch or showMsg jumps the
     * entrance to its collapsed state.
     */
    private boolean isExpanded = false;

    /**
     * Set on ACTION_DOWN and cleared only by expandMsgPopup and showMsg. While it is set, every
     * guarded animation step returns without doing anything.
     */
    private boolean touchDown = false;

    /**
     * Last value returned by the PositionChangeListener during a drag. On release, a true value
     * hides the ball instead of snapping it.
     */
    private boolean edgeSnapped;

    /**
     * Latest pointer position in raw screen coordinates, with statusBarHeight removed from Y.
     */
    private float touchRawX = 0, touchRawY = 0;

    /**
     * The raw values are where the touch started and are compared with touchRaw for tap detection.
     * The local values are the touch offset inside the view, which keeps that point under the
     * finger while dragging.
     */
    private float downRawX, downRawY, downLocalX, downLocalY;

    /**
     * Set while a showMsg sequence runs, from its start until the background fade ends or a touch
     * resets it. While it is set, onNewMsgArrived queues messages instead of starting them.
     */
    private boolean msgShown = false;

    private ImageView userIcon, otherUserIcon, msgIconImage, msgIconOtherImage;
    private TypefacedTextView msgCountText;
    private RelativeLayout msgIconLayout;
    private View bgView;

    /**
     * Reused Points: position holds the window position of the current drag step, and lastPosition
     * holds the one before it.
     */
    final android.graphics.Point position = new android.graphics.Point();
    final android.graphics.Point lastPosition = new android.graphics.Point();
    /**
     * Cleared on a release that is not an edge drop. It is set again when the snap animation ends,
     * or at once for a tap, so touches are ignored during the snap.
     */
    private boolean touchEnabled = true;
    /**
     * Tracks whether this view is registered on EventBus for avatar updates, so that registration
     * and unregistration each happen once.
     */
    private boolean userIconIsSms = false;

    private LottieAnimationView actionDownLottie;
    private LottieAnimationView actionUpLottie;

    /**
     * Receives each drag position, and the boolean it returns is stored in edgeSnapped. nearDown
     * is true when the ball moved less than 10 px on both axes since the previous move event.
     */
    public interface PositionChangeListener {
        boolean onPositionChanged(android.graphics.Point position, boolean nearDown);
    }

    private PositionChangeListener positionChangeListener;

    /**
     * Icons captured at the start of showMsg so that resetMsgState can force the end state of that
     * swap on the same views. resetMsgState runs only while msgShown is set, which only showMsg
     * does, so these are filled by then.
     */
    private ImageView savedOtherUserIcon, savedCurrentUserIcon, savedCurrentMsgIcon, savedOtherMsgIcon;
    /**
     * Holds at most one queued message; a newer arrival overwrites it.
     */
    private MessageGroup pendingMsg;

    public FloatingBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Computes the layout values from screen metrics. The static fields written here are shared by
     * every instance.
     */
    public FloatingBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        statusBarHeight = ScreenMetrics.getStatusBarHeight(context);
        defaultBallSize = ballSize = ScreenMetrics.dpToPx(70.0f);
        edgeX = (ScreenMetrics.getScreenWidth(AppContext.getApplication()) - ballSize + ScreenMetrics.dpToPx(3 * 2));
        expandedX = edgeX + ScreenMetrics.dpToPx(67.33f);
        baseY = ScreenMetrics.getScreenHeight(AppContext.getApplication()) / 4 - ScreenMetrics.dpToPx(90 - 36);
        expandDeltaX = ScreenMetrics.dpToPx(94.67f);
        expandDeltaY = -ScreenMetrics.dpToPx(64.33f);
        runningSets = new ArrayList<>();
        runningAnimators = new ArrayList<>();
        pendingRunnables = new ArrayList<>();
    }

    /**
     * Holds everything cancelAllAnimations must stop: sets, single animators and runnables posted
     * with ThreadUtils. Only work added here is cancelled; the press, release, count-bounce and
     * edge-snap animations are not recorded.
     */
    private ArrayList<AnimatorSet> runningSets;
    private ArrayList<android.animation.ValueAnimator> runningAnimators;
    private ArrayList<Runnable> pendingRunnables;

    /**
     * Stops every recorded animation and delayed step and clears the lists, then cancels
     * lottieAnim and rewinds it to progress 0. lottieAnim is used without a null check, so
     * onFinishInflate must have run. Cancelling a running Animator still calls its end listeners,
     * so end callbacks of recorded sets can run inside this loop.
     */
    private void cancelAllAnimations() {
        for (int i = 0; i < runningSets.size(); i++) {
            runningSets.get(i).cancel();
        }
        runningSets.clear();
        // The clip's listener marks this cancel, so the end callback that follows does not start
        // animateCountIn.
        lottieAnim.cancelAnimation();
        lottieAnim.setProgress(0);
        for (int i = 0; i < runningAnimators.size(); i++) {
            runningAnimators.get(i).cancel();
        }
        runningAnimators.clear();
        // Removes delayed steps that have not run yet; steps that already ran are unaffected.
        for (int i = 0; i < pendingRunnables.size(); i++) {
            ThreadUtils.removeCallbacks(pendingRunnables.get(i));
        }
        pendingRunnables.clear();
    }

    /**
     * Shows the overlay background through FloatingWindowManager and plays the press feedback.
     */
    private void startDrag() {
        FloatingWindowManager.getInstance().showBg();
        showActionDown();
    }

    /**
     * Jumps straight to the final frame of the entrance. Progress COLLAPSED_SCALE gives the same X
     * and Y the bounce ends on. The views that showMsgIconLayout and popCurrentUserIcon would
     * reveal are shown at full scale and opacity.
     */
    private void resetToCollapsed() {
        final float endX = expandedX, deltaX = expandDeltaX;
        final float endScale = COLLAPSED_SCALE;
        toScale(endScale);
        // Example: bounceCurve(0.71126) is about 0.9166, so Y is baseY plus about 0.9166 * 64.33
        // dp, roughly 59 dp.
        final int y = (int) (baseY - expandDeltaY * bounceCurve(endScale));
        FloatingWindowManager.getInstance().updateBallPosition((int) (endX - deltaX * endScale), y);

        lottieAnim.setVisibility(View.GONE);

        msgIconLayout.setScaleX(1.0f);
        msgIconLayout.setScaleY(1.0f);
        msgIconLayout.setVisibility(View.VISIBLE);
        ImageView userIconView = getCurrentUserIcon();
        userIconView.setScaleX(1.0f);
        userIconView.setScaleY(1.0f);
        userIconView.setAlpha(1);
        userIconView.setVisibility(VISIBLE);
        msgCountText.setScaleX(1.0f);
        msgCountText.setScaleY(1.0f);
        msgCountText.setVisibility(VISIBLE);
    }

    /**
     * On move events, starts the drag feedback only if startDrag from ACTION_DOWN has not already
     * made the action-down clip visible.
     */
    private void maybeStartDrag() {
        if (actionDownLottie.getVisibility() != View.VISIBLE) {
            startDrag();
        }
    }

    /**
     * Returns the icon of the app behind the message, or null when the package lookup fails.
     */
    private Drawable loadAppIcon(MessageGroup message) {
        String packageName = "";
        // type 1 shows the default SMS app, types 2 to 5 carry their own package
        switch (message.type) {
            case 2:
            case 3:
            case 4:
            case 5:
                packageName = ((SmsMessageGroup) message).getPackageName();
                break;
            case 1:
                packageName = SmsAssistantUtils.getDefaultSmsPackage(getContext());
                break;
        }
        // Any other type keeps the initial packageName. A NameNotFoundException from the lookup is
        // caught and null is returned.
        PackageManager pm = getContext().getPackageManager();
        Drawable iconDrawable = null;
        try {
            iconDrawable = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return iconDrawable;
    }

    private float toScale(float value) {
        return value;
    }

    /**
     * Ease-out parabola 2x - x^2 used for the vertical arc: 0 at 0, 0.75 at 0.5, 1 at 1 and about
     * 0.9166 at COLLAPSED_SCALE. Y is therefore furthest from baseY at full scale and moves back
     * slightly as the bounce settles.
     */
    private float bounceCurve(float x) {
        return -x * x + 2 * x;
    }

    /**
     * Maps a snap distance to a duration in ms. The pixel distance passed in is converted to dp,
     * multiplied by 1.689, and 200 ms is added. Example at density 3: 600 px is 200 dp, 337.8
     * truncates to 337, giving 537 ms; a zero distance still gives 200 ms.
     */
    private long computeDuration(int dp) {
        return (long) (ScreenMetrics.pxToDp(dp) * 1.689f) + 200L;
    }

    /**
     * Builds one animator that drives scaleX and scaleY together through the same keyframes. The
     * caller sets the interpolator and starts it.
     */
    private ObjectAnimator createScaleAnimator(View view, int anim_duration, float... frame_scales) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", frame_scales);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", frame_scales);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
        scaleAnim.setDuration(anim_duration);
        return scaleAnim;
    }

    private int getAllMessageCount() {
        return MessageManager.getInstance().getMessageCount();
    }

    /**
     * Caps the label at three characters: 99 gives "99", and 100 or more gives "99+".
     */
    private String getMsgCount() {
        int count = getAllMessageCount();
        return count > 99 ? "99+" : String.valueOf(count);
    }


    /**
     * The avatar with tag 1 is the visible one; if userIcon lacks tag 1, otherUserIcon is
     * returned. Both tags must be Integers; they are set in onFinishInflate, refreshMessages,
     * swapOtherUserIcon and resetMsgState.
     */
    private ImageView getCurrentUserIcon() {
        return ((Integer) (userIcon.getTag()) == 1) ? userIcon : otherUserIcon;
    }

    /**
     * Mirror of getCurrentUserIcon, keyed on tag 2. The two methods agree only while exactly one
     * avatar holds each tag.
     */
    private ImageView getOtherUserIcon() {
        return ((Integer) (otherUserIcon.getTag()) == 2) ? otherUserIcon : userIcon;
    }

    /**
     * Rotation marks the role, and 0 means current. The comparisons are exact, so the correct view
     * is picked only when neither icon is mid-rotation; the end listener in rotateMsgIcons
     * restores exact values.
     */
    private ImageView getCurrentMsgIconView() {
        return (msgIconImage.getRotation() == 0.0f) ? msgIconImage : msgIconOtherImage;
    }

    private ImageView getOtherMsgIconView() {
        return (msgIconImage.getRotation() == 60.0f) ? msgIconImage : msgIconOtherImage;
    }


    /**
     * Restarts the entrance from scratch for the newest message. It hides and cancels everything,
     * then resets both role markers so that userIcon and msgIconImage are current before the
     * avatar and app icon are loaded into them. With no groups it stops after hiding.
     */
    public void refreshMessages() {
        hideAll();

        MessageGroup lastGroupMsg = getNewestMsg();
        if (lastGroupMsg == null) {
            return;
        }

        loadSenderAvatar(userIcon, lastGroupMsg);
        userIcon.setTag(1);
        otherUserIcon.setTag(2);

        msgIconImage.setImageDrawable(loadAppIcon(lastGroupMsg));
        msgIconImage.setRotation(0.0f);
        msgIconOtherImage.setRotation(60.0f);

        msgCountText.setText(getMsgCount());
        msgCountText.setVisibility(View.VISIBLE);
        expandMsgPopup();
    }


    /**
     * Tap test against the touch start, with 10 px slop on each axis. Example: down at (100, 200)
     * and up at (108, 195) is a tap; up at (110, 200) is not, since 10 is not below 10.
     */
    private boolean isTouchNearDown() {
        return Math.abs(touchRawX - downRawX) < FAVORITE_DRAG_EXTRA_SLOP
                && Math.abs(touchRawY - downRawY) < FAVORITE_DRAG_EXTRA_SLOP;
    }


    /**
     * The same 10 px test between two drag positions, used to tell the listener whether the ball
     * barely moved.
     */
    private boolean isNearPoint(android.graphics.Point currentPosition, android.graphics.Point targetPosition) {
        return Math.abs(currentPosition.x - targetPosition.x) < FAVORITE_DRAG_EXTRA_SLOP
                && Math.abs(currentPosition.y - targetPosition.y) < FAVORITE_DRAG_EXTRA_SLOP;
    }

    /**
     * Clears the state flags, stops all recorded work and hides every child view. The EventBus
     * registration made by getNewestMsg is dropped as well.
     */
    public void hideAll() {
        isExpanded = false;
        msgShown = false;
        cancelAllAnimations();
        if (userIcon != null)
            userIcon.setVisibility(View.GONE);
        if (otherUserIcon != null)
            otherUserIcon.setVisibility(View.GONE);
        if (msgIconLayout != null)
            msgIconLayout.setVisibility(View.GONE);
        if (msgCountText != null)
            msgCountText.setVisibility(View.GONE);
        if (lottieAnim != null)
            lottieAnim.setVisibility(View.GONE);
        if (actionDownLottie != null)
            actionDownLottie.setVisibility(View.GONE);
        if (actionUpLottie != null)
            actionUpLottie.setVisibility(View.GONE);
        if (userIconIsSms) {
            EventBus.unregister(this);
            userIconIsSms = false;
        }
    }

    /**
     * Opens the alert activity, hides the ball and records the click with the current message
     * count.
     */
    private void onBallClicked() {

        NotificationMessageAlertActivity.start3(false);
        FloatingWindowManager.getInstance().hideBall();
        AlertManager.getInstance().getProvider().getNotificationAdConfig().recordBallClicked(MessageManager.getInstance().getMessageCount());
    }

    /**
     * Called when the background fade of a swap ends. The slot is cleared before showMsg runs, so
     * a newer arrival during the next run can queue again.
     */
    private void processPendingMsg() {
        if (pendingMsg == null) {
            return;
        }
        final MessageGroup now_pending_notification = pendingMsg;
        pendingMsg = null;
        showMsg(now_pending_notification);

    }

    /**
     * Uses the contact's avatar bitmap when present, and the default person image otherwise.
     */
    private void loadSenderAvatar(ImageView imageView, MessageGroup msg) {
        if (msg.contactInfo != null && msg.contactInfo.getAvatar() != null) {
            imageView.setImageBitmap(msg.contactInfo.getAvatar());
        } else {
            imageView.setImageResource(R.drawable.acb_default_people_header_icon);
        }
    }

    /**
     * A 40 ms crossfade, half of RELEASE_STEP_DELAY, from the current avatar to the action-down
     * clip.
     */
    private void fadeInActionDown() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(actionDownLottie, "alpha", 0f, 1.0f);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(getCurrentUserIcon(), "alpha", 1.0f, 0);
        fadeOutAnimator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(RELEASE_STEP_DELAY / 2);
        set.playTogether(fadeInAnimator, fadeOutAnimator);
        set.start();
    }

    /**
     * Press feedback: shrinks the whole view to 95% over 200 ms, hides the release clip and
     * restarts the action-down clip from frame 0. 40 ms later it crossfades the clip over the
     * avatar. None of this is recorded for cancelAllAnimations.
     */
    private void showActionDown() {
        ObjectAnimator animator = createScaleAnimator(this, PRESS_DURATION, 1.0f, 0.95f);
        animator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        animator.start();

        actionUpLottie.setVisibility(GONE);
        actionDownLottie.setProgress(0);
        actionDownLottie.playAnimation();
        Runnable action = new Runnable() {
            public void run() {
                fadeInActionDown();
            }
        };
        ThreadUtils.postDelayed(action, RELEASE_STEP_DELAY / 2);
    }

    /**
     * Reverse crossfade over 40 ms: the release clip fades out and the current avatar fades back
     * in, then the release clip is hidden.
     */
    private void fadeOutActionUp() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(actionUpLottie, "alpha", 1.0f, 0.0f);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(getCurrentUserIcon(), "alpha", 0f, 1.0f);
        fadeOutAnimator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(RELEASE_STEP_DELAY / 2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                actionUpLottie.setVisibility(GONE);
            }
        });

        set.playTogether(fadeInAnimator, fadeOutAnimator);
        set.start();
    }

    /**
     * Release feedback after a drag: swaps the press clip for the release clip and scales the view
     * back to full size over 200 ms. 80 ms later the release clip fades out.
     */
    private void playActionUpAndHideDown() {
        actionDownLottie.setVisibility(GONE);

        actionUpLottie.setProgress(0);
        actionUpLottie.playAnimation();

        ObjectAnimator animator = createScaleAnimator(this, PRESS_DURATION, 0.95f, 1.0f);
        animator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        animator.start();

        Runnable action = new Runnable() {
            public void run() {
                fadeOutActionUp();
            }
        };
        ThreadUtils.postDelayed(action, RELEASE_STEP_DELAY);
    }

    /**
     * Shakes the whole view 2 dp left and right over 440 ms with deceleration, ending at
     * translationX 0. resetMsgState zeroes the translation when a touch cuts the shake short.
     */
    private void playShakeAnim() {
        if (touchDown) {
            return;
        }
        final int shakeDistance = ScreenMetrics.dpToPx(2.0f);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0.0f, -shakeDistance,
                shakeDistance, -shakeDistance, 0.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(SHAKE_DURATION);
        animator.start();
        runningAnimators.add(animator);
    }

    /**
     * Entrance: one AnimatorSet runs progress from 0 to 1 over 360 ms, then from 1 down to
     * COLLAPSED_SCALE over 600 ms. Each frame places the window at X = expandedX - expandDeltaX *
     * p and Y = baseY - expandDeltaY * bounceCurve(p). The icon steps started by
     * scheduleActionAnims run alongside on their own timers.
     */
    private void expandMsgPopup() {
        msgShown = false;
        cancelAllAnimations();
        isExpanded = true;
        touchDown = false;
        // Example at p = 0.5: X is expandedX minus about 47.3 dp, and Y is baseY plus about 48.2
        // dp (0.75 of 64.33).
        final android.animation.ValueAnimator scaleAnimator = android.animation.ValueAnimator.ofFloat(0, EXPANDED_SCALE);
        scaleAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        scaleAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                final float scale = (float) animation.getAnimatedValue();
                final float endX = expandedX, deltaX = expandDeltaX;
                toScale(scale);
                final int y = (int) (baseY - expandDeltaY * bounceCurve(scale));
                FloatingWindowManager.getInstance().updateBallPosition((int) (endX - deltaX * scale), y);
            }
        });
        scaleAnimator.setDuration(EXPAND_DURATION);

        // The bounce uses the same position formula, so going from 1 back to 0.71126 moves the
        // ball right to about edgeX and slightly up.
        final ValueAnimator bounceAnimator = ValueAnimator.ofFloat(1.0f, COLLAPSED_SCALE);
        bounceAnimator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float scale = (float) animation.getAnimatedValue();
                final float endX = expandedX, deltaX = expandDeltaX;
                toScale(scale);

                final int y = (int) (baseY - expandDeltaY * bounceCurve(scale));
                FloatingWindowManager.getInstance().updateBallPosition((int) (endX - deltaX * scale), y);
            }
        });
        bounceAnimator.setDuration(C_DURATION);
        final AnimatorSet set = new AnimatorSet();

        // The bounce runs only after the rise finishes. The set is recorded so that touches and
        // new messages can cancel it.
        set.play(scaleAnimator).before(bounceAnimator);
        set.start();
        runningSets.add(set);
        scheduleActionAnims();
    }

    /**
     * Animates the window X from its current value to the nearer side while pulling Y back inside
     * the allowed band, then runs endAction. When the window has no layout params, nothing
     * happens, endAction included.
     */
    private void snapToEdge(final Runnable endAction) {
        final WindowManager.LayoutParams params = FloatingWindowManager.getInstance().getBallParams();
        if (params == null) {
            return;
        }
        int targetX;
        // The midpoint test uses the ball's left edge. On a 1080 px screen with a 210 px ball the
        // midpoint is 435, so x = 500 goes right to edgeX and x = 300 goes left to minus 8 dp, a
        // slight overhang.
        if (params.x > (ScreenMetrics.getScreenWidth(AppContext.getApplication()) - ballSize) / 2.0f) {
            targetX = edgeX;
        } else {
            targetX = -ScreenMetrics.dpToPx(32 / 4);
        }
        // minY is the largest allowed Y (screen height less 170 dp) and maxY the smallest (status
        // bar plus 35 dp). Example at density 3 with a 1920 px height and a 72 px status bar: the
        // band is 177 to 1410, so Y 100 moves down by 77 and Y 1500 moves up by 90.
        int minY = ScreenMetrics.getScreenHeight(getContext())
                - ScreenMetrics.dpToPx(FAVORITE_REMOVE_UPWARDS_Y);
        int maxY = ScreenMetrics.getStatusBarHeight(getContext())
                + ScreenMetrics.dpToPx(STATUSBAR_HEIGHT);
        final int startY = params.y;
        int deltaY = 0;
        if (startY < maxY) {
            deltaY = maxY - startY;
        } else if (startY > minY) {
            deltaY = minY - startY;
        }
        final int offsetY = deltaY;

        // The interpolator's control points go past 1, so X can run beyond targetX before
        // settling; the edge test below relies on this.
        final ValueAnimator animator = android.animation.ValueAnimator.ofInt(params.x, targetX);
        animator.setInterpolator(PathInterpolatorCompat.create(0.49f, 1.47f, 0.66f, 0.99f));
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            private boolean reached = false;

            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                final int value = (int) animation.getAnimatedValue();
                // Fires onEdgeReached once per snap, on the first frame where X is at or left of
                // 0, or at or right of edgeX. value > 0 then tells which side was reached.
                if (!reached && (value <= 0 || value >= edgeX)) {
                    reached = true;
                    onEdgeReached(value > 0);
                }
                // Y follows the raw time fraction, so it does not overshoot the way X does.
                if (offsetY != 0) {
                    final float fraction = animation.getAnimatedFraction();
                    params.y = (int) (startY + offsetY * fraction);
                }
                FloatingWindowManager.getInstance().updateBallPosition(value, params.y);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        // Longer trips take longer; the 200 ms floor comes from computeDuration.
        animator.setDuration(computeDuration(Math.abs(params.x - targetX)));
        animator.start();
    }

    /**
     * Final step of a swap: the background ring scales from 1 to 1.25 while fading from 0.5 to 0
     * over 360 ms. Its end clears msgShown and starts any queued message.
     */
    private void fadeOutBackground() {
        if (touchDown) {
            return;
        }
        ObjectAnimator scaleAnimator = createScaleAnimator(bgView, OUT_DURATION, 1.0f, 1.25f);
        scaleAnimator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0.5f, 0.0f);
        fadeOutAnimator.setDuration(OUT_DURATION);
        final AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bgView.setVisibility(View.VISIBLE);
                bgView.setAlpha(0.5f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bgView.setVisibility(View.GONE);
                // msgShown is cleared before processPendingMsg, so once nothing is queued,
                // onNewMsgArrived starts messages directly again.
                msgShown = false;
                processPendingMsg();
            }
        });
        set.playTogether(scaleAnimator, fadeOutAnimator);
        set.start();
        runningSets.add(set);
    }

    /**
     * Keeps the count badge on the screen side of the ball. At the right edge, a shifted badge
     * returns to 0; at the left edge, an unshifted badge moves right by 56 dp minus its width.
     * Other combinations already match and do nothing.
     */
    public void onEdgeReached(boolean inRightEdge) {
        float trans = msgCountText.getTranslationX();
        if (trans > 0 && inRightEdge) {
            animateCountBounce(trans, 0);
        } else if (trans == 0 && !inRightEdge) {
            animateCountBounce(0.0f, ScreenMetrics.dpToPx(56.0f) - msgCountText.getWidth());
        }
    }

    /**
     * Hides, moves and re-shows the badge. It scales down to 0.6 while fading out over 120 ms,
     * jumps translationX to the target in 1 ms, then scales back and fades in over 120 ms, about
     * 241 ms in all. One value animates from the current translation, two give explicit start and
     * end. Not recorded for cancelAllAnimations.
     */
    private void animateCountBounce(float... target) {
        ObjectAnimator scaleDownAnim = createScaleAnimator(msgCountText, 120, 1.0f, 0.6f);
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(msgCountText, "alpha", 1.0f, 0.0f);
        fadeOutAnim.setDuration(120);
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(msgCountText, "translationX", target);
        moveAnim.setDuration(1);
        ObjectAnimator scaleUpAnim = createScaleAnimator(msgCountText, 120, 0.6f, 1.0f);
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(msgCountText, "alpha", 0.0f, 1.0f);
        fadeInAnim.setDuration(120);
        AnimatorSet set = new AnimatorSet();
        // Chaining after and before on the same node makes the move wait for both outgoing
        // animators, and starts both incoming ones when the move ends.
        set.play(moveAnim).after(scaleDownAnim).after(fadeOutAnim).before(scaleUpAnim).before(fadeInAnim);
        set.start();
    }

    /**
     * Starts the entrance clip from frame 0, then schedules the app-icon pop at 460 ms and the
     * avatar pop, which ends the entrance, at 1760 ms. Both runnables are recorded so a cancel
     * drops them. Without lottieAnim nothing is scheduled.
     */
    public void scheduleActionAnims() {
        if (lottieAnim != null) {
            lottieAnim.setProgress(0);
            lottieAnim.playAnimation();
            Runnable action = new Runnable() {
                public void run() {
                    showMsgIconLayout();
                }
            };
            ThreadUtils.postDelayed(action, 460L);
            pendingRunnables.add(action);

            action = new Runnable() {
                public void run() {
                    popCurrentUserIcon();
                }
            };
            ThreadUtils.postDelayed(action, SLIDE_END_START_DELAY);
            pendingRunnables.add(action);
        }
    }

    /**
     * Count reveal of the entrance, run when lottieAnim finishes without a cancel. It clears any
     * edge shift, then overshoots the badge from 0.45 to 1.2 in 40 ms and settles to 1.0 over 300
     * ms.
     */
    private void animateCountIn() {
        if (touchDown) {
            return;
        }
        msgCountText.setTranslationX(0);
        ObjectAnimator scaleDownAnim = createScaleAnimator(msgCountText, 40, 0.45f, 1.2f);
        ObjectAnimator scaleUpAnim = createScaleAnimator(msgCountText, 300, 1.2f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                msgCountText.setVisibility(View.VISIBLE);
            }
        });
        set.play(scaleDownAnim).before(scaleUpAnim);
        set.start();
        runningSets.add(set);
    }

    /**
     * Pops the app-icon layout from half to full scale over 200 ms, making it visible as the
     * animation starts.
     */
    private void showMsgIconLayout() {
        if (touchDown) {
            return;
        }
        final ObjectAnimator popOutAnimator = createScaleAnimator(msgIconLayout, DISPLAY_DURATION, 0.5f, 1.0f);
        popOutAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        popOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                msgIconLayout.setVisibility(View.VISIBLE);
            }
        });
        popOutAnimator.start();
        runningAnimators.add(popOutAnimator);
    }

    /**
     * Scales the badge from 1 to 1.2 and back to 1 over 160 ms, and swaps the text at 80 ms, the
     * midpoint, so the new count appears at the largest size.
     */
    private void pulseMsgCount() {
        if (touchDown) {
            return;
        }
        final android.animation.ObjectAnimator shakeAnimator = createScaleAnimator(msgCountText, 160, 1.0f, 1.2f, 1.0f);
        shakeAnimator.start();
        runningAnimators.add(shakeAnimator);
        final Runnable action = new Runnable() {
            public void run() {
                if (msgCountText != null) {
                    msgCountText.setVisibility(View.VISIBLE);
                    msgCountText.setText(getMsgCount());
                }
            }
        };
        ThreadUtils.postDelayed(action, 80);
        pendingRunnables.add(action);
    }

    /**
     * Swings the current app icon from 0 to -60 degrees while the other icon, already holding the
     * new app icon, turns from 60 to 0 over 200 ms. The end listener parks the old icon at 60 and
     * the new one at 0, swapping roles. Without that listener the old icon would stay at -60 and
     * match neither role test.
     */
    private void rotateMsgIcons() {
        if (touchDown) {
            return;
        }
        final View currentIconView = getCurrentMsgIconView();
        final View otherIconView = getOtherMsgIconView();
        if (currentIconView == null || otherIconView == null) {
            return;
        }
        ObjectAnimator animator_press_panel = ObjectAnimator.ofFloat(currentIconView, "rotation", 0.0f, -60.0f);
        ObjectAnimator animator_press_panel_2 = ObjectAnimator.ofFloat(otherIconView, "rotation", 60.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentIconView.setRotation(60.0f);
                otherIconView.setRotation(0.0f);
            }
        });
        animatorSet.setDuration(PRESS_DURATION);
        animatorSet.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        animatorSet.playTogether(animator_press_panel, animator_press_panel_2);
        animatorSet.start();
        runningSets.add(animatorSet);
    }

    /**
     * Brings in the other avatar, which holds the new sender, from 80% scale and zero alpha over
     * 160 ms. Its end sets full scale and alpha, moves tag 1 to it and tag 2 to the outgoing icon,
     * and hides that icon. After this, getCurrentUserIcon returns the new avatar.
     */
    private void swapOtherUserIcon(final ImageView icon) {
        if (touchDown) {
            return;
        }
        final ImageView otherIcon = getOtherUserIcon();
        final ObjectAnimator bounceIn = createScaleAnimator(otherIcon, RELEASE_STEP_DELAY * 2, 0.8f, 1.0f);
        bounceIn.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(otherIcon, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(RELEASE_STEP_DELAY * 2);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                otherIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                otherIcon.setScaleY(1.0f);
                otherIcon.setScaleX(1.0f);
                otherIcon.setAlpha(1);
                otherIcon.setTag(1);
                icon.setTag(2);
                icon.setVisibility(View.GONE);
            }
        });
        animatorSet.playTogether(bounceIn, fadeIn);
        animatorSet.start();
        runningSets.add(animatorSet);
    }

    /**
     * Last entrance step: pops the current avatar in from half scale over 160 ms with a 120 ms
     * fade. Its end clears isExpanded, after which a touch no longer calls resetToCollapsed.
     */
    private void popCurrentUserIcon() {
        if (touchDown) {
            return;
        }
        final ImageView icon = getCurrentUserIcon();
        final ObjectAnimator bounceIn = createScaleAnimator(icon, RELEASE_STEP_DELAY * 2, 0.5f, 1.0f);
        bounceIn.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(icon, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(120);
        final AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isExpanded = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                icon.setVisibility(View.VISIBLE);
            }
        });
        set.playTogether(bounceIn, fadeIn);
        set.start();
        runningSets.add(set);
    }

    /**
     * Shrinks the current avatar to 80% and fades it out over 200 ms. 80 ms in, swapOtherUserIcon
     * starts fading the replacement in, so the two overlap. The outgoing icon is captured now
     * because the tags change when the swap ends.
     */
    private void pressCurrentUserIcon() {
        if (touchDown) {
            return;
        }
        final ImageView icon = getCurrentUserIcon();
        final ObjectAnimator scaleAnimator = createScaleAnimator(icon, PRESS_DURATION, 1.0f, 0.8f);
        scaleAnimator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 0.0f);
        fadeOutAnimator.setDuration(PRESS_DURATION);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimator, fadeOutAnimator);
        set.start();
        runningSets.add(set);

        Runnable action = new Runnable() {
            public void run() {
                swapOtherUserIcon(icon);
            }
        };
        ThreadUtils.postDelayed(action, PRESS_STEP_DELAY);
        pendingRunnables.add(action);

    }

    /**
     * Per-message swap. It stages the new avatar and app icon in the hidden other views and shakes
     * the ball. At 40 ms it pulses the badge, rotates the icons and presses the avatar, and at 200
     * ms it fades the background. A running entrance is first cut to its final frame.
     */
    private void showMsg(MessageGroup msg) {
        if (msg == null) {
            return;
        }
        msgShown = true;
        cancelAllAnimations();
        if (isExpanded) {
            isExpanded = false;
            resetToCollapsed();
        }
        touchDown = false;
        // Saved before any step swaps roles, so resetMsgState can finish the swap on these exact
        // views.
        savedOtherUserIcon = getOtherUserIcon();
        savedCurrentUserIcon = getCurrentUserIcon();
        loadSenderAvatar(savedOtherUserIcon, msg);
        savedOtherMsgIcon = getOtherMsgIconView();
        savedCurrentMsgIcon = getCurrentMsgIconView();
        savedOtherMsgIcon.setImageDrawable(loadAppIcon(msg));
        playShakeAnim();

        Runnable action = new Runnable() {
            public void run() {
                fadeOutBackground();
            }
        };
        ThreadUtils.postDelayed(action, DISPLAY_DURATION);
        pendingRunnables.add(action);

        action = new Runnable() {
            public void run() {
                pulseMsgCount();
                rotateMsgIcons();
                pressCurrentUserIcon();
            }
        };
        ThreadUtils.postDelayed(action, OUT_DURATION_40);
        pendingRunnables.add(action);
    }

    /**
     * Entry point for a new message. It starts the swap at once, or, while a swap is showing,
     * replaces the queued message so that only the newest is shown afterwards.
     */
    public void onNewMsgArrived() {
        MessageGroup msgGroup = getNewestMsg();
        if (msgGroup == null) {
            return;
        }
        if (msgShown) {
            pendingMsg = msgGroup;
        } else {
            pendingMsg = null;
            showMsg(msgGroup);
        }
    }

    /**
     * The newest group is index 0 of MessageManager's list; the result is null when that list is
     * null or empty. As a side effect, the EventBus subscription for avatar updates is kept only
     * while that group is a ContactMessageGroup.
     */
    private MessageGroup getNewestMsg() {
        MessageGroup group = null;
        ArrayList<MessageGroup> groups = MessageManager.getInstance().getGroups();
        if (groups != null && groups.size() > 0) {
            group = groups.get(0);
            if (group instanceof ContactMessageGroup) {
                if (!userIconIsSms) {
                    userIconIsSms = true;
                    EventBus.register("NOTIFY_CHANGE_SMS_USER_ICON", this);
                }
            } else {
                if (userIconIsSms) {
                    EventBus.unregister(this);
                    userIconIsSms = false;
                }
            }
        }
        return group;
    }

    /**
     * Forces the end state of an interrupted swap on touch: translation zero, background hidden
     * and the current count shown. The icon rotations and avatar tags are swapped exactly as
     * rotateMsgIcons and swapOtherUserIcon would leave them.
     */
    private void resetMsgState() {
        setTranslationX(0);
        bgView.setVisibility(View.GONE);
        msgCountText.setVisibility(View.VISIBLE);
        msgCountText.setText(getMsgCount());
        savedCurrentMsgIcon.setRotation(60.0f);
        savedOtherMsgIcon.setRotation(0.0f);
        savedOtherUserIcon.setScaleY(1.0f);
        savedOtherUserIcon.setScaleX(1.0f);
        savedOtherUserIcon.setAlpha(1);
        savedOtherUserIcon.setVisibility(View.VISIBLE);
        savedOtherUserIcon.setTag(1);
        savedCurrentUserIcon.setTag(2);
        savedCurrentUserIcon.setVisibility(View.GONE);
    }

    /**
     * On a release that is not an edge drop, a real drag snaps to the edge and re-enables touch
     * when the snap ends. A tap re-enables touch at once, and onTouchEvent handles the click.
     */
    private void finishDrag() {
        if (!isTouchNearDown()) {
            snapToEdge(new Runnable() {
                public void run() {
                    touchEnabled = true;
                }
            });
            playActionUpAndHideDown();

        } else {
            touchEnabled = true;
        }
    }

    /**
     * Places the window so the touch keeps its offset inside the ball. Example: raw (500, 900)
     * with local offset (35, 40) gives (465, 860). The listener receives the new point and whether
     * it lies within 10 px of the previous one.
     */
    private void updateDragPosition() {
        lastPosition.set(position.x, position.y);
        position.x = (int) (touchRawX - downLocalX);
        position.y = (int) (touchRawY - downLocalY);
        if (positionChangeListener != null) {
            edgeSnapped = positionChangeListener.onPositionChanged(position,
                    isNearPoint(lastPosition, position));
        }
        FloatingWindowManager.getInstance().updateBallPosition(position.x,
                position.y);
    }

    /**
     * Looks up the children and sets the initial roles: userIcon and msgIconImage are current,
     * their partners are other. Both app icons share a pivot at (8 dp, 29 dp), so the rotation
     * swap turns them about the same point.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        lottieAnim = findViewById(R.id.lottie_anim);
        userIcon = findViewById(R.id.user_icon);
        otherUserIcon = findViewById(R.id.other_user_icon);
        msgIconImage = findViewById(R.id.msg_icon_image);
        msgIconOtherImage = findViewById(R.id.msg_icon_other_image);
        msgCountText = findViewById(R.id.msg_count_text);
        msgIconLayout = findViewById(R.id.msg_icon_layout);
        bgView = findViewById(R.id.bg_view);
        userIcon.setTag(1);
        otherUserIcon.setTag(2);
        actionDownLottie = findViewById(R.id.action_down_lottie_anim);
        actionUpLottie = findViewById(R.id.action_up_lottie_anim);
        msgIconImage.setPivotX(ScreenMetrics.dpToPx(8.0f));
        msgIconImage.setPivotY(ScreenMetrics.dpToPx(29.0f));
        msgIconOtherImage.setPivotX(ScreenMetrics.dpToPx(8.0f));
        msgIconOtherImage.setPivotY(ScreenMetrics.dpToPx(29.0f));
        msgIconImage.setRotation(0.0f);
        msgIconOtherImage.setRotation(60.0f);
        lottieAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            // Set by a cancel so that the end callback following it is ignored. animateCountIn
            // therefore runs only when the entrance clip plays to the end.
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                lottieAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                animateCountIn();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });

        // The action clips become visible when they start; other methods hide them.
        actionDownLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                actionDownLottie.setVisibility(View.VISIBLE);
            }

        });

        actionUpLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                actionUpLottie.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * Refreshes the avatar on an EventBus update: during a swap it updates the incoming other
     * avatar, otherwise the current one. getNewestMsg also unsubscribes if the newest group is no
     * longer a contact group, and in that case nothing is loaded.
     */
    @Override
    public void onReceive(String s, BundleStore eventData) {
        if (TextUtils.equals(s, "NOTIFY_CHANGE_SMS_USER_ICON")) {
            ImageView userIconView = msgShown ? getOtherUserIcon() : getCurrentUserIcon();
            MessageGroup messageGroup = getNewestMsg();
            if (messageGroup != null && (messageGroup instanceof ContactMessageGroup)) {
                loadSenderAvatar(userIconView, messageGroup);
            }
        }
    }

    /**
     * Returns false in every case, and ignores events while touchEnabled is false. DOWN stops
     * recorded work, jumps any running sequence to its end state and starts the press feedback.
     * MOVE drags the ball. UP or CANCEL either hides the ball, when the listener flagged the last
     * position, or snaps it and possibly clicks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                maybeStartDrag();
                touchRawX = event.getRawX();
                // Y is shifted by statusBarHeight like downRawY, keeping all raw values in one
                // coordinate space.
                touchRawY = event.getRawY() - statusBarHeight;
                updateDragPosition();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                FloatingWindowManager.getInstance().hideBg();
                // Hides the ball and applies a snoozing index from the message count instead of
                // snapping back.
                if (edgeSnapped) {
                    edgeSnapped = false;
                    FloatingWindowManager.getInstance().hideBall();
                    AlertManager.getInstance().getProvider().getNotificationAdConfig().applyNotificationSnoozingIndex(MessageManager.getInstance().getMessageCount());
                } else {
                    // Touch stays off until the snap started by finishDrag completes.
                    touchEnabled = false;
                    finishDrag();
                    // Compares the last position seen on DOWN or MOVE with the start; the
                    // coordinates of this UP event are not read.
                    if (isTouchNearDown()) {
                        onBallClicked();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                cancelAllAnimations();
                // An interrupted swap or entrance is jumped to its final frame, so the ball is
                // dragged in a settled state.
                if (msgShown) {
                    msgShown = false;
                    resetMsgState();
                } else if (isExpanded) {
                    isExpanded = false;
                    resetToCollapsed();
                }
                downLocalX = event.getX();
                downLocalY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - statusBarHeight;
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - statusBarHeight;

                startDrag();
                break;
        }

        return false;
    }

    /**
     * Stores the listener consulted on every drag move. With null, edgeSnapped is no longer
     * updated.
     */
    public void setPositionChangeListener(PositionChangeListener Listener) {
        this.positionChangeListener = Listener;
    }
}
