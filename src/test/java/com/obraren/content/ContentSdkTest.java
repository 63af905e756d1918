/*
 * Tests content loading through ContentSdk.api().load. The call asks the backend for
 * content/config/<position id>, then either opens PlatformContentActivity for the configured
 * platform or passes a message to the params' error listener. A message comes when the platform
 * cannot serve that kind of content or when the config request fails. Another test reads the
 * lock-screen container from ModuleService. Each test gets a fresh backend and activity.
 */
package com.obraren.content;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

import backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.PlatformContentActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    private BackendStandIn backend;
    private Activity activity;
    /**
     * Collects listener messages through errors::add; JUnit makes a new test instance per test, so
     * the list starts empty each time.
     */
    private final List<String> errors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        backend.close();
    }

    @Test
    public void aLoadOpensTheContentOfTheConfiguredPlatform() throws Exception {
        // The config path ends in the position id that is given to VideoParams.
        backend.put("content/config/v1", new JSONObject().put("platform", "ks_video").put("sourceId", "77"));
        ContentSdk.api().load(activity, new VideoParams("v1", errors::add));
        // The load finishes later, so the test waits for the start before taking it.
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlatformContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ks_video", opened.getStringExtra("platform"));
        // A successful load reports nothing to the listener.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void theLockScreenGetsTheContentFragmentFromTheLockScreenService() {
        // the app's start has started the content SDK, which installed its container
        LSContainer container = ModuleService.getService(IModuleLSService.class).getLSContainer();
        // The container holds the SDK's ContentLSFragment on a white background.
        assertTrue(container.getContent() instanceof ContentLSFragment);
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());
    }

    @Test
    public void aPlatformThatNoModuleServesForTheKindOrAFailedConfigTellsTheListener() throws Exception {
        // Baidu serves news only: a novel position on it fails
        backend.put("content/config/n1", new JSONObject().put("platform", "baidu"));
        // The platform has no novel support, so one message names the kind and the platform value
        // from the config.
        ContentSdk.api().load(activity, new NovelParams("n1", errors::add));
        awaitMain(() -> errors.size() == 1);
        assertEquals("小说暂不支持 : baidu平台", errors.get(0));

        // The config request fails with 500 and "down", which adds a second message.
        backend.fail("content/config/n2", 500, "down");
        ContentSdk.api().load(activity, new NovelParams("n2", errors::add));
        awaitMain(() -> errors.size() == 2);
        // Neither failed load started a screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
