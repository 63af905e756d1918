/*
 * Plays one bundled sound clip through a single reused MediaPlayer, with a volume that depends on
 * the current music-stream level. The constructor reads the music stream's maximum volume. play()
 * restarts the clip at most once per 30-second window, and only refreshes the volume of a running
 * clip inside that window. adjustVolumeFactor turns the stream level into the gain kept in
 * volumeFactor, which play applies right after each call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.elravo.noahkeeplive.R;

public class AlarmSoundPlayer implements VolumeListener {
    static {
        String tag = "ALIVE3." + AlarmSoundPlayer.class.getSimpleName();
    }

    public MediaPlayer mediaPlayer;
    public int maxVolume;
    /**
     * Start time in milliseconds of the last real playback; 0 lets the first play() pass the
     * 30-second check.
     */
    public long lastPlayTime = 0;
    /**
     * Gain handed to setVolume for both channels; stays 0 until adjustVolumeFactor sees a positive
     * stream volume.
     */
    public float volumeFactor = 0;
    public AudioManager audioManager;
    public PowerManager powerManager;
    public Context context;

    @SuppressLint("WrongConstant")
    public AlarmSoundPlayer(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If either service is null, maxVolume stays 0 and only a stack trace is printed.
        if (audioManager != null && powerManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            try {
                throw new Exception("get service failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void play() {
        // Within 30000 ms of the last start, e.g. 10000 ms later, nothing restarts.
        if (lastPlayTime + 30000 > System.currentTimeMillis()) {
            // 刷新音量
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                adjustVolumeFactor(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mediaPlayer.setVolume(volumeFactor, volumeFactor);
            }
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.m1);
            mediaPlayer.setLooping(false);
        }

        // A clip still playing after the window is paused and rewound so start() replays it from
        // the beginning.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        }
        adjustVolumeFactor(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        mediaPlayer.setVolume(volumeFactor, volumeFactor);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        lastPlayTime = System.currentTimeMillis();
    }

    /**
     * With maxVolume 15 and currentVolume 12, level is 0.8, so volume is 4.5 and the factor is
     * 4.5/15/12 = 0.025; a level of 5 gives 8/15/5 ≈ 0.107. A zero or negative level keeps the
     * previous factor.
     */
    public final void adjustVolumeFactor(int currentVolume) {
        if (currentVolume > 0) {
            float level = 1.f * currentVolume / maxVolume;
            float volume;
            if (level > 0.93333334f) {
                volume = 4.0f;
            } else if (level > 0.73333335f) {
                volume = 4.5f;
            } else {
                volume = 8.0f;
            }
            volumeFactor = volume / maxVolume / currentVolume;
        }
    }
}
