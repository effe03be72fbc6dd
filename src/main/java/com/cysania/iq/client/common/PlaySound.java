/*
 * Plays the app's short sound effects through static, shared state. init must run first: it builds
 * the three MediaPlayer objects and the SoundPool that the play and pause methods use, and calling
 * those before init can fail with a NullPointerException. Two flags gate output, soundSt for the
 * SoundPool path and musicSt for the MediaPlayer path. Both flags can be changed later through
 * their setters, which do not write the stored preference.
 */
package com.cysania.iq.client.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.SharedPrefData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PlaySound {
    private static MediaPlayer musicButton;
    private static MediaPlayer musicError;
    private static MediaPlayer musicPass;
    private static SoundPool soundPool;
    private static Map<Integer, Integer> soundMap;
    private static Context context;
    private static boolean musicSt = true;
    private static boolean soundSt = true;
    private static final int[] musicId = {R.raw.btn_sound};
    private static SharedPrefData spd;

    public static void init(Context c) {
        spd = new SharedPrefData(c, -1);
        // A stored switch of 0 turns both flags off; any other value leaves them as they are
        // rather than forcing them back to true.
        if (spd.getSoundSwitch() == 0) {
            soundSt = false;
            musicSt = false;
        }
        // Must be stored before initMusic and initSound, which both read it.
        context = c;
        initMusic();
        initSound();
    }

    private static void initSound() {
        // Allows up to 10 simultaneous streams on the music audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        soundMap = new HashMap<Integer,Integer>();
        // The map goes from raw resource id to the pool's sound id, and only key_sound is loaded,
        // so playSound with any other resource id plays nothing.
        soundMap.put(R.raw.key_sound, soundPool.load(context, R.raw.key_sound, 1));
    }

    private static void initMusic() {
        Random random = new Random();
        random.nextInt(musicId.length);
        musicError = MediaPlayer.create(context, R.raw.sound_false);
        musicError.setLooping(false);
        musicPass = MediaPlayer.create(context, R.raw.sound_coin);
        musicPass.setLooping(false);
        musicButton = MediaPlayer.create(context, R.raw.btn_sound);
        musicButton.setLooping(false);
    }

    public static void playSound(int resId) {
        if (soundSt) {
            Integer soundId = soundMap.get(resId);
            if (soundId != null) {
                // Full volume on both channels, priority 1, no repeat, normal rate.
                soundPool.play(soundId, 1, 1, 1, 0, 1);
            }
        }
    }

    /**
     * Only the button player is paused; the error and pass players are not touched.
     */
    public static void pauseMusic() {
        if (musicButton.isPlaying()) {
            musicButton.pause();
        }
    }

    public static void startMusicButton() {
        if (musicSt) {
            musicButton.start();
        }
    }

    public static void startMusicError() {
        if (musicSt) {
            musicError.start();
        }
    }

    public static void startMusicPass() {
        if (musicSt) {
            musicPass.start();
        }
    }

    /**
     * @return the soundSt
     */
    public static boolean isSoundSt() {
        return soundSt;
    }

    /**
     * @param soundSt
     *            the soundSt to set
     */
    public static void setSoundSt(boolean soundSt) {
        PlaySound.soundSt = soundSt;
    }

    public static void setMusicSt(boolean musicSt) {
        PlaySound.musicSt = musicSt;
    }
}
