/*
 * Gives base answers for part of InCallHost: empty hooks for resume, notices and context, a new
 * guide config, reporter and theme on every call, null theme spec and preview helper, and an
 * enable flag read from remote config. Subclasses supply the remaining methods.
 */
package app.screenflash.ui;

import android.content.Context;

import app.settings.RemoteConfig;
import com.bravoria.call.activity.InLorbeRexGuideActivity;
import com.bravoria.call.activity.InLorbeRexPreviewActivity;

public abstract class DefaultInCallHost implements InCallHost {
    @Override
    public void onHostResume() {

    }

    @Override
    public InLorbeRexGuideActivity.GuideConfig getGuideHelper() {
        return new InLorbeRexGuideActivity.ScreenFlashGuideConfig();
    }

    @Override
    public DefaultTheme getThemeConfig() {
        return new DefaultTheme();
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public InLorbeRexGuideActivity.GuideReporter getGuideView() {
        return new InLorbeRexGuideActivity.AnalyticsGuideReporter();
    }

    @Override
    public ThemeSpec getThemeSpec() {
        // Null here, so callers of getThemeSpec must handle a missing spec.
        return null;
    }

    @Override
    public InLorbeRexPreviewActivity.PreviewHelper getPreviewHelper() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public boolean isScreenFlashEnabled() {
        // The flag is read from remote config under the Application, ScreenFlash, Enable path.
        return RemoteConfig.getBoolean(true, "Application", "ScreenFlash", "Enable");
    }

}
