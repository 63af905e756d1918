/*
 * Checks three launch paths. SceneAdSdk.launch refuses JSON that it cannot route.
 * ActivityAdRouter.createHandler picks a handler by activity class and is reached by reflection.
 * ConfirmDownloadActivity handles a download offer, checked against Robolectric's DownloadManager
 * shadow, which only records requests. The download test walks one offer through the states
 * queued, paused, successful, installed from the apk on disk, and apk deleted. After each step it
 * checks how many system requests exist, so the steps must run in this order.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStatus;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.ActivityAdHandler;
import unnamed.ActivityAdRouter;
import unnamed.EmptyActivityCallback;

@RunWith(RobolectricTestRunner.class)
public class LaunchHandlersTest {

    @Test
    public void aLaunchThatNothingOpensIsRefused() throws Exception {
        // An unknown type is refused, and so is a webview launch that carries no param object.
        assertFalse(SceneAdSdk.launch(RuntimeEnvironment.getApplication(),
                "{\"type\":\"unknown\",\"param\":{}}"));
        assertFalse(SceneAdSdk.launch(RuntimeEnvironment.getApplication(), "{\"type\":\"webview\"}"));
    }

    private static ActivityAdHandler handlerOf(Activity activity) {
        // createHandler is looked up by name, with Activity as the declared parameter type, so the
        // lookup breaks if that method's name or signature changes.
        return ReflectionHelpers.callStaticMethod(ActivityAdRouter.class, "createHandler",
                ClassParameter.from(Activity.class, activity));
    }

    @Test
    public void theSdksMainActivityGetsTheMainScreenHandlingAndOthersNone() {
        // The activities are only built, not set up, since only their classes decide the handler.
        assertTrue(handlerOf(Robolectric.buildActivity(MainActivity.class).get()) instanceof EmptyActivityCallback);
        assertNull(handlerOf(Robolectric.buildActivity(WebPageActivity.class).get()));
    }

    @Test
    public void theConfirmPageDownloadsTheOfferedApp() throws Exception {
        CommonAdDownloadInfo offer = new CommonAdDownloadInfo();
        offer.setAppName("Offered");
        offer.setPackageName("com.example.offered");
        offer.setDownloadUrl("http://127.0.0.1:18080/offered.apk");
        offer.setNeedNotify(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmDownloadActivity.class)
                .putExtra("offer", offer);
        // Before any confirm, the offer's URL is not downloading.
        assertFalse(DownloadStatus.isDownloading(offer.getDownloadUrl()));

        ConfirmDownloadActivity page = confirm(intent);
        // The page finishes itself once its button is tapped.
        assertTrue(page.isFinishing());
        DownloadManager system = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(system).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(Shadows.shadowOf(system).getRequest(0));
        assertEquals(offer.getDownloadUrl(), request.getUri().toString());
        assertEquals("Offered", request.getTitle().toString());

        // the system reports the download paused (a second confirm queues none), then done
        request.setStatus(DownloadManager.STATUS_PAUSED);
        // A paused system download still counts as downloading.
        assertTrue(DownloadStatus.isDownloading(offer.getDownloadUrl()));
        confirm(intent);
        // The second confirm, made while the download is paused, adds no request.
        assertEquals(1, Shadows.shadowOf(system).getRequestCount());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertFalse(DownloadStatus.isDownloading(offer.getDownloadUrl()));
        assertTrue(DownloadStatus.isDownloaded(offer.getDownloadUrl()));

        // a downloaded offer opens the installer on its apk, with a phone's rule against file
        // addresses leaving the app, and isn't downloaded again
        File apk = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.example.offered.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // Clearing the started activities makes getNextStartedActivity below return the installer
        // intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // FileProvider keeps the folders it read for the process; each test has folders of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // penaltyDeath turns any file Uri that leaves the app into a crash, so passing requires a
        // content Uri; the policy is reset to LAX in finally so that later tests are not affected
        // even if confirm throws.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeath().build());
        try {
            confirm(intent);
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // A downloaded offer whose apk exists queues no new request.
        assertEquals(1, Shadows.shadowOf(system).getRequestCount());
        Intent installer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertEquals(apk.getName(), installer.getData().getLastPathSegment());
        // The read grant lets the installer open the content Uri.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // one whose apk is gone is downloaded again
        assertTrue(apk.delete());
        confirm(intent);
        // With the apk deleted, the offer counts as not downloaded, and a second request is
        // queued.
        assertEquals(2, Shadows.shadowOf(system).getRequestCount());
    }

    /** Opens the confirm page and taps its download button. */
    private static ConfirmDownloadActivity confirm(Intent intent) {
        ConfirmDownloadActivity page = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        return page;
    }
}
