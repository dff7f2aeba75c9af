/*
 * Fills the unplug report screen with the current battery level in locale number format, plus the
 * charging duration and the percentage gained from the BelteRa in the launching intent. Without
 * that report the screen closes.
 */
package com.tormerio.beltera;

import android.os.Bundle;
import android.widget.TextView;

import app.charging.BatteryMonitor;
import app.report.ui.UiUtils;

import java.text.NumberFormat;

public class BelteRaUnplugActivity extends BaseChargingActivity {

    public TextView chargingTimeText;
    public TextView batteryChargedText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_report_unplug;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargingTimeText = (TextView) findViewById(R.id.charging_report_charging_time_content);
        batteryChargedText = (TextView) findViewById(R.id.charging_report_battery_charged_content);

        ((TextView)findViewById(R.id.charging_report_unplug_battery)).setText(NumberFormat.getInstance().format(BatteryMonitor.getInstance().getLevel()));

        BelteRa belteRa = getIntent() != null ? (BelteRa) getIntent().
                getParcelableExtra("EXTRA_KEY_CHARGING_REPORT") : null;
        if (belteRa == null) {
            finish();
            return;
        }
        chargingTimeText.setText(UiUtils.formatChargingDuration(belteRa.getChargingDuration()));
        // A percentage of zero or less shows as 0%, so -3 becomes "0%".
        batteryChargedText.setText((belteRa.getChargingPercentage() > 0 ? belteRa.getChargingPercentage() : 0) + "%");
    }
}
