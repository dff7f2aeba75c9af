/*
 * Builds and runs the view shown after a phone call ends or is missed. The constructor inflates
 * the layout and picks one of three action-button layouts. It then fills in the missed-call or
 * ended-call text and wires the close, menu, callback, message, spam and block controls. resume()
 * either attaches a native ad to the ad container or shows a configured fallback layout; a screen
 * on/off receiver, registered while the view is attached, stops resume from loading ads when the
 * screen is off. Each shown exit path goes through dismiss2(), which stops the home/recents
 * watcher, closes the disable dialog and the ad, reports the first dismiss reason once, and posts
 * an event asking the host activity to finish. Nested types define the settings and event-callback
 * contracts, with defaults read from remote config or sent to analytics.
 */
package app.call.alert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaria.assistant.R;
import com.eltaria.assistant.ui.AlertIdleCallNewActivity;
import com.eltaria.assistant.ui.CallIdleAlertView;
import com.eltaria.assistant.ui.CustomTypefaceSpan;
import com.eltaria.assistant.ui.MarkAsSpamActivity;

import ads.sdk.config.layout.AdCardLayout;
import ads.sdk.model.error.AdError;
import ads.sdk.view.AdView;
import app.belronia.BelroNiaPrefs;
import app.belronia.BelroNiaSource;
import app.belronia.CallIdleController;
import f.o.app.AppContext;
import f.o.app.analytics.AnalyticsHelper;
import f.o.b.a.events.EventBus;
import app.receiver.ReceiverCallback;
import app.receiver.ReceiverRegistry;
import app.settings.BundleStore;
import app.settings.PrefsStore;
import app.settings.RemoteConfig;
import app.support.util.HomeKeyWatcher;
import app.support.util.IntentLauncher;
import app.support.util.ToastUtils;
import app.util.device.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Phone call alert dialog box
 */
@SuppressLint("ViewConstructor")
public class IdleCallAlertView extends CallIdleAlertView {

    public Context context;
    public String phoneNumber;
    /**
     * Filled by whichever call-state method runs in the constructor. releaseAd() sets it back to
     * null, and late ad callbacks check for that before they add a view.
     */
    public FrameLayout adContainer;
    /**
     * Created lazily by showAd() and destroyed and nulled by releaseAd(), so a later showAd()
     * builds a fresh one.
     */
    public AdView nativeAdView;
    /**
     * Taken from callData.flags and read as whole seconds. showCallEndedState uses it only when
     * the call's duration value is 0.
     */
    public int durationSeconds;
    public Typeface typeface;
    public int callType;
    public String displayName;

    public View containerView;
    /**
     * Static, so every instance shares it, and each constructor call overwrites it with the
     * current settings value.
     */
    public static String adPlacementId;
    /**
     * Set on the first onAdShown callback so revenue is recorded only once per view. It is also
     * reported to onLockChanged when the view detaches.
     */
    public boolean adShown;
    public Dialog disableDialog;
    /**
     * Toggled only by screenReceiver. resume() checks it and skips loading an ad while the screen
     * is off.
     */
    public boolean screenOff;
    public HomeKeyWatcher recentsHomeWatcher;
    /**
     * Holds only the first reason passed to dismiss2(). Later calls leave it unchanged and do not
     * report it again.
     */
    public DismissReason dismissReason;
    /**
     * Listens for the two custom screen actions that registerScreenReceiver subscribes to. Any
     * other action leaves screenOff as it was.
     */
    public ReceiverCallback screenReceiver = new ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("unordered_screen_off".equals(action)) {
                screenOff = true;
            } else if ("unordered_screen_on".equals(action)) {
                screenOff = false;
            }
        }
    };
    /**
     * Number of missed calls from this number. The count is appended to the name only when it is
     * greater than 1.
     */
    public int missedCount;
    public final BelroNiaSource appComponent;

    /**
     * The context is cast to Activity further down for the popup, so it must be an Activity or
     * construction throws ClassCastException.
     */
    public IdleCallAlertView(final Context context, final AlertIdleCallNewActivity.CallData callData) {
        super(context);

        this.context = context;
        this.callType = callData.alertType;
        this.phoneNumber = callData.phoneNumber;
        this.displayName = callData.label;
        this.durationSeconds = callData.flags;
        this.missedCount = callData.count;

        // The callback object from the controller singleton supplies both the settings
        // (getIdleCallSettings) and the event sink (getPermissions) used throughout the view.
        appComponent = CallIdleController.getInstance().getCallback();


        adPlacementId = appComponent.getIdleCallSettings().getAdPlacementId();
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");

        // This test needs displayName to still be empty. It must run before displayName falls back
        // to phoneNumber below, or no caller would ever count as unknown.
        boolean unknownCaller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 &&
                TextUtils.isEmpty(displayName) && appComponent.getIdleCallSettings().isUnknownCaller();

        LayoutInflater.from(this.context).inflate(R.layout.acb_phone_alert_end_call_n, this);
        final ViewStub adButton = findViewById(R.id.actions_button);
        final boolean block = appComponent.getIdleCallSettings().shouldShowBlock();
        // Picks exactly one action layout. An unknown caller gets the spam layout; otherwise the
        // block layout is used if the block flag is on, else the normal one. This is why
        // setupButtons null-checks the spam and block buttons.
        adButton.setLayoutResource(unknownCaller ? R.layout.acb_call_alert_action_spam_layout
                : block ? R.layout.acb_call_alert_action_block_layout : R.layout.acb_call_alert_action_normal_layout);
        adButton.inflate();

        // Once this fallback runs, a later empty-name check finds the name empty only if the phone
        // number is empty too.
        if (TextUtils.isEmpty(displayName)) {
            displayName = phoneNumber;
        }

        // Call type 2 is a missed call
        if (callType == 2) {
            showMissedCallState(phoneNumber);
        } else {
            showCallEndedState(phoneNumber, callData.duration);
        }


        // The container's bounds decide, in onTouchEvent, whether a tap counts as outside the
        // card.
        containerView = findViewById(R.id.alert_call_container);
        final ImageView ownerIcon = findViewById(R.id.owner_icon);
        ownerIcon.setImageDrawable(appComponent.getIdleCallSettings().getOwnerIcon());
        if (appComponent.getIdleCallSettings().isOwnerIconVisible()) {
            ownerIcon.setVisibility(VISIBLE);
        } else {
            ownerIcon.setVisibility(GONE);
        }

        // Inflated against the container for layout params but not attached (attachToRoot false).
        // It becomes the content of the popup instead.
        View menuView = LayoutInflater.from(this.context).inflate(R.layout.acb_alert_disable_popup_view, (ViewGroup) containerView, false);
        final TextView turnOffView = menuView.findViewById(R.id.tv_turn_off);
        turnOffView.setText(this.context.getString(R.string.acb_alert_disable_call_alert));
        // Measuring with unspecified specs (0, 0) gives the text a measured width before the popup
        // has ever been laid out. The menu click handler needs that width to centre the popup.
        turnOffView.measure(0, 0);

        // Throws ClassCastException if the context is not an Activity. Built once here and reused
        // on every menu tap.
        final CircularRevealPopup popup = new CircularRevealPopup((Activity) this.context);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.setContentView(menuView);
        popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        // The popup is dismissed before the dialog opens, so the two never show together.
        turnOffView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showDisableDialogBox();
            }
        });

        final ImageView closeButton = findViewById(R.id.alert_close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss2(DismissReason.CLOSE);
            }
        });

        final ImageView menuButton = findViewById(R.id.alert_menu_btn);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offsets are worked out at click time because getWidth/getHeight are 0 until
                // the buttons have been laid out.
                final int menuWidth = menuButton.getWidth();
                final int closeWidth = closeButton.getMeasuredWidth();
                final int textWidth = turnOffView.getMeasuredWidth();


                int xOffset;
                final int corner = 12;
                if (ViewUtils.isRtl()) {
                    // RTL example: textWidth 200, paddingLeft 8 gives 100 + 4 - 12 = 92.
                    xOffset = textWidth / 2 + menuButton.getPaddingLeft() / 2 - corner;
                } else {
                    // LTR example: menuWidth 48, closeWidth 48, paddingRight 8, textWidth 200
                    // gives 48 - 48 - 8 - 100 + 12 = -96.
                    xOffset = menuWidth - closeWidth - menuButton.getPaddingRight() - textWidth / 2 + corner;
                }
                // Lifts the popup by four fifths of the button height; a 50 px button gives -40.
                final int yOffset = -menuButton.getHeight() * 4 / 5;
                popup.showAnchoredTo(menuButton, xOffset, yOffset);
            }
        });

        // Uses the application context so the watcher is not tied to the activity. It is started
        // here and stopped in both dismiss2 and onDetachedFromWindow.
        recentsHomeWatcher = new HomeKeyWatcher(this.context.getApplicationContext());
        recentsHomeWatcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onRecentAppsPressed() {
                dismiss2(DismissReason.RECENTS);
            }

            @Override
            public void onHomePressed() {
                dismiss2(DismissReason.HOME);
            }
        });

        recentsHomeWatcher.start();

        // Reports the alert as shown with the call type and whether the keyguard is currently
        // locked.
        appComponent.getPermissions().onAlertShown(callType, ViewUtils.isKeyguardLocked(AppContext.getApplication(), false));
    }

    @Override
    public void dismiss2(DismissReason dismissReason) {
        // Tears down in order: watcher, disable dialog, then ad. Each step checks for null, so
        // calling this more than once, as the ad-click and dial paths can, is harmless.
        recentsHomeWatcher.stop();
        if (disableDialog != null) {
            disableDialog.dismiss();
            disableDialog = null;
        }
        releaseAd();
        // Only the first dismissal is reported. For example, CALL_BACK followed by
        // ACTIVITY_DESTROY reports just CALL_BACK.
        if (this.dismissReason == null) {
            this.dismissReason = dismissReason;
            appComponent.getPermissions().onAlertDismissed(dismissReason);
        }

        // ACTIVITY_DESTROY means the host is already going away. It skips the timestamp and the
        // finish event, but the other reasons still write both every time this is called.
        if (DismissReason.ACTIVITY_DESTROY != dismissReason) {
            // Record the last time the alert was shown
            PrefsStore.getDefault().putLong("PREFS_ALERT_MISS_CALL_LAST_SHOW_TIME", System.currentTimeMillis());


            final BundleStore bundle = new BundleStore();
            // The enum name travels as a string under DISMISS_TYPE, so receivers compare names
            // rather than enum values.
            bundle.putString("DISMISS_TYPE", dismissReason.name());
            EventBus.post("FINISH_CALL_IDLE_ALERT_ACTIVITY", bundle);
        }
    }

    @Override
    public void resume() {
        // When ads are off in settings, the fallback layout is shown even if the screen is off.
        if (!appComponent.getIdleCallSettings().shouldShowAds()) {
            showFallbackContent();
            return;
        }
        // Does nothing while the screen is off. The next resume() after the screen comes back on
        // triggers showAd.
        if (screenOff) {
            return;
        }
        showAd(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach ties the receiver's lifetime to the
        // window.
        registerScreenReceiver(true);
    }

    @Override
    public void onDetachedFromWindow() {
        registerScreenReceiver(false);
        recentsHomeWatcher.stop();
        // Passes whether an ad has been shown during this view's life.
        appComponent.getPermissions().onLockChanged(adShown);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Close-on-outside-tap is a remote flag that defaults to false. Only an ACTION_DOWN that
        // lands outside containerView dismisses; other touches fall through to the superclass.
        if (RemoteConfig.getBoolean(false, "Application", "FlashScreen", "ScreenFlash", "BelroNia", "BelroNiaCloseByClickOutside")
                && event.getAction() == MotionEvent.ACTION_DOWN && !ViewUtils.isTouchInView(containerView, event)) {
            dismiss2(DismissReason.TOUCH_OUTSIDE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Show AD view.
     *
     * @param context Context
     */
    public final void showAd(Context context) {
        // Everything below runs only when no AdView exists, so repeated resume() calls do not
        // stack listeners or views.
        if (nativeAdView == null) {
            nativeAdView = new AdView(context, adPlacementId, "");
            final AdCardLayout layout = new AdCardLayout(R.layout.acb_phone_alert_ad_card_big);
            layout.setCallToActionId(R.id.ad_call_to_action);
            layout.setConnerId(R.id.ad_conner);
            layout.setTitleId(R.id.ad_title);
            layout.setSubtitleId(R.id.ad_subtitle);
            layout.setIconId(R.id.ad_icon);
            layout.setCoverImageId(R.id.ad_cover_img);
            nativeAdView.setCustomLayout(layout);
            // The AdView gets the card layout and two listeners: one for clicks and impressions,
            // one for readiness and errors.
            nativeAdView.setAutoSwitchAd(3);

            nativeAdView.setExpressAdViewListener(new AdView.AdViewListener() {
                @Override
                public void onAdClicked(AdView adView) {
                    appComponent.getPermissions().onAdClicked(callType);
                    // Clicking an ad reports the call type and closes the alert with CLICK_AD.
                    dismiss2(DismissReason.CLICK_AD);
                }

                @Override
                public void onAdShown(AdView adView) {
                    // Guards against repeated impression callbacks so revenue is recorded once.
                    // For example, a displayed eCPM of 2500 is recorded as 2.5 under both revenue
                    // keys.
                    if (adShown) {
                        return;
                    }
                    final double ecpm = adView.getAdDisplayedEcpm() / 1000.0;
                    CallIdleController.getInstance().getCallback().getPermissions().recordRevenue("cpm_collection_lumen", ecpm);
                    CallIdleController.getInstance().getCallback().getPermissions().recordRevenue("cpm_collection_total", ecpm);
                    appComponent.getPermissions().onAdShown(callType, ecpm);
                    adShown = true;
                }
            });
            nativeAdView.setAdReadyListener(new AdView.AdReadyListener() {
                @Override
                public void onAdReady(AdView ad, float ratio) {
                    // adContainer is null after releaseAd(), so an ad that becomes ready after
                    // dismissal is dropped rather than added.
                    if (adContainer == null) {
                        return;
                    }
                    adContainer.setVisibility(VISIBLE);
                    nativeAdView.setGravity(Gravity.CENTER);
                    // -1, -1 are MATCH_PARENT for width and height, so the ad fills the container.
                    adContainer.addView(ad, -1, -1);
                }

                @Override
                public void onAdError(AdView adView, AdError adError) {
                    // On a load error the configured fallback layout replaces the ad, when there
                    // is one.
                    showFallbackContent();
                }
            });
        }
    }

    /**
     * Call back the given number in the dialer.
     *
     * @param number phone number
     */
    public final void dialNumber(final String number) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        // NEW_TASK is required because the launch may come from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentLauncher.start(context, intent);
        // Dismisses before reporting, so the CALL_BACK reason is recorded first.
        dismiss2(DismissReason.CALL_BACK);
        // 10: call back
        appComponent.getPermissions().onContactAction(10, callType);
    }

    /**
     * Bind the message, spam and block action buttons.
     */
    public final void setupButtons() {
        // No null check here, so every action layout the constructor can inflate must contain
        // send_message_btn.
        findViewById(R.id.send_message_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                // The smsto: URI opens a message composer addressed to the number.
                intent.setData(Uri.parse("smsto:" + phoneNumber));
                IntentLauncher.start(context, intent);
                dismiss2(DismissReason.MESSAGE);
                // 11: message
                appComponent.getPermissions().onContactAction(11, callType);
            }
        });

        final View spamMarkBtn = findViewById(R.id.mark_as_spam);
        // Present only in the spam action layout, which is chosen for unknown callers.
        if (spamMarkBtn != null) {
            spamMarkBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppContext.getApplication(), MarkAsSpamActivity.class);
                    // CLEAR_TASK together with NEW_TASK starts the spam activity in a fresh task.
                    // The application context is used because the alert is about to close.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppContext.getApplication().startActivity(intent);

                    // Stores the number on the controller singleton, and the alert is then closed
                    // with MARK_AS_SPAM. Unlike message and block, this path sends no
                    // onContactAction.
                    CallIdleController.getInstance().setPhoneNumber(phoneNumber);
                    dismiss2(DismissReason.MARK_AS_SPAM);
                }
            });
        }

        final View blockBtn = findViewById(R.id.send_block_btn);
        // Present only in the block action layout.
        if (blockBtn != null) {
            blockBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 12: block
                    appComponent.getPermissions().onContactAction(12, callType);
                    appComponent.getPermissions().onBlockClick(phoneNumber);
                    dismiss2(DismissReason.BLOCK_CLOSE);
                }
            });
        }
    }

    /**
     * Show call ended UI state.
     *
     * @param phoneNumber phone number of ended call
     * @param duration    call duration
     */
    public final void showCallEndedState(final String phoneNumber, final long duration) {
        final TextView mainText = findViewById(R.id.alert_main_text);
        final TextView hint1 = findViewById(R.id.alert_call_hint1);
        final TextView hint2 = findViewById(R.id.alert_call_hint2);

        // hint1 always shows the call-ended string; hint2 and the main text depend on the duration
        // below.
        hint1.setText(context.getString(R.string.acb_alert_call_call_ended));

        ViewGroup callbackButton = findViewById(R.id.alert_callback_btn);
        callbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(phoneNumber);
            }
        });

        // This is the container that showAd and showFallbackContent fill later.
        adContainer = findViewById(R.id.alert_ad_container);

        setupButtons();

        long d = duration;
        // A duration of 0 falls back to durationSeconds converted to milliseconds; 45 seconds
        // becomes 45000.
        if (duration == 0) {
            d = durationSeconds * 1000;
        }
        String durationMessage = "alert-calltime duration= " + d;

        String calltime = "00:00";

        if (d != 0) {
            // Example: d = 3725000 ms gives 3725 s, then 62 min and 5 s, then 1 h and 2 min,
            // formatted "01:02:05".
            int totalSeconds = (int) d / 1000;
            int totalMinutes = totalSeconds / 60;
            int sec = totalSeconds % 60;
            int hours = totalMinutes / 60;
            int min = totalMinutes % 60;
            calltime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, min, sec);
        }


        mainText.setTypeface(typeface);

        // Calls of 30 seconds or more show the elapsed time large with the name below. Shorter
        // calls show the name large with the current clock time below.
        if (d >= 30000) {
            mainText.setText(calltime);
            // Reached only when both name and number are empty, because of the constructor's
            // fallback. hint2 is then left as the layout defines it.
            if (TextUtils.isEmpty(displayName)) {
                return;
            }

            hint2.setText(displayName);
        } else {
            mainText.setText(displayName);
            // Formats the time the view is built, not the time of the call.
            final SimpleDateFormat format = new SimpleDateFormat("h:mm aa", Locale.getDefault());
            final Date date = new Date();
            hint2.setText(format.format(date));
        }
    }

    /**
     * Show missed call UI state.
     *
     * @param phoneNumber missed call phone number
     */
    public final void showMissedCallState(final String phoneNumber) {
        final TextView mainText = findViewById(R.id.alert_main_text);
        // Missed calls tint the main text red and swap the callback icon for the missed-call
        // image.
        mainText.setTextColor(context.getResources().getColor(R.color.acb_phone_alert_miss_call_red));

        final TextView hint1 = findViewById(R.id.alert_call_hint1);
        final TextView hint2 = findViewById(R.id.alert_call_hint2);

        ViewGroup callbackButton = findViewById(R.id.alert_callback_btn);
        final ImageView miss = findViewById(R.id.acb_action_call_image);
        miss.setImageResource(R.drawable.acb_alert_miss_call_image);
        callbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(phoneNumber);
            }
        });

        adContainer = findViewById(R.id.alert_ad_container);

        if (!TextUtils.isEmpty(displayName)) {
            String name = displayName;

            if (missedCount > 1) {
                // Example: displayName "Ann" with missedCount 3 gives "Ann(3)".
                name = displayName + "(" + missedCount + ")";
            }

            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
            final SpannableStringBuilder sb = new SpannableStringBuilder(name);
            // The first span covers only the name, characters 0 to 3 of "Ann(3)".
            sb.setSpan(typefaceSpan, 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (missedCount > 1) {
                CustomTypefaceSpan numberTypeSpan = new CustomTypefaceSpan("", typeface);
                // Starts one past the name to skip "(" and spans the digits of the count, so
                // "Ann(3)" gets a span over index 4 to 5.
                sb.setSpan(numberTypeSpan, displayName.length() + 1, displayName.length() + 1 + String.valueOf(missedCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mainText.setText(sb);
        }

        hint1.setText(context.getString(R.string.acb_alert_call_missed_calls));
        hint1.setTextColor(context.getResources().getColor(R.color.acb_phone_call_missed_call_text_color));

        final SimpleDateFormat format = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        final Date date = new Date();
        hint2.setText(format.format(date));
        // The buttons are bound last, after the text is filled in, as in the ended-call state.
        setupButtons();
    }

    /**
     * Register or unregister the screen on/off receiver.
     *
     * @param register true to register the receiver, false to unregister it
     */
    public void registerScreenReceiver(boolean register) {
        if (!register) {
            // Any exception from unregistering, for example if the receiver was never registered,
            // is swallowed so detaching still completes.
            try {
                ReceiverRegistry.unregister(AppContext.getApplication(), screenReceiver);
            } catch (Exception e) {
            }
            return;
        }
        final IntentFilter iFilter = new IntentFilter();
        // These are custom action strings, not the platform's screen broadcasts, so only whatever
        // posts them through ReceiverRegistry reaches screenReceiver.
        iFilter.addAction("unordered_screen_off");
        iFilter.addAction("unordered_screen_on");
        ReceiverRegistry.register(AppContext.getApplication(), screenReceiver, iFilter);
    }

    public final void releaseAd() {
        // Clears the container's children and nulls the field, so later ad-ready callbacks see
        // null and skip adding views.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        if (nativeAdView != null) {
            // destroy() followed by null lets showAd build a new AdView if it is called again.
            nativeAdView.destroy();
            nativeAdView = null;
        }
    }

    /**
     * Show dialog box when click turn off menu
     */
    public final void showDisableDialogBox() {
        // The dialog is built once and reused. dismiss2 and both button handlers null the field,
        // so the next menu tap builds it again.
        if (disableDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CloseDialogTheme);
            final String title = context.getString(R.string.acb_alert_disable_call_alert_title);
            final SpannableString s = new SpannableString(title);
            // The title and message get fixed ARGB colors through spans rather than through the
            // dialog theme.
            s.setSpan(new ForegroundColorSpan(0xdf000000), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle(s);

            final String msg = context.getString(R.string.acb_alert_disable_call_alert_message);
            final SpannableString message = new SpannableString(msg);
            message.setSpan(new ForegroundColorSpan(0x8a000000), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setMessage(message);

            final String positive = context.getString(R.string.acb_phone_alert_close_dialog_positive_action);
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The null check ignores a click that arrives after dismiss2 has already
                    // cleared the dialog.
                    if (disableDialog == null) {
                        return;
                    }
                    // The positive action only closes the dialog and leaves the call alert
                    // enabled.
                    disableDialog.dismiss();
                    disableDialog = null;
                }
            });

            final String negative = context.getString(R.string.acb_phone_alert_close_dialog_negative_action);
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (disableDialog == null) {
                        return;
                    }
                    // The negative action turns the feature off: it logs, toasts, clears the
                    // enabled pref, then closes the alert with MENU_CLOSE.
                    AnalyticsHelper.recordEventPairs("Assistant_Disable", "Call");
                    ToastUtils.showResource(R.string.acb_alert_disable_call_successfully);
                    BelroNiaPrefs.setBelroNiaEnabled(false);
                    disableDialog.dismiss();
                    disableDialog = null;
                    // Called after disableDialog is nulled, so the null-safe dialog step in
                    // dismiss2 is skipped.
                    dismiss2(DismissReason.MENU_CLOSE);
                }
            });
            disableDialog = builder.create();
            disableDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The buttons are recolored in onShow because AlertDialog.getButton returns
                    // the buttons only once the dialog has been shown.
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    Button negativeView = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.acb_phone_alert_negative_action));
                    Button positiveView = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.acb_phone_alert_positive_action));
                }
            });
        }
        disableDialog.show();
    }

    public final void showFallbackContent() {
        int res = appComponent.getIdleCallSettings().getBackgroundResId();
        // A resource id of 0 or less means no fallback layout, and nothing changes.
        if (res > 0) {
            View view = FrameLayout.inflate(getContext(), res, null);
            // The view is inflated before this check, but it is only attached and reported when
            // the ad container still exists.
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(VISIBLE);
                // The view is reported to the event sink before it is attached to the container.
                appComponent.getPermissions().onViewAttached(view);
                adContainer.addView(view, -1, -1);
            }
        }
    }

    /**
     * Returns only the SDK level as a decimal string, for example "28".
     */
    public static String getDeviceInfo() {
        StringBuilder ret = new StringBuilder();
        ret.append(Build.VERSION.SDK_INT);
        return ret.toString();
    }

    /**
     * Callback contract for analytics, revenue and UI lifecycle events. The view's event-sink
     * methods share these names and parameter types.
     */
    public interface AlertEventListener {

        // Analytics

        void logEvent(String event, String... values);

        void logEventWithValues(String event, String... values);

        void logEventWithParams(String event, Map<String, Object> params);

        // UI

        void onAlertDismissed(DismissReason dismissReason);

        /**
         * The ecpm passed here has already been divided by 1000 in showAd.
         */
        void onAdShown(int callType, double ecpm);

        void onAdClosed();

        void onScreenStateChanged(boolean on);

        void onAdReady();

        int getIntSetting(String testKey);

        int getCounter(String key);

        void recordRevenue(String revenueName, double ecpm);

        void onPhoneNumberChanged(String phoneNumber);

        /**
         * The action types used in this view are 10 for call back, 11 for message and 12 for
         * block.
         */
        void onContactAction(int actionType, int callType);

        void onShown();

        void onDismissed();

        void onAdClicked(int callType);

        /**
         * lockScreen carries the keyguard-locked state at the moment the view was constructed.
         */
        void onAlertShown(int callType, boolean lockScreen);

        void onViewAttached(View view);

        void onLockChanged(boolean locked);

        void onBlockClick(String phoneNumber);
    }

    /**
     * Settings contract queried by the view, covering which actions to show, ad placement, owner
     * icon and fallback layout.
     */
    public interface AlertSettings {
        boolean shouldShowBlock();

        long getDelayMillis();

        /**
         * Call types follow callTypeName: 1 outgoing, 2 incoming failed, 3 incoming succeeded.
         */
        boolean shouldShowForCallType(int callType);

        boolean isUnknownCaller();

        String getPrimaryLabel();

        boolean isOwnerIconVisible();

        String getSecondaryLabel();

        boolean shouldShowAds();

        String getAdPlacementId();

        Drawable getOwnerIcon();

        long getDismissDelayMillis();

        String getAccountName();

        long getRetryIntervalMillis();

        boolean isCallAlertEnabled();

        boolean isRecentsEnabled();

        boolean isBlockingDisabled();

        int getLayoutVariant();

        /**
         * A value of 0 or less makes showFallbackContent do nothing.
         */
        int getBackgroundResId();

        boolean isAutoDismissEnabled();
    }

    /**
     * Partial AlertSettings whose flags come from remote config, each defaulting to false when the
     * key is absent. Subclasses supply the remaining methods.
     */
    public static abstract class FeatureFlags implements AlertSettings {

        @Override
        public boolean shouldShowAds() {
            return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowAds");
        }

        @Override
        public boolean shouldShowForCallType(int callType) {
            // Type 1 and type 3 have their own keys. Any other value, including 2, falls to the
            // incoming-failed key.
            if (callType == 1) {
                return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowWhenOutgoingCall");
            }

            if (callType == 3) {
                return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowWhenIncomingCall");
            }

            return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowWhenIncomingFailedCall");
        }

        @Override
        public boolean isBlockingDisabled() {
            return false;
        }

        @Override
        public long getDelayMillis() {
            // A fixed 3 second delay rather than a remote value.
            return 3000L;
        }

        @Override
        public boolean shouldShowBlock() {
            return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowBlock");
        }
    }

    /**
     * Default event sink. Most callbacks are no-ops, and only impressions, ad clicks, shows,
     * contact actions and should-show reports reach analytics.
     */
    public static class AnalyticsListener implements AlertEventListener {


        @Override
        public void logEvent(final String event, final String... values) {
        }

        @Override
        public void logEventWithValues(final String event, final String... values) {
        }

        @Override
        public void logEventWithParams(final String event, final Map<String, Object> params) {
        }

        @Override
        public int getCounter(final String key) {
            return 0;
        }

        public static String callTypeName(final int callType) {
            String acc;
            // Maps 3 to "in_suc", 2 to "in_fail" and 1 to "out"; any other value gives an empty
            // string.
            if (callType == 3) {
                acc = "in_suc";
            } else if (callType == 2) {
                acc = "in_fail";
            } else if (callType == 1) {
                acc = "out";
            } else {
                acc = "";
            }
            return acc;
        }

        @Override
        public void recordRevenue(final String revenueName, final double ecpm) {
        }

        @Override
        public int getIntSetting(final String testKey) {
            return 0;
        }

        @Override
        public void onPhoneNumberChanged(final String phoneNumber) {
        }

        @Override
        public void onAlertDismissed(final DismissReason dismissReason) {
        }

        @Override
        public void onAdShown(final int callType, final double ecpm) {
            // Adds the lower-cased device brand and the SDK level from getDeviceInfo to the
            // impression event.
            AnalyticsHelper.recordEventPairs("CallFinished_View_AD_Shown", "callType", callTypeName(callType), "Brand", Build.BRAND.toLowerCase(), "DeviceVersion", getDeviceInfo());
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onScreenStateChanged(final boolean on) {
        }

        @Override
        public void onAdReady() {
        }

        @Override
        public void onContactAction(final int actionType, final int callType) {
            // 10 logs a call-back click, 12 (block) logs nothing, and every other code, such as 11
            // for message, logs a generic contact click.
            if (actionType == 10) {
                AnalyticsHelper.recordEventPairs("CallFinished_View_CallBack_Clicked", "callType", callTypeName(callType));
            } else if (actionType == 12) {
                // Do nothing
            } else {
                AnalyticsHelper.recordEventPairs("CallFinished_View_Contact_Click", "callType", callTypeName(callType));
            }
        }

        @Override
        public void onShown() {
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void onAdClicked(final int callType) {
            AnalyticsHelper.recordEventPairs("CallFinished_View_AD_Clicked", "callType", callTypeName(callType));
        }

        @Override
        public void onAlertShown(final int callType, final boolean keyguardLocked) {
            // keyguardLocked is accepted but not included in the event.
            AnalyticsHelper.recordEventPairs("CallFinished_View_Shown", "callType", callTypeName(callType));
        }

        @Override
        public void onViewAttached(final View view) {
        }

        @Override
        public void onLockChanged(final boolean locked) {
        }

        @Override
        public void onBlockClick(final String phoneNumber) {
            String message = "onActionBlockBtnClick phoneNumber == " + phoneNumber;
        }

        public void reportShouldShow(int callType, boolean showAlert) {
            // showAlert is logged under the "lock" key as the string "true" or "false", along with
            // the call type name.
            AnalyticsHelper.recordEventPairs("CallFinished_View_Should_Show", "lock", String.valueOf(showAlert), "callType", callTypeName(callType));
        }

    }
}
