package com.calbefen.notification;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.views.AcbPhoneAdFragment;

import java.util.ArrayList;

import ads.sdk.core.view.AdView;
import app.alert.AlertManager;
import app.alert.model.AlertListAdapter;
import app.alert.model.MessageGroup;
import app.alert.model.MessageManager;
import app.alert.model.SmsMessageGroup;
import app.settings.PrefsStore;
import app.support.util.IntentLauncher;
import f.o.app.AppContext;

/**
 * The message screen: shows the newest sender's messages from MessageManager, one sender at a
 * time, with an ad below. Opening a sender's app or moving on removes that sender; closing clears
 * them all.
 */
public class NotificationMessageAlertActivity extends Activity {
    private static final String EXTRA_AFTER_UNLOCK = "after_unlock";
    private static volatile boolean showing;

    /**
     * The host app's switches for the message assistant. The per-package flags say, for
     * WhatsApp, Messenger, Gmail, WeChat and the default SMS app, whether its notifications are
     * watched, shown while locked and shown while unlocked.
     */
    public interface AlertConfig {
        boolean isEnabled();

        boolean isAdEnabled();

        boolean isAdClosed();

        String getAdPlacement();

        long getAdLifeTime();

        String getSmsEvent();

        String getSmsExtraKey();

        String getUnlockEvent();

        boolean isWaiting();

        boolean isFloatingEnabled();

        // WhatsApp: watched, shown while locked, shown while unlocked
        boolean isFeatureC();

        boolean isFeatureD();

        boolean isFeatureE();

        // Messenger
        boolean isAdMuted();

        boolean isAdRewarded();

        boolean isAdCached();

        // Gmail
        boolean isAdExpired();

        boolean isAdClickable();

        boolean isAdVisible();

        // WeChat
        boolean isAdCompleted();

        boolean isFeatureA();

        boolean isFeatureB();

        // Default SMS app
        boolean isAdFailed();

        boolean isAdTimeout();

        boolean isAdDismissed();
    }

    /**
     * Receives the message assistant's analytics.
     */
    public interface AlertTracker {
        void addValue(String name, double value);

        void onFloatingBallShown(int messageCount, String where);

        void logSource(String source);

        void logEvent(String event, String... keyValues);

        void recordBallClicked(int messageCount);

        void applyNotificationSnoozingIndex(int messageCount);

        void onMessageReceived(String source);
    }

    public interface AlertDismissCallback {
    }

    public static boolean isShowing() {
        return showing;
    }

    /**
     * From a new message or a tap on the floating ball or, with afterUnlock, from the unlock that
     * follows messages received while locked. A showing screen refreshes instead.
     */
    public static void start3(boolean afterUnlock) {
        Intent intent = new Intent(AppContext.getApplication(), NotificationMessageAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_AFTER_UNLOCK, afterUnlock);
        IntentLauncher.start(AppContext.getApplication(), intent);
    }

    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        setContentView(R.layout.acb_phone_notification_message_alert);
        titleView = findViewById(R.id.message_title);
        countView = findViewById(R.id.message_count);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.alert_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().clear();
                finish();
            }
        });
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCurrent();
            }
        });
        findViewById(R.id.open_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCurrent();
            }
        });

        AlertConfig config = AlertManager.getInstance().getAlertConfig();
        AcbPhoneAdFragment fragment = new AcbPhoneAdFragment();
        Bundle args = new Bundle();
        args.putBoolean("ACB_PHONE_MESSAGE_AD_SHOW", config.isAdEnabled());
        args.putString("ad_placement", config.getAdPlacement());
        fragment.setArguments(args);
        fragment.setListener(new AcbPhoneAdFragment.AdListener() {
            @Override
            public void onAdShown(AdView adView) {
                AlertManager.getInstance().getProvider().getNotificationAdConfig().logEvent("Message_View_AD_Shown");
            }

            @Override
            public void onAdClick() {
                AlertManager.getInstance().getProvider().getNotificationAdConfig().logEvent("Message_View_AD_Clicked");
            }

            @Override
            public void onAdReady() {
            }
        });
        getFragmentManager().beginTransaction().add(R.id.ad_fragment, fragment).commit();
        onShown(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onShown(intent);
    }

    private void onShown(Intent intent) {
        boolean afterUnlock = intent.getBooleanExtra(EXTRA_AFTER_UNLOCK, false);
        AlertManager.getInstance().getProvider().getNotificationAdConfig().logEvent("Message_View_Shown",
                "AlertShowWhere", afterUnlock ? "onLockScreen" : "NotOnLockScreen");
        refresh();
    }

    /**
     * Shows the newest sender, or finishes when none is left.
     */
    private void refresh() {
        ArrayList<MessageGroup> groups = MessageManager.getInstance().getGroups();
        if (groups.isEmpty()) {
            finish();
            return;
        }
        MessageGroup group = groups.get(0);
        String name = group.contactInfo != null && group.contactInfo.getName() != null
                ? group.contactInfo.getName() : group.key;
        titleView.setText(name);
        countView.setText(String.valueOf(MessageManager.getInstance().getMessageCount()));
        findViewById(R.id.next_button).setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        AlertListAdapter adapter = new AlertListAdapter(new ArrayList<>(group.messages), group.contactInfo);
        adapter.setListener(new AlertListAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                openCurrent();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void removeCurrent() {
        if (!MessageManager.getInstance().getGroups().isEmpty()) {
            MessageManager.getInstance().removeAt(0);
        }
        refresh();
    }

    /**
     * Opens the notification of an app message, or the SMS composer for an SMS sender.
     */
    private void openCurrent() {
        ArrayList<MessageGroup> groups = MessageManager.getInstance().getGroups();
        if (groups.isEmpty()) {
            finish();
            return;
        }
        MessageGroup group = groups.get(0);
        if (group instanceof SmsMessageGroup) {
            SmsMessageGroup appGroup = (SmsMessageGroup) group;
            PendingIntent contentIntent = appGroup.getLatestNotification() == null
                    ? null : appGroup.getLatestNotification().contentIntent;
            boolean opened = false;
            if (contentIntent != null) {
                try {
                    contentIntent.send();
                    opened = true;
                } catch (PendingIntent.CanceledException e) {
                    // falls back to the app's launcher
                }
            }
            if (!opened) {
                IntentLauncher.launchPackage(this, appGroup.getPackageName());
            }
        } else {
            IntentLauncher.start(this, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + group.key)));
        }
        removeCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
        PrefsStore.create(AppContext.getApplication(), "ACB_PHONE_MESSAGE_ALERT_ACTIVITY_FILE_NAME")
                .putLong("ACB_PHONE_NOTIFICATION_ALERT_DESTROY_TIME", System.currentTimeMillis());
    }
}
