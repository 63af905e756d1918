/*
 * Keeps a process-wide map of prepared MediaPlayer objects keyed by URL, plus thin wrappers around
 * MediaFileCache for files on disk. preload builds a player, sets its data source and starts
 * asynchronous preparation. It then stores the player in the map and schedules a RemoveTask on the
 * UI thread that releases it after TIMEOUT_MS, unless takePlayer has claimed it first. hasPlayer
 * and takePlayer read that map, while clearCache, releaseAll, getCachePath, hasCachedFile and
 * downloadAudio pass straight to MediaFileCache.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCipher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理鼓励视频音频播放管理类
 */
public class AudioPlayerCache {
    public static final String LOG_PREFIX = StringCipher.encodeString("");
    // 过期时间
    public static final int TIMEOUT_MS = 5 * 60 * 1000;
    // 当前类的实例
    private static AudioPlayerCache instance;
    // 当前预加载的所有播放器
    private Map<String, MediaPlayer> players;
    private File cacheDir;

    private AudioPlayerCache(Context context) {
        String cachePath = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cachePath, StringCipher.encodeString(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    /**
     * 获取AudioPlayerCache实例
     */
    public static AudioPlayerCache getInstance(Context context) {
        // The context from the first call builds the instance; later calls return that same
        // instance whatever context they pass.
        if (instance == null) {
            instance = new AudioPlayerCache(context);
        }
        return instance;
    }

    /**
     * 清除所有缓存
     */
    public void clearCache() {
        LogUtils.logw(null, StringCipher.encodeString(""));
        MediaFileCache.clearCache();
    }

    /**
     * 预加载鼓励视频文件，缓存播放器对象
     */
    public void preload(Context context, String url) {
        MediaPlayer object = new PlayerListenerMediaPlayer();
        // AudioAttributes exists from API 21 (LOLLIPOP); older releases fall back to the music
        // stream type, so on every version the player is routed as media audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            object.setAudioAttributes(attrBuilder.build());
        } else {
            object.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        boolean valid = false;
        // Only an IOException from setDataSource is caught here; in that case valid stays false
        // and the player is neither prepared nor cached.
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringCipher.encodeString("") + uri);
            object.setDataSource(context, uri);
            valid = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (valid) {
            // prepareAsync returns at once, so the cached player may still be preparing when
            // takePlayer hands it out.
            object.prepareAsync();
            players.put(url, object);
            // The eviction runs 300000 ms (5 × 60 × 1000, five minutes) later on the UI thread and
            // is keyed by URL, not by player: if the same URL is preloaded again, the first task
            // removes whichever player is then stored under it.
            ThreadUtils.runInUIThreadDelayed(new RemoveTask(url), TIMEOUT_MS);
        }
    }

    /**
     * 根据url地址移除指定播放器
     *
     * @param url 播放地址
     */
    public void removePlayer(String url) {
        MediaPlayer player = players.remove(url);
        if (player != null) {
            player.release();
        }
    }

    /**
     * 释放所有播放器
     */
    public void releaseAll() {
        LogUtils.logw(null, StringCipher.encodeString(""));
        MediaFileCache.releaseAll();
    }

    /**
     * 返回本地缓存路径，注意：此方法不会判断文件是否存在，如确认文件存在，请自行判断
     */
    public String getCachePath(String url) {
        return MediaFileCache.getCachePath(url);
    }

    /**
     * 当前是否已加载播放器对象
     */
    public boolean hasPlayer(String url) {
        return players.containsKey(url);
    }

    /**
     * 当前是否已加载文件
     *
     * @return true 表示有可读的本地缓存文件
     */
    public boolean hasCachedFile(String url) {
        String path = MediaFileCache.getCachePath(url);
        File file = new File(path);
        return file.exists() && file.canRead();
    }

    /**
     * 根据播放地址返回预加载的播放器对象
     */
    public MediaPlayer takePlayer(String url) {
        // Removing the entry hands ownership to the caller, so the pending RemoveTask later finds
        // nothing and does not release a player that is in use.
        if (players.containsKey(url)) {
            return players.remove(url);
        } else {
            return null;
        }
    }

    /**
     * 预加载本地视频
     */
    public void downloadAudio(String url) {
        LogUtils.logi(null, StringCipher.encodeString("") + url);
        // The completion callback ignores its result, so callers learn of success only through
        // hasCachedFile.
        MediaFileCache.download(url, MediaFileCache.getDownloadPath(url), result -> {
        });
    }

    /**
     * 鼓励视频音频播放器移除任务
     */
    private final class RemoveTask implements Runnable {

        private final String key;

        public RemoveTask(String key) {
            this.key = key;
            LogUtils.logi(null, StringCipher.encodeString(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringCipher.encodeString(""));
            removePlayer(key);
        }

    }

}
