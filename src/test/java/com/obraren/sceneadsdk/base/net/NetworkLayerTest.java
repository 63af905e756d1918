/*
 * Tests two request paths against BackendStandIn. ApiRequests calls deliver parsed beans, or a
 * code and message, through IResponse. SecurityNetRequest's builder delivers a JSONObject or a
 * VolleyError. Each test registers an answer or a failure, waits until a callback fills an
 * AtomicReference, then inspects the request the backend recorded, skipping any whose path
 * contains "pushId". A callback reached on the wrong branch throws AssertionError, which fails the
 * test.
 */
package com.obraren.sceneadsdk.base.net;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiRequests;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void networkClientSendsTheHeadAndParsesTheTabs() throws Exception {
        backend.put("", new JSONArray().put(new JSONObject().put("id", 3).put("title", "Mine").put("index", 1)));
        // The callback sets the reference, and the wait condition reads it.
        AtomicReference<List<MainTabBean>> tabs = new AtomicReference<>();
        ApiRequests.fetchMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> data) {
                tabs.set(data);
            }

            @Override
            public void onFailure(String code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        awaitMain(() -> tabs.get() != null);
        assertEquals("Mine", tabs.get().get(0).getTitle());
        assertEquals(3, tabs.get().get(0).getId());
        // Requests with "pushId" in the path are left out, and the first remaining one is taken as
        // the tab request.
        BackendStandIn.Received request = backend.received().stream().filter(r -> !r.path.contains("pushId")).findFirst().get();
        assertEquals("POST", request.method);
        // The phead header carries JSON whose prdid is "18503".
        assertEquals("18503", new JSONObject(request.header("phead")).getString("prdid"));
    }

    @Test
    public void networkClientTellsTheServersErrorAndItsParams() throws Exception {
        // The backend answers with error code 4001 and its message; onFailure receives them as a
        // code string and a message string.
        backend.fail("", 4001, "page out of range");
        AtomicReference<String> failure = new AtomicReference<>();
        ApiRequests.fetchKuaishouMedia(7, new IResponse<com.quavafen.stepaward.module.main.bean.KuaishouMediaBean>() {
            @Override
            public void onSuccess(com.quavafen.stepaward.module.main.bean.KuaishouMediaBean data) {
                throw new AssertionError("answered " + data);
            }

            @Override
            public void onFailure(String code, String message) {
                failure.set(code + " " + message);
            }
        });
        awaitMain(() -> failure.get() != null);
        assertEquals("4001 page out of range", failure.get());
        // The page number 7 given to fetchKuaishouMedia shows up in the JSON body that the backend
        // recorded.
        assertEquals(7, new JSONObject(backend.received().stream().filter(r -> !r.path.contains("pushId")).findFirst().get().body).getInt(""));
    }

    @Test
    public void securityRequestEncodesTheBodyAndDeliversTheData() throws Exception {
        backend.put("api/fun", new JSONObject().put("coin", 120));
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        SecurityNetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), "api", "fun"))
                .Json(new JSONObject().put("pageId", 5))
                .Success(answer::set)
                .Fail(error -> { throw new AssertionError(error); })
                .build()
                .request();
        awaitMain(() -> answer.get() != null);
        assertEquals(120, answer.get().getInt("coin"));
        BackendStandIn.Received request = backend.received().stream().filter(r -> !r.path.contains("pushId")).findFirst().get();
        // The body the backend recorded reads back as JSON with the pageId that was sent.
        assertEquals(5, new JSONObject(request.body).getInt("pageId"));
        // the header's name is hidden in the app: it goes out as ""
        assertEquals("18503", new JSONObject(request.header("")).getString("prdid"));
    }

    @Test
    public void securityRequestReportsTheServersErrorCode() throws Exception {
        // A 500 failure with a message must reach Fail as a QuavafenServerError that keeps the
        // code in getErrorCode.
        backend.fail("api/fun", 500, "server busy");
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        SecurityNetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "api", "fun"))
                .Success(data -> { throw new AssertionError(data); })
                .Fail(failure::set)
                .build()
                .request();
        awaitMain(() -> failure.get() != null);
        assertTrue(failure.get() instanceof QuavafenServerError);
        assertEquals(500, ((QuavafenServerError) failure.get()).getErrorCode());
    }
}
