/*
 * Drives a charging alert's looping visuals: a wave view whose shift ratio sweeps from 1 to 0
 * every 1600 ms, and three bubble views that rise and fade in staggered bursts. The constructor
 * binds the views, styles the wave and builds the repeating wave animator. start() launches that
 * animator and posts animationRunnable to the handler. The runnable builds fresh animator sets on
 * each pass and reposts itself, so the bursts keep repeating.
 */
package app.charging.alert;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.jalmezo.lock.R;
import com.jalmezo.lock.lockscreen.chargingscreen.view.WaterWaveView;
import f.o.app.AppContext;

public class ChargingAlertAnimator {
    public WaterWaveView waveView;

    public View blister1;

    /**
     * Repeats forever, feeding a linearly falling value from 1 to 0 into the wave's shift ratio on
     * each frame.
     */
    public ValueAnimator waveAnimator;
    /**
     * Set by start() so later calls neither restart the animator nor post a second runnable chain;
     * nothing in this class resets it.
     */
    public boolean running;

    public ChargingAlertAnimator(View view) {
        waveView = (WaterWaveView) view.findViewById(R.id.charging_alert_wave_view);
        blister1 = view.findViewById(R.id.charging_alert_blister1);
        blister2 = view.findViewById(R.id.charging_alert_blister2);
        blister3 = view.findViewById(R.id.charging_alert_blister3);
        // Wave styling is fixed once here; afterward only the shift ratio changes, through the
        // listener below.
        waveView.setWaveColor(0xffadc8f8, 0xff376fec);
        waveView.setAmplitudeRatio(0.03f);
        waveView.setWaterLevelRatio(0.8f);
        waveView.setShowWave(true);

        waveAnimator = ValueAnimator.ofFloat(1f, 0f);
        waveAnimator.setRepeatCount(Animation.INFINITE);
        waveAnimator.setDuration(1600);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat animators yield boxed Float values, hence the cast.
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;

        waveAnimator.start();
        handler.post(animationRunnable);
    }

    public View blister2;

    public View blister3;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * runnable runs on that thread.
     */
    public Handler handler = new Handler();
    // Floats the three blisters up and fades them out, then reschedules itself
    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Start height is about a fifth of the wave view's height, read on every pass so the
            // laid-out size is used; for a 500 px view, beginY is about 100.
            float beginY = waveView.getHeight() * 0.19999999f;
            // The end point is beginY minus a dimension resource, so the bubble moves up by that
            // many pixels, e.g. a 60 px dimension takes it from 100 to 40.
            float t1TranslateY = beginY - AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.smart_charging_spread_blister1_trans_y);
            ObjectAnimator blister1Trans = ObjectAnimator.ofFloat(blister1, "translationY", new float[] {beginY, t1TranslateY});
            ObjectAnimator blister1Alpha = ObjectAnimator.ofFloat(blister1, "alpha", 1f, 0f);
            AnimatorSet blister1Animator = new AnimatorSet();
            blister1Animator.setDuration(1640);
            blister1Animator.setInterpolator(new LinearOutSlowInInterpolator());
            blister1Animator.playTogether(blister1Trans, blister1Alpha);
            blister1Animator.start();

            float t2TranslateY = beginY - AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.smart_charging_spread_blister2_trans_y);
            ObjectAnimator blister2Trans = ObjectAnimator.ofFloat(blister2, "translationY", new float[] {beginY, t2TranslateY});
            ObjectAnimator blister2Alpha = ObjectAnimator.ofFloat(blister2, "alpha", 1f, 0f);
            AnimatorSet blister2Animator = new AnimatorSet();
            blister2Animator.setDuration(1200);
            blister2Animator.setInterpolator(new LinearOutSlowInInterpolator());
            blister2Animator.playTogether(blister2Trans, blister2Alpha);
            // Start delays and durations are chosen so all three bursts end together: 0+1640,
            // 440+1200 and 160+1480 all give 1640 ms.
            blister2Animator.setStartDelay(440);
            blister2Animator.start();

            float t3TranslateY = beginY - AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.smart_charging_spread_blister3_trans_y);
            ObjectAnimator blister3Trans = ObjectAnimator.ofFloat(blister3, "translationY", new float[] {beginY, t3TranslateY});
            ObjectAnimator blister3Alpha = ObjectAnimator.ofFloat(blister3, "alpha", 1f, 0f);
            AnimatorSet blister3Animator = new AnimatorSet();
            blister3Animator.setDuration(1480);
            blister3Animator.setInterpolator(new LinearOutSlowInInterpolator());
            blister3Animator.playTogether(blister3Trans, blister3Alpha);
            blister3Animator.setStartDelay(160);
            blister3Animator.start();

            // Reposting every 2000 ms leaves about 360 ms after each burst ends before the next
            // begins.
            handler.postDelayed(this, 2000);
        }
    };
}
