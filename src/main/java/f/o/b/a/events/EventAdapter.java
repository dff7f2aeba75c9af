/*
 * Gives EventListener an empty onReceive, so events are ignored unless a subclass overrides it.
 */
package f.o.b.a.events;

import app.settings.BundleStore;

public class EventAdapter implements EventListener {

	@Override
	public void onReceive(String event, BundleStore eventData) {
	}
}
