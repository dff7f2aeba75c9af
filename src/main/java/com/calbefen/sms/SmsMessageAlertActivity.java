/*
 * Shows one incoming SMS in a dialog-style screen with a quick-reply box, a button that opens the
 * messaging app, and an ad slot. onCreate gets the SMS config and the reporter from AlertManager's
 * provider and reads the message and contact from the launching intent. initViews then builds the
 * list, title and buttons, setupInput wires the reply box, and showAd adds the ad fragment.
 * Closing by back, home, recents, the close button, a send or an ad click goes through exit, which
 * reports the reason and finishes. Foreground time is summed over each onResume/onPause pair and
 * reported in buckets from onDestroy.
 */
package com.calbefen.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.views.AcbPhoneAdFragment;

import ads.sdk.core.view.AdView;
import app.contacts.ContactInfo;
import app.alert.AlertManager;
import app.alert.model.AlertListAdapter;
import app.alert.model.BaseMessage;
import app.alert.model.SmsItem;
import app.settings.RemoteConfig;
import f.o.app.analytics.AnalyticsHelper;
import app.support.util.HomeKeyWatcher;
import app.support.util.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SmsMessageAlertActivity extends AppCompatActivity {
    /**
     * Read from the launching intent in onCreate and may be null, in which case initViews titles
     * the screen from the message instead.
     */
    public ContactInfo contact;
    /**
     * Supplied by AlertManager's provider at the start of onCreate, before any view is built;
     * initViews, showAd and the listeners use it and the reporter without null checks, so both
     * must be set first.
     */
    public AlertConfig alertConfig;
    public AlertReporter reporter;

    /**
     * The message being shown; onCreate finishes at once when the intent carries none.
     */
    public SmsItem smsMessage;
    /**
     * Main-thread handler whose pending callbacks exit clears before finishing.
     */
    public Handler handler = new Handler();
    public ImageView replyButton;
    public EditText editText;
    public HomeKeyWatcher homeKeyWatcher;
    public BroadcastReceiver receiver;
    /**
     * Set when the ad fragment reports a displayed ad, and handed to the reporter in onDestroy.
     */
    public boolean adShown;
    /**
     * Label sent with the stay-time event; onCreate sets it once the message is present.
     */
    public String showWhere;
    /**
     * Uptime in milliseconds taken in onResume; onPause subtracts it to get the span just ended.
     */
    public long resumeTime;
    /**
     * Whole seconds in the foreground, summed over every resume/pause pair and truncated at each
     * pause.
     */
    public long stayTime;
    public ProgressBar progressBar;

    /**
     * Wires the reply box to send to number. The IME send action and the reply button both call
     * sendSms, a text watcher keeps the button state and a byte-based length cap, and the spinner
     * is tinted. It needs the layout set, since it looks views up by id.
     */
    public final void setupInput(final String number) {
        Window window = getWindow();
        // Pan instead of resize, so the window shifts up when the keyboard opens rather than being
        // resized.
        window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        editText = findViewById(R.id.edit_text);
        // -1 as an ARGB int is opaque white, so SRC_ATOP tints the field's background white.
        editText.getBackground().setColorFilter(-1,  PorterDuff.Mode.SRC_ATOP);
        replyButton =  (ImageView) findViewById(R.id.reply_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        ImageView sms_send_failed_tip = (ImageView) findViewById(R.id.sms_send_failed_tip);

        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendSms(number);
                }

                // Returning false lets the editor still run its default handling for the action
                // after the send.
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View hasFocusView, boolean hasFocus)
            {
                // Only gaining focus is reported; losing it is ignored.
                if(hasFocus)
                {
                    reporter.onFocus();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher()
        {
            // Mirrors the button's last enabled state, so setEnabled(true) runs only on the change
            // from empty to non-empty.
            private boolean buttonEnabled;

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3)
            {
                // Character count, which also becomes the LengthFilter limit below.
                int count = cs.toString().length();
                if (count == 0)
                {
                    replyButton.setEnabled(false);
                    buttonEnabled = false;
                }
                else if (!buttonEnabled)
                {
                    replyButton.setEnabled(true);
                    buttonEnabled = true;
                }

                // Stop further input once the text reaches 137 bytes
                int i = cs.toString().getBytes().length;
                // getBytes uses the default charset, UTF-8 on Android, so the cap depends on
                // script: 137 ASCII letters reach 137 bytes and cap input at 137 characters, while
                // 46 three-byte characters reach 138 bytes and cap it at 46.
                if (i >= 137)
                {
                    // Freezes the character limit at the current length so further typing is
                    // rejected; the filter is set anew on each change that is still at or over 137
                    // bytes.
                    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(count) });
                }
            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
            }
        });

        // Enabled up front even though the box starts empty; the click handler's empty check keeps
        // an empty reply from being sent.
        replyButton.setEnabled(true);
        replyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean empty = TextUtils.isEmpty(editText.getText());
                if (empty)
                {
                    return;
                }

                sendSms(number);

                // sendSms has already called exit, so the reply click is logged after the activity
                // has begun finishing.
                reporter.onReplyClicked();
            }
        });

        // 设置indeterminate_drawable颜色
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        indeterminateDrawable.setColorFilter(
                getResources().getColor(R.color.acb_phone_sms_reply_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Per-alert settings from AlertManager's provider. isAllowed defaults to true and decides
     * whether the open-in-messaging-app button appears; the other checks are left to the
     * provider's subclass.
     */
    public abstract static class AlertConfig
    {
        public boolean isAllowed()
        {
            return true;
        }

        public abstract boolean isEnabled();
        // Whether the alert may show ads, read from remote config
        public boolean isAdEnabled()
        {
            // Falls back to false when the remote key is absent.
            return RemoteConfig.getBoolean(false, "Application", "ScreenFlash", "BelroNia", "ShowAds");
        }

        public abstract boolean isScreenFlashEnabled();
        public abstract String getPlacement();
    }

    /**
     * Analytics callbacks for the alert's life. By default reply and close clicks log fixed
     * events, while onClose and onFocus do nothing unless overridden.
     */
    public abstract static class AlertReporter
    {
        public void onReplyClicked()
        {
            // sms assistant reply clicked
            AnalyticsHelper.onEvent("Message_View_Reply_Clicked");
        }

        public void onCloseClicked()
        { // sms assistant close clicked
            AnalyticsHelper.onEvent("Message_View_Close_Clicked");
        }

        public abstract void reportShown();
        public abstract void reportAdShown(boolean adShown);
        public abstract void reportAdClicked();
        public abstract void onShow();
        public void onClose(CloseReason reason) {}
        public void onFocus() {}
    }

    /**
     * Reasons handed to AlertReporter.onClose through exit, or directly from onDestroy for
     * ACTIVITY_DESTROY.
     */
    public enum CloseReason
    {
        BACK,
        HOME,
        RECENTS,
        CLOSE,
        OPEN_APP,
        REPLY,
        CLICK_AD,
        READ_CONTACT_ERROR,
        ACTIVITY_DESTROY
    }

    /**
     * Common exit for user-driven closes: it reports the reason, stops the home-key watcher, drops
     * queued handler work and finishes. onDestroy later reports ACTIVITY_DESTROY, so the reporter
     * gets onClose twice on these paths.
     */
    public final void exit(CloseReason closeReason)
    {
        reporter.onClose(closeReason);
        if (homeKeyWatcher != null)
        {
            homeKeyWatcher.stop();
        }
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Adds the ad fragment into R.id.ad_fragment, which is shown only once the fragment reports an
     * ad ready. Whether the fragment loads at all comes from the provider's general alert config,
     * while the placement comes from this screen's SMS config.
     */
    public final void showAd()
    {
        final AcbPhoneAdFragment fragment = new AcbPhoneAdFragment();
        fragment.setListener(new AcbPhoneAdFragment.AdListener() {
            @Override
            public void onAdShown(AdView adView)
            {
                adShown = true;
            }

            @Override
            public void onAdClick()
            {
                reporter.reportShown();
                // The ad click closes the alert with CLICK_AD.
                exit(CloseReason.CLICK_AD);
            }

            @Override
            public void onAdReady()
            {
                findViewById(R.id.ad_fragment).setVisibility(View.VISIBLE);
            }
        });
        Bundle args = new Bundle();
        args.putBoolean("ACB_PHONE_MESSAGE_AD_SHOW", AlertManager.getInstance().getProvider().getAlertConfig().isAdEnabled());
        args.putString("ad_placement", alertConfig.getPlacement());
        fragment.setArguments(args);
        // commit runs asynchronously; the fragment then loads its ad from its own onResume.
        getFragmentManager().beginTransaction().add(R.id.ad_fragment, fragment).commit();
    }

    /**
     * Opens the messaging app on an smsto: URI for phoneNumber with the typed text prefilled as
     * sms_body, then closes the alert with OPEN_APP. The text is handed over, not sent from here,
     * and callers other than the reply button pass it along even when empty.
     */
    public final void sendSms(String phoneNumber)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", editText.getText().toString());
        IntentLauncher.start(this, intent);

        exit(CloseReason.OPEN_APP);
    }

    /**
     * Fills the one-item message list, the title and the buttons, then wires input and ads. Reply
     * and jump both use smsItem.title as the destination number.
     */
    public final void initViews(ContactInfo contactInfo,final SmsItem smsItem)
    {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ArrayList<BaseMessage> messageList = new ArrayList<>();
        messageList.add(smsItem);
        recyclerView.setAdapter(new AlertListAdapter(messageList, contactInfo));

        TextView title = findViewById(R.id.phone_number);
        // Prefers the contact's name when present and non-blank; with no contact or an empty name
        // it falls back to smsItem.title.
        String contactTitle = contactInfo != null && !TextUtils.isEmpty(contactInfo.getName()) ?
                contactInfo.getName() : smsItem.title;
        title.setText(contactTitle);

        findViewById(R.id.alert_close_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finish does not end this method, so the close click is still logged after exit.
                exit(CloseReason.CLOSE);
                reporter.onCloseClicked();
            }
        });

        if (alertConfig.isAllowed())
        {
            ImageView imageView = findViewById(R.id.jump_to_default);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the messaging app for the sender, carrying along whatever has been
                    // typed.
                    sendSms(smsItem.title);
                }
            });
        }

        setupInput(smsItem.title);
        showAd();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // super has already started finishing the activity; exit then reports BACK and clears
        // pending work.
        exit(CloseReason.BACK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Config and reporter come first because the listeners and initViews below depend on them.
        alertConfig = AlertManager.getInstance().getProvider().getSmsAdConfig();
        reporter = AlertManager.getInstance().getProvider().getSmsAdListener();

        // Either extra may be absent; only a missing message stops the screen.
        this.smsMessage = (SmsItem) getIntent().getSerializableExtra("com.bravoria.service.extra.sms");
        this.contact = (ContactInfo) getIntent().getSerializableExtra("com.bravoria.service.extra.contact");

        // The layout must be in place before initViews and setupInput look views up by id.
        setContentView(R.layout.acb_phone_sms_message_assistant_alert);

        Context context = getApplicationContext();
        homeKeyWatcher = new HomeKeyWatcher(context);
        // Home and recents end the alert like a close, each with its own reason.
        homeKeyWatcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onRecentAppsPressed() {
                exit(CloseReason.RECENTS);
            }

            @Override
            public void onHomePressed() {
                exit(CloseReason.HOME);
            }
        });
        homeKeyWatcher.start();

        // Translucent system bars need KitKat (API 19); earlier versions keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Without a message the activity finishes at once and onShow is not reported, though
        // onDestroy still runs its reporting.
        if (smsMessage != null)
        {
            initViews(contact, smsMessage);
            this.showWhere = "NotOnLockScreen";
            reporter.onShow();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        if (homeKeyWatcher != null)
        {
            homeKeyWatcher.stop();
        }

        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }

        reporter.onClose(CloseReason.ACTIVITY_DESTROY);
        reporter.reportAdShown(adShown);
        if (adShown)
        {
            reporter.reportAdClicked();
        }

        String[] keyAndValues = null;
        long range = stayTime;
        // Buckets whole seconds, e.g. 2 lands in 1-3 and 12 in 10-20; since onPause truncates, any
        // total under one second counts as 0-1.
        if (stayTime < 1)
        {
            keyAndValues = new String[]{"time", "0-1"};
        }
        else if (range < 3)
        {
            keyAndValues = new String[]{"time", "1-3"};
        }
        else if (range < 5)
        {
            keyAndValues = new String[]{"time", "3-5"};
        }
        else if (range < 10)
        {
            keyAndValues = new String[]{"time", "5-10"};
        }
        else if (range < 20)
        {
            keyAndValues = new String[]{"time", "10-20"};
        }
        else
        {
            keyAndValues = new String[]{"time", "20+"};
        }
        // Sends the duration bucket together with where the alert was shown.
        AnalyticsHelper.recordEventPairs("Message_View_StayTime", keyAndValues[0], keyAndValues[1], "AlertShowWhere", showWhere);


        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Fade animation for leaving, matching the one set on resume.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        long now = SystemClock.uptimeMillis();
        // The compound assignment casts the double sum back to long, so fractions drop at each
        // pause: a 2500 ms span adds 2.5 and takes stayTime from 0 to 2.
        stayTime += (now - resumeTime) * 0.001;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Starts the foreground span that onPause will measure.
        resumeTime = SystemClock.uptimeMillis();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
