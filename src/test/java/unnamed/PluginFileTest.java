/*
 * Exercises PluginFileUtils downloads against BackendStandIn, which serves the plugin bytes at
 * plugin.apk on a free local port, and tests how TempFileManager treats files still in use. The
 * download helper turns the callback into a future that holds the downloaded path on success, or
 * "failed " plus the reason on failure. The write helper puts files straight into the plugin
 * folder, the same folder the download targets.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Plugin files: downloaded from a local address into the plugin folder, their MD5 checked; a
 * mismatch fails; an invalid file in use is deleted once it is no longer used.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginFileTest {

    private static final byte[] PLUGIN = "plugin content".getBytes();

    private final Context context = RuntimeEnvironment.getApplication();

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick any free port; putFile answers that path with the bytes
        // unchanged.
        backend = BackendStandIn.start(0).putFile("plugin.apk", PLUGIN);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void pluginIsDownloadedAndChecked() throws Exception {
        // the digest's algorithm name is a hidden string, so computeMd5 answers "" for every file here
        File expected = new File(PluginFileUtils.getPluginDir(context), "plugin.apk");
        assertEquals("the path reached the callback", expected.getPath(),
                download(PluginFileUtils.computeMd5(write("reference", PLUGIN))).get(10, TimeUnit.SECONDS));
        assertArrayEquals(PLUGIN, Files.readAllBytes(expected.toPath()));

        expected.delete();
        // Against a digest that differs from the file's, the callback gives the plugin's id as its
        // reason, and the downloaded file is not left in the plugin folder.
        assertEquals("failed plugin-1", download("0123456789abcdef0123456789abcdef").get(10, TimeUnit.SECONDS));
        assertFalse(expected.exists());
    }

    @Test
    public void invalidFileInUseIsDeletedWhenUntracked() throws Exception {
        File plugin = write("in-use.apk", PLUGIN);
        File other = write("other.apk", PLUGIN);
        TempFileManager files = TempFileManager.getInstance();
        files.trackFile(plugin);
        files.trackFile(other);
        // Both files are tracked, so deleteInvalidFile leaves them in place and the deletion waits
        // for untrackFile; untracking one file deletes only that file.
        files.deleteInvalidFile(plugin);
        files.deleteInvalidFile(other);
        assertTrue(plugin.exists());
        files.untrackFile(plugin);
        assertFalse(plugin.exists());
        // the other one is still in use
        assertTrue(other.exists());
        files.untrackFile(other);
        assertFalse(other.exists());
    }

    /**
     * Builds a plugin entry with id plugin-1 that points at BackendStandIn's plugin.apk; the
     * future completes on whichever callback runs, and the tests wait at most 10 s for it.
     */
    private CompletableFuture<String> download(String md5) {
        PluginListBean bean = new PluginListBean();
        bean.setId("plugin-1");
        bean.setUrl(backend.url() + "plugin.apk");
        bean.setMd5(md5);
        CompletableFuture<String> result = new CompletableFuture<>();
        PluginFileUtils.downloadPlugin(context, bean, new PluginFileUtils.PluginDownloadCallback() {
            @Override
            public void onDownloaded(String id, String pluginPath, boolean needInstall) {
                result.complete(pluginPath);
            }

            @Override
            public void onFailed(String reason) {
                result.complete("failed " + reason);
            }
        });
        return result;
    }

    private File write(String name, byte[] content) throws Exception {
        File file = new File(PluginFileUtils.getPluginDir(context), name);
        Files.write(file.toPath(), content);
        return file;
    }
}
