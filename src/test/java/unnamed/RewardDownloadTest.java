/*
 * Follows RewardDownloadManager through a reward task's whole life. A JDK HttpServer on the
 * loopback address is the download source, with real broadcasts and activities in Robolectric. The
 * manager's listeners record every status and task-list size, which the test reads while downloads
 * progress on other threads. The "csj" downloader comes from DownloaderFactory under the same key
 * the tasks carry, and the attach data passed to download ties each download to a task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadTask;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Reward downloads: tasks are added, their downloads followed, the installed package's task marked,
 * a cancelled one reminded of when the app comes back; the listeners hear each change.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDownloadTest {

    private HttpServer server;

    /**
     * Holds the slow download's body back until the test or teardown counts it down, so a cancel
     * can land while that download is still open.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[] {1, 2, 3, 4});
            exchange.close();
        });
        server.createContext("/slow.apk", exchange -> {
            // A length of 0 makes the server send the body chunked with no length given; the
            // handler then blocks on release before writing 64 KiB.
            exchange.sendResponseHeaders(200, 0);
            try {
                release.await();
                exchange.getResponseBody().write(new byte[64 * 1024]);
            } catch (InterruptedException | java.io.IOException e) {
                // the test ends
            }
            exchange.close();
        });
        // A thread pool lets the blocked slow handler run beside other requests instead of
        // stalling the server's own dispatching.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stopServer() {
        // Releasing first lets a handler still waiting on the latch finish, so stop(0) does not
        // leave it blocked.
        release.countDown();
        server.stop(0);
    }

    @Test
    public void tasksAreFollowedMarkedInstalledAndRemindedOf() throws Exception {
        RewardDownloadManager manager = RewardDownloadManager.getInstance();
        List<Integer> statuses = new ArrayList<>();
        List<Integer> listSizes = new ArrayList<>();
        manager.addForegroundListener(data -> statuses.add(data.getStatus()));
        manager.addChangeListener(tasks -> listSizes.add(tasks.size()));

        RewardDownloadTask task = task("ad-1", "com.example.reward");
        manager.addTask(task);
        assertEquals(1, (int) listSizes.get(listSizes.size() - 1));

        // the downloader of the task's key downloads it from the local address
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reward.apk");
        DownloaderFactory.create("csj").download(url("app.apk"), apk, "ad-1");
        await(() -> statuses.contains(0));
        // After waiting for status 0, the first recorded status must be -1, and the file must hold
        // all 4 bytes served.
        assertEquals(-1, (int) statuses.get(0));
        assertEquals(4, apk.length());

        // the package's install reaches the task through the SDK's install receiver
        int toasts = ShadowToast.shownToastCount();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reward")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.getTask("ad-1").getStatus());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // a cancelled download is reminded of when the app comes to the foreground
        manager.addTask(task("ad-2", "com.example.other"));
        DownloaderFactory.create("csj").download(url("slow.apk"), new File(apk.getParent(), "other.apk"), "ad-2");
        // The cancel comes while the slow body is still held back, and the latch opens only
        // afterwards; the listener then reports -2.
        DownloaderFactory.create("csj").cancel("ad-2");
        release.countDown();
        await(() -> statuses.contains(-2));
        // Setting up a plain Activity is how the app's return to the foreground is produced here.
        Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDialog && dialog.isShowing());

        manager.removeTask(task);
        // Removing ad-1 leaves only ad-2.
        assertEquals(1, manager.getTasks().size());
    }

    private RewardDownloadTask task(String attachData, String packageName) {
        RewardDownloadTask task = new RewardDownloadTask();
        task.setAttachData(attachData);
        task.setDownloadKey("csj");
        task.setAppName("Reward app");
        task.setPackageName(packageName);
        return task;
    }

    private String url(String file) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
    }

    /**
     * Checks the condition every 20 ms for up to 10 s, idling the main looper each round so
     * callbacks posted to it run; a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer within 10 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
