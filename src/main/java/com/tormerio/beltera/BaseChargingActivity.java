/*
 * Shows a charging report as a dimmed overlay. After the first layout pass it sizes the animation
 * layout to the main layout, wires the close button and a settings popup, then reveals either an
 * express ad or a card built by the provider. It reveals them by growing the animation layout by a
 * card height. animateCardHeightTo only builds that animation; it is started later, directly for a
 * card or from the ad-ready callback for an ad. finish reports the exit through onExit and sets
 * reportClosed when closeType is not OTHER; otherwise onDestroy reports it.
 */
package com.tormerio.beltera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.beltera.BelteRaManager;
import app.beltera.CloseReason;
import app.report.popup.CircularRevealPopup;
import app.report.popup.PopupProvider;
import app.report.ui.UiUtils;
import app.charging.BelteRaSettings;
import f.o.app.AppContext;

import ads.sdk.core.common.layout.AdCardLayout;
import ads.sdk.core.base.error.AdError;
import ads.sdk.core.express.AdView;

public abstract class BaseChargingActivity extends BaseActivity implements PopupProvider.PopupAnchor {
    /**
     * Progress label for the ad: "Not load", then "ad Loading" and "ad Loaded" inside loadAdView,
     * then "Ad Finish: Success" once the ad is shown. onDestroy logs whatever value it holds at
     * that point.
     */
    public String adStatus = "Not load";
    /**
     * Set by finish after it has called onExit, so onDestroy does not call onExit a second time.
     */
    public boolean reportClosed;

    /**
     * Close paths set this before calling finish; finish reports only values other than OTHER.
     */
    public CloseReason closeType = CloseReason.OTHER;
    public ViewGroup adContainer;
    public View rootView;
    public View animationLayout;
    public View mainLayout;
    public ViewGroup cardContainer;
    public ImageView titleIcon;
    public ImageView configIcon;
    public ImageView closeIcon;
    public AdView expressAdView;
    /**
     * Built by animateCardHeightTo but not started there; null until then.
     */
    public ValueAnimator heightAnimator;
    /**
     * Becomes true only in the ad-ready callback; logged on destroy.
     */
    public boolean adReady;
    public BroadcastReceiver homeKeyReceiver;
    /**
     * Created lazily and reused; its buttons clear it, so the next showCloseDialog call builds a
     * new one.
     */
    public Dialog closeDialog;

    /**
     * Changes the view's existing layout params and sets them back so the next layout pass uses
     * the new height; the view must already have layout params.
     */
    public static void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // The subclass layout must define every id looked up below.
        setContentView(getLayoutId());

        rootView = findViewById(R.id.charging_report_root_view);
        animationLayout = findViewById(R.id.charging_report_animation_layout);
        mainLayout = findViewById(R.id.charging_report_main_layout);

        titleIcon = findViewById(R.id.charging_report_title_icon);
        titleIcon.setImageResource(BelteRaManager.getInstance().getLevel());

        TextView title = findViewById(R.id.title);
        title.setText(BelteRaManager.getInstance().getDescription());
        configIcon = findViewById(R.id.charging_report_config_icon);
        closeIcon = findViewById(R.id.charging_report_close_icon);
        cardContainer = findViewById(R.id.charging_report_card_container);
        adContainer = findViewById(R.id.charging_report_ad_container);

        // Once laid out: size the animation layout, wire up the menus, then show a card or an ad.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so this setup runs once; below API
                // 16 only the older removal method exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // The growth animation starts from this height, so the card is revealed below the
                // main content.
                int h = mainLayout.getHeight();
                setViewHeight(animationLayout, h);
                // Translucent black dim with alpha 138 of 255.
                int color = Color.argb(138, 0, 0, 0);
                rootView.setBackgroundColor(color);

                // When finishing, the dim is already applied but no listeners, ad or card are set
                // up.
                if (isFinishing()) {
                    return;
                }

                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BelteRaManager.getInstance().logEvent("BelteRaView_Close_Clicked", false, getChargingStatusParams());
                        closeWithType(CloseReason.CLOSE_BTN);
                    }
                });

                // Passing the root only supplies layout params; the view is not attached and is
                // shown by the popup instead.
                View menuView = getLayoutInflater().inflate(R.layout.charging_report_disable_popup_view, (ViewGroup) rootView, false);
                final TextView turnOffText = (TextView) UiUtils.findViewInView(menuView, R.id.tv_turn_off);
                turnOffText.setText(getString(R.string.acb_charging_report_disable_charging));
                // measure(0, 0) measures with an unspecified spec, so the text's natural width is
                // known before the popup is ever shown; the x offset below needs it.
                turnOffText.measure(0, 0);
                final CircularRevealPopup popup = new CircularRevealPopup(BaseChargingActivity.this);
                popup.setAnimationStyle(0);
                popup.setContentView(menuView);
                popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
                turnOffText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BelteRaManager.getInstance().logEvent("BelteRaView_Settings_Dismiss_Clicked", false, getChargingStatusParams());
                        popup.dismiss();
                        // With the report enabled, a confirmation dialog asks first. Otherwise the
                        // setting is turned off at once and the activity finishes without changing
                        // closeType.
                        if (BelteRaManager.getInstance().isReportEnabled()) {
                            showCloseDialog();
                        } else {
                            BelteRaSettings.setBelteRaEnabled(false);
                            UiUtils.showToastText(BelteRaManager.getInstance().getTurnOffAlertText(), Toast.LENGTH_SHORT);
                            finish();
                            BelteRaManager.getInstance().logEvent("ChargeReport_Disabled", false, "Entrance", "Alert");
                        }
                    }
                });
                configIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In left-to-right layouts the popup's right edge lines up with the icon's
                        // content. For example, icon width 120, text width 300 and right padding
                        // 24 give x = -204. The y offset, -height*4/5, is -48 for a height of 60.
                        int menuWidth = configIcon.getWidth();
                        int mMenuWidth = turnOffText.getMeasuredWidth();
                        final int x;
                        if (UiUtils.isRtl()) {
                            x = configIcon.getPaddingLeft() / 2;
                        } else {
                            x = menuWidth - mMenuWidth - configIcon.getPaddingRight();
                        }
                        popup.showAnchored(configIcon, x, -configIcon.getHeight() * 4 / 5);
                        BelteRaManager.getInstance().logEvent("BelteRaView_Settings_Clicked", false, getChargingStatusParams());
                    }
                });

                PopupProvider provider = BelteRaManager.getInstance().getAdProvider();
                if (provider.isAd()) {
                    // Ad path: the animation is built now and started only when the ad reports
                    // ready.
                    int cardHeight = (int) getResources().getDimension(R.dimen.charging_report_card_height);
                    animateCardHeightTo(cardHeight);
                    loadAdView();
                } else {
                    int margin = (int) getResources().getDimension(R.dimen.charging_report_card_margin);
                    // The card keeps a 1.5:1 width-to-height ratio plus a margin. For example,
                    // width 900 and margin 30 give 900 / 1.5 + 30 = 630.
                    int cardHeight = (int) (animationLayout.getWidth() / 1.5f) + margin;
                    // When the provider returns no view, no animation is built and the card
                    // container stays hidden.
                    if(inflateCard(provider, cardHeight)) {
                        animateCardHeightTo(cardHeight);
                        playHeightAnimation();
                    }
                }

                // Runs in both paths, even when card inflation failed, but not when the activity
                // is finishing.
                onReportReady();
            }
        });

        registerHomeKeyReceiver();
        BelteRaManager.getInstance().notifyDismissed();
    }

    /**
     * Empty hook for subclasses, called once after the layout setup.
     */
    public void onReportReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached only when finish did not already report the exit, e.g. when closeType stayed
        // OTHER.
        if (!reportClosed) {
            BelteRaManager.getInstance().onExit(closeType);
        }
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
            expressAdView = null;
        }
        // Any exception from unregistering is swallowed so the logging below still runs.
        try {
            unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            // ignore
        }
        BelteRaManager.getInstance().logEvent("BelteRaView_AD_Test", true, "Status", adStatus);

        BelteRaManager.getInstance().logEventSimple(BelteRaManager.getInstance().getTitle(), adReady);
    }

    @Override
    public void finish() {
        super.finish();
        String message = "BelteRaView Finish, type = " + closeType;
        // An OTHER close is left to onDestroy, which reports it because reportClosed stays false.
        if (closeType != CloseReason.OTHER) {
            BelteRaManager.getInstance().onExit(closeType);
            reportClosed = true;
        }
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Set before super, because the default back handling calls finish, which reads closeType.
        closeType = CloseReason.BACK;
        super.onBackPressed();
    }

    /**
     * Finishes with whatever closeType is already set; if that is OTHER, onExit runs in onDestroy
     * instead.
     */
    public void onCardClick(View view) {
        finish();
    }

    /**
     * Returns null by default, so getChargingStatusParams yields an empty array unless a subclass
     * overrides this.
     */
    public String getChargingStatus() {
        return null;
    }

    public abstract int getLayoutId();

    /**
     * Gives either no extra log parameters or one key-value pair; for a status "X" it yields
     * {"ChargingStatus", "X"}.
     */
    public final String[] getChargingStatusParams() {
        if (TextUtils.isEmpty(getChargingStatus())) {
            return new String[0];
        }
        return new String[]{"ChargingStatus", getChargingStatus()};
    }

    public final void registerHomeKeyReceiver() {
        homeKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // This broadcast also arrives for other reasons; only the "homekey" reason closes
                // the report, and TextUtils.equals tolerates a missing extra.
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")) {
                        closeWithType(CloseReason.HOME);
                        overridePendingTransition(0, 0);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    public final void showCloseDialog() {
        // A cached dialog is shown again rather than rebuilt.
        if (closeDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BaseChargingActivity.this, R.style.CloseDialogTheme);
            String title = getString(R.string.acb_charging_report_close_dialog_title);
            SpannableString titleSpan = new SpannableString(title);
            // Both spans cover the whole text and color it semi-transparent black.
            titleSpan.setSpan(new ForegroundColorSpan(0xDF000000), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogBuilder.setTitle(titleSpan);
            String msg = getString(R.string.acb_charging_report_close_dialog_content);
            SpannableString msgSpan = new SpannableString(msg);
            msgSpan.setSpan(new ForegroundColorSpan(0x8A000000), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogBuilder.setMessage(msgSpan);
            dialogBuilder.setPositiveButton(getString(R.string.acb_charging_report_close_dialog_positive_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Does nothing if the dialog reference was already cleared.
                    if (closeDialog == null) {
                        return;
                    }
                    BelteRaManager.getInstance().logEvent("BelteRaView_Settings_Dismiss_Alert_NotNow_Clicked", false, getChargingStatusParams());
                    closeDialog.dismiss();
                    closeDialog = null;
                }
            });
            dialogBuilder.setNegativeButton(getString(R.string.acb_charging_report_close_dialog_negative_action), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The setting is turned off before the null check, so it is written even when
                    // the dialog reference is already gone.
                    BelteRaSettings.setBelteRaEnabled(false);

                    if (closeDialog == null) {
                        return;
                    }
                    BelteRaManager.getInstance().logEvent("BelteRaView_Settings_Dismiss_Alert_TurnOff_Clicked", false, getChargingStatusParams());
                    UiUtils.showToastText(BelteRaManager.getInstance().getTurnOffAlertText(), Toast.LENGTH_SHORT);
                    closeDialog.dismiss();
                    closeDialog = null;
                    closeWithType(CloseReason.CLOSE_BTN);
                }
            });
            closeDialog = dialogBuilder.create();
            // Button colors are set in onShow because the dialog's buttons exist only once it is
            // shown.
            closeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    AlertDialog negativeDialog = (AlertDialog) dialog;
                    negativeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.charging_screen_alert_negative_action));
                    negativeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.charging_screen_alert_positive_action));
                }
            });
        }
        closeDialog.show();
    }

    public final boolean inflateCard(PopupProvider provider, int height) {
        View adItem = provider.createView(BaseChargingActivity.this);
        if (adItem == null) {
            return false;
        }
        // The height is written straight into the existing params and applied on the next layout.
        // Existing children are removed so the container holds only this card.
        cardContainer.getLayoutParams().height = height;
        cardContainer.removeAllViews();
        cardContainer.addView(adItem);
        return true;
    }

    public final void animateCardHeightTo(int cardHeight) {
        int h = animationLayout.getHeight();
        // Animates from the current height up by cardHeight. For example, 1000 and 630 animate
        // from 1000 to 1630 over 667 ms, slowing near the end.
        heightAnimator = ValueAnimator.ofInt(h, h + cardHeight);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.setDuration(667);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The card container becomes visible only as the growth begins.
                cardContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                setViewHeight(animationLayout, h);
            }
        });
    }

    public final void playHeightAnimation() {
        // Skips when no animation was built or the activity is closing.
        if (heightAnimator != null && !isFinishing()) {
            heightAnimator.start();
        }
    }

    public final void loadAdView() {
        adStatus = "ad Loading";
        // Starts at once only if an earlier ad already reported ready; on a first load the start
        // comes from onAdReady instead.
        if (adReady) {
            heightAnimator.start();
        }
        expressAdView = new AdView(BaseChargingActivity.this, BelteRaManager.getInstance().getTitle(), "");
        // Maps the ad's title, subtitle, call to action, icon, cover image and corner to views in
        // the custom ad layout.
        AdCardLayout ad = new AdCardLayout(R.layout.charging_report_ad_view);
        ad.setTitleId(R.id.ad_title);
        ad.setSubtitleId(R.id.ad_subtitle);
        ad.setCallToActionId(R.id.ad_call_to_action);
        ad.setIconId(R.id.ad_icon);
        ad.setCoverImageId(R.id.ad_cover_img);
        ad.setCornerId(R.id.ad_conner);
        expressAdView.setCustomLayout(ad);
        expressAdView.setExpressAdViewListener(new AdView.AdViewListener() {
            @Override
            public void onAdShown(AdView adView) {
                BelteRaManager.getInstance().logEvent("BelteRaView_AD_Show", true, "Scene", sceneName);
                adStatus = "Ad Finish: Success";
            }

            @Override
            public void onAdClicked(AdView adView) {
                // Sets AD_CLICK before finish so the exit is reported with that reason.
                closeType = CloseReason.AD_CLICK;
                finish();
            }
        });
        expressAdView.setAdReadyListener(new AdView.AdReadyListener() {
            @Override
            public void onAdReady(AdView adView, float v) {
                adReady = true;
                playHeightAnimation();
            }

            @Override
            public void onAdFailed(AdView adView, AdError adError) {
            }
        });
        // Replaces any ad view added earlier, so the container holds only the new one.
        adContainer.removeAllViews();
        adContainer.addView(expressAdView);
        expressAdView.setAutoSwitchAd(0);
        expressAdView.loadAd();
        // Set as soon as loadAd returns; the shown callback later overwrites it.
        adStatus = "ad Loaded";
    }

    public void closeWithType(CloseReason type) {
        closeType = type;
        finish();
    }
}
