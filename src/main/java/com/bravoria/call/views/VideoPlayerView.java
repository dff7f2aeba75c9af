/*
 * Plays a theme video on this view's SurfaceTexture through a process-wide VideoPlayer singleton.
 * Because the player is shared, prepare, stopPlayer and release act only when isPlayerActive
 * holds, so a view touches the player only when it is idle or already on this view's file and
 * surface. playOrDefer starts at once if the surface exists, otherwise it sets pendingStart, which
 * onSurfaceTextureAvailable carries out. The cover stays visible until playback reports start, and
 * is shown again on reset.
 */
package com.bravoria.call.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import app.screenflash.VideoPlayer;
import app.theme.model.OnStartListener;
import app.theme.model.Releasable;

public class VideoPlayerView extends ScalableTextureView implements Releasable,
        TextureView.SurfaceTextureListener {

    /**
     * Absolute file path handed to the player and compared with the player's current URL.
     */
    public String fileDirectory;

    /**
     * When true, release pauses the shared player; when false, it fully resets it.
     */
    public boolean stopOnDetach = false;

    /**
     * Set when play is requested before the surface exists; cleared once the player starts.
     */
    public boolean pendingStart;

    /**
     * Tracks the surface callbacks: true after available, false after destroyed.
     */
    public boolean surfaceReady;

    public View videoCover;

    /**
     * Display name that ThemePreviewWindow compares to skip reconfiguring the same video.
     */
    public String videoTag;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static View getVideoCover(VideoPlayerView view) {
        return view.videoCover;
    }

    /**
     * Identity token compared with the player's surface id; empty when this view has no surface.
     */
    private String getViewTokenString() {
        if (getSurfaceTexture() == null) {
            return "";
        }
        return this.getSurfaceTexture().toString();
    }

    /**
     * Resumes only when the shared player is free or already on this file and surface, and leaves
     * it alone otherwise.
     */
    @Override
    public void prepare() {
        if (isPlayerActive()) {
            playOrDefer();
        }
    }

    /**
     * Shows the cover again, releases the shared player and clears its size listener, so size
     * callbacks stop reaching this view.
     */
    public final void resetPlayer() {
        if (videoCover != null) {
            videoCover.setVisibility(View.VISIBLE);
        }
        VideoPlayer.getInstance().release();
        VideoPlayer.getInstance().setVideoSizeListener(null);
    }

    /**
     * The start callback hides the cover. Size callbacks with a zero dimension are ignored; any
     * others update the content size used for CENTER_CROP scaling.
     */
    public final void startPlayer() {
        VideoPlayer.getInstance().play(this.getSurfaceTexture(), fileDirectory, new OnStartListener() {
            @Override
            public void onStart() {
                if (VideoPlayerView.getVideoCover(VideoPlayerView.this) != null) {
                    VideoPlayerView.getVideoCover(VideoPlayerView.this).setVisibility(View.INVISIBLE);
                }
            }
        });
        VideoPlayer.getInstance().setVideoSizeListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (width != 0 && height != 0) {
                    VideoPlayerView.this.setContentWidth(width);
                    VideoPlayerView.this.setContentHeight(height);
                    VideoPlayerView.this.updateTextureViewSize();
                }
                String str = "Size changed : h=" + height + ", w=" + width;
            }
        });
        pendingStart = false;
    }

    public String getVideoTag() {
        return this.videoTag;
    }

    public final void initView() {
        this.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        // Registers this view for its own surface callbacks, which drive surfaceReady and
        // pendingStart.
        super.setSurfaceTextureListener(this);
    }

    public boolean isStopOnDetach() {
        return stopOnDetach;
    }

    // True when the shared player is idle or already playing this file on this surface
    public final boolean isPlayerActive() {
        String currentUrl = VideoPlayer.getInstance().getCurrentUrl();
        String surfaceId = VideoPlayer.getInstance().getSurfaceId();

        return TextUtils.isEmpty(currentUrl) ||
                (TextUtils.equals(currentUrl, fileDirectory) &&
                        TextUtils.equals(surfaceId, this.getViewTokenString()));
    }

    public final void stopPlayer() {
        if (isPlayerActive()) {
            VideoPlayer.getInstance().pause();
        }
    }

    /**
     * Called by ThemePreviewWindow after configuring the file; it is safe to call before the
     * surface exists.
     */
    public void playOrDefer() {
        if (surfaceReady) {
            startPlayer();
        } else {
            pendingStart = true;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        if (pendingStart) {
            startPlayer();
            pendingStart = false;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before the surface it renders to. Returning false tells
        // TextureView that this code has already released the SurfaceTexture.
        surfaceReady = false;
        release();
        surface.release();
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void release() {
        if (isPlayerActive()) {
            // The choice between pausing and fully resetting is made by the flag that
            // ThemePreviewWindow sets to false.
            if (isStopOnDetach()) {
                stopPlayer();
            } else {
                resetPlayer();
            }
        }
    }

    public void setFileDirectory(String directory) {
        this.fileDirectory = directory;
    }

    public void setOnlyStopPlayerWhenViewDetached(boolean stopWhenDetached) {
        this.stopOnDetach = stopWhenDetached;
    }

    public void setVideoCover(View cover) {
        this.videoCover = cover;
    }

    public void setVideoTag(String videoTag2) {
        this.videoTag = videoTag2;
    }
}
