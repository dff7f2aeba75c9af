package app.lock.screen.view.locker;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalmezo.lock.R;

import app.settings.BundleStore;
import app.shimmer.ShimmerAnimator;
import app.shimmer.ShimmerTextView;
import app.slide.SlideLayer;
import app.slide.SlideTouchListener;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;

/**
 * Hosts a lock screen's content: sliding its bottom layer up moves the content away, and the
 * slide's finish event closes the screen. The bottom hint shimmers meanwhile.
 */
public class Locker implements EventListener {
    private final Activity activity;
    private final ViewGroup contentView;
    private final ShimmerAnimator shimmer = new ShimmerAnimator();

    public Locker(Activity activity, ViewGroup contentView) {
        this.activity = activity;
        this.contentView = contentView;
        contentView.findViewById(R.id.bottom_layer).setOnTouchListener(new SlideTouchListener(0, new SlideLayer(this)));
        EventBus.register("locker_event_finish_self", this);
        shimmer.start((ShimmerTextView) contentView.findViewById(R.id.bottom_text));
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    @Override
    public void onReceive(String event, BundleStore data) {
        activity.finish();
    }

    public void release() {
        EventBus.unregister(this);
        shimmer.cancel();
    }
}
