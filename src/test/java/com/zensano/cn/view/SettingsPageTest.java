package com.zensano.cn.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.zensano.cn.R;
import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.alert.SmsAssistantUtils;
import app.belronia.BelroNiaPrefs;
import app.screenflash.ui.ScreenFlashPrefs;
import app.theme.ThemeSettings;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    private JalmeZoActivity activity;

    private void flip(int id, Callable<Boolean> state) throws Exception {
        CompoundButton button = activity.findViewById(id);
        assertEquals(state.call(), button.isChecked());
        button.performClick();
        assertEquals(button.isChecked(), state.call());
        button.performClick();
        assertEquals(button.isChecked(), state.call());
    }

    @Test
    public void eachSwitchWritesItsFeatureAndTheAccountEntryOpensLogin() throws Exception {
        activity = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        flip(R.id.settings_main_switch, ScreenFlashPrefs::isScreenFlashOn);
        flip(R.id.settings_led_flash, () -> activity.getSharedPreferences("desktop.prefs", Context.MODE_PRIVATE)
                .getBoolean("led_flash_sms_enable", false));
        // Turned on, it asks for the permission that SMS_RECEIVED needs.
        assertArrayEquals(new String[]{Manifest.permission.RECEIVE_SMS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        flip(R.id.setting_item_call_assistant_toggle, BelroNiaPrefs::isBelroNiaEnabled);
        flip(R.id.setting_item_sms_assistant_toggle, SmsAssistantUtils::isSmsAssistantEnabled);
        flip(R.id.setting_item_charging_toggle, PermissionChecker::hasPermission);
        flip(R.id.setting_item_lock_toggle, ProcessMonitor::isRunning);
        flip(R.id.we_chat_theme_switch, ThemeSettings::isThemeEnabled);

        activity.findViewById(R.id.settings_account).performClick();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
