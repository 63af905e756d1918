/*
 * Drives the app-offer flow through a real WebPageActivity. The test calls the page's registered
 * _dsbridge object by reflection with a handleItemList request. It then runs AppDownloadManager
 * against a JDK HttpServer on the loopback address that serves a fixed APK body. Progress and
 * completion come back as scripts captured by an overridden DWebView, once FileDownloader's
 * service is started from the intent the download asked for. Finally it checks the installer
 * intent's content URI and that openApp launches a registered launcher activity.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

/**
 * The web page's app offers: the page asks through its bridge for the apps' status, the manager
 * downloads an app from a local address and reports back to the page, installs and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOfferBridgeTest {

    private static final String APP = "com.example.offer";

    /**
     * Filled in setUp from a Random seeded with 1, so every run serves the same 300 000 bytes,
     * which are later compared with the downloaded file.
     */
    private final byte[] apk = new byte[300_000];

    private HttpServer server;

    private WebPageActivity page;

    /**
     * Scripts the manager sends to the page, in order; copy-on-write because the polling loop
     * reads the list while it may be filled from another thread.
     */
    private final List<String> scripts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(apk);
        // Port 0 picks a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offer.apk", exchange -> {
            // Giving the exact length sends a fixed-length body, not a chunked one.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // about:blank keeps the page from loading anything over the network.
        page = Robolectric.buildActivity(WebPageActivity.class,
                new Intent().putExtra(WebPageActivity.EXTRA_HTML_URL, "about:blank")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void pageAsksStatusThenAppIsDownloadedInstalledAndOpened() throws Exception {
        // the page's script calls the bridge that the page registered
        Object dsbridge = shadowOf(findWebView(page)).getJavascriptInterface("_dsbridge");
        Method call = dsbridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the method be invoked even when the bridge's class is not public.
        call.setAccessible(true);
        JSONObject list = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", APP)));
        String answer = (String) call.invoke(dsbridge, "handleItemList", new JSONObject().put("data", list).toString());
        assertEquals(0, new JSONObject(answer).getInt("code"));
        ShadowLooper.idleMainLooper();
        // After idling, the page has been handed a script holding a JSON array, the apps' status
        // answer.
        assertTrue(shadowOf(findWebView(page)).getLastEvaluatedJavascript().contains("[{"));

        // the manager downloads from the local address and reports to the page
        DWebView webView = new DWebView(page) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        AppDownloadManager manager = new AppDownloadManager(page, new WebPermissionBridge(page, webView, page));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/offer.apk";
        manager.startDownload(url, APP);
        // the system starts FileDownloader's service that the download asks for
        Intent service = shadowOf(page.getApplication()).getNextStartedService();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        File file = new File(IConstants.SdkPath.DOWNLOAD_DIR);
        // Polls for up to 10 s for the completion script, whose only argument after the empty one
        // is the package.
        long end = System.currentTimeMillis() + 10_000;
        while (!scripts.contains("(\"\",\"" + APP + "\")") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // FileDownloader posts its messages spaced
        }
        // A script with an argument after the package is a progress report, so this shows progress
        // came before completion.
        assertTrue(scripts.get(0).startsWith("(\"\",\"" + APP + "\",\"")); // the progress came first
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // install opens the system installer on the downloaded file
        // FileProvider keeps the folders it read for the process; each test has folders of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // installApk resolves the downloaded file through FileProvider into the content URI
        // checked below.
        manager.installApk(APP);
        Intent install = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(file.getName(), install.getData().getLastPathSegment());

        // once installed, open launches it
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        // Registering the package, its launcher activity and a MAIN/LAUNCHER filter lets a launch
        // intent for the package resolve.
        shadowOf(page.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(APP, APP + ".Main");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        manager.openApp(APP);
        assertEquals(launcher, shadowOf(page.getApplication()).getNextStartedActivity().getComponent());
        // Released at the end so the manager's resources don't outlive the test.
        manager.release();
    }

    private static android.webkit.WebView findWebView(WebPageActivity page) {
        // The page's WebView is taken as the first child of the content frame.
        return (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
