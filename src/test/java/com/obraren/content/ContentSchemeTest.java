/*
 * Tests SceneAdSdk.launch with a JSON string. A "content" type starts ContentActivity, copies the
 * title, content id and back flag from param into extras, and returns true. The "other" type
 * returns false and starts nothing.
 */
package com.obraren.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentSchemeTest {

    @Test
    public void aContentLaunchOpensTheContentScreenAndOtherTypesPassItBy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject param = new JSONObject().put("title", "News").put("contentId", "news")
                .put("backToApp", true).put("sessionId", "s1");
        // launch takes the whole JSON object as a string, with type and param at the top level.
        assertTrue(SceneAdSdk.launch(activity, new JSONObject().put("type", "content").put("param", param).toString()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("news", opened.getStringExtra("intent_extra_content_id"));
        assertEquals("News", opened.getStringExtra("intent_extra_title"));
        // The false default means the check fails if the extra is missing.
        assertTrue(opened.getBooleanExtra("intent_extra_back", false));

        // Same param but a different type, so only the type decides.
        assertFalse(SceneAdSdk.launch(activity, new JSONObject().put("type", "other").put("param", param).toString()));
        // The first start was already taken out, so null means the second call started nothing
        // new.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
