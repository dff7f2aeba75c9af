package com.zensano.cn;

import android.content.Context;

import com.tormerio.app.framework.HSApplication;

import f.o.app.AppContext;
import f.o.app.analytics.AnalyticsBase;
import f.o.app.oaid.ProcessNameUtils;
import app.AnalyticsProvider;
import lib.colorphone.app.AppEngine;
import app.toast.window.ToastWindowHelper;
import lib.logging.core.IrgLog;
import lib.logging.core.IrgLogBuilder;

public class JalmeZoApplication extends HSApplication {
    public AppEngine engine;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = ProcessNameUtils.getProcessName(this);

        // Secondary processes skip the app initialization.
        if (processName.contains(":reload") || processName.contains(":download")
                || processName.contains(":upload")) {
            return;
        }

        // Set before the logger and engine are created, so code they run can reach
        // AppContext.getApplication().
        AppContext.init(this);

        initLogger();

        engine = new AppEngine(this);
        engine.start();
    }

    public final void initLogger() {
        IrgLogBuilder builder = IrgLogBuilder.create();
        builder.setStrategy(new AnalyticsBase());
        builder.setLogEnabled(true);
        builder.setPrintEnabled(true);
        builder.setTag("IrgLogger");
        builder.setMinLevel(0);
        builder.setMaxLevel(7);
        builder.build();
        IrgLog.init(builder);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // engine is assigned only in the main-process path; the skipped processes have none.
        if (engine != null) {
            engine.terminate();
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Every system service lookup passes through ToastWindowHelper, which may return a wrapped
        // object instead of the framework service.
        Object systemService = ToastWindowHelper.getInstance().wrapSystemService(name, super.getSystemService(name));
        return systemService;
    }

    public static AnalyticsProvider getSettings() {
        return AppEngine.getSettings();
    }

    public static boolean isReady() {
        return AppEngine.isReady();
    }

}
