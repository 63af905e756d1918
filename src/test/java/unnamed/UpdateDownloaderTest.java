/*
 * Follows UpdateDownloader from a background download request, through the system DownloadManager,
 * to the installer and the app's first launch, using Robolectric's shadow download and package
 * managers. The request is enqueued off the test thread, so the test waits for it. The test then
 * writes the apk itself and sends the completion broadcast the system would send. A second
 * broadcast announces the package's install and must then start its launcher activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * UpdateDownloader: the system's download manager fetches the apk; its completion opens the
 * installer on the file, and the package's install opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {

    private static final String PACKAGE = "com.example.update";

    @Test
    public void downloadedApkIsInstalledThenOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        UpdateDownloader.getInstance(app).downloadInBackground("Update", "http://127.0.0.1/update.apk", PACKAGE, true);
        long end = System.currentTimeMillis() + 5_000;
        // Waits up to 5 s, checking every 20 ms, for the request to reach the shadow download
        // manager.
        while (shadow.getRequestCount() == 0) {
            assertTrue("nothing enqueued within 5 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Finds the request's id by trying ids from 0 upward, up to 10 at most.
        long id = 0;
        while (shadow.getRequest(id) == null && id < 10) {
            id++;
        }

        // the system downloaded it to the public download folder and says so (on a phone it is
        // under the external storage, where Robolectric keeps it apart)
        Uri destination = shadowOf(shadow.getRequest(id)).getDestination();
        // The asserted file pairs the title "Update" with .apk, in the public Downloads folder.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Update.apk"),
                new File(destination.getPath()));
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/Update.apk");
        // The request is pointed at a file under the external storage directory, and a one-byte
        // apk is written there, so a real file exists where the request says the download went.
        shadow.getRequest(id).setDestinationUri(Uri.fromFile(apk));
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1});
        // FileProvider keeps the folders it read for the process; each test has folders of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The completion broadcast carries the request's id; the installer intent that follows
        // must view the apk through a content URI whose last segment is the file name.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());

        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        // The package, a launcher activity and its MAIN/LAUNCHER filter are registered, so a
        // launcher activity can be found for PACKAGE before the install broadcast is sent.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        ShadowLooper.idleMainLooper();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
