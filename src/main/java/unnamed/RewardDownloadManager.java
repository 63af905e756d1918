/*
 * Tracks download tasks in a process-wide singleton. Tasks are keyed by attach data, one
 * Downloader is kept per download key, and every downloader reports to one shared LogListener.
 * That listener turns start, success and cancel events into status codes on the matching task;
 * updateStatus then passes the task to foreground listeners on the UI thread and reports it to
 * statistics. Task additions and removals are broadcast to change listeners as snapshot lists on
 * the UI thread. An EventBus foreground event can show an install dialog for cancelled tasks, and
 * cancelByPackage sets status 1 on every task of a package.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadTask;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.step_obraren.StringCipher;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载任务管理器
 */
public class RewardDownloadManager {

    private static final String TAG = StringCipher.encodeString("");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RewardDownloadManager instance;

    /**
     * 记录每个应用下载对话框展示的次数
     */
    private Map<String, Integer> dialogShowCounts;

    /**
     * 当前的任务列表
     */
    private Map<String, RewardDownloadTask> downloadTasks;

    /**
     * 当前的下载者
     */
    private Map<String, Downloader> downloaders;

    /**
     * 任务监听者
     */
    private List<RewardDownloadCallback> foregroundListeners;

    /**
     * 下载状态监听者
     */
    private LogListener logListener;

    /**
     * These receive the whole task list after each add or remove, unlike foreground listeners,
     * which get one task per status change.
     */
    private List<TaskListListener> changeListeners;

    private RewardDownloadManager() {
        downloaders = new HashMap<>();
        downloadTasks = new HashMap<>();
        foregroundListeners = new LinkedList<>();
        changeListeners = new LinkedList<>();
        dialogShowCounts = new HashMap<>();

        // Every downloader created in addTask gets this same listener, and the string each event
        // carries is used as the task key. The codes set are -1 on start, 0 on success and -2 on
        // cancel; failure changes nothing.
        logListener = new LogListener() {
            @Override
            public void onSuccess(String attachData) {
                updateStatus(attachData, 0);
                LogUtils.logi(
                        StringCipher.encodeString(""),
                        StringCipher.encodeString("")
                );
                RewardDownloadTask task = downloadTasks.get(attachData);
                if (task != null) {
                    LogUtils.logi(
                            StringCipher.encodeString(""),
                            StringCipher.encodeString("")
                    );
                    // The success toast is posted 250 ms later on the UI thread, and only when a
                    // task exists for the key.
                    ThreadUtils.runInUIThreadDelayed(
                            () -> ToastUtils.makeText(
                                    SceneAdSdk.getApplication(),
                                    StringCipher.encodeString(""),
                                    Toast.LENGTH_LONG
                            ).show(), 250
                    );
                }
            }

            @Override
            public void onFailure(String attachData) {
            }

            @Override
            public void onCancel(String attachData) {
                updateStatus(attachData, -2);
                RewardDownloadTask task = downloadTasks.get(attachData);
                if (task != null) {
                    ThreadUtils.runInUIThread(
                            () -> ToastUtils.makeText(
                                    SceneAdSdk.getApplication(),
                                    StringCipher.encodeString(""),
                                    Toast.LENGTH_SHORT
                            ).show());
                }
            }

            @Override
            public void onStart(String attachData) {
                updateStatus(attachData, -1);
            }
        };

        SceneAdSdk.registerInstallReceiver();
        // Registering here is what makes handleChangeForeground receive
        // NotifyChangeForegroundEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * 任务状态改变后的回调
     */
    private void dispatchTaskChanged(RewardDownloadTask task) {
        for (RewardDownloadCallback foregroundListener : foregroundListeners) {
            foregroundListener.onDataReady(task);
        }
    }

    private void notifyAllTasks() {
        // Copying the values gives every listener the same snapshot, unaffected by later changes
        // to the map.
        LinkedList<RewardDownloadTask> tasks = new LinkedList<>(downloadTasks.values());
        for (TaskListListener listener : changeListeners) {
            listener.onTasksChanged(tasks);
        }
    }

    private void reportStatus(String appName, int status) {
        Map<String, String> params = new HashMap<>();
        params.put(StringCipher.encodeString(""), appName);
        String statusDesc = StringCipher.encodeString("");
        // Codes -2, 1 and 2 each get their own description; any other code, including -1 from
        // start and 0 from success, keeps the default set above.
        switch (status) {
            case -2:
                statusDesc = StringCipher.encodeString("");
                break;
            case 1:
                statusDesc = StringCipher.encodeString("");
                break;
            case 2:
                statusDesc = StringCipher.encodeString("");
                break;
            default:
                break;
        }
        params.put(StringCipher.encodeString(""), statusDesc);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringCipher.encodeString(""), params);
    }

    private void postNotifyAll() {
        // Posting moves the broadcast to the UI thread, so listeners run there and after the
        // caller has left its synchronized block.
        ThreadUtils.runInUIThread(this::notifyAllTasks);
    }

    /**
     * 更新下载任务的状态
     *
     * @param attachData 任务的key
     * @param status     新的状态
     */
    private void updateStatus(String attachData, int status) {
        synchronized (this) {
            RewardDownloadTask task = downloadTasks.get(attachData);
            if (null != task) {
                task.setStatus(status);
                // The lambda captures this task object, so listeners still get it if it leaves the
                // map before the post runs. Statistics are reported while the lock is still held.
                ThreadUtils.runInUIThread(() -> dispatchTaskChanged(task));
                reportStatus(task.getAppName(), status);
            }
        }
    }

    private synchronized void showInstallDialog() {
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return;
        }

        // getTasks takes the same monitor again, which works because Java monitors are reentrant.
        Collection<RewardDownloadTask> tasks = getTasks();
        if (tasks == null) {
            return;
        }

        // Picks the first task that has status -2, a package name, and a dialog count below 2,
        // then stops, so one event shows at most one dialog. For example, after two dialogs for a
        // package its count is 2 and that package is skipped from then on.
        for (RewardDownloadTask task : tasks) {
            if (task.getStatus() == -2 && !TextUtils.isEmpty(task.getPackageName())) {
                Integer countWrapper = dialogShowCounts.get(task.getPackageName());
                int count = countWrapper == null ? 0 : countWrapper;
                if (count < 2) {
                    new TaskDialog(activity).show();
                    dialogShowCounts.put(task.getPackageName(), count + 1);
                    break;
                }
            }
        }
    }

    public static RewardDownloadManager getInstance() {
        if (instance == null) {
            synchronized (RewardDownloadManager.class) {
                if (instance == null) {
                    instance = new RewardDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * EventBus delivers this on the main thread; only what == 1 leads to showInstallDialog, and
     * other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 1:
                showInstallDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 校验任务是否符合要求
     */
    public void validateTask(RewardDownloadTask task) {
        if (task == null) {
            return;
        }

        if (TextUtils.isEmpty(task.getAttachData())) {
        }
    }

    public void removeTask(RewardDownloadTask task) {
        if (task == null) {
            return;
        }
        removeTaskByKey(task.getAttachData());
    }

    /**
     * 添加下载任务
     *
     * @param task 待添加的任务
     */
    public void addTask(RewardDownloadTask task) {
        if (task == null) {
            return;
        }

        synchronized (this) {
            // Downloaders are keyed by download key and tasks by attach data, so several tasks can
            // share one downloader. A second task with an existing attach data is ignored and the
            // first one is kept, yet listeners are notified either way.
            final String key = task.getDownloadKey();
            if (downloaders.get(key) == null) {
                Downloader downloader = DownloaderFactory.create(key);
                downloader.addListener(logListener);
                downloaders.put(key, downloader);
            }
            if (!downloadTasks.containsKey(task.getAttachData())) {
                downloadTasks.put(task.getAttachData(), task);
            }
            postNotifyAll();
        }
    }

    /**
     * 获取所有任务
     */
    public Collection<RewardDownloadTask> getTasks() {
        synchronized (this) {
            // This is the map's live values view: the lock covers only fetching it, and later adds
            // and removals show through it.
            return downloadTasks.values();
        }
    }

    /**
     * 删除下载任务
     *
     * @param attachData 根据任务的key删除
     */
    public void removeTaskByKey(String attachData) {
        synchronized (this) {
            // Only the task entry is removed; the downloader for its download key stays in the
            // downloaders map.
            downloadTasks.remove(attachData);
            postNotifyAll();
        }
    }

    /**
     * 添加前台监听者
     *
     * @param listener {@link RewardDownloadCallback}
     */
    public void addForegroundListener(RewardDownloadCallback listener) {
        synchronized (this) {
            // Null and duplicate listeners are ignored, so each listener is called at most once
            // per change.
            if (listener != null && !foregroundListeners.contains(listener)) {
                foregroundListeners.add(listener);
            }
        }
    }

    /**
     * 添加变化监听者
     */
    public void addChangeListener(TaskListListener listener) {
        synchronized (this) {
            if (listener != null && !changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }
    }

    /**
     * 移除改变的监听者
     *
     * @param listener {@link TaskListListener}
     */
    public void removeChangeListener(TaskListListener listener) {
        synchronized (this) {
            if (null != listener) {
                changeListeners.remove(listener);
            }
        }
    }

    /**
     * 移除前台监听者
     *
     * @param listener {@link RewardDownloadCallback}
     */
    public void removeForegroundListener(RewardDownloadCallback listener) {
        synchronized (this) {
            if (listener != null) {
                foregroundListeners.remove(listener);
            }
        }
    }

    /**
     * 获取任务
     */
    public RewardDownloadTask getTask(String attachData) {
        return downloadTasks.get(attachData);
    }

    /**
     * 按应用包名更新任务状态
     *
     * @param attachData 应用包名
     */
    public void cancelByPackage(String attachData) {
        synchronized (this) {
            Set<Map.Entry<String, RewardDownloadTask>> taskEntry = downloadTasks.entrySet();
            // 遍历所有的任务后改变状态
            for (Map.Entry<String, RewardDownloadTask> item : taskEntry) {
                RewardDownloadTask value = item.getValue();
                // The argument is compared with each task's package name, and TextUtils.equals
                // treats two nulls as equal. Each match is set to status 1 through updateStatus,
                // which re-enters this monitor, and gets its own short toast, so two tasks of one
                // package produce two toasts.
                if (value != null && TextUtils.equals(value.getPackageName(), attachData)) {
                    updateStatus(item.getKey(), 1);
                    RewardDownloadTask task = downloadTasks.get(item.getKey());
                    if (task != null) {
                        ThreadUtils.runInUIThread(
                                () -> ToastUtils.makeText(
                                        SceneAdSdk.getApplication(),
                                        StringCipher.encodeString(""),
                                        Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }
    }

}
