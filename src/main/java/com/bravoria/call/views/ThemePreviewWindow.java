/*
 * Shows a call-screen preview for a ThemeItem inside a FrameLayout. applyThemeChange picks a
 * layout by theme kind and re-inflates it unless the new item is the same item or shares the
 * current GIF or MP4 kind. inflatePreview then looks up animationView, callContainer and
 * avatarView from that layout. showPreview either loads GIF or video media through playMedia or
 * starts the built-in animation. updateLayoutForWidth scales padding, text shadows and text sizes
 * by the view's width relative to the screen, and waits for a layout pass when no width is known
 * yet.
 */
package com.bravoria.call.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoria.call.R;
import com.bravoria.call.themes.GifAnimationView;
import com.bravoria.call.themes.StaticImageView;

import app.call.control.FileUtils;
import app.screenflash.ui.ScreenFlashController;
import app.screenflash.ui.ScreenFlashPrefs;
import app.support.util.ScreenMetrics;
import app.theme.model.Releasable;
import app.theme.model.ThemeItem;
import f.a.a.volume.VolumeListener;

import java.io.File;
import java.io.IOException;

public class ThemePreviewWindow extends FrameLayout {

    /**
     * View found under R.id.animation_view after inflation, and null before that. Callers cast it
     * to GifAnimationView, VideoPlayerView or StaticImageView by theme kind, so the cast only
     * holds while the inflated layout matches that kind.
     */
    public Releasable animationView;

    /**
     * When true, onAttachedToWindow posts startAnimation; defaults to false.
     */
    public boolean autoRun;

    /**
     * When true (the default), detaching from the window releases the animation.
     */
    public boolean autoStop = true;

    public CircleImageView avatarView;

    public View callContainer;

    /**
     * Rounding applied to decoded GIF drawables, and only when above 0.1.
     */
    public float cornerRadius = 0;

    /**
     * Passed to the caller theme provider to look up a video file for this number.
     */
    public String phoneNumber;

    /**
     * FULL_SCREEN uses the configured text sizes; any other type scales fixed sizes by width.
     */
    public PreviewType previewType = PreviewType.FULL_SCREEN;

    /**
     * Controls whether the caller info overlay is added on top of the theme layout.
     */
    public boolean contactLayoutEnabled = true;

    /**
     * Theme whose layout is currently inflated; null until the first re-inflation in
     * applyThemeChange.
     */
    public ThemeItem themeInfo = null;

    public ThemePreviewWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemePreviewWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ThemePreviewWindow,
                defStyleAttr, 0);
        int index = R.styleable.ThemePreviewWindow_enableContactLayout;
        // The default is kept unless the XML sets enableContactLayout; the TypedArray must be
        // recycled afterwards.
        if (ta.hasValue(index)) {
            this.contactLayoutEnabled = ta.getBoolean(index, true);
        }
        ta.recycle();
    }

    /**
     * Static entry point used by the global-layout listener in updateLayoutForWidth to re-run
     * layout once a width exists.
     */
    public static void applyWidth(final ThemePreviewWindow window, int width) {
        window.updateLayoutForWidth(width);
    }

    /**
     * Always stops the animation first. For GIF and MP4 items it then drops the loaded media only
     * when the view's tag differs from the item's display name, so a later playMedia with the same
     * name can reuse it. The casts assume animationView matches the item's kind.
     */
    public void releaseIfChanged(ThemeItem item) {
        stopAnimation();
        if (item == null) {
            return;
        }
        if (item.isGif()) {
            GifAnimationView gifView = (GifAnimationView) animationView;
            if (!TextUtils.equals(gifView.getGifTag(), item.getDisplayName())) {
                gifView.setImageDrawable(null);
                gifView.setTag(null);
            }
        } else if (item.isMp4()) {
            VideoPlayerView videoView = (VideoPlayerView) animationView;
            if (!TextUtils.equals(videoView.getVideoTag(), item.getDisplayName())) {
                videoView.release();
                videoView.setTag(null);
            }
        }
    }

    /**
     * GIF and MP4 are checked before the raw index. After that, index 1 maps to the flash layout,
     * 2 to technological and 20000 to a static image; any other index, 0 included, maps to the
     * none layout.
     */
    public final int getPreviewLayout(ThemeItem item) {
        if (item.isGif()) {
            return R.layout.acb_phone_theme_gif_preview;
        } else if (item.isMp4()) {
            return R.layout.acb_phone_theme_video_preview;
        }
        int index = item.getRawIndex();
        if (index != 1) {
            if (index != 2) {
                if (index == 20000) {
                    return R.layout.acb_phone_theme_static_image_preview;
                }
                return R.layout.acb_phone_theme_none_preview;
            }
            return R.layout.acb_phone_theme_technological_preview;
        }
        return R.layout.acb_phone_theme_flash_preview;
    }

    /**
     * The theme layout is inflated into this view, and the contact overlay is added after it at
     * MATCH_PARENT (-1, -1), so it draws above the theme. Any looked-up reference is null if the
     * layout lacks that id. The default avatar is skipped for the technological layout. The
     * closing updateLayoutForWidth defers itself if this view has no width yet.
     */
    public final void inflatePreview(final int layoutRes) {
        inflate(getContext(), layoutRes, this);
        if (contactLayoutEnabled) {
            View v = inflate(getContext(), R.layout.acb_layout_call_user_infos, null);
            this.addView(v, -1, -1);
        }
        animationView = (Releasable) findViewById(R.id.animation_view);
        callContainer = findViewById(R.id.led_call_container);
        avatarView = findViewById(R.id.caller_avatar);

        if (avatarView != null && R.layout.acb_phone_theme_technological_preview != layoutRes) {
            avatarView.setImageResource(ScreenFlashController.getInstance().getConfig()
                    .getCallViewConfig().getDefaultAvatarRes());
        }
        updateLayoutForWidth(getWidth());
    }

    /**
     * Typed items go to playMedia. Otherwise raw index 0 starts nothing, and 20000 first loads the
     * saved image path when it is non-empty.
     */
    public void showPreview(ThemeItem item) {
        applyThemeChange(item);
        if (item.hasType()) {
            playMedia(item);
        } else if (item.getRawIndex() != 0) {
            if (item.getRawIndex() == 20000) {
                StaticImageView staticView = (StaticImageView) animationView;
                String draw102 = ScreenFlashPrefs.getThemeImagePath();
                if (!TextUtils.isEmpty(draw102)) {
                    staticView.setImageDrawablePath(draw102);
                }
            }
            startAnimation();
        }
    }

    /**
     * For a GIF whose tag already equals the display name, the existing drawable is only prepared
     * again instead of being decoded again. On IOException the method returns and leaves the view
     * unchanged.
     */
    public final void playMedia(ThemeItem item) {
        String displayName = item.getDisplayName();
        if (item.isGif()) {
            GifAnimationView gifView = (GifAnimationView) animationView;
            try {
                if (TextUtils.equals(gifView.getGifTag(), displayName)) {
                    gifView.prepare();
                } else {
                    File gifFile = new File(FileUtils.getGifDir(), displayName);
                    pl.droidsonroids.gif.GifDrawable gifFromFile = new pl.droidsonroids.gif.GifDrawable(gifFile);
                    // A radius at or below 0.1 is treated as no rounding.
                    if (cornerRadius > 0.1f) {
                        gifFromFile.setCornerRadius(this.cornerRadius);
                    }
                    gifView.setImageDrawable(gifFromFile);
                    gifView.setGifTag(displayName);
                }
                return;
            } catch (IOException e) {
                String str = "GifDrawable IOException: " + e.toString();
                return;
            }
        }
        // Any non-GIF item is handled as video here. A file from the caller theme provider for
        // phoneNumber takes precedence, otherwise the display name under the GIF directory is
        // used. The player is only reconfigured when the tag changes, and passing false makes a
        // later release reset the player rather than pause it.
        VideoPlayerView videoView = (VideoPlayerView) animationView;
        if (!TextUtils.equals(videoView.getVideoTag(), displayName)) {
            File themeFile = ScreenFlashController.getInstance().getConfig()
                    .getCallerThemeProvider().getThemeFile(phoneNumber);
            if (themeFile == null) {
                themeFile = new File(FileUtils.getGifDir(), displayName);
            }
            videoView.setFileDirectory(themeFile.getAbsolutePath());
            videoView.setVideoTag(displayName);
            videoView.setVideoCover(getImageCover());
            videoView.setOnlyStopPlayerWhenViewDetached(false);
        }
        videoView.playOrDefer();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Example: screen 1080, width 540 gives useWidth 540, scale 0.5, size (int)151.2 = 151 and
     * vertical padding 75. A width wider than the screen is clamped, so scale never exceeds 1.
     * Each call with width <= 0 registers a new listener.
     */
    public final void updateLayoutForWidth(final int width) {
        if (width <= 0) {
            // Wait for the first layout pass that gives this view a width
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Keeps listening until a pass yields a positive width, then removes
                            // itself before re-entering, so this runs only once per registration.
                            if (ThemePreviewWindow.this.getWidth() <= 0) {
                                return;
                            }
                            ThemePreviewWindow.this.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            ThemePreviewWindow.applyWidth(ThemePreviewWindow.this,
                                    ThemePreviewWindow.this.getWidth());
                        }
                    });
            return;
        }
        int pw = ScreenMetrics.getScreenWidth(getContext());
        int useWidth = Math.min(width, pw);
        float scale = useWidth / (pw * 1.0f);
        int size = (int) (useWidth * 0.28f);
        if (size > 0) {
            // The avatar border is only styled when the animation view does not take the scale as
            // a VolumeListener.
            if (animationView != null && (animationView instanceof VolumeListener)) {
                ((VolumeListener) animationView).onVolumeChanged(scale);
            } else if (avatarView != null) {
                avatarView.setBorderColorResource(R.color.acb_phone_avatar_border_color);
                avatarView.setBorderWidth(ScreenMetrics.dpToPx(0.5f));
            }
            if (callContainer != null) {
                int padding = size / 2;
                callContainer.setPadding(0, padding, 0, padding);
            }
        }
        // updateTextStyle expects first_line and second_line to exist whenever callContainer does.
        if (callContainer != null) {
            updateTextStyle(scale);
        }
        requestLayout();
        invalidate();
    }

    public View getCallView() {
        return callContainer;
    }

    /**
     * Decides by themeInfo rather than the item being played. A GIF uses the animation view itself
     * as its cover and an MP4 uses a separate cover view; any other kind gets null.
     */
    public ImageView getImageCover() {
        if (themeInfo == null) {
            return null;
        }
        if (themeInfo.isGif()) {
            return findViewById(R.id.animation_view);
        } else if (themeInfo.isMp4()) {
            return findViewById(R.id.animation_cover);
        }
        return null;
    }

    /**
     * Shadow radius is 2dp times scale, and the second line uses half the radius and 0.7 of the
     * offset. Unit 2 is scaled pixels (sp). Outside FULL_SCREEN, scale 0.5 gives 16sp and 12sp.
     */
    public final void updateTextStyle(float scale) {
        TextView tvFirstLine = (TextView) findViewById(R.id.first_line);
        TextView tvSecondLine = (TextView) findViewById(R.id.second_line);
        float shadowRadius = ScreenMetrics.dpToPx(2.0f) * scale;
        tvFirstLine.setShadowLayer(shadowRadius, 0.0f, shadowRadius, Color.BLACK);
        tvSecondLine.setShadowLayer(shadowRadius * 0.5f, 0.0f, shadowRadius * 0.7f, Color.BLACK);
        if (previewType == PreviewType.FULL_SCREEN) {
            tvFirstLine.setTextSize(2, ScreenFlashController.getInstance().getConfig()
                    .getCallViewConfig().getFirstLineTextSize());
            tvSecondLine.setTextSize(2, ScreenFlashController.getInstance().getConfig()
                    .getCallViewConfig().getSecondLineTextSize());
        } else {
            tvFirstLine.setTextSize(2, scale * 32.0f);
            tvSecondLine.setTextSize(2, scale * 24.0f);
        }
        tvFirstLine.setTypeface(ScreenFlashController.getInstance().getConfig()
                .getCallViewConfig().getFirstLineTypeface());
        tvSecondLine.setTypeface(ScreenFlashController.getInstance().getConfig()
                .getCallViewConfig().getSecondLineTypeface());
    }

    public void startAnimation() {
        if (animationView != null) {
            animationView.prepare();
        }
    }

    public void stopAnimation() {
        if (animationView != null) {
            animationView.release();
        }
    }

    public void applyThemeChange(ThemeItem itemInfo) {
        boolean isGifTheme = (itemInfo == null || !itemInfo.isGif() || themeInfo == null || !themeInfo.isGif()) ? false : true;
        boolean isMp4Theme = (itemInfo == null || !itemInfo.isMp4() || themeInfo == null || !themeInfo.isMp4()) ? false : true;
        // When this is true nothing changes and themeInfo keeps the older item. For example,
        // switching between two GIF themes keeps the layout, and playMedia swaps the drawable by
        // tag.
        boolean isInit = ThemeItem.isSameItem(itemInfo, themeInfo) || (isGifTheme || isMp4Theme);
        String str = "play Animation, type = " + itemInfo;
        // Re-inflate only when the theme kind changes
        if (!isInit) {
            themeInfo = itemInfo;
            // The animation is stopped before its views are removed, so the old media is released
            // while still reachable.
            stopAnimation();
            removeAllViewsInLayout();
            inflatePreview(getPreviewLayout(itemInfo));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRun) {
            // Posted to the UI thread's queue, so the start runs after the attach callback returns
            // rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    ThemePreviewWindow.this.startAnimation();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoStop) {
            stopAnimation();
        }
    }

    public void setAnimationVisible(int visibility) {
        // Only applies when the animation view is itself a View.
        if (animationView != null && (animationView instanceof View)) {
            ((View) animationView).setVisibility(visibility);
        }
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public void setBgDrawable(Drawable drawable) {
        // Does nothing when the inflated layout has no call_bg_view.
        ImageView bg = (ImageView) findViewById(R.id.call_bg_view);
        if (bg != null) {
            bg.setImageDrawable(drawable);
        }
    }

    public void setCornerRadius(float corner) {
        this.cornerRadius = corner;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPreviewType(PreviewType previewType) {
        this.previewType = previewType;
    }

    public enum PreviewType {
        FULL_SCREEN,
        PREVIEW,
        GUIDE
    }
}
