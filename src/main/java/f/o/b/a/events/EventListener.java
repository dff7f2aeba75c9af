/*
 * Callback for EventBus2: onReceive gets the event name and its data, which is null when the event
 * was sent without any.
 */
package f.o.b.a.events;

import app.settings.BundleStore;

public interface EventListener {
	public void onReceive(String event, BundleStore eventData);
}
