/*
 * The test extends AdPositions, which provides the backend, activity, position and source used
 * here. It clears PositionConfigController's cached static instance so that the position
 * registered through position is fetched anew. It registers an empty grant answer, shows
 * StepRewardDialog with an amount of 300, clicks the watch-video button and waits until the
 * callback reports dismiss. The callbacks must arrive as video and then dismiss, and the grant
 * request body must carry amount 300.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.quavafen.stepaward.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepRewardDialogTest extends AdPositions {

    @Test
    public void theWatchedVideoGrantsTheStepRewardThenTheDialogCloses() throws Exception {
        // the dialog's ad position is hidden: it asks for the empty position, which another test
        // may have kept
        ReflectionHelpers.setStaticField(PositionConfigController.class, "instance", null);
        position("", source("CSJ", 2, "950"));
        backend.put(RewardGranter.GRANT_PATH, new JSONObject());
        List<String> told = new ArrayList<>();
        StepRewardDialog dialog = new StepRewardDialog(activity, 300, 1, "walk");
        dialog.setRewardCallback(new StepRewardDialog.RewardCallback() {
            @Override public void onVideoFinish() { told.add("video"); }
            @Override public void onDismiss() { told.add("dismiss"); }
        });
        dialog.show();

        dialog.findViewById(R.id.watch_video_btn).performClick();

        awaitMain(() -> told.contains("dismiss"));
        assertEquals(List.of("video", "dismiss"), told);
        assertFalse(dialog.isShowing());
        // The grant request can reach the backend after the dialog has closed, so it is waited for
        // on its own before its body is read.
        awaitMain(() -> backend.received().stream().anyMatch(r -> r.path.equals(RewardGranter.GRANT_PATH)));
        JSONObject grant = new JSONObject(backend.received().stream()
                .filter(r -> r.path.equals(RewardGranter.GRANT_PATH)).findFirst().get().body);
        assertEquals(300, grant.getInt("amount"));
    }
}
