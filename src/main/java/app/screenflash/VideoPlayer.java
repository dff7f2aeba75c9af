/*
 * Plays one looping video at a time onto a SurfaceTexture through a single shared MediaPlayer, and
 * tracks whether the screen is off. getInstance builds the instance lazily, and its constructor
 * registers screenReceiver for the two screen actions. play either resumes a paused player or
 * replaces the player with a new one: bindSurface attaches the texture, the source is prepared
 * asynchronously, playback starts in the prepared callback, and the caller's listener is told when
 * the first frame renders. release and stop tear down the player and surface and clear the url and
 * paused state, so the next play starts from scratch.
 */
package app.screenflash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import app.call.window.InCallFlashWindow;
import f.o.app.AppContext;
import app.theme.model.OnStartListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoPlayer {
    /**
     * Set only by pause() when the player was actually playing, and cleared when play resumes or
     * release runs.
     */
    public boolean paused = false;

    public static Object lock = new Object();
    public static VideoPlayer instance;
    public MediaPlayer mediaPlayer;
    /**
     * Defaults to 0f as a field, so videos play silent until setMuted(false) stores 1f.
     */
    public float volume;
    public String currentUrl;
    public boolean screenOff;
    /**
     * toString of the texture last bound, or "" after binding null; release does not clear it.
     */
    public String surfaceId;
    /**
     * Owned here: released when bindSurface replaces it or when release runs.
     */
    private Surface surface;


    public VideoPlayer() {
        AppContext.getApplication().registerReceiver(screenReceiver,
                new IntentFilter(InCallFlashWindow.SCREEN_OFF_ACTION));
        AppContext.getApplication().registerReceiver(screenReceiver,
                new IntentFilter(InCallFlashWindow.SCREEN_ON_ACTION));
    }

    /**
     * The lock keeps two threads from each creating an instance, which would register the
     * receivers twice.
     */
    public static VideoPlayer getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new VideoPlayer();
            }
            return instance;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getSurfaceId() {
        return surfaceId;
    }

    /**
     * Only flips screenOff; nothing in this class reads it.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (InCallFlashWindow.SCREEN_OFF_ACTION.equals(intent.getAction())) {
                screenOff = true;
            } else if (InCallFlashWindow.SCREEN_ON_ACTION.equals(intent.getAction())) {
                screenOff = false;
            }
        }
    };

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Null means either never created or torn down by release.
     */
    public final boolean isReleased() {
        return mediaPlayer == null;
    }

    /**
     * The volume is stored even with no player, because onPrepared of the next player applies the
     * stored value.
     */
    public void setMuted(boolean mute) {
        volume = mute ? 0.f : 1.f;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Needs a player, so play must have run since the last release; if the player is not yet
     * playing, paused stays false.
     */
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void play(SurfaceTexture surfaceTexture, String videoPath, OnStartListener onStartListener) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        CallbackHolder holder = new CallbackHolder(surfaceTexture, onStartListener, videoPath);
        // The same url already playing is left alone, and a new texture is not rebound: play(t2,
        // "a.mp4") while "a.mp4" plays on t1 keeps rendering to t1.
        if (TextUtils.equals(videoPath, currentUrl) && isPlaying()) {
            String message = "Video is playing , url = " + currentUrl;
            return;
        }
        // Resuming ignores videoPath and surfaceTexture, so play(B) while A is paused restarts A.
        if (isPaused()) {
            mediaPlayer.start();
            paused = false;
        } else {
            // The old player is reset and released before being replaced, so its decoder and
            // surface hold are freed.
            if (!isReleased()) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }

            mediaPlayer = new MediaPlayer();
            try {
                // Must follow the new MediaPlayer, because bindSurface calls setSurface on it.
                bindSurface(surfaceTexture);
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepareAsync();
                // Set before playback begins, so a repeat call with the same url before start sees
                // isPlaying false and builds a new player.
                currentUrl = videoPath;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.setVolume(volume, volume);
                        mediaPlayer.start();
                    }
                });
                // The listener is reached only through the holder's weak reference. Returning
                // false leaves the info event unhandled for other handling.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            OnStartListener callback = holder.callbackRef.get();
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                        return false;
                    }
                });

            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the start listener weakly, so a pending playback does not keep the caller's listener
     * alive.
     */
    public static class CallbackHolder {
        public WeakReference<OnStartListener> callbackRef;

        public CallbackHolder(SurfaceTexture surfaceTexture, OnStartListener onStartListener, String videoPath) {
            new WeakReference<>(surfaceTexture);
            callbackRef = new WeakReference<>(onStartListener);
        }
    }


    /**
     * Applies to the current player only; a player created by a later play does not get this
     * listener.
     */
    public void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnVideoSizeChangedListener(listener);
        }
    }

    /**
     * Player and surface are both released and nulled, and the url and paused flag are reset, so
     * isReleased becomes true.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        currentUrl = null;
        paused = false;
    }

    public void stop() {
        release();
    }

    /**
     * The new Surface is attached before the old one is released, so the player never points at a
     * released surface. It requires mediaPlayer to be non-null.
     */
    public final void bindSurface(SurfaceTexture surfaceTexture) {
        Surface oldSurface = surface;
        if (surfaceTexture != null) {
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            surfaceId = surfaceTexture.toString();
        } else {
            surfaceId = "";
            mediaPlayer.setSurface(null);
            surface = null;
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }
}
