package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.ActivityAdHandler;
import unnamed.ActivityAdRouter;
import unnamed.EmptyActivityCallback;

@RunWith(RobolectricTestRunner.class)
public class LaunchHandlersTest {

    @Test
    public void aLaunchThatNoHandlerTakesIsRefused() throws Exception {
        assertFalse(SceneAdSdk.launch(RuntimeEnvironment.getApplication(),
                "{\"type\":\"unknown\",\"param\":{}}"));
    }

    private static ActivityAdHandler handlerOf(Activity activity) {
        return ReflectionHelpers.callStaticMethod(ActivityAdRouter.class, "createHandler",
                ClassParameter.from(Activity.class, activity));
    }

    @Test
    public void theSdksMainActivityGetsTheMainScreenHandlingAndOthersNone() {
        assertTrue(handlerOf(Robolectric.buildActivity(MainActivity.class).get()) instanceof EmptyActivityCallback);
        assertNull(handlerOf(Robolectric.buildActivity(WebPageActivity.class).get()));
    }
}
