/*
 * Shows a charging-time prompt that spins a scan arc for a fixed time, then reports how many apps
 * a usage query returned and offers to start a clean. onCreate slides the layout up, resets the
 * boost controller, builds the views and starts the home-key watcher, and that step also sends the
 * asynchronous usage request that fills memoryList. Once the layout is measured the scan animator
 * runs. When it ends, the size of memoryList at that moment picks the "no result" or "with result"
 * text, then a fade and scale transition and the button flash start. The buttons and the settings
 * dialog log to the tracker and close the screen.
 */
package com.tormerio.chargingimprover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormerio.chargingimprover.view.FlashFrameLayout;
import com.tormerio.beltera.R;
import com.tormerio.device.clean.memory.HSAppMemory;
import com.tormerio.device.common.HSAppUsageInfo;

import app.feature.boost.BatteryBoostController;
import app.feature.boost.BatteryBoostTracker;
import app.feature.boost.util.AppUsageQuery;
import app.feature.boost.util.DrawableFactory;
import app.feature.device.usage.core.UsageManager;
import f.o.app.AppContext;
import app.support.util.HomeKeyWatcher;
import app.support.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ChargingImproverActivity extends AppCompatActivity {

    // Views
    public LinearLayout rootView;
    public FrameLayout scanBackground;
    public AppCompatImageView endImage;
    public TextView ensureTextView, cancelTextView;
    public FlashFrameLayout improveContainer;

    // Others
    public Dialog alertDialog;
    /**
     * scanAnimator is kept in a field so onStart can restart a scan that ended while the screen
     * was stopped. The fade and scale animators are only created once the scan ends.
     */
    public ValueAnimator scanAnimator, fadeAnimator, scaleAnimator;
    public HomeKeyWatcher homeWatcher;
    /**
     * Filled by the usage callback, which may run after the scan has started. It holds whatever
     * had arrived when the scan ends, and the scan-end handler may replace it with a shuffled
     * sublist.
     */
    public List<HSAppMemory> memoryList = new ArrayList<>();
    public String fromSource;
    public String okText;
    /**
     * Set only after the scan-end handler has written the result. It decides whether onStart
     * restarts the scan and which branch onImproveClick takes.
     */
    public boolean scanFinished = false;
    /**
     * True between onStop and onStart. A scan that ends while this is true leaves scanFinished
     * false, so the next onStart runs it again.
     */
    public boolean stopped = false;
    /**
     * True only when at least one app was in memoryList when the scan ended.
     */
    public boolean hasResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_improver_manually);
        overridePendingTransition(R.anim.charging_improver_alert_in, R.anim.charging_improver_alert_out);
        rootView = (LinearLayout) findViewById(R.id.charging_improver_root_view);
        playSlideUpAnimation();

        // May be null if the extra is absent. It is passed unchanged into every logged event.
        fromSource = getIntent().getStringExtra("intent_extras_from");

        // Must be loaded before initView, which puts this text on the confirm button.
        okText = AppContext.getApplication().getResources().getString(R.string.ok);

        // Every creation starts with the scanning flag cleared. onImproveClick sets it to true
        // only when it starts a clean.
        BatteryBoostController.prepare();
        BatteryBoostController.setScanning(false);
        BatteryBoostTracker.getInstance().trackScreen();
        initView();
        // Also sends the usage request. The request therefore goes out after initView has
        // registered the layout listener, but before the scan can begin.
        setupHomeWatcher();
        BatteryBoostTracker.getInstance().logEvent("BatteryBoost_Alert_Show", "from", fromSource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watcher is nulled after stopping, so a second destroy pass does nothing.
        if (homeWatcher != null) {
            homeWatcher.stop();
            homeWatcher = null;
        }
        if (improveContainer != null) {
            improveContainer.stop();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        // Restarts only a scan that exists, has not written its result and is not already running.
        // Example: the user leaves during the scan, onAnimationEnd returns early, and on return
        // this start runs the whole 3.75 s scan again.
        if (scanAnimator != null && !scanFinished && !scanAnimator.isStarted()) {
            scanAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onBackPressed() {
        // If the tracker refuses, the press is swallowed: the screen stays open and no close event
        // is logged.
        if (BatteryBoostTracker.getInstance().isBackAllowed()) {
            super.onBackPressed();
            BatteryBoostTracker.getInstance().logEvent("BatteryBoost_Alert_Close", "from", fromSource, "way", "back");
            BatteryBoostTracker.getInstance().finishFlow();
        }
    }

    public final void playSlideUpAnimation() {
        Animation slideUpAnimation = AnimationUtils.loadAnimation(ChargingImproverActivity.this, R.anim.slide_up_long);
        rootView.startAnimation(slideUpAnimation);
    }

    public final void initView() {
        scanBackground = (FrameLayout) findViewById(R.id.scan_background);
        endImage = (AppCompatImageView) findViewById(R.id.end_image);
        ensureTextView = (TextView) findViewById(R.id.ensure_tv);
        // setBackground exists from API 16 on. Older versions keep the background from the layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ensureTextView.setBackground(DrawableFactory.createSolidBackground(R.color.charging_green));
        }
        ensureTextView.setText(okText);
        cancelTextView = (TextView) findViewById(R.id.cancel_tv);
        ((ImageView) findViewById(R.id.title_setting)).setOnClickListener((View v) -> ChargingImproverActivity.this.onSettingsClick(v));
        improveContainer = (FlashFrameLayout) findViewById(R.id.btn_improve_container);
        improveContainer.setOnClickListener((View v) -> ChargingImproverActivity.this.onImproveClick(v));
        cancelTextView.setOnClickListener((View v) -> ChargingImproverActivity.this.onLaterClick(v));

        // Start the scan once the layout has been measured
        cancelTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so later layout passes do not
                // build and start another scan animator. The removal method was renamed in API 16,
                // so older versions use the deprecated name.
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    cancelTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    cancelTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                startScanAnimation();
            }
        });
    }

    public final void setupHomeWatcher() {
        homeWatcher = new HomeKeyWatcher(ChargingImproverActivity.this);
        // A home press finishes the screen without logging a close event or calling finishFlow,
        // unlike back or "later".
        homeWatcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                ChargingImproverActivity.this.finish();
            }

            @Override
            public void onRecentAppsPressed() {
            }
        });
        homeWatcher.start();
        loadBatteryUsage();
    }

    public final void loadBatteryUsage() {
        UsageManager.getInstance().setQuery(AppUsageQuery.createQuery(true));
        UsageManager.getInstance().requestUsage(new UsageManager.UsageCallback() {
            @Override
            public void onUsageLoaded(List<HSAppUsageInfo> resultList) {
                HSAppMemory memory;
                // Each usage entry becomes one HSAppMemory built from its package name. onError
                // adds nothing, so a failed query ends the scan in the "no result" branch.
                for (HSAppUsageInfo usageInfo : resultList) {
                    memory = new HSAppMemory(usageInfo.getPackageName());
                    memoryList.add(memory);
                }
            }

            @Override
            public void onError(int err, String msg) {
            }
        });
    }

    public final void startScanAnimation() {
        final ViewGroup scanLayout = (ViewGroup) findViewById(R.id.radical_scan_layout);
        final ImageView scanArc = (ImageView) scanLayout.findViewById(R.id.scan_arc_view);

        // A 750 ms delay, then 1500 ms played twice because the repeat count is 1, so
        // onAnimationEnd fires about 3750 ms after start.
        scanAnimator = ValueAnimator.ofFloat(0, 1);
        scanAnimator.setDuration(1500);
        scanAnimator.setStartDelay(750);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(1);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.addUpdateListener((ValueAnimator animation) -> {
            float value = (float) animation.getAnimatedValue();
            // The value maps linearly to degrees. Example: 0.25 turns the arc 90°, and each run
            // ends at a full 360°.
            scanArc.setRotation(360.0f * value);
        });
        scanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Leaves scanFinished false when the screen is stopped or finishing, so the result
                // is not shown now and onStart can rerun the scan.
                if (stopped || ChargingImproverActivity.this.isFinishing()) {
                    return;
                }
                TextView descriptionTextView = (TextView) findViewById(R.id.description);
                // Only the apps loaded so far are counted. The confirm button then just closes the
                // screen and the "later" button is hidden.
                if (memoryList.size() == 0) {
                    descriptionTextView.setText(getResources().getString(R.string.no_battery_draining_apps));
                    ensureTextView.setText(R.string.ok);
                    cancelTextView.setVisibility(View.GONE);
                    BatteryBoostTracker.getInstance().logEvent("BatteryBoost_AlertResult_Show", "from", fromSource, "result", "withoutresult");
                } else {
                    // If the list contains more than 10 items, we will show 6~9 items
                    if (memoryList.size() > 10) {
                        Collections.shuffle(memoryList);
                        // nextInt(4) yields 0–3, so 6–9 apps are kept. Example: 14 apps are
                        // shuffled, nextInt returns 2, and the first 8 remain.
                        memoryList = memoryList.subList(0, new Random().nextInt(4) + 6);
                    }
                    hasResult = true;
                    String amountString = String.valueOf(memoryList.size());
                    String string = getResources().getString(R.string.charging_improver_manual_description, amountString);
                    // Finds the first place the count's digits appear in the formatted text. If
                    // they are not found the index is -1 and the text stays uncoloured.
                    int amountIndex = string.indexOf(amountString);

                    SpannableString spannableString = new SpannableString(string);
                    if (amountIndex >= 0) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_red)), amountIndex, amountIndex + amountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    descriptionTextView.setText(spannableString);

                    ensureTextView.setText(R.string.external_charging_improver_improve_button_text);
                    cancelTextView.setVisibility(View.VISIBLE);
                    BatteryBoostTracker.getInstance().logEvent("BatteryBoost_AlertResult_Show", "from", fromSource, "result", "withresult");
                }
                // The transition starts before scanFinished is set. Both happen in the same
                // callback, so a click can only see them together.
                startTransitionAnimation();
                scanFinished = true;
                // Checked again even though the handler already returned early when stopped. The
                // flash only starts on a visible screen.
                if (!stopped) {
                    improveContainer.startFlash();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        scanAnimator.start();
    }

    public final void startTransitionAnimation() {

        // The fade (alpha 1→0) and the scale (0→1) run together for 400 ms, so the scan background
        // vanishes while the end image grows from nothing to full size.
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(400);
        fadeAnimator.setInterpolator(new AccelerateInterpolator());
        fadeAnimator.addUpdateListener((ValueAnimator animation) -> ChargingImproverActivity.this.applyFadeAlpha(animation));

        scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setDuration(400);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener((ValueAnimator animation) -> ChargingImproverActivity.this.applyScale(animation));
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The end image is shown only when scaling begins, so it appears at scale 0
                // instead of popping in at full size.
                endImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeAnimator.start();
        scaleAnimator.start();

    }

    private void onImproveClick(View v) {
        // A click during the scan counts as a request to clean. It starts the clean right away
        // without waiting for results.
        if (!scanFinished) {
            BatteryBoostTracker.getInstance().beginScan();
            BatteryBoostTracker.getInstance().logEvent("BatteryBoost_BtnClicked", "from", fromSource, "type", "scanning");
            BatteryBoostController.startClean();
            BatteryBoostController.setScanning(true);
        } else {
            // After the scan, a clean starts only when apps were found. With no result the button
            // just logs and closes.
            if (!hasResult) {
                BatteryBoostTracker.getInstance().logResult(false, memoryList);
                BatteryBoostTracker.getInstance().logEvent("BatteryBoost_BtnClicked", "from", fromSource, "type", "withoutresult");
            } else {
                BatteryBoostTracker.getInstance().logResult(true, memoryList);
                BatteryBoostTracker.getInstance().logEvent("BatteryBoost_BtnClicked", "from", fromSource, "type", "withresult");
                BatteryBoostController.startClean();
                BatteryBoostController.setScanning(true);
            }
        }
        // Every branch reaches this point, so each click on the button ends the result flow and
        // closes the screen.
        BatteryBoostTracker.getInstance().endResult();
        finish();

    }

    private void onLaterClick(View v) {
        // finish only schedules the close, so the tracker calls that follow still run.
        finish();
        BatteryBoostTracker.getInstance().trackLater();
        BatteryBoostTracker.getInstance().logEvent("BatteryBoost_Alert_Close", "from", fromSource, "way", "later");
        BatteryBoostTracker.getInstance().finishFlow();

    }

    private void onSettingsClick(View v) {
        showDisableAlert();
    }

    private void onCancelAlertClick(View v) {
        if (alertDialog == null) {
            return;
        }
        // The field is cleared so the next settings click builds a new dialog.
        dismissDialogSafely(alertDialog);
        alertDialog = null;
    }

    private void onDisableClick(View v) {
        if (alertDialog == null) {
            return;
        }
        dismissDialogSafely(alertDialog);
        alertDialog = null;
        BatteryBoostTracker.getInstance().logEvent("BatteryBoost_Alert_Close", "from", fromSource, "way", "disable");
        BatteryBoostTracker.getInstance().logEvent("BatteryBoost_DisableAlert_Clicked", "from", fromSource);
        // Turns the feature off in the controller before closing. Unlike the other ways out, no
        // finishFlow call is made.
        BatteryBoostController.setHasCleanEnabled(false);
        finish();
    }

    private void applyFadeAlpha(ValueAnimator valueAnimator) {
        float fadeAlpha = (float) valueAnimator.getAnimatedValue();
        scanBackground.setAlpha(fadeAlpha);
    }

    private void applyScale(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        endImage.setScaleX(scale);
        endImage.setScaleY(scale);
    }

    public final void showDisableAlert() {
        // The dialog is built once and reused until a cancel or disable click nulls the field.
        if (alertDialog == null) {
            alertDialog = new Dialog(ChargingImproverActivity.this, R.style.dialog);
            alertDialog.setContentView(R.layout.charging_module_alert_close_charge_screen);
            TextView tvTitle = (TextView) alertDialog.findViewById(R.id.close_alert_title);
            TextView tvMsg = (TextView) alertDialog.findViewById(R.id.close_alert_msg);
            tvTitle.setText(R.string.disable_charging_improver_title);
            tvMsg.setText(R.string.disable_charging_improver_msg);
            View btnCancel = alertDialog.findViewById(R.id.alert_cancel);
            View btnClose = alertDialog.findViewById(R.id.alert_close);
            btnCancel.setOnClickListener((View v) -> ChargingImproverActivity.this.onCancelAlertClick(v));
            btnClose.setOnClickListener((View v) -> ChargingImproverActivity.this.onDisableClick(v));
            btnCancel.setBackgroundDrawable(DrawableFactory.createRoundCornerBackground(-1, 0, 0, 0, ScreenMetrics.dpToPx(8)));
            btnClose.setBackgroundDrawable(DrawableFactory.createRoundCornerBackground(-1, 0, 0, ScreenMetrics.dpToPx(8), 0));
        }
        showDialogSafely(alertDialog);
        BatteryBoostTracker.getInstance().logEvent("BatteryBoost_DisableAlert_Show", "from", fromSource);
    }

    /**
     * Skips dismissing when the dialog belongs to an activity that is finishing. Any exception
     * thrown by dismiss is ignored.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        Context context = dialog.getContext();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns false without showing when the owning activity is finishing, and also when show
     * throws. It returns true only after show returns normally.
     */
    public static boolean showDialogSafely(Dialog dialog) {
        Context context = dialog.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        try {
            dialog.show();
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
