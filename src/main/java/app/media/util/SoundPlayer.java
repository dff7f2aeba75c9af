/*
 * Holds one shared SoundPool with 23 sounds, each played by its own method. loadSounds must run
 * first: it builds the pool, queues every sound and sets loaded. Until then each play method
 * returns 0 and stopSound does nothing. A play method returns the pool's stream ID, which a caller
 * passes to stopSound to halt that playback. Callers reach the shared instance through
 * getInstance, which goes through the nested holder.
 */
package app.media.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    /**
     * Null until loadSounds runs; each call to loadSounds replaces it with a new pool.
     */
    public SoundPool soundPool;

    /**
     * Public, so instances other than the shared one can be made, and each needs its own
     * loadSounds call.
     */
    public SoundPlayer() {
    }

    /**
     * Sound IDs returned by soundPool.load, one per field. They stay 0 until loadSounds assigns
     * them.
     */
    public int soundIdOne;
    public int soundIdTwo;
    public int soundIdThree;
    public int soundIdFour;
    public int soundIdFive;
    public int soundIdSix;
    public int soundIdSeven;
    public int soundIdEight;
    public int soundIdNine;
    public int soundIdTen;
    public int soundIdEleven;
    public int soundIdTwelve;
    public int soundIdThirteen;
    public int soundIdFourteen;
    public int soundIdFifteen;
    public int soundIdSixteen;
    public int soundIdSeventeen;
    public int soundIdEighteen;
    public int soundIdNineteen;
    public int soundIdTwenty;
    public int soundIdTwentyOne;
    public int soundIdTwentyTwo;
    public int soundIdTwentyThree;

    /**
     * The JVM initialises this class on first access, so INSTANCE is created then, once, under the
     * class-initialisation lock.
     */
    public static class InstanceHolder {
        public static final SoundPlayer INSTANCE = new SoundPlayer();

        public static SoundPlayer getInstance() {
            return INSTANCE;
        }
    }

    public static SoundPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set when loadSounds has queued all loads, not when decoding is done; every play method and
     * stopSound checks it.
     */
    public boolean loaded = false;

    /**
     * Builds a pool that mixes up to 10 streams at once, then loads all 23 sounds into it.
     */
    public void loadSounds(Context context) {

        // STREAM_MUSIC routes these sounds as media audio, so the media volume applies to them.
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();

        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(audioAttrib)
                .build();


        // Each load takes a resource ID and priority 1 and returns its sound ID at once, while
        // decoding goes on in the background.
        soundIdOne = soundPool.load(context, 2131820545, 1);
        soundIdTwo = soundPool.load(context, 2131820546, 1);
        soundIdThree = soundPool.load(context, 2131820547, 1);
        soundIdFour = soundPool.load(context, 2131820549, 1);
        soundIdFive = soundPool.load(context, 2131820548, 1);
        soundIdSix = soundPool.load(context, 2131820557, 1);
        soundIdSeven = soundPool.load(context, 2131820552, 1);
        soundIdEight = soundPool.load(context, 2131820565, 1);
        soundIdNine = soundPool.load(context, 2131820569, 1);
        soundIdTen = soundPool.load(context, 2131820561, 1);
        soundIdEleven = soundPool.load(context, 2131820554, 1);
        soundIdTwelve = soundPool.load(context, 2131820555, 1);
        soundIdThirteen = soundPool.load(context, 2131820572, 1);
        soundIdFourteen = soundPool.load(context, 2131820562, 1);

        soundIdFifteen = soundPool.load(context, 2131820566, 1);
        soundIdSixteen = soundPool.load(context, 2131820571, 1);
        soundIdSeventeen = soundPool.load(context, 2131820568, 1);
        soundIdEighteen = soundPool.load(context, 2131820553, 1);
        soundIdNineteen = soundPool.load(context, 2131820567, 1);
        soundIdTwenty = soundPool.load(context, 2131820556, 1);
        soundIdTwentyOne = soundPool.load(context, 2131820570, 1);
        soundIdTwentyTwo = soundPool.load(context, 2131820564, 1);
        soundIdTwentyThree = soundPool.load(context, 2131820558, 1);

        // Set before decoding completes, so an early play call may fail for a sound that is not
        // ready yet.
        loaded = true;
    }

    /**
     * Plays at full left and right volume, priority 1, no loop and normal rate. Returns the pool's
     * stream ID, or 0 before loadSounds has run; the check keeps the still-null pool from being
     * used.
     */
    public int playSoundOne() {
        if (loaded) {
            return soundPool.play(soundIdOne, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwo() {
        if (loaded) {
            return soundPool.play(soundIdTwo, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundThree() {
        if (loaded) {
            return soundPool.play(soundIdThree, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    /**
     * The methods are not in numeric order, but each one plays only the sound ID with its own
     * number.
     */
    public int playSoundFive() {
        if (loaded) {
            return soundPool.play(soundIdFive, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundFour() {
        if (loaded) {
            return soundPool.play(soundIdFour, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundSix() {
        if (loaded) {
            return soundPool.play(soundIdSix, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundEighteen() {
        if (loaded) {
            return soundPool.play(soundIdEighteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundNineteen() {
        if (loaded) {
            return soundPool.play(soundIdNineteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwelve() {
        if (loaded) {
            return soundPool.play(soundIdTwelve, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundEleven() {
        if (loaded) {
            return soundPool.play(soundIdEleven, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundFourteen() {
        if (loaded) {
            return soundPool.play(soundIdFourteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundFifteen() {
        if (loaded) {
            return soundPool.play(soundIdFifteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundSixteen() {
        if (loaded) {
            return soundPool.play(soundIdSixteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundSeventeen() {
        if (loaded) {
            return soundPool.play(soundIdSeventeen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundThirteen() {
        if (loaded) {
            return soundPool.play(soundIdThirteen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTen() {
        if (loaded) {
            return soundPool.play(soundIdTen, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundEight() {
        if (loaded) {
            return soundPool.play(soundIdEight, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundSeven() {
        if (loaded) {
            return soundPool.play(soundIdSeven, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundNine() {
        if (loaded) {
            return soundPool.play(soundIdNine, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwenty() {
        if (loaded) {
            return soundPool.play(soundIdTwenty, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwentyThree() {
        if (loaded) {
            return soundPool.play(soundIdTwentyThree, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwentyTwo() {
        if (loaded) {
            return soundPool.play(soundIdTwentyTwo, 1, 1, 1, 0, 1f);
        }
        return 0;
    }

    public int playSoundTwentyOne() {
        if (loaded) {
            return soundPool.play(soundIdTwentyOne, 1, 1, 1, 0, 1f);
        }
        return 0;
    }


    /**
     * Takes a stream ID that a play method returned. Before loadSounds has run, the guard skips
     * the call, because soundPool is still null then.
     */
    public void stopSound(int streamId) {
        if (loaded) {
            soundPool.stop(streamId);
        }
    }
}
