/*
 * Routes named events to listeners registered per name, kept in a map of ListenerList sets guarded
 * by synchronizing on the map. sendEvent looks up the set under that lock and dispatches on the
 * calling thread. postEvent and postEventOnMainThread run the same dispatch on the main looper and
 * block the caller until it finishes. Sets that become empty are removed, so hasNoListeners
 * reports whether any registration remains.
 */
package f.o.b.a.events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.settings.BundleStore;

public class EventBus2 {
	
	static {
		new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Listeners grouped by event name
	 */
	public final HashMap<String, ListenerList> listeners
			= new HashMap<String, ListenerList>();
	
	public EventBus2() {
		
	}
	
	public void register(String event, EventListener listener) {
		// Null listeners are ignored, and registering the same listener twice for one event keeps
		// a single entry, because ListenerList skips duplicates.
		if (listener == null) {
			return;
		}
		
		synchronized (this.listeners) {
			ListenerList set = this.listeners.get(event);
			if (set == null) {
				set = new ListenerList();
				this.listeners.put(event, set);
			}
			
			set.add(listener);
		}
	}
	
	public boolean hasNoListeners() {
		synchronized (this.listeners) {
			return this.listeners.isEmpty();
		}
	}
	
	public void unregisterFromAll(EventListener listener) {
		synchronized (this.listeners) {
			Iterator<Map.Entry<String, ListenerList>> it = this.listeners.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, ListenerList> entry = it.next();
				ListenerList set = entry.getValue();
				
				set.remove(listener);
				// Removing the listener can leave a set empty; the iterator removes that entry so
				// the map never holds empty sets.
				if (set.isEmpty()) {
					it.remove();
				}
			}
		}
	}
	
	public void unregister(String event, EventListener listener) {
		synchronized (this.listeners) {
			ListenerList set = this.listeners.get(event);
			if (set != null) {
				set.remove(listener);
				if (set.isEmpty()) {
					this.listeners.remove(event);
				}
			}
		}
	}
	
	// Runs on the main thread and blocks the calling thread until done
	public final void runOnMainThread(final Runnable runnable) {
		Object origin = Thread.currentThread();
		// On the main thread the runnable runs inline; posting and then waiting there would never
		// return, since the blocked main thread could not run the posted task.
		if (origin == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			final Object lock = new Object();
			// The caller holds lock from before posting until wait releases it, so the posted
			// task's notify cannot run before the caller is waiting.
			synchronized (lock) {
				try {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						public void run() {
							runnable.run();
							
							synchronized (lock) {
								lock.notify();
							}
						}
					});
					
					lock.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void sendEvent(String event) {
		this.sendEvent(event, null);
	}
	
	public void sendEvent(final String event, final BundleStore eventData) {
    String logValue = event + " " + eventData;
		
    	ListenerList set;
    	synchronized (this.listeners) {
    		// Only the lookup is locked; dispatch runs outside the map lock, so other threads can
    		// change registrations while listeners run.
    		set = this.listeners.get(event);
    	}

    	if (set != null) {
    		set.dispatch(event, eventData);
    	}
	}
	
	public void postEvent(String event) {
		this.postEventOnMainThread(event, null);
	}
	
	public void postEventOnMainThread(final String event, final BundleStore eventData) {
		this.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				EventBus2.this.sendEvent(event, eventData);
			}
		});
	}
	
	public class ListenerList {
		public final List<EventListener> items = new ArrayList<>();
		
		public void add(EventListener item) {
			synchronized (this) {
				if (item != null && !this.items.contains(item)) {
					this.items.add(item);
				}
			}
		}
		
		public boolean remove(EventListener item) {
			synchronized (this) {
				return this.items.remove(item);
			}
		} 
		
		public boolean isEmpty() {
			return this.items.isEmpty();
		}
		
		/**
		 * Listeners are called on a snapshot taken under the lock, outside of it.
		 */
		public void dispatch(final String event, final BundleStore eventData) {
			int len;
			EventListener[] listeners;
			synchronized (this) {
				len = this.items.size();
				listeners = new EventListener[len];
				this.items.toArray(listeners);
			}
			for (int i = 0; i < len; i++) {
				listeners[i].onReceive(event, eventData);
			}
		}
	}
}
