package com.zensano.cn.autoboost;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.boost.strategy.AdStrategyManager;
import f.o.app.AppContext;
import app.support.util.IntentLauncher;

import sdk.ads.AdSdk;

public class PreloadAdActivity extends AppCompatActivity {
    public static void launch() {
        Application application = AppContext.getApplication();
        IntentLauncher.start(application, new Intent(application, PreloadAdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdSdk.getInstance().attachActivity(this);
        AdStrategyManager.getInstance().preloadAds();

        finish();
    }
}
