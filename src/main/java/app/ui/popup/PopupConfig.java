/*
 * Holds process-wide settings for the popup ad in a single static instance: app key and name,
 * style and type codes, a shown flag, a callback, a logger, a show handler and an event delegate.
 * The notify* methods forward to the event delegate, and getGlobalLogger reaches the logger
 * through the singleton. The defaults let the forwarding calls run before any setup: a delegate
 * whose methods do nothing, a logger that passes only some calls to AnalyticsHelper, and a show
 * handler that does nothing and reports itself disabled.
 */
package app.ui.popup;

import android.content.Context;

import java.util.Map;

import f.o.app.analytics.AnalyticsHelper;

/**
 * The lock ad config
 */
@SuppressWarnings("unused, unchecked")
public class PopupConfig {

	public Callback2 callback;
	/**
	 * NoOpEventDelegate is an inner class, so this initialiser binds it to the PopupConfig being
	 * built.
	 */
	public EventDelegate eventDelegate = new NoOpEventDelegate();
	public int lockAdStyle = 0;
	public String appName, appKey;
	public Logger logger = new LoggerDefault();
	public ShowHandler showHandler = new ShowHandler() {

		@Override public void show(Context context) {}
	};
	public int lockAdType;
	public boolean lockAdShown;

	/**
	 * Created at class load; getInstance returns this same object unless the public field is
	 * reassigned.
	 */
	public static PopupConfig instance = new PopupConfig();

	public static PopupConfig getInstance() { return instance; }

	public static Logger getGlobalLogger() { return getInstance().getLogger(); }

	public int getLockAdStyle() { return lockAdStyle; }

	public ShowHandler getShowHandler() { return showHandler; }

	public int getLockAdType() { return lockAdType; }

	public String getAppKey() { return appKey; }

	public String getAppName() { return appName; }

	public Callback2 getCallback() { return callback; }

	public Logger getLogger() { return logger; }

	/**
	 * False with the default handler; true only when an installed handler overrides isEnabled to
	 * return true.
	 */
	public boolean isShowEnabled() { return showHandler.isEnabled(); }

	public boolean isLockAdShown() { return lockAdShown; }

	public void notifyOpen() { eventDelegate.onOpen(); }

	public void notifyClose() { eventDelegate.onClose(); }

	public void notifyPause() { eventDelegate.onPause(); }

	public void notifyResume() { eventDelegate.onResume(); }

	public void notifyError() { eventDelegate.onError(); }

	public void notifyDestroy() { eventDelegate.onDestroy(); }

	public void setLockAdStyle(int lockAdStyle) { this.lockAdStyle = lockAdStyle; }

	public void setEventDelegate(EventDelegate eventDelegate) {
		// Rejects null so the notify methods can dereference the delegate through this setter's
		// values.
		if(eventDelegate == null)
			throw new IllegalStateException("eventDelegate should not be null!");

		this.eventDelegate = eventDelegate;
	}

	/**
	 * Takes null without a check, after which isShowEnabled throws NullPointerException.
	 */
	public void setShowHandler(ShowHandler showHandler) { this.showHandler = showHandler; }

	public void setLockAdType(int type) { this.lockAdType = type; }

	public void setLockAdShown(boolean show) { this.lockAdShown = show; String message = "setLockAdShow = " + show; }

	public void setAppKey(String appKey) { this.appKey = appKey; }

	public void setAppName(String appName) { this.appName = appName; }

	public void setChannel(String channel) {}

	public void setCallback(Callback2 callback) { this.callback = callback; }

	public void setLogger(Logger logger) { this.logger = logger; }

	public	interface Callback2 { // Listener for Lock Ad

		void onShow();

		boolean isCancelable();

		void onDismiss();
	}

	public interface Logger {

		void logEvent(String event_name, String... param_values);

		void logAdEvent(String event_name);

		void logEventWithParams(String event, Map<String, Object> params);

		void logEventArgs(String event_name, String... param_values);

		int getEventCount(String event);

		void resetEvent(String event);

		int getEventLevel(String event);

		void logError(String log);

		void logWarning(String warning);

		void logDebug(String log);
	}

	/**
	 * Only logEvent, logAdEvent and logError reach AnalyticsHelper; the other methods do nothing, and event
	 * counts and levels are always 0.
	 */
	public static class LoggerDefault implements Logger {

		@Override
		public void logAdEvent(String event_name) {
			AnalyticsHelper.onEvent(event_name);
		}

		@Override
		public void logEvent(String event_name, String... param_values) {
			AnalyticsHelper.recordEventPairs(event_name, param_values);
		}

		@Override
		public void logEventWithParams(String event, Map<String, Object> params) {  }

		@Override
		public void logEventArgs(String event_name, String... param_values) {

		}

		public int getEventCount(String event) { return 0; }

		public void resetEvent(String event) {}

		public int getEventLevel(String event) { return 0; }

		@Override
		public void logError(String log) {  AnalyticsHelper.onEvent(log); }

		@Override
		public void logWarning(String warning) {  }

		@Override
		public void logDebug(String log) {}
	}

	/**
	 * Subclasses supply show; isEnabled stays false unless overridden, and that value is what
	 * isShowEnabled reports.
	 */
	public abstract static class ShowHandler { // Delegate for Popup Ad showing

		public abstract void show(Context context);

		public boolean isEnabled() { return false; }
	}

	/**
	 * onOpen has an empty default body, so a subclass must implement only the other five methods.
	 */
	public abstract static class EventDelegate {

		public void onOpen() {}

		public abstract void onClose();

		public abstract void onPause();

		public abstract void onResume();

		public abstract void onError();

		public abstract void onDestroy();
	}


	/**
	 * Non-static, so each instance needs an enclosing PopupConfig.
	 */
	public class NoOpEventDelegate extends EventDelegate {

		@Override public void onClose() {}

		@Override public void onPause() {}

		@Override public void onResume() {}

		@Override public void onError() {}

		@Override public void onDestroy() {}
	}
}
