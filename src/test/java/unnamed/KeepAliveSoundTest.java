/*
 * Tests the low-volume playback that NotificationService starts on creation and the interval rule
 * of AlarmSoundPlayer, using Robolectric's shadow media player and audio manager. Every player
 * created is collected in players, so each test inspects the first one made after setUp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.seltalia.flowbox.hot.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveSoundTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Any data source gets a default media info so the shadow players accept it; the stream
        // maximum of 15 and current volume of 12 feed the expected player volumes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setStreamMaxVolume(15);
        shadowOf(audio).setStreamVolume(12);
    }

    @Test
    public void runningNotificationServicePlaysTheSoundAtLowVolume() {
        // the controller's player lives as long as the process; Robolectric keeps it from test to test
        ReflectionHelpers.setField(KeepAliveHelper.controller, "player", null);

        Robolectric.buildService(NotificationService.class).create();

        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        // With maximum 15 and stream volume 12, the expected left volume is 4.5 / 15 / 12 = 0.025.
        assertEquals(4.5f / 15 / 12, shadowOf(player).getLeftVolume(), 1e-6f);
    }

    @Test
    public void playsAtMostOncePerIntervalAndOnlyRefreshesTheVolumeWithin() {
        AlarmSoundPlayer sound = new AlarmSoundPlayer(app);
        sound.play();
        MediaPlayer player = players.get(0);

        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(15);
        sound.play();
        // A second play inside the interval only sets the volume again: after the stream was
        // raised to 15, the volume is 4.0 / 15 / 15 ≈ 0.0178.
        assertEquals(4.0f / 15 / 15, shadowOf(player).getLeftVolume(), 1e-6f);

        shadowOf(player).invokeCompletionListener();
        sound.play();
        assertFalse(player.isPlaying());

        // Moving lastPlayTime 30 s into the past puts the next play outside the interval, so it
        // starts the completed player again.
        sound.lastPlayTime -= 30000;
        sound.play();
        assertTrue(player.isPlaying());

        // a real player throws on a start it is not prepared for; a sound still playing restarts
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        sound.lastPlayTime -= 30000;
        sound.play();
        assertTrue(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
    }
}
