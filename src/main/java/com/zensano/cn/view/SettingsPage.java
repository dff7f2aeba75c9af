package com.zensano.cn.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bravoria.call.activity.InLorbeRexPreviewActivity;
import com.zensano.cn.R;
import com.zensano.cn.activity.LoginActivity;
import com.zensano.cn.activity.RateAlertActivity;

import app.LinkUrls;
import app.alert.SmsAssistantUtils;
import app.belronia.BelroNiaPrefs;
import app.media.core.rate.RateDialog;
import app.screenflash.ui.ScreenFlashPrefs;
import app.support.util.IntentLauncher;
import app.support.util.PermissionHelper;
import app.theme.ThemeSettings;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;

/**
 * The settings tab: each switch shows its feature's state and writes it through the feature's
 * setter; the entries open login, the contacts with their own theme, the rating and the legal
 * pages.
 */
public class SettingsPage extends FrameLayout {

    /** LED flash for messages: SmsLedFlashManager follows this preference. */
    public static final String LED_PREFS = "desktop.prefs";
    public static final String LED_KEY = "led_flash_sms_enable";
    private static final int SMS_REQUEST_CODE = 0x5f;

    public interface Setter {
        void set(boolean on);
    }

    public SettingsPage(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.page_settings, this, true);
        final SharedPreferences led = context.getSharedPreferences(LED_PREFS, Context.MODE_PRIVATE);

        bind(R.id.settings_main_switch, ScreenFlashPrefs.isScreenFlashOn(), ScreenFlashPrefs::setScreenFlashEnabled);
        bind(R.id.we_chat_theme_switch, ThemeSettings.isThemeEnabled(), ThemeSettings::setThemeEnabled);
        bind(R.id.settings_led_flash, led.getBoolean(LED_KEY, false),
                askingSms(on -> led.edit().putBoolean(LED_KEY, on).apply()));
        bind(R.id.setting_item_call_assistant_toggle, BelroNiaPrefs.isBelroNiaEnabled(), BelroNiaPrefs::setBelroNiaEnabled);
        bind(R.id.setting_item_sms_assistant_toggle, SmsAssistantUtils.isSmsAssistantEnabled(),
                askingSms(SmsAssistantUtils::setSmsAssistantEnabled));
        bind(R.id.setting_item_charging_toggle, PermissionChecker.hasPermission(), PermissionChecker::setEnabled);
        bind(R.id.setting_item_lock_toggle, ProcessMonitor.isRunning(), ProcessMonitor::setEnabled);

        findViewById(R.id.settings_account).setOnClickListener(v -> LoginActivity.start(context));
        findViewById(R.id.settings_contacts).setOnClickListener(v -> IntentLauncher.start(context, InLorbeRexPreviewActivity.class));
        findViewById(R.id.settings_feedback).setOnClickListener(
                v -> RateAlertActivity.start(context, RateDialog.RateTip.SETTINGS));
        findViewById(R.id.settings_privacy).setOnClickListener(v -> openUrl(LinkUrls.getPrivacyUrl()));
        findViewById(R.id.settings_terms).setOnClickListener(v -> openUrl(LinkUrls.getTermsOfServiceUrl()));
    }

    private void openUrl(String url) {
        IntentLauncher.start(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** These switches listen for SMS, which the system delivers only with RECEIVE_SMS. */
    private Setter askingSms(final Setter setter) {
        return on -> {
            setter.set(on);
            if (on && PermissionHelper.getPermissionStatus(getContext(), Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.RECEIVE_SMS}, SMS_REQUEST_CODE);
            }
        };
    }

    private void bind(int id, boolean on, final Setter setter) {
        CompoundButton button = findViewById(id);
        button.setChecked(on);
        button.setOnCheckedChangeListener((b, checked) -> setter.set(checked));
    }
}
