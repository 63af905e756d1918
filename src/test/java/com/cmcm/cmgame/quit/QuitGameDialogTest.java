/*
 * Tests the quit dialog that appears when a game page calls exitGame through its JsBridge, using
 * the three-game backend from GameScreens. One test reads the recommended games off the dialog's
 * list, taps one and drives the lifecycle until that game's screen opens. The other taps quit.
 * Both check that the dialog closes and the game screen finishes.
 */
package com.cmcm.cmgame.quit;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.sdk.GameScreens;
import com.cyvaza.sdk.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;

@RunWith(RobolectricTestRunner.class)
public class QuitGameDialogTest extends GameScreens {

    /** The page asks to leave: the quit dialog shows. */
    private QuitGameDialog leave() throws Exception {
        // The bridge is the object the game screen registered on its WebView under
        // "gameBridge_core".
        JsBridge bridge = (JsBridge) shadowPage().getJavascriptInterface("gameBridge_core");
        bridge.exitGame();
        // Runs the posted work so the dialog is showing before the latest dialog is fetched.
        ShadowLooper.idleMainLooper();
        return (QuitGameDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void leavingShowsThePlatformsOtherGamesAndATappedOneOpensOnceTheGameHasClosed() throws Exception {
        // asked before the platform gave its games: none to recommend yet, and none kept
        ReflectionHelpers.setStaticField(GameDataCache.class, "sdkInfo", null);
        assertTrue(GameDataCache.getQuitRecommendItems().isEmpty());
        H5GameActivity first = openGame("g1");
        QuitGameDialog dialog = leave();
        ViewGroup recommend = dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout);
        RecyclerView list = (RecyclerView) recommend.getChildAt(0);
        // RecyclerView creates its child views only after measure and layout; without these calls
        // getChildCount would be 0.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.cmgame_sdk_name_tv)).getText().toString());
        }
        // The open game g1 is not recommended, which leaves g2 and g3 in list order.
        assertEquals(List.of("Game Two", "Game Three"), names);

        // Child 1 is "Game Three", so g3 is expected to open.
        list.getChildAt(1).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        // Drives the lifecycle by hand: the finishing game pauses, the screen below resumes and
        // the game is destroyed. The test then expects g3 to be started from the resumed screen.
        game.pause();
        from.resume();
        game.stop().destroy();
        assertEquals("g3", awaitGameScreen().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void quittingLeavesTheGame() throws Exception {
        H5GameActivity screen = openGame("g1");
        QuitGameDialog dialog = leave();

        dialog.findViewById(R.id.cmgame_sdk_tv_quit_btn).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}
