/*
 * Manages where plugin packages live on the device and how they get there. A storage root is
 * chosen by preferring the app's external downloads directory and falling back to internal files,
 * and a plugin directory and a cache directory are built under it. copyAssets runs off the main
 * thread and only in the main process: it first prunes cache files that have no matching bundled
 * asset, then copies each missing asset into the cache. downloadPlugin reuses a local file whose
 * digest matches the expected one; otherwise a PluginFactory downloader writes to a path with a
 * temporary suffix, and the file is verified and renamed before PluginDownloadCallback is told.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCipher;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PluginFileUtils{

    /**
     * assetDirName does two jobs: it is the folder listed inside the APK assets, and the
     * subdirectory getPluginDir creates under the storage root.
     */
    private static final String assetDirName = StringCipher.encodeString("");
    private static final String cacheDirName = StringCipher.encodeString("");
    /**
     * Appended to the download target in downloadPlugin and removed again by stripTempSuffix once
     * the digest checks out.
     */
    private static final String tempSuffix = StringCipher.encodeString("");
    public static final String defaultExtension = StringCipher.encodeString("");

    /**
     * Only static helpers, so instances are not allowed.
     */
    private PluginFileUtils() {
    }

    /**
     * 去掉下载临时后缀
     *
     * @param pluginPath 插件存储路径
     */
    private static String stripTempSuffix(String pluginPath) {
        // The rename happens only when the file exists and is writable; otherwise the path comes
        // back unchanged. String.replace removes every occurrence of the suffix anywhere in the
        // path, not just at its end.
        File origin = new File(pluginPath);
        if (origin.exists() && origin.canWrite()) {
            File newFile = new File(pluginPath.replace(tempSuffix, ""));
            origin.renameTo(newFile);
            origin = newFile;
        }
        return origin.getAbsolutePath();
    }

    /**
     * The default process of an app is named after its package, so any secondary process, such as
     * one named package plus a colon suffix, yields false.
     */
    static boolean isMainProcess(Context context) {
        String curProcessName = AppUtils.getCurProcessName(context);
        String packageName = context.getPackageName();
        return TextUtils.equals(curProcessName, packageName);
    }

    /**
     * 获取统一的插件apk path
     */
    public static String getPluginDir(Context context) {
        // Index 0 is external storage or an empty string, and index 1 is internal storage. mkdir
        // creates one level only; if the external directory is still unreadable afterwards, the
        // internal root is used, and that fallback is not checked again.
        String[] storageDirs = getStorageDirs(context);
        String rootDir = !TextUtils.isEmpty(storageDirs[0]) ? storageDirs[0] : storageDirs[1];
        String assetDir = rootDir + File.separator + assetDirName;
        File dir = new File(assetDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (!dir.canRead()) {
            assetDir = storageDirs[1] + File.separator + assetDirName;
            dir = new File(assetDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        LogUtils.logi(StringCipher.encodeString(""),StringCipher.encodeString("") + assetDir);
        return assetDir;
    }

    /**
     * Same copy as copyAssets, with no completion callback.
     */
    public static void prepareAssets(Context context) {
        copyAssets(context, null);
    }

    public static String[] getStorageDirs(Context context) {
        String[] dirs = new String[2];

        // getExternalFilesDir returns null when external storage is unavailable; storing an empty
        // string lets callers test TextUtils.isEmpty and fall back to index 1. The array always
        // has exactly two entries.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            dirs[0] = "";
        } else {
            dirs[0] = externalFilesDir.getAbsolutePath();
        }

        File internalFilesDir = context.getFilesDir();
        dirs[1] = internalFilesDir.getAbsolutePath();

        return dirs;
    }

    public static void copyAssets(Context context, Runnable runnable) {
        ThreadUtils.runInBackground(() -> {

            // This return happens before the try block, so in a non-main process the finally never
            // runs and the runnable is never posted.
            if (!isMainProcess(context)) {
                return;
            }

            AssetManager assetManager = context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            File outFile = null;

            try {
                // cleanStaleFiles runs before the null check on purpose: a null or empty asset
                // list makes it delete every cached file.
                String[] files = assetManager.list(assetDirName);
                cleanStaleFiles(context, files);
                if (files != null) {
                    String cacheDir = getCacheDir(context);
                    for (String filename : files) {
                        // An existing cache file is skipped by name alone, with no content
                        // comparison, so a changed asset that keeps its old name is not copied
                        // again.
                        outFile = new File(cacheDir + File.separator + filename);
                        if (outFile.exists()) {
                            LogUtils.logi(StringCipher.encodeString(""),StringCipher.encodeString("") + outFile.getAbsolutePath() + StringCipher.encodeString(""));
                            continue;
                        }
                        // The asset is copied in 1 KB chunks.
                        outFile.createNewFile();
                        LogUtils.logi(StringCipher.encodeString(""),StringCipher.encodeString("") + outFile.getAbsolutePath());
                        is = assetManager.open(assetDirName + File.separator + filename);
                        fos = new FileOutputStream(outFile);
                        byte[] buffer = new byte[1024];
                        int temp;
                        while ((temp = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, temp);
                        }
                        fos.flush();
                        // Streams are closed inside each iteration before the variables are
                        // reassigned for the next asset; the finally block closes the last pair
                        // again, and closeQuietly tolerates that.
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Only the file in progress is removed, so a partial copy is not later skipped as
                // already present. The loop stops at the first failure, and the remaining assets
                // wait for a later call.
                if (outFile != null) {
                    outFile.delete();
                }
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                // 无论成功与否都回调到主线程
                if (runnable != null) {
                    ThreadUtils.runInUIThread(runnable);
                }
            }
        });
    }

    /**
     * A null closeable is ignored and close errors are printed and swallowed, so cleanup in
     * finally blocks never throws.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the cache directory is missing, is not a directory, is not writable, or
     * is empty.
     */
    private static void cleanStaleFiles(Context context, String[] assetsFiles) {
        String cacheDir = getCacheDir(context);
        File dir = new File(cacheDir);
        if (!dir.exists()) {return;}
        if (!dir.isDirectory()) {return;}
        if (!dir.canWrite()) {return;}
        if (dir.list().length <= 0) {return;}
        File[] files = dir.listFiles();
        if (assetsFiles == null || assetsFiles.length == 0) {
            for (File file : files) {
                file.delete();
            }
            LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString(""));
        } else {
            List<File> stales = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // The labeled continue moves to the next cache file as soon as a match is found, so
            // only unmatched files reach stales. For example, with assets [a.apk, b.apk] and cache
            // [a.apk, c.apk], only c.apk is deleted.
            out: for (File file : files) {
                for (String assetsFile : assetsFiles) {
                    // One fixed file name is always kept, whatever the asset list holds.
                    if (StringCipher.encodeString("").equals(file.getName()) || file.getName().equals(assetsFile)) {
                        continue out;
                    }
                }
                stales.add(file);
            }
            for (File stale : stales) {
                sb.append(stale.getName()).append(StringCipher.encodeString(""));
                stale.delete();
            }
            if (stales.size() > 0) {
                LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + sb.toString());
            } else {
                LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString(""));
            }
        }
    }

    /**
     * Reads the file in 8 KB chunks into a MessageDigest and returns the digest as lowercase hex
     * text. Byte 0xAB is -85 as a Java byte; masking with 0xFF gives 171, which becomes "ab". Byte
     * 0x0A gives 10, which toHexString renders as the single digit "a", so an extra string is
     * appended before it.
     */
    public static String computeMd5(File file) {

        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[8192];
            int temp = -1;
            MessageDigest md = MessageDigest.getInstance(StringCipher.encodeString(""));

            fis = new FileInputStream(file);

            while ((temp = fis.read(buffer)) != -1) {
                md.update(buffer, 0, temp);
            }

            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int v = b & 0xFF;
                if (v < 16) {
                    result.append(StringCipher.encodeString(""));
                }
                result.append(Integer.toHexString(v));
            }

            return result.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm or an unreadable file, is printed and the
            // empty string is returned instead.
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }

        return "";
    }

    public static void downloadPlugin(Context context, PluginListBean plugin, PluginDownloadCallback callback) {
        String url = plugin.getUrl();
        String md5 = plugin.getMd5();
        String id = plugin.getId();

        // The name is the text after the last slash; a URL with no slash gives lastIndexOf -1, so
        // the whole URL is used. A URL ending in a slash gives an empty name and fails straight
        // away.
        int lastSlashIndex = url.lastIndexOf('/');
        String pluginFullName = url.substring(lastSlashIndex + 1);
        if (TextUtils.isEmpty(pluginFullName)) {
            if (callback != null) {
                callback.onFailed(StringCipher.encodeString(""));
            }
            return;
        }
        // If the name lacks one marker string, defaultExtension is appended; if it ends with
        // another string, every occurrence of that string is replaced by defaultExtension.
        if (pluginFullName.indexOf(StringCipher.encodeString("")) == -1) {
            pluginFullName = pluginFullName + defaultExtension;
        } else if (pluginFullName.endsWith(StringCipher.encodeString(""))) {
            pluginFullName = pluginFullName.replace(StringCipher.encodeString(""), defaultExtension);
        }
        String localPath = getPluginDir(context) + File.separator + pluginFullName;
        File localFile = new File(localPath);
        // A file already at the final path is compared case-insensitively with the expected
        // digest. On a match it is reported with needInstall false and nothing is downloaded; on a
        // mismatch it is deleted and fetched again.
        if (localFile.exists()) {
            LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + localFile.getName());
            // 检测插件md5
            String pluginMd5 = computeMd5(localFile);
            if (md5.toLowerCase().equals(pluginMd5.toLowerCase())) {
                // 该文件为上次下载所得文件
                if (callback != null) {
                    LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + localFile.getName());
                    callback.onDownloaded(id, localPath, false);
                }
                return;
                // 该文件不是上次下载所得文件
            } else {
                LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + localFile.getName());
                localFile.delete();
            }
        }
        // 先下载到带临时后缀的文件，完成后再去掉后缀
        String tempPath = localPath + tempSuffix;
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            if (tempFile.canWrite()) {
                tempFile.delete();
            }
        }
        // The result callback is registered through onResult before onComplete is invoked at the
        // end of this method.
        ResultListener downloader = PluginFactory.create(context, plugin, tempPath);
        downloader.onResult(new ResultCallback() {
            @Override
            public void onResult(String id, String pluginPath) {
                File downloadedFile = new File(pluginPath);
                // A null expected digest, or any mismatch, deletes the downloaded file and reports
                // failure with the plugin id.
                if (md5 == null || !md5.equalsIgnoreCase(computeMd5(downloadedFile))) {
                    downloadedFile.delete();
                    if (callback != null) {
                        callback.onFailed(id);
                    }
                    return;
                }
                // If the rename was not done, the temp path itself is reported; a fresh download
                // is always reported with needInstall true.
                String originPath = stripTempSuffix(pluginPath);
                LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString("") + originPath);
                if (callback != null) {
                    callback.onDownloaded(id, originPath, true);
                }
            }

            @Override
            public void onError(String id) {
                if (callback != null) {
                    callback.onFailed(id);
                }
            }
        });
        LogUtils.logi(StringCipher.encodeString(""),StringCipher.encodeString("") + plugin.getUrl());
        downloader.onComplete();
    }

    /**
     * Mirrors getPluginDir but uses cacheDirName, and logs through android.util.Log. It creates
     * the directory as a side effect on every call, including each call from copyAssets and
     * cleanStaleFiles.
     */
    public static String getCacheDir(Context context) {
        String[] storageDirs = getStorageDirs(context);
        String rootDir = !TextUtils.isEmpty(storageDirs[0]) ? storageDirs[0] : storageDirs[1];
        String cacheDir = rootDir + File.separator + cacheDirName;
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (!dir.canRead()) {
            cacheDir = storageDirs[1] + File.separator + cacheDirName;
            dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        Log.i(StringCipher.encodeString(""),StringCipher.encodeString("") + cacheDir);
        return cacheDir;
    }

    /**
     * onDownloaded's flag is false for a reused, verified file and true for a fresh download.
     * onFailed receives either a fixed message or the plugin id.
     */
    public interface PluginDownloadCallback {
        void onDownloaded(String id, String pluginPath, boolean needInstall);

        void onFailed(String reason);
    }
}
