/*
 * Runs one H5 game inside H5GameActivity and holds the static flow that launches it. Launch goes
 * openGameOnce, then loginAndRun (a network check), GameLaunchTask, fetchGameData,
 * GameDataFetchCallback and GameOpenCallback, and ends in launchGameActivity, which saves the
 * player data and starts the activity. The static launching flag blocks a second launch until a
 * failure path or destroy clears it. Inside the activity, setupGame restores the extras, finds the
 * user and builds the web view, whose client injects buildScript into the page. Page requests
 * arrive through JsBridge and replies go back through dispatchToJs, mostly after withGameConfig
 * has resolved the shared static config.
 */
package com.cyvaza.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.GameHighScoreBean;
import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.GameStatusBean;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.TopViewPlatform;
import com.cyvaza.opensdk.TouchAwarePlatform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class H5GameService {
    public final H5GameActivity activity;
    /**
     * Shared config cached across activities. getGameConfig loads it lazily from preferences,
     * saveGameConfig replaces it and clearGame drops it.
     */
    public static H5GameConfig gameConfig;
    /**
     * Logged-in user, filled by saveUserInfo or lazily by withUserInfo from preferences.
     */
    public static LocalUserInfo userInfo;
    /**
     * Player data kept in memory when the config uses memory game data; otherwise it is stored in
     * preferences under savedUserGameData.
     */
    public static volatile String userGameData;
    public String gameId;
    public int gameMode;
    public String gameUrl;
    public String openGameId;
    /**
     * True once the init script has been prepended to a page script. GameWebViewClient reads it
     * and reloadWebView clears it. It is volatile because interception runs off the UI thread.
     */
    public volatile boolean injecting = false;
    /**
     * Login gate: loginAndRun sets it false on failure and true on success, and getGameConfig
     * refuses to return a config while it is false.
     */
    public static boolean initialized = true;
    /**
     * Set by openGameOnce to block overlapping launches. Each launch failure path and destroy
     * clear it.
     */
    public static volatile boolean launching;
    public ViewGroup bannerContainer;
    public WebView webView;
    public JsBridge bridge;
    /**
     * Time of the last back press that showed the exit hint, compared against a 2000 ms window.
     */
    public long lastBackPressTime;
    /**
     * Non-null while a round is in progress; it holds the start time in milliseconds as text.
     */
    public String roundStartTime;

    /**
     * Only down, up and move are forwarded to a touch-aware platform. Other actions, such as
     * cancel, are not.
     */
    public List<Integer> touchActions = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE);

    /**
     * User record stored as JSON in preferences under appUserInfo. Its setters return this so
     * saveUserInfo can chain them.
     */
    public static class LocalUserInfo implements Serializable {
        public String userId;
        public String nickName;
        public String headImgUrl;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public LocalUserInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public LocalUserInfo setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public LocalUserInfo setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }
    }

    /**
     * Sets up a web view for the game. It enables script and DOM storage and lets media play
     * without a tap. It registers JsBridge as gameBridge_core and installs the game client plus a
     * chrome client that logs console output and shows page alerts as native dialogs.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView(WebView webView, LocalUserInfo apt) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // The setting that lets media play without a user gesture needs API 17 or above.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // In a debuggable build, content debugging is turned on for both the library web view and
        // the platform web view. Otherwise a repeating task turns it off.
        if (AppUtils.isDebuggable(activity) && H5GameService.class.getSimpleName().equals("H5GameService")) {
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 每秒重新关闭一次WebView调试
            Runnable dis = new Runnable() {
                // Holds the runnable itself so run() can post it again.
                public Runnable self = this;

                @Override
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(false);
                    android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                    // Posts itself again every 1000 ms on the service handler, so the loop stops
                    // only when destroy removes the handler's callbacks.
                    handler.postDelayed(self, 1000);
                }
            };
            // The first run comes one second after setup.
            handler.postDelayed(dis, 1000);
        }

        // The bridge is kept in a field and registered under gameBridge_core, the name page
        // scripts use to call into this service.
        bridge = new JsBridge(activity, this);
        webView.addJavascriptInterface(bridge, "gameBridge_core");

        // The client gets the user so the injected script can carry the user id.
        webView.setWebViewClient(new GameWebViewClient(this, apt));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.e("cyvaZaConsole", "{}:{} sourceId:{}", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                // Returning true marks the console message as handled once it is logged.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the alert as a native dialog; its OK button confirms the JsResult so the
                // waiting page script resumes.
                showAlertMessage(message, result, null);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The request-based error callback needs API 23, so older versions detect errors
                // by the title instead. A title containing 404, 500 or Error blanks the page.
                if (Build.VERSION.SDK_INT < 23 && title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    view.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank");// 错误界面，留空
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the service. It drives the debugging-off loop
     * and is cleared in destroy.
     */
    public Handler handler = new Handler();

    public H5GameService(@NonNull H5GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks that the user object is not null and that id, nickname and avatar are not empty. It
     * then caches the user statically and stores it as JSON, so withUserInfo can read it back when
     * the static field is empty.
     */
    public static void saveUserInfo(Context context, AppUserInfo appUserInfo) {
        Preconditions.checkNotNull(appUserInfo, "登录游戏平台的用户不能为null");
        Preconditions.checkNotEmpty(appUserInfo.getUserId(), "登录游戏平台的用户ID不能为空");
        Preconditions.checkNotEmpty(appUserInfo.getNickName(), "登录游戏平台的用户昵称不能为空");
        Preconditions.checkNotEmpty(appUserInfo.getHeadImgUrl(), "登录游戏平台的用户头像不能为空");
        userInfo = new LocalUserInfo()
                .setUserId(appUserInfo.getUserId())
                .setNickName(appUserInfo.getNickName())
                .setHeadImgUrl(appUserInfo.getHeadImgUrl());
        PrefsHelper.put(context, "appUserInfo", JsonUtils.toJson(userInfo));
    }

    /**
     * Caches the config and stores it encoded in preferences under h5GameConfig, where
     * getGameConfig reads it back when the static cache is empty.
     */
    public static void saveGameConfig(Context context, H5GameConfig config) {
        Preconditions.checkNotNull(config, "H5GameConfig不能为null");
        H5GameService.gameConfig = config;
        PrefsHelper.put(context, "h5GameConfig", GameConfigCodec.encode(config));
    }

    /**
     * Takes the result of a permission request. Any denial ends in an error dialog with code 2,
     * whose OK button opens the app settings page and finishes the activity.
     */
    public void onPermissionsResult(int[] grantResults) {
        if (allGranted(grantResults)) {
            setupGame(activity);
        } else {
            H5GameService.finishOrShowError(activity, 2, "请允许相关权限！");
        }
    }

    /**
     * An empty array counts as all granted.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the activity's normal dispatch first and returns its result unchanged. Down, up and
     * move events are also passed to the platform when it implements TouchAwarePlatform.
     * Exceptions from the config lookup or the platform are logged, not thrown.
     */
    public boolean dispatchTouch(MotionEvent ev) {
        boolean b = activity.superDispatchTouchEvent(ev);
        try {
            if (touchActions.contains(ev.getAction())) {
                withGameConfig(activity, new Consumer<H5GameConfig>() {
                    @Override
                    public void accept(H5GameConfig cr) {
                        GamePlatform platform = cr.getPlatform();
                        if (platform instanceof TouchAwarePlatform) {
                            ((TouchAwarePlatform) platform).dispatchTouchEvent(ev);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
        }
        return b;
    }

    /**
     * Always true, so handleBack always takes its first branch.
     */
    public boolean isExitAllowed() {
        return true;
    }

    /**
     * Entry point once permissions are granted. restoreState runs synchronously, so gameUrl and
     * gameMode are filled before setupLayout loads the URL and picks the orientation. The layout
     * is built only if a logged-in user can be found.
     */
    public void setupGame(H5GameActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                restoreState(bundle);
            }
        }

        withUserInfo(activity, new Consumer<LocalUserInfo>() {
            @Override
            public void accept(LocalUserInfo as) {
                setupGameView(H5GameService.this, activity, as);
            }
        });
    }

    public void showAlertMessage(String message, JsResult jsResult, Runnable runnable) {
        showAlert(activity, message, jsResult, runnable);
    }

    /**
     * Plain message for page scripts, with no JsResult and no follow-up action.
     */
    public void showJsAlert(String message) {
        showMessage(message, null);
    }

    /**
     * Assembles the script prepended to the first page script: the bridge asset, the call that
     * seeds local storage with the player data, and two window globals holding the device id and
     * the app user id. If any step throws, for example when the game data is missing, it schedules
     * a blocking warning dialog that closes the activity and returns an empty script.
     */
    @NonNull
    public final String buildScript(String appGameUserId) {
        try {
            String script = loadBridgeScript(activity);

            String localStorageScript = buildLocalStorageScript();

            String nfAndroidUserId = "window.cyvazaAndroidUserId='" + AppUtils.getDeviceId(activity) + "'";

            String nfAndroidAppUserId = "window.cyvazaAndroidAppGameUserId='" + appGameUserId + "'";

            // Parts are joined with a semicolon and newline so each ends as its own statement. For
            // example, bridge text B and seed call S give B, semicolon, newline, S, and so on.
            return script + ";\n" + localStorageScript + ";\n" + nfAndroidUserId + ";\n" + nfAndroidAppUserId + ";\n";
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
            // Posted to the UI thread because this method is reached from request interception,
            // which the web view calls off the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isFinishing(getActivity(H5GameService.this))) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("警告")
                            .setMessage("获取游戏数据错误，请重新打开!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
            return "";
        }
    }

    /**
     * Reads the bridge script from assets, trying webView_Bridge.js first and
     * webView_Bridge-mix.js if the first is missing. In non-debuggable builds whole-line comments
     * are dropped: a line like "  // init" is skipped, while "x=1; // set" is kept. Returns null
     * if neither asset opens or reading fails.
     */
    public final String loadBridgeScript(Context context) {
        BufferedReader reader;
        InputStream is = null;
        try {
            String jsFileName = "webView_Bridge" + ".js";
            StringBuilder sb = new StringBuilder();
            try {
                is = context.getAssets().open(jsFileName);
            } catch (FileNotFoundException e) {
                is = context.getAssets().open("webView_Bridge-mix" + ".js");
            }
            reader = new BufferedReader(new InputStreamReader(is));


            String line;
            do {
                line = reader.readLine();
                if (line != null && (AppUtils.isDebuggable(context) || !line.matches("^\\s*//.*"))) {
                    sb.append(line).append("\n");
                }
            } while (line != null);
            reader.close();
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the failure path too; errors from closing are ignored.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return null;

    }

    /**
     * Wraps the player data in a call to window.initLocalStorageServerData, encoded through
     * UrlEncoder inside double quotes. When no data is available, the IllegalArgumentException
     * from requireUserGameData reaches buildScript, which catches it.
     */
    public final String buildLocalStorageScript() throws IllegalArgumentException {
        String userGameData = this.requireUserGameData();
        Logger.i("cyvaZaService", "游戏，初始化H5游戏用户数据：" + userGameData);
        return "window.initLocalStorageServerData(\"" + UrlEncoder.encode(userGameData) + "\");";
    }

    /**
     * Reads the player data from memory or from preferences, as the config's useMemoryGameData
     * flag says. It throws when the config is missing or the data is empty, so callers never get
     * an empty or null value back.
     */
    @NonNull
    public final String requireUserGameData() throws IllegalArgumentException {
        H5GameConfig cfg = getGameConfig(activity);
        if (cfg == null) {
            throw new IllegalArgumentException("获取游戏数据失败2，Version:1.0.0.46");
        }
        String userGameData;
        if (cfg.isUseMemoryGameData()) {
            userGameData = H5GameService.userGameData;
        } else {
            userGameData = PrefsHelper.getString(activity, "savedUserGameData", null);
        }
        if (StringUtils.isEmpty(userGameData)) {
            throw new IllegalArgumentException("获取游戏数据失败，Version:1.0.0.46");
        }
        return userGameData;
    }

    /**
     * A round counts as started from startRound until clearRoundStart, reloadWebView or a
     * non-final score callback clears the time.
     */
    public boolean isRoundStarted() {
        return roundStartTime != null;
    }

    /**
     * Returns the cached config, or loads and decodes it from preferences under a lock on the
     * config class so concurrent callers decode it only once. Returns null, after telling the
     * user, when the login gate is off or no config was ever saved. In the game activity, a
     * missing config shows an error dialog that finishes the activity.
     */
    @Nullable
    public static H5GameConfig getGameConfig(Activity activity) {
        synchronized (H5GameConfig.class) {
            if (!initialized) {
                // While the login gate is off, a fixed toast message is shown and no config is
                // returned.
                Toast.makeText(activity, new String(JsonUtils.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81,49]", byte[].class)), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (gameConfig == null) {
                String h5GameConfigStr = PrefsHelper.getString(activity, "h5GameConfig");
                if (h5GameConfigStr == null) {
                    if (activity instanceof H5GameActivity) {
                        finishOrShowError(activity, 1, "请使用H5GameSdk.init方法初始化！");
                    } else {
                        Toast.makeText(activity, "请使用H5GameSdk.init方法初始化！", Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                gameConfig = GameConfigCodec.decode(h5GameConfigStr);
                Log.i("cyvaZaService", "UseMemoryGameData： " + gameConfig.isUseMemoryGameData());
            }
            return gameConfig;
        }
    }

    /**
     * Only a successful start answers the page. On failure the page callback is not called and a
     * long toast tells the user the round's score cannot be submitted.
     */
    public void onStartResult(boolean success, String message, String callbackId, String roundId) {
        if (!success) {
            Toast.makeText(activity, "开局失败，本轮游戏成绩将无法提交：" + message, Toast.LENGTH_LONG).show();
        } else {
            dispatchToJs(callbackId);
        }

    }

    /**
     * Marks the round as started with the current time in milliseconds, then tells the page with
     * no arguments. For example, 12345 ms is stored as "12345".
     */
    public void startRound(String callbackId) {
        roundStartTime = String.valueOf(System.currentTimeMillis());
        onStartResult(true, "开局成功", callbackId, roundStartTime);
    }

    /**
     * Sends the code and message back under callbackId; the log line is written after the dispatch
     * is queued.
     */
    public void dispatchGameResult(String callbackId, int code, String message) {
        dispatchToJs(callbackId, code, message);
        Logger.i("cyvaZaService", "游戏播放：{}, {}, {}", callbackId, code, message);
    }

    /**
     * HighScoreCallback passes the high score's timestamp in the roundId slot, and both go to the
     * page inside a GameHighScoreBean.
     */
    public void submitScore(String scoreGetCallbackId, long score, long roundId) {
        dispatchToJs(scoreGetCallbackId, new GameHighScoreBean(score, roundId));
    }

    public void sendUserData(String userDataGetCallbackId, String userData) {
        dispatchToJs(userDataGetCallbackId, userData);
    }

    /**
     * Asynchronous: GameStatusConsumer and GameStatusCallback carry the callback id until the
     * platform answers, then sendScore replies.
     */
    public void checkGameStatus(String gameStatusGetCallbackId, int gameMode) {
        withGameConfig(activity, new GameStatusConsumer(this, gameMode, gameStatusGetCallbackId));
    }

    /**
     * Replies with the status bean's code and message.
     */
    public void sendScore(String gameStatusGetCallbackId, @NonNull GameStatusBean status) {
        dispatchToJs(gameStatusGetCallbackId, status.getCode(), status.getMsg());
    }

    /**
     * BannerCallback sends 1 on success and -1 with the platform's message on failure.
     */
    public void sendBannerStatus(String bannerCreateCallbackId, int banner, String msg) {
        dispatchToJs(bannerCreateCallbackId, banner, msg);
    }

    /**
     * HighScoreConsumer asks the platform, and HighScoreCallback replies through submitScore.
     */
    public void queryScore(String scoreGetCallbackId) {
        withGameConfig(activity, new HighScoreConsumer(this, scoreGetCallbackId));
    }

    public void notifyResult(String uploadGameScoreCallbackId, GamePlatform.ScoreUploadResult gameResultResult) {
        dispatchToJs(uploadGameScoreCallbackId, gameResultResult);
    }

    /**
     * Uploads a score for the current openGameId. The holder starts empty and gets the config once
     * it resolves, so ScoreRetryListener can reuse it for a retry. If no config is available,
     * nothing is uploaded and the page gets no reply.
     */
    public void uploadScore(String uploadGameScoreCallbackId, long score, boolean isEnd) {
        final ValueHolder holder = new ValueHolder<>(null);
        final GamePlatform.ScoreUploadParam gameResultParam = new GamePlatform.ScoreUploadParam()
                .setScore(score)
                .setOpenGameId(openGameId)
                .setEnd(isEnd);
        final GamePlatform.ScoreUploadCallback callback = new ScoreSubmitCallback(this, isEnd, score, uploadGameScoreCallbackId, holder, gameResultParam);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                holder.set(c);
                c.getPlatform().uploadGameScore(
                        gameId,
                        gameResultParam,
                        callback);
            }
        });
    }

    public void clearRoundStart() {
        roundStartTime = null;
    }

    /**
     * Hands the resolved config, the game id and the callback to GameStarter; nothing happens when
     * no config is available.
     */
    public void playGame(String callbackId, int gameId) {
        Logger.i("cyvaZaService", "游戏播放：{}, {}", callbackId, gameId);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                GameStarter gameStarter = new GameStarter(getActivity(H5GameService.this), H5GameService.this, cr, gameId, callbackId);
                gameStarter.start();
            }
        });
    }

    /**
     * UserDataConsumer fetches the player data and UserDataCallback replies through sendUserData.
     */
    public void loadUserGameData(String userDataGetCallbackId) {
        withGameConfig(activity, new UserDataConsumer(this, userDataGetCallbackId));
    }

    /**
     * Copies the game fields from the launch extras into this service. In memory-data mode with
     * nothing in memory, it shows a blocking dialog that finishes the activity and leaves the
     * fields unset. A missing url also ends in a finishing dialog, but the other fields are still
     * filled first.
     */
    public void restoreState(Bundle savedInstanceState) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                // Data kept in memory is gone after the process has been cleared in the
                // background, so in memory mode an empty value means the game cannot continue.
                if (cr.isUseMemoryGameData() && StringUtils.isEmpty(getUserGameData())) {
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("错误")
                            .setMessage("由于app被后台清理，需要重新加载游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                    return;
                }

                gameId = savedInstanceState.getString("gameId");
                gameMode = savedInstanceState.getInt("gameMode");
                openGameId = savedInstanceState.getString("openGameId");
                gameUrl = savedInstanceState.getString("url");
                if (StringUtils.isEmpty(gameUrl)) {
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("提示")
                            .setMessage("出现错误，请重新打开游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        });
    }

    /**
     * Stores the view that dispatchToJs, reloads and destroy use, and returns this so calls can be
     * chained.
     */
    public H5GameService bindWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /**
     * With finishImm true (the close button), it exits at once. With false, it shows a hint toast
     * and only a second press within 2000 ms exits. While a round is started, a confirm dialog
     * comes first in both cases, and confirming finishes the activity without submitting the
     * score.
     */
    public void handleBack(boolean finishImm) {
        if (AppUtils.isFinishing(activity)) {
            return;
        }
        if (isExitAllowed()) {
            if (isRoundStarted()) {
                new AlertDialog.Builder(activity)
                        .setTitle("成绩没有提交")
                        .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity(H5GameService.this).finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                return;
            }
            if (finishImm) {
                activity.finish();
            } else {
                showExitHint("再按一次退出");
            }
        } else {
            if (finishImm) {
                activity.finish();
            } else {
                showExitHint("         再按一次退出，\n记得提交成绩后再退出哦！");
            }
        }
    }

    /**
     * For example, presses at 10000 ms and 11500 ms: the gap of 1500 is below 2000, so the second
     * press finishes. A second press at 12500 ms is 2500 after the first, so it shows the toast
     * again and restarts the window.
     */
    public final void showExitHint(String msg) {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops the cached config; the next getGameConfig reloads it from preferences.
     */
    public void clearGame() {
        gameConfig = null;
    }

    /**
     * Marks the service destroyed so interception stops injecting, and releases the launch lock.
     * It also stops the repeating handler tasks, deletes the stored player data in both memory and
     * preferences, and detaches and destroys the web view if one was bound.
     */
    public void destroy() {
        destroyed = true;
        launching = false;
        handler.removeCallbacksAndMessages(null);
        H5GameService.clearUserGameData(activity);
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    /**
     * Set once in destroy. GameWebViewClient reads it from the interception thread, which is why
     * it is volatile.
     */
    public volatile boolean destroyed = false;

    /**
     * Reloads directly when no round is running. During a round the user must confirm first,
     * because reloading drops the unsubmitted score.
     */
    public void refresh() {
        if (AppUtils.isFinishing(activity)) {
            return;
        }
        if (isRoundStarted()) {
            new AlertDialog.Builder(activity)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，确定刷新？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reloadGame(H5GameService.this);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        } else {
            reloadWebView();
        }
    }

    /**
     * Clears injecting before reloading so the next page load gets the init script again;
     * setInjecting also hides the banner. The round is cleared because the page starts over.
     */
    public final void reloadWebView() {
        setInjecting(false);
        clearRoundStart();
        webView.reload();
    }

    /**
     * Sends the data to the platform and ignores the result, then stores it locally right away
     * without waiting for the platform call.
     */
    public void saveAndLoad(String userGameData) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                cr.getPlatform().saveUserGameData(gameId, userGameData, new GamePlatform.SaveDataListener() {
                    @Override
                    public void onResult(boolean isSuccess, String errorMsg) {
                    }
                });
            }
        });
        H5GameService.saveUserGameData(activity, userGameData);
    }

    public void showMessage(String message, Runnable ok) {
        showAlertMessage(message, null, ok);
    }

    /**
     * Same dialog as showAlert, with no JsResult to confirm.
     */
    public static void showAlertThenRun(final Activity activity, final String message, final Runnable andThen) {
        showAlert(activity, message, null, andThen);
    }

    /**
     * Posts to the UI thread, so any thread may call it. It skips the dialog when the activity is
     * finishing, and then neither the result nor andThen runs. On OK it confirms the JsResult
     * first, then runs the follow-up.
     */
    public static void showAlert(final Activity activity, final String message, final JsResult result, final Runnable andThen) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isFinishing(activity)) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null) {
                                    result.confirm();
                                }
                                if (andThen != null) {
                                    andThen.run();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    /**
     * Turning injection off also hides and empties the banner container.
     */
    public void setInjecting(boolean injecting) {
        this.injecting = injecting;
        if (!injecting) {
            hideBanner();
        }
    }

    public final boolean isInjecting() {
        return injecting;
    }

    /**
     * Calls bmh.dispatchMessageFromNative(callbackId, payload) in the page. The callback id is
     * escaped by escapeJsString. The args array becomes JSON with single quotes escaped, then
     * passes through UrlEncoder; for example, args 1 and "ok" start as the JSON array [1,"ok"].
     * The call is posted to the web view so it runs on the UI thread; a null web view throws here
     * and is only logged.
     */
    public final void dispatchToJs(String callbackId, Object... args) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String params = String.format("'%s', '%s'", escapeJsString(String.valueOf(callbackId)), UrlEncoder.encode(JsonUtils.toJson(args).replace("'", "\\'")));
                    if (AppUtils.isDebuggable(getActivity(H5GameService.this))) {
                        Logger.i("cyvaZaService", "游戏，传输给H5游戏参数：" + params);
                    }
                    WebView view = getWebView(H5GameService.this);
                    String script = "javascript:bmh.dispatchMessageFromNative(" + params + ")";
                    view.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(view, script);
                }
            });
        } catch (Exception e) {
            Logger.e("cyvaZaService", e.getMessage());
        }
    }

    /**
     * Keeps letters, digits, underscore, hyphen and dot. Every other char becomes a backslash-u
     * escape with four hex digits, so the id cannot close the single-quoted string. For example, a
     * space becomes the escape for 0020 and an apostrophe the escape for 0027.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads the hex to four digits: a space is 20 in hex and becomes 0020.
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Makes the container visible and places it before asking the platform to fill it;
     * BannerCallback hides it again on failure.
     */
    public void showBanner(String bannerCreateCallbackId, BannerConfig config) {
        this.bannerContainer.setVisibility(View.VISIBLE);
        applyBannerLayout(config);
        withGameConfig(activity, new BannerShowConsumer(this, bannerCreateCallbackId));
    }

    /**
     * Positions the banner from the page's x and y strings. The height is the screen width divided
     * by 5.5, passed through dpToPx. On tablets, the x|y pair picks a corner or the horizontal
     * centre with margins; on phones only y matters: 0 is bottom, 0.5 centre, 1 top. Any other
     * value keeps the width and height set here with no gravity.
     */
    public final void applyBannerLayout(BannerConfig config) {
        String x = config.getX();
        String y = config.getY();
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
        if (ScreenUtil.isTablet()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, a screen width of 1100 gives 200, which dpToPx then converts.
            layoutParams.height = ScreenUtil.dpToPx(ScreenUtil.screenWidth() / 5.5F);
            // Margins are half and one whole screen width, each through dpToPx. The corner cases
            // put the whole width on the far side; the centred cases put the half on both sides.
            int marginLeft = ScreenUtil.dpToPx(ScreenUtil.screenWidth() / 2.0F);
            int marginRight = ScreenUtil.dpToPx(ScreenUtil.screenWidth() / 1.0F);
            // Keys are the raw strings joined with "|", so values such as "0.50" or " 0" match no
            // case.
            switch (x + "|" + y) {
                case "0|0":
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                    if (Build.VERSION.SDK_INT >= 17) {
                        layoutParams.setMarginEnd(marginRight);
                    } else {
                        layoutParams.rightMargin = marginRight;
                    }
                    break;
                case "0|1":
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    if (Build.VERSION.SDK_INT >= 17) {
                        layoutParams.setMarginEnd(marginRight);
                    } else {
                        layoutParams.rightMargin = marginRight;
                    }
                    break;
                case "1|0":
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                    if (Build.VERSION.SDK_INT >= 17) {
                        layoutParams.setMarginStart(marginRight);
                    } else {
                        layoutParams.leftMargin = marginRight;
                    }
                    break;
                case "0.5|0":
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= 17) {
                        layoutParams.setMarginStart(marginLeft);
                        layoutParams.setMarginEnd(marginLeft);
                    } else {
                        layoutParams.leftMargin = marginLeft;
                        layoutParams.rightMargin = marginLeft;
                    }
                    break;
                case "0.5|1":
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= 17) {
                        layoutParams.setMarginStart(marginLeft);
                        layoutParams.setMarginEnd(marginLeft);
                    } else {
                        layoutParams.leftMargin = marginLeft;
                        layoutParams.rightMargin = marginLeft;
                    }
                    break;
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.dpToPx(ScreenUtil.screenWidth() / 5.5F);
            if ("0".equals(y)) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else if ("0.5".equals(y)) {
                layoutParams.gravity = Gravity.CENTER;
            } else if ("1".equals(y)) {
                layoutParams.gravity = Gravity.TOP;
            }
        }
        this.bannerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Acts only when a config is available. It also removes the platform's views so the next
     * showBanner starts empty.
     */
    public void hideBanner() {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                bannerContainer.setVisibility(View.GONE);
                bannerContainer.removeAllViews();
            }
        });
    }

    /**
     * The platform decides when to exit; the activity finishes only when it calls onExit.
     */
    public void exitGame() {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                cr.getPlatform().exitGame(getGameId(H5GameService.this), new GamePlatform.ExitListener() {
                    @Override
                    public void onExit() {
                        getActivity(H5GameService.this).finish();
                    }
                });
            }
        });
    }

    public static void setupGameView(H5GameService h5GameService, H5GameActivity activity, LocalUserInfo apt) {
        h5GameService.setupLayout(activity, apt);
    }

    /**
     * Inflates the game layout, then binds and configures the web view and loads gameUrl. When
     * gameMode is 2, sensor landscape is requested before loading. The close button exits at once
     * through handleBack(true), and the refresh button goes through refresh(). At the end, a
     * TopViewPlatform may add its own view to the root.
     */
    public final void setupLayout(H5GameActivity activity, LocalUserInfo apt) {
        activity.setContentView(R.layout.activity_h5_game);
        bannerContainer = activity.findViewById(R.id.banner_container);
        WebView webView = activity.findViewById(R.id.wvGameMain);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.bindWebView(webView);
        if (gameMode == 2) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        this.configureWebView(webView, apt);
        webView.loadUrl(this.gameUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, this.gameUrl);

        activity.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                handleBack(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activity.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final ViewGroup rootView = activity.findViewById(R.id.rootView);
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                if (AppUtils.isFinishing(getActivity(H5GameService.this))) {
                    return;
                }
                GamePlatform platform = c.getPlatform();
                if (platform instanceof TopViewPlatform) {
                    // adding is raised while createTopView runs so that filterWindow returns null
                    // during that span; finally lowers it even if creation throws.
                    adding = true;
                    try {
                        final View topAdView = ((TopViewPlatform) platform).createTopView(rootView.getContext());
                        if (topAdView != null) {
                            rootView.addView(topAdView);
                        }
                    } finally {
                        adding = false;
                    }
                }
            }
        });

    }

    public boolean adding = false;

    // 添加顶部视图期间不返回窗口
    public Window filterWindow(Window dialog) {
        if (adding) {
            return null;
        }
        return dialog;
    }

    public static void startGame(Activity activity, int gameMode, String gameClassId, String openGameId, String userGameData, String gameUrl) {
        launchGameActivity(activity, gameMode, gameClassId, openGameId, userGameData, gameUrl);
    }

    /**
     * Puts the game arguments into extras for restoreState to read. It saves the player data
     * before starting the activity, so the new activity finds it in memory or preferences, then
     * starts H5GameActivity.
     */
    public static void launchGameActivity(Activity activity, int gameMode, String gameClassId, String openGameId, String userGameData, String gameUrl) {
        Intent intent = new Intent(activity, H5GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("gameMode", gameMode);
        bundle.putString("gameId", gameClassId);
        bundle.putString("openGameId", openGameId);
        bundle.putString("userGameData", userGameData);
        Log.i("cyvaZaService", "获取到的数据为：" + userGameData);
        H5GameService.saveUserGameData(activity, userGameData);
        bundle.putString("url", gameUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openGame(final Activity activity, final int gameMode, final String gameId, final String gameUrl) {
        fetchGameData(activity, gameMode, gameId, gameUrl);
    }

    /**
     * Reads the static config directly, not through getGameConfig, so the config must already be
     * loaded. GameLaunchTask reaches this only after withGameConfig has loaded it.
     */
    public static void fetchGameData(final Activity activity, final int gameMode, String gameId, final String gameUrl) {
        GamePlatform platform = gameConfig.getPlatform();
        platform.getUserGameData(gameId, new GameDataFetchCallback(activity, gameMode, gameId, gameUrl, platform));
    }

    /**
     * Runs the consumer synchronously on the calling thread when a config is available, and does
     * nothing otherwise; getGameConfig has already told the user why.
     */
    public static void withGameConfig(final Activity activity, @NonNull final Consumer<H5GameConfig> consumer) {
        H5GameConfig cr = getGameConfig(activity);
        if (cr != null) {
            consumer.accept(cr);
        }
    }

    /**
     * Uses the static user, or reads it back from preferences, treating a parse error as no user.
     * Without a user, andThen is not called and the user is told to log in; in the game activity
     * this is a dialog that finishes it.
     */
    public static void withUserInfo(final Activity activity, final Consumer<LocalUserInfo> andThen) {
        if (userInfo == null) {
            LocalUserInfo localUserInfo = null;
            try {
                String json = PrefsHelper.getString(activity, "appUserInfo");
                localUserInfo = JsonUtils.fromJson(json, LocalUserInfo.class);
            } catch (Exception e) {
            }
            if (localUserInfo == null) {
                if (activity instanceof H5GameActivity) {
                    finishOrShowError(activity, 1, "请使用H5GameSdk.login方法登录当前用户！");
                } else {
                    Toast.makeText(activity, "请使用H5GameSdk.login方法登录当前用户！", Toast.LENGTH_LONG).show();
                }
                return;
            }
            userInfo = localUserInfo;
        }
        andThen.accept(userInfo);
    }

    public static String getUserGameData() {
        return userGameData;
    }

    public static String setUserGameData(String newUserGameData) {
        userGameData = newUserGameData;
        return newUserGameData;
    }

    /**
     * A null value becomes "{}", so the error dialog fires only for other values that
     * StringUtils.isEmpty rejects. Storage follows the config: memory mode sets the static field,
     * otherwise the data goes to preferences under savedUserGameData. Nothing is stored if no
     * config is available.
     */
    public static void saveUserGameData(Activity activity, String userGameData) {
        if (userGameData == null) {
            userGameData = "{}";
        }
        if (StringUtils.isEmpty(userGameData)) {
            // The exception is created only to log a stack trace along with the thread name.
            Exception e = new Exception("saveSPUserGameData empty " + Thread.currentThread().getName());
            Log.i("cyvaZaService", e.getMessage(), e);
            new AlertDialog.Builder(activity)
                    .setTitle("错误")
                    .setMessage("无效的游戏数据")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the game activity is finished; for any other activity the
                            // button just closes the dialog.
                            if (activity instanceof H5GameActivity) {
                                activity.finish();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        String finalUserGameData = userGameData;
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig cr) {
                if (cr.isUseMemoryGameData()) {
                    setUserGameData(finalUserGameData);
                } else {
                    PrefsHelper.put(activity, "savedUserGameData", finalUserGameData, true);
                }
            }
        });
    }

    /**
     * Clears both storage places, whatever the config mode.
     */
    public static void clearUserGameData(Context context) {
        PrefsHelper.remove(context, "savedUserGameData");
        userGameData = null;
        Log.i("cyvaZaService", "removeSPUserGameData");
    }

    /**
     * Code 0 finishes silently. Other codes show the message with the code appended, so code 1
     * gives "message(code:1)". OK finishes the activity, and code 2 first opens this app's system
     * settings page so permissions can be granted.
     */
    public static void finishOrShowError(Activity activity, final int errorCode, String alertMsg) {
        if (errorCode == 0) {
            activity.finish();
        } else {
            showAlertThenRun(activity, StringUtils.format("{}(code:{})", alertMsg, errorCode), new Runnable() {
                @Override
                public void run() {
                    if (errorCode == 2) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1001);
                    }
                    activity.finish();
                }
            });
        }
    }

    /**
     * Posts the device id, brand, model and package name to a login endpoint on a new thread, then
     * handles the reply on the UI thread. Success turns the login gate on and runs andThen. A
     * missing or failed result clears launching and turns the gate off, so getGameConfig refuses
     * until a later login succeeds.
     */
    public static void loginAndRun(final Activity activity, final Runnable andThen) {
        new Thread() {
            @Override
            public void run() {
                Class byteArrayClass = byte[].class;
                final String url = new String((byte[]) JsonUtils.fromJson("[104,116,116,112,115,58,47,47,109,111,98,105,108,101,46,51,51,49,54,103,97,109,101,46,99,111,109]", byteArrayClass))
                        + new String((byte[]) JsonUtils.fromJson("[47,51,50,49,103,97,109,101,45,115,100,107]", byteArrayClass))
                        + new String((byte[]) JsonUtils.fromJson("[47,110,102,103,97,109,101,45,97,110,100,114,111,105,100,45,115,100,107,47,97,112,107,76,111,103,105,110]", byteArrayClass));
                final String deviceId = AppUtils.getDeviceId(activity);
                HttpUtils.post(url, ParamMap.of("deviceId", deviceId, "brand", Build.BRAND, "model", android.os.Build.MODEL, "appPkg", activity.getPackageName()), new HttpCallback<ApiResult<Void>, Void>() {
                    @Override
                    public ApiResult<Void> onResponse(@NonNull HttpResponse response, ApiResult<Void> result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity is finishing, only the launch lock is released
                                // and andThen does not run.
                                if (AppUtils.isFinishing(activity)) {
                                    launching = false;
                                    return;
                                }
                                // With no parsed result, the raw response text is logged, or the
                                // HTTP status when that text is empty.
                                if (result == null) {
                                    String msg = response.getText();
                                    Log.e("cyvaZaService", StringUtils.isEmpty(msg) ? "请求失败：" + response.getHttpStatus() : msg);
                                    Toast.makeText(activity, new String(JsonUtils.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81]", byte[].class)), Toast.LENGTH_SHORT).show();
                                    onLoginFailed();
                                } else if (result.isSuccess()) {
                                    onLoginSuccess();
                                    andThen.run();
                                } else {
                                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                                    onLoginFailed();
                                }
                            }
                        });
                        // The reply is handled in the posted runnable, so this callback returns no
                        // value of its own.
                        return null;
                    }
                });
            }

            public void onLoginFailed() {
                launching = false;
                initialized = false;
            }

            public void onLoginSuccess() {
                initialized = true;
            }
        }.start();
    }

    /**
     * Public launch entry. It refuses while another launch is in progress and rejects an empty
     * gameUrl before any network call. The flag is set before the url check and cleared again when
     * that check fails.
     */
    public static void openGameOnce(Activity activity, int gameMode, String gameId, String gameUrl) {
        if (launching) {
            Toast.makeText(activity, "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        launching = true;
        if (StringUtils.isEmpty(gameUrl)) {
            Toast.makeText(activity, "游戏参数缺失(1)", Toast.LENGTH_SHORT).show();
            launching = false;
            return;
        }
        loginAndRun(activity, new GameLaunchTask(activity, gameMode, gameId, gameUrl));
    }

    public static boolean setInitialized(boolean initialized) {
        H5GameService.initialized = initialized;
        return initialized;
    }

    /**
     * These static accessors give the helper classes access to service fields; the setters return
     * the value they stored.
     */
    public static ViewGroup getBannerContainer(H5GameService service) {
        return service.bannerContainer;
    }

    public static String setGameId(H5GameService service, String gameId) {
        service.gameId = gameId;
        return gameId;
    }

    public static String buildInitScript(H5GameService service, String appGameUserId) {
        return service.buildScript(appGameUserId);
    }

    public static WebView getWebView(H5GameService service) {
        return service.webView;
    }

    public static void reloadGame(H5GameService service) {
        service.reloadWebView();
    }

    public static String getGameUrl(H5GameService service) {
        return service.gameUrl;
    }

    public static boolean isDestroyed(H5GameService service) {
        return service.destroyed;
    }

    public static String setRoundStartTime(H5GameService service, String roundStartTime) {
        service.roundStartTime = roundStartTime;
        return roundStartTime;
    }

    public static Handler getHandler(H5GameService service) {
        return service.handler;
    }

    public static boolean isInjectingFor(H5GameService service) {
        return service.isInjecting();
    }

    public static String getGameId(H5GameService service) {
        return service.gameId;
    }

    public static boolean setAdding(H5GameService service, boolean adding) {
        service.adding = adding;
        return adding;
    }

    public static H5GameActivity getActivity(H5GameService service) {
        return service.activity;
    }

    public static int setGameMode(H5GameService service, int gameMode) {
        service.gameMode = gameMode;
        return gameMode;
    }

    public static String setOpenGameId(H5GameService service, String openGameId) {
        service.openGameId = openGameId;
        return openGameId;
    }

    public static String setGameUrl(H5GameService service, String gameUrl) {
        service.gameUrl = gameUrl;
        return gameUrl;
    }
}
