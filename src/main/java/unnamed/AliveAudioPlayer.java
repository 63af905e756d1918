/*
 * Plays a bundled raw sound through a MediaPlayer at a volume scaled down from the current
 * music-stream level, and restarts it at most once every 30 seconds. The constructor gets the
 * audio and power services and the music stream's maximum. playAlarm reads the current stream
 * volume and passes it to updateVolume, which sets volumeLevel. It then applies that level to the
 * player.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.elravo.noahkeeplive.R;

public class AliveAudioPlayer implements VolumeListener {
    public Context context;
    public AudioManager audioManager;
    public PowerManager powerManager;
    public MediaPlayer mediaPlayer;
    public float volumeLevel;
    public int maxVolume;
    public long lastPlayTime;

    static {
        // The tag is a local of the static initializer and is not stored anywhere.
        String tag = "ALIVE3." + AliveAudioPlayer.class.getSimpleName();
    }

    @SuppressLint("WrongConstant")
    public AliveAudioPlayer(Context context) {
        lastPlayTime = 0;
        volumeLevel = 0.0f;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (audioManager != null && powerManager != null) {
            // maxVolume is set only when both services were obtained; otherwise it keeps its
            // default of 0.
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            try {
                throw new Exception("get service failed");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void playAlarm() {

        // A restart needs at least 30000 ms since the last start; lastPlayTime starts at 0, so the
        // first call plays.
        if (lastPlayTime + 30000 <= System.currentTimeMillis()) {
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.m1);
                mediaPlayer.setLooping(false);
            }

            // A player still sounding from an earlier start is paused and rewound, so start()
            // plays from the beginning.
            if(mediaPlayer!= null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }

            updateVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mediaPlayer.setVolume(volumeLevel, volumeLevel);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            lastPlayTime = System.currentTimeMillis();
        } else {
            // Inside the 30-second window nothing restarts; only a sound that is still playing
            // gets its volume refreshed.
            if(mediaPlayer!= null && mediaPlayer.isPlaying()) {
                updateVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mediaPlayer.setVolume(volumeLevel, volumeLevel);
            }
        }
    }

    /**
     * A non-positive volume leaves volumeLevel as it was. Otherwise the ratio to maxVolume picks a
     * scale: 4 above about 93%, 4.5 above about 73%, else 8. The level is scale / maxVolume /
     * volumeCurrent. Example with maxVolume 15: current 15 gives ratio 1.0, scale 4, level ≈
     * 0.0178; current 5 gives ratio 0.33, scale 8, level ≈ 0.107.
     */
    public final void updateVolume(int volumeCurrent) {
        if (volumeCurrent <= 0) {
            return;
        }
        float volumePercentage = 1.0f * volumeCurrent / maxVolume;
        float volumeScale;
        if (volumePercentage > 0.93333334f) {
            volumeScale = 4f;
        } else if (volumePercentage > 0.73333335f) {
            volumeScale = 4.5f;
        } else {
            volumeScale = 8f;
        }
        volumeLevel = volumeScale / maxVolume / volumeCurrent;
    }
}
