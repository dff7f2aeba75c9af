/*
 * Wraps one Android MediaPlayer, drives it through setup, asynchronous preparation and playback,
 * and mirrors its progress in an int state reported to a single StateListener. play resets or
 * creates the player, sets a looping source and starts preparation, and onPrepared then starts
 * playback. pause and resume act only from the playing and paused states. release frees the
 * player, so the next play builds a new one.
 */
package app.media;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerController implements MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    public static interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * State codes passed to StateListener. When prepareAsync returns, play sets
     * MEDIA_ISPREPAREASYNC (2) right after MEDIA_ISPREPARING (1), so listeners see both in turn.
     */
    private static final int MEDIA_SETDATA_DONE = 0;
    private static final int MEDIA_ISPREPARING = 1;
    private static final int MEDIA_PREPARED = 3;
    private static final int MEDIA_STARTED = 4;
    private static final int MEDIA_PAUSED = 5;
    private static final int MEDIA_COMPLETE = 7;
    private static final int MEDIA_STOPPED = 8;
    private static final int MEDIA_ISPREPAREASYNC = 2;
    private static final int MEDIA_ERROR = -1;

    public int state = MEDIA_SETDATA_DONE;
    public MediaPlayer mediaPlayer = null;
    public StateListener stateListener;

    /**
     * Needs a non-null player in a startable state. Within this class it is called from onPrepared
     * and from resume, which runs it only from MEDIA_PAUSED.
     */
    public final void start() {
        mediaPlayer.start();
        setState(MEDIA_STARTED);
    }

    /**
     * Reuses an existing player, reset to idle so that it takes a new source, and the state goes
     * back to SETDATA_DONE.
     */
    public final void initPlayer() {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        // On the very first call the state is already MEDIA_SETDATA_DONE, so no change is
        // reported.
        setState(MEDIA_SETDATA_DONE);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    public int getPosition() {
        if(mediaPlayer == null) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isPaused() {
        return state == MEDIA_PAUSED;
    }

    public boolean isPlaying() {
        return state == MEDIA_STARTED;
    }

    public void pause() {
        if(isPlaying()) {
            mediaPlayer.pause();
            setState(MEDIA_PAUSED);
        }
    }

    public void release() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            setState(MEDIA_STOPPED);
        }
    }

    public void resume() {
        if(isPaused()) {
            start();
        }
    }

    public void setStateListener(StateListener l) {
        this.stateListener = l;
    }

    /**
     * Only real transitions reach the listener; setting the current state again returns early
     * without a callback.
     */
    public final void setState(int state) {
        if(this.state == state) {
            return;
        }
        this.state = state;

        if(stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void play(String path) {
        initPlayer();

        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            setState(MEDIA_ISPREPARING);

            mediaPlayer.prepareAsync();
            setState(MEDIA_ISPREPAREASYNC);
        } catch (IOException e) {
            e.printStackTrace();
            // If setDataSource throws IOException, the player is freed, leaving the state at
            // MEDIA_STOPPED and mediaPlayer null. Other exceptions are not caught here.
            release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(MEDIA_PREPARED);
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(MEDIA_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(MEDIA_ERROR);
        // Returning false marks the error as unhandled, which by MediaPlayer's contract makes it
        // call onCompletion next, so the state moves on from MEDIA_ERROR to MEDIA_COMPLETE.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }
}
