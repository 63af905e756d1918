/*
 * Parses a sign-in dialog bean from JSON with fastjson and asks SceneAdSdk to show it. It checks
 * that the recorded started intent targets SignInDialogActivity and that an activity built from
 * that same intent shows the bean's reward text.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void theSignInDialogShowsTheBeansReward() {
        QzxSignInDialogBean bean = JSON.parseObject("{\"reward\":\"+88\"}",
                QzxSignInDialogBean.class);
        SceneAdSdk.showQzxSignInDialog(bean, new SceneAdPath("entrance", "source"));

        // The shadow application records the activity that showQzxSignInDialog starts, and the
        // test reads that intent back here.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInDialogActivity.class.getName(), started.getComponent().getClassName());
        // Building the dialog from the recorded intent hands it the extras that SceneAdSdk put
        // there.
        SignInDialogActivity dialog = Robolectric.buildActivity(SignInDialogActivity.class, started).setup().get();
        assertEquals("+88", ((TextView) dialog.findViewById(R.id.reward_tv)).getText().toString());
    }
}
