/*
 * Activity shown over the lock screen that hosts a locker view and a vertical feed list, and
 * closes when its content is dragged to the right. onCreate adds the window flags before setting
 * the content view, then wires swipe-to-dismiss on the root layout, logs a show event, marks
 * RecyclerController as shown, and builds the Locker and the feeds RecyclerView. onResume posts
 * hideRunnable with a one second delay and onPause removes it, so LockScreenManager is hidden only
 * if the activity stays resumed that long. onDestroy clears the shown mark and releases the locker
 * created in onCreate.
 */
package com.jalmezo.smartlockersdk;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.jalmezo.lock.R;
import com.jalmezo.smartlockersdk.feeds.FeedsViewModel;

import app.support.util.ThreadUtils;
import app.ui.popup.PopupConfig;
import app.ui.popup.locker.LockScreenManager;
import app.ui.recycler.RecyclerController;
import app.feeds.FeedsAdapter;
import app.lock.screen.view.locker.Locker;
import app.support.util.ScreenMetrics;

public class SmartFeedSdkActivity extends AppCompatActivity {
    /**
     * Built in onCreate on the root layout and released in onDestroy, so it is null before
     * onCreate runs.
     */
    public Locker locker;

    public final void initSwipeToDismiss() {
        final View rootView = findViewById(R.id.root_layout);
        // Dragging the content to the right past half the screen width closes the activity
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Computed once, when the listener is created; e.g. a screen 1080 px wide gives a
            // threshold of 540.
            public final int dismissThreshold = ScreenMetrics.getScreenWidth(SmartFeedSdkActivity.this) / 2;

            // Raw X of the last ACTION_DOWN; each move is measured from it.
            public float downX;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen based, so the offset stays correct while the
                        // view itself is being moved.
                        downX = event.getRawX();
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        float moveX = event.getRawX();
                        // Only rightward drags move the view; a move left of the start point
                        // leaves it where it last was.
                        if (moveX > downX) {
                            v.setX(moveX - downX);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        // With a threshold of 540, releasing at x 600 finishes the activity and
                        // releasing at 300 snaps it back to 0. ACTION_CANCEL falls into default,
                        // so the view is not reset then.
                        if (v.getX() > dismissThreshold) {
                            finish();
                        } else {
                            v.setX(0);
                        }
                        break;

                    default:
                        break;
                }
                // Consuming every event, DOWN included, keeps the MOVE and UP events coming to
                // this listener.
                return true;
            }
        });
    }

    /**
     * Posted in onResume and removed in onPause, so it runs only while the activity stays resumed.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            LockScreenManager.getInstance().hide();
        }
    };

    public final void setupWindowFlags() {
        boolean isLocked = false;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // A secure keyguard (PIN, pattern or password) sets isLocked; any failure in the
            // lookup leaves it false.
            isLocked = keyguardManager != null && keyguardManager.isKeyguardSecure();
        } catch (Exception ignored) {
        }

        Window win = getWindow();
        win.addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // A non-secure keyguard is dismissed outright; with a secure one the window is only shown
        // on top of it.
        if (!isLocked) {
            win.addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        // From M on, the status bar gets dark icons and the content lays out beneath it; older
        // versions paint the bar white instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white_primary));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are added before setContentView.
        setupWindowFlags();
        // On O_MR1 and later the activity-level call does what FLAG_SHOW_WHEN_LOCKED does for the
        // window.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }

        setContentView(R.layout.activity_baidu_feed_sdk);

        initSwipeToDismiss();
        PopupConfig.getGlobalLogger().logError("Lock_Show");
        PopupConfig.getGlobalLogger().logEventArgs("Lock_Show");
        PopupConfig.getGlobalLogger().resetEvent("lock_show");
        RecyclerController.getInstance().setShown(true);
        // The locker and the swipe listener share the same root layout view.
        locker = new Locker(this, (ViewGroup) findViewById(R.id.root_layout));
        RecyclerView feeds = findViewById(R.id.feeds_list);
        feeds.setLayoutManager(new LinearLayoutManager(this));
        // The view model is scoped to this activity, so it outlives configuration changes.
        feeds.setAdapter(new FeedsAdapter(this, ViewModelProviders.of(this).get(FeedsViewModel.class)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecyclerController.getInstance().setShown(false);
        locker.release();
    }

    @Override
    public void onPause() {
        ThreadUtils.removeCallbacks(hideRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One second, in milliseconds.
        ThreadUtils.postDelayed(hideRunnable, 1000L);
    }
}
