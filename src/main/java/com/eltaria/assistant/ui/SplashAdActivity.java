/*
 * Shows a splash ad from SplashAdManager over the activity's content area and closes when the ad
 * fails or is dismissed; back presses are ignored in the meantime. SplashAdReporter sends chance,
 * click and show events to the permissions listener of CallIdleController's callback. The show
 * event includes revenue figures derived from the ad's CPM values. The ad manager is released in
 * onDestroy.
 */
package com.eltaria.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import app.call.alert.IdleCallAlertView;
import app.belronia.CallIdleController;
import app.util.device.DecimalUtils;

import adkit.mediation.ads.common.error.AdError;
import adkit.mediation.ads.format.SplashAd;
import adkit.mediation.ads.splash.SplashAdListener;
import adkit.mediation.ads.splash.SplashAdManager;

import java.util.HashMap;
import java.util.Map;

public class SplashAdActivity extends AppCompatActivity {
    public static void start(final Context context) {
        // Called from AlertIdleCallNewActivity.onCreate, with that activity as the context.
        context.startActivity(new Intent(context, SplashAdActivity.class));
    }

    public static class SplashAdReporter {
        public static void reportChance() {
            // Each report pairs an onPhoneNumberChanged call carrying a lowercase key with a
            // logged event under a matching capitalised name.
            IdleCallAlertView.AlertEventListener permissions = CallIdleController.getInstance().getCallback().getPermissions();
            permissions.onPhoneNumberChanged("splash_ad_chance");
            permissions.logEventWithValues("Splash_Ad_Chance");
        }

        public static void reportClick() {
            IdleCallAlertView.AlertEventListener permissions = CallIdleController.getInstance().getCallback().getPermissions();
            permissions.onPhoneNumberChanged("splash_ad_click");
            permissions.logEventWithValues("Splash_Ad_Click");
        }

        public static void logError(int code, String msg) {
            String tmp = "errorCode:" + code + ", errorMessage:" + msg;
        }

        /**
         * cpm is recorded under both the splash and the total revenue keys, and the logged event
         * carries it with the SPLASH_AD setting value and counter.
         */
        public static void reportShow(double cpm_5, double cpm) {
            String tmp = "onAdDisplayed,cpm:" + cpm_5 + ",ecpm:" + cpm;
            IdleCallAlertView.AlertEventListener permissions = CallIdleController.getInstance().getCallback().getPermissions();
            permissions.recordRevenue("cpm_collection_splash", cpm);
            permissions.recordRevenue("cpm_collection_total", cpm);
            permissions.onPhoneNumberChanged("splash_ad_show");
            Map<String, Object> map = new HashMap<>();
            map.put("ad_ecpm", cpm);
            map.put("ad_times", permissions.getIntSetting("SPLASH_AD"));
            map.put("ad_life_times", permissions.getCounter("SPLASH_AD"));
            permissions.logEventWithParams("Splash_Ad_Show", map);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        SplashAdReporter.reportChance();
        IdleCallAlertView.AlertSettings settings = CallIdleController.getInstance().getCallback().getIdleCallSettings();
        // The account name from the settings is passed for both string arguments.
        SplashAdManager.show(this, container, settings.getAccountName(), settings.getAccountName(), new SplashAdListener() {
            @Override
            public void onAdDisplayed(SplashAd view) {

                // Both values are divided by 1000 and passed through DecimalUtils.formatPrecise
                // before being parsed back to doubles; for example, a getEcpm of 2500 becomes 2.5
                // before formatting.
                Double ecpm_5 = Double.parseDouble(DecimalUtils.formatPrecise(view.getCpmInfo() / 1000.0));
                Double ecpm = Double.parseDouble(DecimalUtils.formatPrecise(view.getEcpm() / 1000.0));
                SplashAdReporter.reportShow(ecpm_5, ecpm);
            }

            @Override
            public void onAdFailed(AdError error) {
                // A null error is reported as code 0 with an empty message.
                SplashAdReporter.logError(error != null ? error.getCode() : 0, error != null ? error.getMessage() : "");
                finish();
            }

            @Override
            public void onAdClicked(SplashAd ad) {
                SplashAdReporter.reportClick();
            }

            @Override
            public void onAdDismissed(SplashAd view) {
                // Finishing on dismissal closes the page, because the back button cannot.
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        //Not allow to press the back button to dismiss the splash ad page
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether the ad was dismissed, failed or never appeared.
        SplashAdManager.release();
    }
}
