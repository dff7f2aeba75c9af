/*
 * Turns activity start and stop callbacks into app-wide sessions by counting started activities.
 * The first start opens a session and the stop that brings the count to zero closes it, and each
 * transition notifies its listeners. Nothing is counted until register has been called with the
 * application. Listener lists are copied before notifying, so a listener added during a callback
 * is first heard in a later session.
 */
package app.core.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import service.api.AcbService;

import java.util.ArrayList;

public class SessionTracker {
    
    public static SessionTracker instance = new SessionTracker();

    public static SessionTracker getInstance() {
        return instance;
    }

    public static interface SessionStartListener {
        void onSessionStart();
    }

    public static interface SessionEndListener {
        void onSessionEnd();
    }

    /**
     * Number of currently started activities, clamped so it never stays below zero.
     */
    public int activityCount;

    /**
     * Prevents start listeners from being notified twice without an end in between.
     */
    public boolean sessionStarted = false;

    public ArrayList<SessionStartListener> startListeners = new ArrayList<SessionStartListener>();
    public ArrayList<SessionEndListener> endListeners = new ArrayList<SessionEndListener>();

    public void addStartListener(SessionStartListener listener) {
        startListeners.add(listener);
    }

    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                onActivityStop();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onActivityStart2();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                
            }

            @Override
            public void onActivityResumed(Activity activity) {
                
            }

            @Override
            public void onActivityPaused(Activity activity) {
                
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                
            }
        });
    }

    public void startSession2() {
        if (sessionStarted) {
            AcbLog.warn(AcbService.getContext(), "startSession(), duplicated session START!," + " thread id = "
                    + Thread.currentThread().getId());
            return;
        }

        sessionStarted = true;
        AcbLog.debug(AcbService.getContext(), "startSession(), notify session start");

        ArrayList<SessionStartListener> copy = new ArrayList<SessionTracker.SessionStartListener>(startListeners);
        for (SessionStartListener listener : copy) {
            listener.onSessionStart();
        }
    }

    public synchronized void endSession2() {
        // Resetting the count means the next activity start opens a new session even if stops are
        // still pending.
        activityCount = 0;
        sessionStarted = false;
        AcbLog.debug(AcbService.getContext(), "endSession(), notify session end");

        ArrayList<SessionEndListener> copy = new ArrayList<SessionTracker.SessionEndListener>(endListeners);
        for (SessionEndListener listener : copy) {
            listener.onSessionEnd();
        }
    }

    public void onActivityStart2() {
        AcbLog.debug(AcbService.getContext(), "onActivityStart()-start thread id = " + Thread.currentThread().getId());

        // Only the change from 0 to 1 starts a session. When A opens B, B starts (count 2) before
        // A stops (count 1), so no session boundary occurs.
        if (activityCount == 0) {
            startSession2();
        }

        activityCount += 1;

        AcbLog.debug(AcbService.getContext(), "onActivityStart()-end, activityCounter = " + activityCount
                + ", thread id = " + Thread.currentThread().getId());

    }

    public void onActivityStop() {
        activityCount--;

        // A stop without a matching start, such as for an activity started before register ran, is
        // clamped and logged. The session still ends.
        if (activityCount < 0) {
            activityCount = 0;
            AcbLog.error(AcbService.getContext(), "ERROR: activity count < 0 !!!");
        }

        // Reaching zero ends the session and notifies the end listeners.
        if (activityCount == 0) {
            endSession2();
        }
    }
}
