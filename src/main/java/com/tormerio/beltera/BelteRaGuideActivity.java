/*
 * Presents a guide panel that slides up from the bottom and offers to open the charging report.
 * initViews places the panel 1000 px below its rest position and wires its clicks. animateIn then
 * slides it to 0, attaches the swipe detector and schedules a dismissal after 6 seconds. The
 * button or a single tap on the panel accepts; a downward fling, a tap outside the panel or the
 * timeout slides the panel back down and finishes. isShowing and isDismissing keep each slide from
 * starting twice.
 */
package com.tormerio.beltera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import app.beltera.BelteRaManager;
import app.report.ui.BelteRaLauncher;
import app.report.ui.UiUtils;

public class BelteRaGuideActivity extends Activity {

    /**
     * The only message code autoDismissHandler acts on; animateIn sends it and onDestroy removes
     * it.
     */
    private static final int MSG_AUTO_DISMISS = 100;

    public View alertContentView;

    /**
     * True only while the slide-out runs; isShowing does the same for the slide-in.
     */
    public boolean isDismissing = false; // try dismiss.
    public boolean isShowing = false; //try show.
    /**
     * Fling thresholds in pixels and pixels per second; a velocity threshold of 0 accepts any
     * nonzero vertical speed.
     */
    public int minFlingDistance = 20;
    public int minFlingVelocity = 0;

    @SuppressLint("HandlerLeak")
    public Handler autoDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_DISMISS) {
                dismiss();
            }
        }
    };

    @Override
    public void finish() {
        // Suppresses the window transition on every finish, including those from dismiss and
        // exitGuide.
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void initSwipeGesture() {
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                acceptGuide();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a downward drag counts. A fling from y=300 to y=340 gives 40, which is
                // above 20, so the panel dismisses. Upward flings give a negative difference and
                // are ignored.
                if ((e2.getY() - e1.getY()) > minFlingDistance
                        && Math.abs(velocityY) > minFlingVelocity) {
                    dismiss();
                }
                return true;
            }
        });
        // Every touch on the panel is passed to the detector and reported as consumed.
        alertContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Slides the panel from translation 0 to 1000 over 600 ms and then finishes; a second call
     * during the slide returns at once.
     */
    public final void dismiss() {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(600);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                alertContentView.setTranslationY(val * 1000f);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDismissing = false;
                finish();
                overridePendingTransition(0, 0);
            }
        });
        va.start();
    }

    public final void exitGuide() {
        finish();
        overridePendingTransition(0, 0);
    }

    public final void initViews() {
        alertContentView = findViewById(R.id.alert_content);
        // Starts off-screen, so the panel stays hidden until animateIn slides it up.
        alertContentView.setTranslationY(1000f);
        // Right-to-left layouts get a mirrored background.
        if (UiUtils.isRtl()) {
            alertContentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.charging_report_guide_alert_bg_rtl));
        }
        findViewById(R.id.alert_content_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptGuide();
            }
        });
        findViewById(R.id.alert_empty_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Logs the click and the report being shown from the Guide source, opens the report, then
     * closes the guide without a transition.
     */
    public final void acceptGuide() {
        BelteRaManager.getInstance().logEvent("ChargeReport_Guide_Clicked", true);
        BelteRaManager.getInstance().logEvent("ChargeReport_Charging_Shown", true, "From", "Guide");
        BelteRaLauncher.startBelteRa(BelteRaManager.getInstance().createBelteRa());
        exitGuide();
    }

    public final void animateIn() {
        if (isShowing) {
            return;
        }
        isShowing = true;
        // Cubic-bezier easing with control points (0.26, 1) and (0.48, 1), so the panel slows as
        // it reaches its rest position.
        final Interpolator interpolator = PathInterpolatorCompat.create(0.26f, 1f, .48f, 1);
        ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        va.setDuration(600);
        va.setInterpolator(interpolator);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                alertContentView.setTranslationY(val * 1000f);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isShowing = false;
            }
        });
        alertContentView.setVisibility(View.VISIBLE);
        va.start();
        // Attached here because it needs alertContentView, which initViews assigns before onCreate
        // calls this method.
        initSwipeGesture();
        // Dismisses after 6000 ms unless the activity is destroyed first; onDestroy removes the
        // pending message.
        autoDismissHandler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 6000);
    }

    @Override
    public void onBackPressed() {
        exitGuide();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_report_guide);
        overridePendingTransition(0, 0);

        // Pads the root's bottom by the offset UiUtils reports for this activity.
        findViewById(R.id.root_view).setPadding(0, 0, 0, UiUtils.getBottomOffset(this));
        initViews();
        animateIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoDismissHandler != null) {
            autoDismissHandler.removeMessages(MSG_AUTO_DISMISS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground closes the guide rather than keeping it for a later return.
        exitGuide();
    }
}
