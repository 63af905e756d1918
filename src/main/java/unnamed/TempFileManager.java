/*
 * Keeps a concurrent set of tracked file paths and a queue of paths waiting to be deleted.
 * deleteInvalidFile deletes matching plugin files at once unless their path is tracked, in which
 * case it queues them. untrackFile removes a path and then deletes queued files that are no longer
 * tracked. The singleton is created lazily with double-checked locking on a volatile field.
 */
package unnamed;

import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 临时文件管理类
 *
 */
public class TempFileManager {

    private Set<String> filePaths;

    /**
     * 待删除的文件的清单
     */
    private List<String> deleteQueue;

    private static final String EMPTY_TAG = "";

    private static volatile TempFileManager instance;

    private TempFileManager() {
        // ConcurrentHashMap.newKeySet needs API 24, so older devices get the same kind of
        // concurrent set as a set view over a ConcurrentHashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filePaths = ConcurrentHashMap.newKeySet();
        } else {
            filePaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }

        deleteQueue = new Vector<>();
    }

    public static TempFileManager getInstance() {
        if (instance == null) {
            synchronized (TempFileManager.class) {
                if (instance == null) {
                    instance = new TempFileManager();
                }
            }
        }

        return instance;
    }


    /**
     * 删除非法的插件文件
     */
    public void deleteInvalidFile(File file) {

        // Only names with one of the two suffixes are handled; any other file is neither deleted
        // nor queued.
        String fileName = file.getName();
        //以这两个类型结尾的
        if (fileName.endsWith(StringCipher.encodeString("")) || fileName.endsWith(StringCipher.encodeString(""))) {
            //删除插件文件
            if (filePaths.contains(file.getAbsolutePath())) {
                // 使用中的文件，取消追踪时再删除
                deleteQueue.add(file.getAbsolutePath());
                // A queued path is deleted later by deleteTrackedFiles, which runs on each
                // successful untrackFile.
                return;
            }
            PluginStorage pluginStorage = PluginStorage.getInstance(SceneAdSdk.getApplication());
            // Untracked matching files go through PluginStorage rather than File.delete.
            pluginStorage.delete(file);
            LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + file.getName() + StringCipher.encodeString(""));
        }
    }

    /**
     * 移除追踪的文件
     */
    public void untrackFile(File file) {
        // A file that no longer exists is not removed from the set and only causes a warning, so
        // its path stays tracked.
        if (file != null && file.exists()) {
            LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString("") + file.getName());
            filePaths.remove(file.getAbsolutePath());

            //移除的时候，顺便检查一遍
            deleteTrackedFiles();
        } else {
            LogUtils.logw(StringCipher.encodeString(""), StringCipher.encodeString("") + (file != null ? file.getName() : StringCipher.encodeString("")) + StringCipher.encodeString(""));
        }
    }

    /**
     * 追踪文件
     */
    public void trackFile(File file) {
        // Null or missing files are ignored without a log.
        if (file != null && file.exists()) {
            filePaths.add(file.getAbsolutePath());

            LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString("") + file.getName());
        }
    }

    /**
     * 删除清单中不再追踪的文件
     */
    public void deleteTrackedFiles() {
        if (deleteQueue.size() == 0) {
            return;
        }

        // The copy keeps tracked paths queued: with a queue of a and b where a is still tracked,
        // only b is deleted and a stays.
        List<String> tempList = new ArrayList<>(deleteQueue);
        // 仍在追踪中的文件留在清单里
        tempList.removeAll(filePaths);
        for (String absolutePath : tempList) {
            File file = new File(absolutePath);
            if (file.exists() && file.canWrite()) {
                // A file that is missing or not writable is still dropped from the queue below, so
                // it is not retried.
                file.delete();
            }
        }

        LogUtils.logi(StringCipher.encodeString(""), StringCipher.encodeString("") + tempList.size());
        deleteQueue.removeAll(tempList);

    }



}
