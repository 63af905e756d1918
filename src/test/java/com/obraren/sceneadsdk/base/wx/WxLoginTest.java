/*
 * Tests WeChat login handling against a BackendStandIn that is started before each test and closed
 * after it. One test drives DefaultWxLoginListener through a failed bind, a successful bind, a
 * repeat login once bound, and a cancelled login, reading each JSON answer its
 * CompletionHandlerWrapper receives. A second test checks that such an answer runs as script in an
 * open WebPageActivity and that nothing runs once the page is destroyed. The last two tests feed
 * WxLoginManager.loginWithWx a login answer or bad input and check what it sends and stores.
 * sent() leaves out the push-id calls the app makes at start, so request counts only cover the
 * login.
 */
package com.obraren.sceneadsdk.base.wx;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.web.CompletionHandlerWrapper;
import com.obraren.sceneadsdk.base.web.WebPageActivity;

import backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.WxLoginManager;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server, so answers set with put or fail and the received list
        // never carry over from another test.
        backend = BackendStandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void aWeChatLoginBindsTheAccountOnceAndAnswersTheWebPage() throws Exception {
        // Gives the SDK a login callback, a listener with a null handler, before the test's own
        // listener runs.
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder()
                .wxLoginCallback(new DefaultWxLoginListener(null)).build());
        List<WxBindResult> answers = new ArrayList<>();
        // Each complete call parses the result into a WxBindResult and appends it, so
        // answers.size() counts how many times the listener has answered.
        DefaultWxLoginListener listener = new DefaultWxLoginListener(new CompletionHandlerWrapper("wx") {
            @Override
            public void complete(String result) {
                answers.add(JSON.parseObject(result, WxBindResult.class));
            }
        });
        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open-1");
        user.setUnionId("union-1");

        // The first bind request gets HTTP 500, which the listener reports as isSuccess false with
        // code -1.
        backend.fail("/", 500, "busy");
        listener.onLoginSuccess(user);
        // The answer to a network bind arrives later, so the test waits on the count instead of
        // asserting at once.
        awaitMain(() -> answers.size() == 1);
        assertFalse(answers.get(0).isSuccess());
        assertEquals(-1, answers.get(0).getCode());

        // A code of 0 counts as success, the backend's msg "bound" is passed through, and
        // WxBindManager then reports the account as bound.
        backend.put("/", new JSONObject().put("code", 0).put("msg", "bound"));
        listener.onLoginSuccess(user);
        awaitMain(() -> answers.size() == 2);
        assertTrue(answers.get(1).isSuccess());
        assertEquals("bound", answers.get(1).getMsg());
        assertTrue(WxBindManager.getInstance().isWxBind());
        // the binding keys are hidden: the last one put, the union id, is what goes out
        assertEquals("union-1", new JSONObject(sent().get(1).body).getString(""));

        // Once bound, a further login is answered at once with code -1 and nothing goes out:
        // sent() still holds only the failed request and the successful one.
        listener.onLoginSuccess(user);
        assertEquals(3, answers.size());
        assertEquals(-1, answers.get(2).getCode());
        assertEquals(2, sent().size());

        // A failed login is also answered without waiting, as the fourth entry, with the failure
        // text as its message.
        listener.onLoginFail("cancelled");
        assertEquals("cancelled", answers.get(3).getMsg());
    }

    @Test
    public void theBindResultReachesTheOpenWebPagesScript() throws Exception {
        // setup() takes the page through create, start and resume, loading the page path on the
        // backend.
        ActivityController<WebPageActivity> page = Robolectric.buildActivity(WebPageActivity.class,
                new Intent().putExtra(WebPageActivity.EXTRA_HTML_URL, backend.url() + "page")).setup();
        // The WebView is taken as the first child of the content view, so this depends on the
        // page's layout putting it there.
        WebView webView = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        // This listener has no override, so its answer goes to the open page; idling the main
        // looper runs the posted script, which begins with the tag "wx" and then the JSON answer
        // as a quoted string.
        new DefaultWxLoginListener(new CompletionHandlerWrapper("wx")).onLoginFail("cancelled");
        ShadowLooper.idleMainLooper();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onWebPageMessage(\"wx\",\"{"));
        assertTrue(script, script.contains("cancelled"));

        // a closed page takes no more messages
        page.pause().stop().destroy();
        // After destroy, a new page message leaves the last evaluated script unchanged, so the
        // destroyed page received nothing.
        SceneAdSdk.notifyWebPageMessage("AppTag", "finishLaunchAd");
        ShadowLooper.idleMainLooper();
        assertEquals(script, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aWeChatLoginAnswerBecomesTheUsersLogin() throws Exception {
        // The login answer carries a ctime and bindWeixinFlag true, which the manager is expected
        // to keep.
        backend.put("user/wx-login", new JSONObject().put("ctime", 1700000000000L).put("bindWeixinFlag", true));
        WxLoginManager manager = new WxLoginManager(RuntimeEnvironment.getApplication());
        WxLoginResult answer = JSON.parseObject(
                "{\"openId\":\"open-1\",\"unionId\":\"union-1\",\"userInfo\":{\"nickName\":\"Ann\"}}", WxLoginResult.class);
        AtomicReference<WxUserLoginResult> login = new AtomicReference<>();
        // The error callback throws, so any failed login fails the test.
        manager.loginWithWx(answer, login::set, error -> { throw new AssertionError(error); });
        awaitMain(() -> login.get() != null);

        // The manager keeps the very object it delivered, not a copy.
        assertSame(login.get(), manager.getUserLoginResult());
        assertTrue(manager.isBindWeixinFlag());
        assertEquals(1700000000000L, manager.getCtime2());
        // A fresh manager reads the same ctime, so the value is stored beyond the instance that
        // received it.
        assertEquals(1700000000000L, new WxLoginManager(RuntimeEnvironment.getApplication()).getCtime2());
        // The request flattens the answer: openId and the nested userInfo.nickName both appear as
        // top-level fields.
        JSONObject sent = new JSONObject(sent().get(0).body);
        assertEquals("open-1", sent.getString("openId"));
        assertEquals("Ann", sent.getString("nickName"));
    }

    @Test
    public void aMalformedAnswerIsRefused() throws Exception {
        // The backend answers with a plain string instead of a JSON object.
        backend.put("user/wx-login", "not a user");
        WxLoginManager manager = new WxLoginManager(RuntimeEnvironment.getApplication());
        List<VolleyError> errors = new ArrayList<>();
        // A null answer is refused at once, with one error and no request sent.
        manager.loginWithWx(null, data -> { throw new AssertionError(data); }, errors::add);
        assertEquals(1, errors.size());
        assertTrue(sent().isEmpty());

        // An empty result is sent, but the malformed reply ends in an error that arrives later,
        // and no login or bind flag is stored.
        manager.loginWithWx(new WxLoginResult(), data -> { throw new AssertionError(data); }, errors::add);
        awaitMain(() -> errors.size() == 2);
        assertNull(manager.getUserLoginResult());
        assertFalse(manager.isBindWeixinFlag());
    }

    /** What the login sent the backend: the app's start sends its push requests too. */
    private List<BackendStandIn.Received> sent() {
        return backend.received().stream().filter(r -> !r.path.contains("pushId")).collect(Collectors.toList());
    }
}
