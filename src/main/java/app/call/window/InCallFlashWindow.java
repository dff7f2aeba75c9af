/*
 * Builds and drives the full-screen incoming-call view, either inside an Activity or as an overlay
 * added through WindowManager. onIncomingCall picks the theme for the number and starts a
 * background contact lookup. loadContact then posts showWindow to the main thread with the name
 * and photo it found. showWindow inflates the views, applies the theme, attaches the overlay and
 * asks the host for the caller name through a ShowListener whose callbacks reach UiHandler as
 * messages 0 and 1. The accept and reject buttons call the attached ActionListener or
 * CallController, and the close paths end in closeWindow, which stops animations, removes or
 * finishes the view and broadcasts dismissAction.
 */
package app.call.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravoria.call.FlashScreenActivity;
import com.bravoria.call.R;
import com.bravoria.call.views.CircleImageView;
import com.bravoria.call.views.InCallActionView;
import com.bravoria.call.views.InCallView;
import com.bravoria.call.views.ThemePreviewWindow;

import app.call.control.CallController;
import app.screenflash.ShowListener;
import app.screenflash.ui.ScreenFlashController;
import app.reflect.ScreenFlashHelper;
import app.screenflash.ScreenFlashManager;
import app.settings.PrefsStore;
import app.support.util.ThreadUtils;
import app.theme.model.ThemeItem;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class InCallFlashWindow implements InCallView.KeyListener {
    /**
     * Broadcast when the window is shown; dismissAction is broadcast from closeWindow.
     */
    public static String showAction = "com.bravoria.call.service.InCallWindow.SHOW";
    public static String dismissAction = "com.bravoria.call.service.InCallWindow.DISMISS";
    /**
     * Used as a preference key, set to true whenever the reject button is pressed.
     */
    public static String rejectByUserAction = "acb.phone.reject.call.by.user";
    /**
     * Preference key set by the reject button when hosted in FlashScreenActivity.
     * ScreenFlashCallManager reads and clears it when a call is answered.
     */
    public static String flashRejectKey = "flash.screen.reject.call.by.user";
    public static final String SCREEN_OFF_ACTION = Intent.ACTION_SCREEN_OFF;
    public static final String SCREEN_ON_ACTION = Intent.ACTION_SCREEN_ON;

    private View avatarContainer;
    private CircleImageView avatarView;
    private InCallView callView;
    private InCallActionView actionView;
    /**
     * Set to true once callView is attached to a window.
     */
    private boolean isAnswered;
    public String phoneNumber;
    private TextView firstLine;
    private TextView secondLine;
    private ActionListener listener;
    private String callerName;
    /**
     * Contact name found by loadContact, or empty. Together with rawNumber and callerName it
     * decides what UiHandler writes on the second line.
     */
    public String nameOverride;
    public String rawNumber;
    private boolean userRejected;
    private boolean isHidden;
    /**
     * Written on the main thread and cleared on the worker thread in loadContact, so volatile
     * makes the clear visible. It keeps a second lookup from starting while one is running.
     */
    private volatile boolean isLoading;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the window only weakly, so queued messages do not keep it alive. It handles messages
     * on the looper of the thread that constructs this object.
     */
    private UiHandler messageHandler = new UiHandler(this);
    private WindowManager windowManager;
    private ThemePreviewWindow previewWindow;
    private ThemeItem theme;
    /**
     * Stays true until a listener is attached. While true, closeWindow finishes the Activity
     * hosting the view.
     */
    private boolean autoDismiss = true;
    private Context context;

    /**
     * An Activity context inflates the views at once and never gets a WindowManager, so the
     * addView and removeView calls are skipped. Any other context keeps the WindowManager and
     * inflates later in showWindow.
     */
    public InCallFlashWindow(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            inflateViews();
        } else {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    private void closeWindow() {
        if (this.previewWindow != null) {
            this.previewWindow.stopAnimation();
        }
        if (actionView != null) {
            actionView.stopAnimation();
        }
        if (autoDismiss && callView != null && callView.getContext() instanceof Activity) {
            ((Activity) callView.getContext()).finish();
        }
        // removeView throws if the view is not attached. The exception is swallowed so the handler
        // cleanup and the broadcast still run.
        try {
            if (this.windowManager != null && callView != null) {
                this.windowManager.removeView(callView);
            }
        } catch (Exception exception) {
        }
        // Drops pending delayed hide runnables posted by fadeOut or dismiss.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.context.sendBroadcast(new Intent(dismissAction));
    }

    private void setAvatarVisibility(int v) {
        if (this.avatarContainer != null) {
            this.avatarContainer.setVisibility(v);
        }
        if (this.avatarView != null) {
            this.avatarView.setVisibility(v);
        }
    }

    /**
     * Attaching a listener turns off autoDismiss, so closing the window no longer finishes the
     * hosting Activity.
     */
    public void setListener2(ActionListener actionListener) {
        this.listener = actionListener;
        if (actionListener != null) {
            this.autoDismiss = false;
        }
    }

    /**
     * A null bitmap hides both the avatar and its container instead of showing an empty circle.
     */
    private void showAvatar(Bitmap avatar) {
        if (this.avatarView == null) {
            return;
        }
        if (avatar != null) {
            setAvatarVisibility(View.VISIBLE);
            avatarView.setImageBitmap(avatar);
            return;
        }
        setAvatarVisibility(View.GONE);
    }


    /**
     * An empty number is ignored completely: no theme is chosen and no lookup starts.
     */
    public void onIncomingCall(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = phoneNumber;
            if (previewWindow != null) {
                previewWindow.setPhoneNumber(phoneNumber);
            }
            // The storage index picks the host's theme. When the host has none but the index is
            // not -1, a fallback ThemeItem of type 2 is built with that index and remote images
            // for its file path and thumbnail.
            int index = ScreenFlashController.getInstance().getHost().getFlashStorage().findIndex(phoneNumber);
            theme = ScreenFlashController.getInstance().getHost().getType(index);
            if (theme == null && index != -1) {
                ThemeItem item = new ThemeItem();
                item.setIndex(index);
                item.setGifType("");
                item.setTitle("");
                item.setType(2);
                item.setFilePath("http://cdn.example/light2019/apps/apkcolorphone/resource/thumbnail/defaultbutton/acb_phone_call_answer.png");
                item.setThumbnail("http://cdn.example/light2019/apps/apkcolorphone/resource/thumbnail/defaultbutton/acb_phone_call_refuse.png");
                theme = item;
            }
            if (theme == null) {
                //异常情况（default）
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "Acb_ScreenFlash_ThemeName",
                        "Abnormal", String.valueOf(index));
            } else {
                // Reports which theme was chosen, keyed "Normal" with its gif type. The other
                // branch uses "Abnormal" with the raw index.
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "Acb_ScreenFlash_ThemeName",
                        "Normal", theme.getGifType());
            }
            // Only one contact lookup runs at a time. A second incoming call during a lookup only
            // updates the number and theme.
            if (!this.isLoading) {
                this.isLoading = true;
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        InCallFlashWindow.this.loadContact(phoneNumber);
                    }
                });
            }
        }
    }

    private void showWindow(final String phoneNumber, String callerName, Bitmap avatar) {
        // rawNumber and nameOverride are kept for UiHandler, which builds the second line from
        // them after the host answers.
        this.rawNumber = phoneNumber;
        this.nameOverride = callerName;
        // Does nothing if the Activity constructor already inflated the views.
        inflateViews();
        this.context.sendBroadcast(new Intent(showAction));
        actionView.setAutoRun(true);
        String log = "Phone number : " + phoneNumber;

        try {
            callView.setAlpha(0);
            // Fades in over 200 ms. The end callback pins alpha at 1 so the view ends fully opaque
            // even if the animation is cut short.
            callView.animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    InCallFlashWindow.this.callView.setAlpha(1);
                }
            }).start();
            callView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    InCallFlashWindow.this.isAnswered = true;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
            previewWindow.showPreview(theme);
            actionView.setTheme(theme);
            bindViews();
            // Only the overlay path adds the view to WindowManager. In an Activity the view is
            // already part of its layout.
            if (this.windowManager != null) {
                this.windowManager.addView(callView, createLayoutParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ScreenFlashHelper.logScreenFlash("WindowManager Add() error :" + (e.getStackTrace() == null ? "" : e.getStackTrace()[0].toString()));
            hide();
            return;
        }
        // The first line shows the contact name when one was found, otherwise the number formatted
        // by PhoneNumberUtils.
        if (this.firstLine != null) {
            if (TextUtils.isEmpty(callerName)) {
                this.firstLine.setText(PhoneNumberUtils.formatNumber(phoneNumber));
            } else {
                this.firstLine.setText(callerName);
            }
        }
        ScreenFlashManager.getInstance().logShown(phoneNumber, theme);
        showAvatar(avatar);
        // openThemeFlow runs on a new thread. Its callbacks send messages through messageHandler
        // so the text views are touched only on that handler's looper. onResult stores the name
        // before sending message 1, and UiHandler reads it there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScreenFlashController.getInstance().getHost().openThemeFlow(phoneNumber, new ShowListener() {
                    @Override
                    public void onDismiss() {
                        Message message = new Message();
                        message.what = 0;
                        InCallFlashWindow.this.messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onResult(String name) {
                        InCallFlashWindow.this.callerName = name;
                        Message message = new Message();
                        message.what = 1;
                        InCallFlashWindow.this.messageHandler.sendMessage(message);
                    }
                });
            }
        }).start();


    }

    /**
     * Views are looked up inside previewWindow after the theme was applied to it.
     */
    private void bindViews() {
        this.firstLine = (TextView) this.previewWindow.findViewById(R.id.first_line);
        this.secondLine = (TextView) this.previewWindow.findViewById(R.id.second_line);
        this.avatarView = (CircleImageView) this.previewWindow.findViewById(R.id.caller_avatar);
        // The avatar container is bound only for a theme with index 2. Its avatar is resized on
        // every layout to 65% of the container's height, so a 400 px container gives a 260 px
        // square avatar.
        if (theme != null && theme.getIndex() == 2) {
            this.avatarContainer = this.previewWindow.findViewById(R.id.caller_avatar_container);
            this.avatarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int avatarSize = (int) (InCallFlashWindow.this.avatarContainer.getHeight() * 0.65);
                    InCallFlashWindow.this.avatarView.getLayoutParams().height = avatarSize;
                    InCallFlashWindow.this.avatarView.getLayoutParams().width = avatarSize;
                    InCallFlashWindow.this.avatarView.requestLayout();
                }
            });
        }
        // Both lines are cleared so text from an earlier call does not linger until the new values
        // arrive.
        this.firstLine.setText("");
        this.secondLine.setText("");
    }

    /**
     * Dims the avatar (its container if bound) and the first line to half opacity, shows the
     * hang-up string and fades the action buttons out over 300 ms.
     */
    private void showHangingUp() {
        if (avatarContainer != null) {
            avatarContainer.setAlpha(0.5f);
        } else if (this.avatarView != null) {
            this.avatarView.setAlpha(0.5f);
        }
        if (firstLine != null) {
            this.firstLine.setAlpha(0.5f);
        }
        if (secondLine != null) {
            String hanup = context.getResources().getString(R.string.acb_phone_hang_up);
            this.secondLine.setText(hanup);
            this.secondLine.setAlpha(0.5f);
        }
        this.actionView.animate().alpha(0).setDuration(300).start();
    }

    public boolean isUserRejected() {
        return this.userRejected;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Only a release (action 1, KeyEvent.ACTION_UP) of the back key counts as a rejection.
        // Every other key event returns false so it is not consumed.
        if (keyEvent.getAction() != 1 || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.userRejected = true;
        hide();
        return true;
    }

    private void hide() {
        this.isHidden = false;
        closeWindow();
    }

    /**
     * Marks the window as hidden so dismiss does not close it at once. The hang-up state stays on
     * screen for 600 ms before hide runs.
     */
    private void fadeOut() {
        this.isHidden = true;
        showHangingUp();
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 600);
    }

    /**
     * Closes at once unless fadeOut is already under way. The delayed hide is posted after that
     * immediate close, so closeWindow's callback removal does not cancel it and closeWindow runs
     * again 600 ms later.
     */
    public void dismiss() {
        if (!this.isHidden) {
            hide();
        }
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 600);
    }

    public View getView() {
        return this.callView;
    }

    /**
     * Later checks override earlier ones. API 26 and above gives 2038. Below that, an SDK under 23
     * or an overlay permission gives 2010, and otherwise the API 19 choice, TYPE_TOAST, remains.
     * So API 24 without the permission keeps TYPE_TOAST, while API 18 ends at 2010.
     */
    public WindowManager.LayoutParams createLayoutParams() {
        int type;
        if (Build.VERSION.SDK_INT >= 19) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            type = 2_038;
        } else if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.context)) {
            type = 2010;
        }


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = type;
        layoutParams.format = 1;
        layoutParams.flags = 17302536;
        layoutParams.screenOrientation = 1;
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the flags are replaced outright rather than combined with the
            // earlier value.
            layoutParams.flags = 0x4000000 | 0x1080408;
        }
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both directions.
        layoutParams.height = -1;
        layoutParams.width = -1;
        return layoutParams;
    }

    private void inflateViews() {
        //避免重复创建
        if (this.callView != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callView = (InCallView) inflater.inflate(R.layout.acb_phone_window_in_call_screen, null);
        previewWindow = (ThemePreviewWindow) callView.findViewById(R.id.preview_view);
        previewWindow.setPhoneNumber(phoneNumber);
        previewWindow.setPreviewType(ThemePreviewWindow.PreviewType.FULL_SCREEN);
        // callView forwards key events here, which lets the back key reject the call.
        this.callView.setKeyListener(this);
        this.actionView = (InCallActionView) this.callView.findViewById(R.id.in_call_view);
        this.actionView.inflateFullScreen(true);
        this.actionView.findViewById(R.id.call_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept clears any earlier rejection, defers to the listener when one is
                // attached, otherwise answers through CallController, and closes immediately.
                InCallFlashWindow.this.userRejected = false;
                if (InCallFlashWindow.this.listener != null) {
                    InCallFlashWindow.this.listener.onAccept();
                } else {
                    CallController.answerCall(view.getContext());
                }
                hide();
            }
        });
        this.actionView.findViewById(R.id.call_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when hosted in FlashScreenActivity is the click reported and flashRejectKey
                // set, so an answer shortly after can be detected.
                if (InCallFlashWindow.this.context instanceof FlashScreenActivity) {
                    ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "ScreenFlash_Reject_Click");
                    PrefsStore.getDefault().putBoolean(flashRejectKey, true);
                }

                InCallFlashWindow.this.userRejected = true;
                if (InCallFlashWindow.this.listener != null) {
                    InCallFlashWindow.this.listener.onReject();
                } else {
                    CallController.endCall2(InCallFlashWindow.this.context);
                }
                PrefsStore.getDefault().putBoolean(rejectByUserAction, true);
                // fadeOut rather than hide, so the hang-up state is visible for 600 ms before the
                // window closes.
                fadeOut();
            }
        });
    }

    /**
     * Runs on a worker thread. Only the first PhoneLookup row is used for name and photo. The
     * finally block always clears isLoading and posts showWindow, so a failed or empty query still
     * shows the window, with an empty name and no photo.
     */
    private void loadContact(String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{"_id", "number", "display_name", "photo_uri"};
        Cursor cursor = null;
        final ContactInfo contactInfo = new ContactInfo();
        String photoUri = null;
        String name = "";
        try {
            cursor = this.context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                name = cursor.getString(cursor.getColumnIndex("display_name"));
            }
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(photoUri)) {
                bitmap = loadBitmap(photoUri);
                String log = "load bitmap = " + bitmap;
            }
            contactInfo.photo = bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.isLoading = false;
            contactInfo.name = name;
            contactInfo.number = phoneNumber;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showWindow(contactInfo.number, contactInfo.name, contactInfo.photo);
                }
            });
        }
    }

    /**
     * Opens the photo URI through the content resolver and decodes it. A missing file returns
     * null. Any other throwable closes the descriptor first and is then rethrown to loadContact's
     * catch.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap result = null;
        AssetFileDescriptor fd = null;
        try {
            fd = this.context.getContentResolver().openAssetFileDescriptor(Uri.parse(url), "r");
            FileDescriptor fileDescriptor = fd.getFileDescriptor();
            if (fileDescriptor != null) {
                result = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, null);
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e2) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
        return result;
    }

    /**
     * When attached through setListener2, it replaces the default CallController answer and
     * end-call actions.
     */
    public abstract static class ActionListener {
        public abstract void onAccept();

        public abstract void onReject();
    }

    /**
     * Carries the lookup result from the worker thread to the runnable posted on the main thread.
     */
    static class ContactInfo {
        Bitmap photo;
        String name;
        String number;

        ContactInfo() {
        }
    }

    static class UiHandler extends Handler {
        private WeakReference<InCallFlashWindow> ownerRef;

        UiHandler(InCallFlashWindow ownerRef) {
            this.ownerRef = new WeakReference<>(ownerRef);
        }

        @Override
        public void handleMessage(Message msg) {
            InCallFlashWindow owner = this.ownerRef.get();
            // Message 1 follows the host's name result. With no nameOverride and no callerName it
            // shows the unknown-caller string. With only callerName, say "Pizza", that name is
            // shown as is. With only nameOverride, it shows rawNumber. With both, it shows
            // "5551234 Pizza". The chosen text is also stored back into callerName.
            if (msg.what == 1) {
                if (owner == null || owner.secondLine == null) {
                    return;
                }
                String msgString;
                if (TextUtils.isEmpty(owner.nameOverride)) {
                    if (TextUtils.isEmpty(owner.callerName)) {
                        msgString = owner.context.getResources().getString(R.string.acb_phone_unkown_caller_name);
                        owner.callerName = msgString;
                    }
                } else if (TextUtils.isEmpty(owner.callerName)) {
                    msgString = owner.rawNumber;
                    owner.callerName = msgString;
                } else {
                    msgString = owner.rawNumber + " " + owner.callerName;
                    owner.callerName = msgString;
                }
                owner.secondLine.setText(owner.callerName);
                owner.secondLine.setVisibility(View.VISIBLE);
            } else if (msg.what == 0) {
                if (owner == null || owner.secondLine == null) {
                    return;
                }
                if (TextUtils.isEmpty(owner.nameOverride)) {
                    owner.secondLine.setText(owner.context.getResources().getString(R.string.acb_phone_unkown_caller_name));
                } else {
                    owner.secondLine.setText(owner.rawNumber);
                }
                owner.secondLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
