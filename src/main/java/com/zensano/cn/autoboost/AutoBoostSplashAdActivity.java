package com.zensano.cn.autoboost;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import app.call.alert.IdleCallAlertView;
import app.belronia.CallIdleController;
import app.util.device.DecimalUtils;
import app.boost.strategy.ResultTypes;

import sdk.ads.core.model.SplashAd;
import sdk.ads.core.data.error.AdError;
import sdk.ads.core.display.SplashAdListener;
import sdk.ads.core.display.SplashAdLoader;

public class AutoBoostSplashAdActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // 禁止用户点击返回键跳过开屏
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = (ViewGroup) this.findViewById(android.R.id.content);
        // 发起开屏广告请求
        AdLogger.logRequest();
        IdleCallAlertView.AlertSettings settings = CallIdleController.getInstance().getCallback().getIdleCallSettings();
        SplashAdLoader.show(this, container, settings.getAccountName(), settings.getAccountName(), new SplashAdListener() {

            @Override
            public void onAdFailed(AdError adError) {
                AdLogger.logError(null != adError ? adError.getCode() : 0, null != adError ? adError.getMessage() : "");
                finish();
            }

            @Override
            public void onAdClicked(SplashAd splashAd) {
                AdLogger.logClick();
            }

            @Override
            public void onAdDismissed(SplashAd splashAd) {
                finish();
            }

            @Override
            public void onAdDisplayed(SplashAd splashAd) {
                double sdkPrice = Double.parseDouble(DecimalUtils.formatPrecise(splashAd.getCpmInfo() / 1000.0));
                double last = Double.parseDouble(DecimalUtils.formatPrecise(splashAd.getEcpm() / 1000.0));
                AdLogger.logDisplay(sdkPrice, last);
                ResultTypes.reportEcpm(last);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashAdLoader.destroy();
    }

    public static class AdLogger {
        public static void logRequest() {
        }

        public static void logClick() {
        }

        public static void logError(int errorCode, String errorMessage) {
            String tips = "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
        }

        public static void logDisplay(double sdkPrice, double last) {
            String tips = "onAdDisplayed,cpm:" + sdkPrice + ",ecpm:" + last;
        }
    }
}
