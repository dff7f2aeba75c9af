/*
 * Fills the plugged-in report screen: the status line shows the good status, the time field shows
 * BatteryMonitor's remaining-minutes estimate as a duration, and its label uses the
 * remaining-charging text.
 */
package com.tormerio.beltera;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.charging.BatteryMonitor;
import app.report.ui.UiUtils;

public class BelteRaPlugActivity extends BaseChargingActivity {

    public TextView statusText;
    public TextView overchargedOrRemainingText;
    public TextView overchargedTimeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_report_plug;
    }

    @Override
    public String getChargingStatus() {
        return "OnCharge";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView statusIcon = (ImageView) findViewById(R.id.charging_report_status_icon);
        statusText = (TextView) findViewById(R.id.charging_report_status_text);
        overchargedOrRemainingText = (TextView) findViewById(R.id.charging_report_overcharged_or_remaining);
        overchargedTimeText = (TextView) findViewById(R.id.charging_report_time_overcharged_content);
        // Negative estimates are clamped to 0; multiplying minutes by the long MINUTE_IN_MILLIS
        // gives milliseconds, so 30 becomes 1,800,000.
        int remainingMinutes = BatteryMonitor.getInstance().getRemainingMinutes();
        if (remainingMinutes < 0) {
            remainingMinutes = 0;
        }
        statusText.setText(R.string.acb_charging_report_status_good);
        overchargedTimeText.setText(UiUtils.formatChargingDuration(remainingMinutes * DateUtils.MINUTE_IN_MILLIS));
        // Line breaks in the label become spaces, so it reads as one line.
        String remainingChargingTimeText = getString(R.string.acb_charging_report_remain_charging).replace("\n", " ");
        overchargedOrRemainingText.setText(remainingChargingTimeText);
    }
}
