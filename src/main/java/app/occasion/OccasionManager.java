/*
 * Batches occasions posted from any thread and, 500 ms after the first of a batch, shows at most
 * one of them on the main thread. addOccasion appends under the list's lock and schedules message
 * 199999 unless one is already pending. OccasionHandler handles that message on the main looper by
 * calling showBestOccasion on the singleton, which picks the winner, logs whether one was shown
 * and clears the list.
 */
package app.occasion;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import f.o.b.a.events.EventBus;
import app.settings.BundleStore;

import java.util.ArrayList;
import java.util.List;

public class OccasionManager {

    public List<Occasion> occasions = new ArrayList<>(4);
    public OccasionHandler mHandler;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object;
     * the handler always dispatches to this instance.
     */
    public static volatile OccasionManager instance;

    public static OccasionManager getInstance() {
        if (instance == null) {
            synchronized (OccasionManager.class) {
                if (instance == null) {
                    instance = new OccasionManager();
                }
            }
        }

        return instance;
    }

    public OccasionManager() {
        mHandler = new OccasionHandler();
    }

    public void addOccasion(Occasion occasion) {
        if (occasion == null) {
            return;
        }

        synchronized (occasions) {
            occasions.add(occasion);
            // Posting only when no message is pending batches the additions: occasions added at 0
            // ms and 300 ms are both judged at 500 ms, and handle_occasion is logged once.
            if (!mHandler.hasMessages(199999)) {
                mHandler.sendEmptyMessageDelayed(199999, 500);
                EventBus.logEvent("handle_occasion");
            }
        }
    }

    // Shows the valid occasion with the lowest priority value and drops the rest.
    public final void showBestOccasion() {
        synchronized (occasions) {
            if (occasions.size() <= 0) {
                return;
            }

            Occasion bestOccasion = occasions.get(0);
            for (Occasion nowOccasion : occasions) {
                // Keeps the current best when it is valid and not beaten. An invalid best is
                // replaced by any valid entry, and ties keep the earlier one. With valid
                // priorities 50, 30, 30, the first 30 wins. If none is valid, the first entry
                // stays and canShow is false.
                if (bestOccasion.getPriority() <= nowOccasion.getPriority() && bestOccasion.isValid()) {
                    continue;
                }

                if (nowOccasion.isValid()) {
                    bestOccasion = nowOccasion;
                }
            }

            boolean canShow = bestOccasion.isValid();
            for (Occasion nowOccasion : occasions) {
                if (nowOccasion != bestOccasion && nowOccasion.isValid()) {
                    String message = "occasion: " + OccasionLabels.labels.get(nowOccasion.getPriority()) +
                            " does not show according to occasion" +
                            (canShow ? (": " + OccasionLabels.labels.get(bestOccasion.getPriority())) : " is not valid");
                }
            }

            if (canShow) {
                bestOccasion.show();
                String name = OccasionLabels.labels.get(bestOccasion.getPriority());
                String eventName = "Launcher_Popup_Show_" + name;
            }

            BundleStore bundleStore = new BundleStore();
            bundleStore.putBoolean("occasion_target_show", canShow);
            EventBus.logEventWithParams("occasion_target_show", bundleStore);
            occasions.clear();
        }
    }

    @SuppressLint("HandlerLeak")
    public static class OccasionHandler extends Handler {

        public OccasionHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 199999:
                    dispatchOccasions(OccasionManager.getInstance());
                    break;

                default:
                    break;
            }
        }
    }


    public static void dispatchOccasions(OccasionManager manager) {

        manager.showBestOccasion();
    }

}
