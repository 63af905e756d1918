/*
 * Presenter for the main tabbed screen. initData starts its requests once: the tab list, tab
 * count, A/B pop-up settings, flags, guide reward and float-button config. Results reach the
 * MainView on the main thread through HandlerUtils.post. Server tab lists are saved as JSON in an
 * AdShowCounter. When the tab request fails, that saved copy is parsed off the main thread and
 * shown instead. buildTabFragments turns a tab list into fragments and records where the mine,
 * fuli and step tabs sit; updateSignTab and the getters read those positions. destroy clears view
 * and context and stops pending tab updates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowController;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.NewUserUtils;
import com.quavafen.stepaward.business.utils.TabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.newUser.NewUserSecondDialog;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkHelper;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkType;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkTypeCallback;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MainTabPresenter implements Lifecycle {
    /**
     * Set only when tabs are parsed from the cache: true for a non-empty cached list. It is passed
     * to the view with every list shown, including fresh server lists.
     */
    private boolean hasTabs; // 记录是否有缓存的 Tab

    /**
     * Set at the start of initData so that a second call returns without repeating the requests.
     */
    private volatile boolean initialized;

    /**
     * These stay -1 until buildTabFragments meets a matching tab id. They hold positions in the
     * sorted tab list.
     */
    private int mineTabIndex = -1;
    private int fuliTabIndex = -1;
    private int stepTabIndex = -1;
    @Nullable
    private Context context;

    /**
     * Created from the application context. It stores the cached tab JSON and the pending-task,
     * new-user, pop-up and calendar state.
     */
    private final AdShowCounter tabCache;
    @Nullable
    private MainView view;


    /**
     * Starts true. Only a successful Kuaishou reply overwrites it, and a null reply body counts as
     * true.
     */
    private boolean kuaishouFlag = true;


    /**
     * Set only by destroy. showTabs checks it before posting, and updateTabView checks it again
     * when the post runs.
     */
    private boolean destroyed;

    public MainTabPresenter(Context context, MainView view) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        tabCache = new AdShowCounter(appContext);
        this.view = view;
        this.destroyed = false;
    }

    /**
     * Skipped when either AppConfig flag is set. Otherwise the Kuaishou media request runs first,
     * and the guide-reward fetch follows whether that request succeeds or fails.
     */
    private void checkGuideReward() {
        if (AppConfig.isFlagB() || AppConfig.isCachedEnabled()) {
            return;
        }
        requestKuaishouMedia(() -> requestGuideReward());
    }

    private void requestGuideReward() {
        ApiRequests.fetchGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo guideRewardInfo) {
                // The view may already be cleared by destroy when the reply arrives.
                if (view != null) {
                    view.onGuideRewardDialog(guideRewardInfo);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null) {
                    // A failure still tells the view, passing null instead of reward info.
                    view.onGuideRewardDialog(null);
                }
            }
        });
    }

    private void showTabs(List<MainTabBean> mainTabBean) {
        if (destroyed) {
            return;
        }
        // destroy can run between this post and its execution, so updateTabView checks the flag
        // again.
        HandlerUtils.post(() -> updateTabView(mainTabBean));
    }

    private void updateTabView(List mainTabBean) {
        if (destroyed) {
            return;
        }
        view.updateTabView(mainTabBean, hasTabs);
    }

    private void postCachedTabs() {
        // postAsync runs the JSON parse off the main thread; showTabs then posts the result back.
        HandlerUtils.postAsync(() -> parseCachedTabs());
    }

    /**
     * NO_APP finishes the activity by casting view to MainActivity; any other type calls
     * view.trulyFinish. A callback that arrives after destroy does nothing.
     */
    public void checkApkAndFinish() {
        GdtApkHelper.checkApkType(new GdtApkTypeCallback() {
            @Override
            public void onTypeResult(GdtApkType.Type type) {
                if (view == null) {
                    return;
                }
                if (type == GdtApkType.Type.NO_APP) {
                    ((MainActivity) view).finish();
                } else {
                    view.trulyFinish();
                }
            }

            @Override
            public void onTypeChanged(GdtApkType.Type type) {

            }
        });
    }

    /**
     * Returns true when a task is pending; otherwise the stored pending-task state is cleared
     * first.
     */
    public boolean checkPendingTask() {
        boolean pendingTask = tabCache.hasPendingTask();
        if (!pendingTask) {
            tabCache.clearPendingTask();
            return false;
        }
        return true;
    }

    /**
     * Null or empty JSON leaves the view untouched. A parse error is printed and ignored. An empty
     * parsed list still reaches showTabs, with hasTabs false.
     */
    private void parseCachedTabs() {
        if (tabCache == null) {
            return;
        }
        String json = tabCache.getCachedTabs();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<MainTabBean> tabs = JSON.parseArray(json, MainTabBean.class);
            hasTabs = tabs != null && tabs.size() > 0;
            showTabs(tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // tabCache is kept. Posted tab updates are dropped, and callbacks that check view do
        // nothing from now on.
        destroyed = true;
        view = null;
        context = null;
    }

    /**
     * Only tab id 6 is consumed, by opening WheelActivity1. A false result leaves every other id
     * to the caller.
     */
    public boolean handleTabItemClick(Context context, int tabId) {
        boolean consumed = false;
        if (tabId == 6) {
            launchWheelActivity(context);
            consumed = true;
        }
        return consumed;
    }

    private void launchWheelActivity(@Nullable Context context) {
        if (null == context) return;
        context.startActivity(new Intent(context, WheelActivity1.class));
    }

    /**
     * The two checks are independent, so one call can show both dialogs. A null showScene throws
     * inside the try, and the exception is only printed.
     */
    public void showNewUserDialogs(Activity activity, String showScene, JSONObject jsonObject) {
        try {
            if (showScene.equals(StringCipher.encodeString("")) && jsonObject != null) {
                String scene = jsonObject.optString(StringCipher.encodeString(""), "");
                new NewUserRewardDialog(activity, scene).show();
            }
            if (showScene.equals(StringCipher.encodeString("")) && jsonObject != null) {
                String scene = jsonObject.optString(StringCipher.encodeString(""), "");
                new NewUserSecondDialog(activity, scene).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. When the config enables the float, the button is hidden for the one
     * scene value from StringCipher and shown for every other scene.
     */
    private void applyFloatVisibility(FloatWindowController controller, FloatWindowABBean floatWindowABBean, String showScene) {
        if (view == null || !controller.isFloatEnabled(floatWindowABBean)) {
            return;
        }

        boolean isShow = !showScene.equals(StringCipher.encodeString(""));
        view.isShowFloatBtn(isShow);
    }

    public boolean getKuaishouFlag() {
        return kuaishouFlag;
    }

    /**
     * Returns at once after destroy (context is null) or on a repeat call. loadTabs(false) means a
     * failed tab request shows the cache without a toast.
     */
    public void initData() {
        if (context == null) {
            return;
        }

        if (initialized) {
            return;
        }
        initialized = true;

        loadTabs(false);
        requestTabCount();
        requestAbTestPopups();
        ABTestManager.fetchFlags();
        checkGuideReward();
        requestFloatWindow();
    }

    public int getMineTabIndex() {
        return mineTabIndex;
    }

    /**
     * With a pending task and a live view, the activity finishes directly. In every other case,
     * including a pending task after destroy, the APK-type check decides how to finish.
     */
    public void onBackPressed() {
        if (checkPendingTask()) {
            if (view != null) {
                ((MainActivity) view).finish();
                return;
            }
        }
        checkApkAndFinish();
    }

    /**
     * Only new users get the stored flag. It is cleared on every read, so a second call returns
     * false unless the flag is set again.
     */
    public boolean consumeNewUserFlag() {
        if (!NewUserUtils.isNewUser()) {
            return false;
        }
        boolean showNewUser = tabCache.getNewUserFlag();
        tabCache.setNewUserFlag(false);
        return showNewUser;
    }

    /**
     * Stores whether pop-ups are enabled and how many. A failure leaves the stored values as they
     * were.
     */
    public void requestAbTestPopups() {
        AbTestApi.fetchMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo info) {
                tabCache.savePopUps(info.isPopUps(), info.getNum());
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Unlike handleFloatConfig, this does not check view before posting; applyFloatVisibility
     * checks it on the main thread.
     */
    private void handleFloatVisibility(FloatWindowController controller, String showScene, FloatWindowABBean floatWindowABBean) {

        if (controller.isFloatBlocked(floatWindowABBean)) {
            return;
        }

        HandlerUtils.post(() -> applyFloatVisibility(controller, floatWindowABBean, showScene));
    }

    /**
     * Passing true also shows an error toast when the request fails. The result is always shown.
     */
    public void loadTabs(boolean fromFailedNotice) {
        requestTabs(fromFailedNotice, true);
    }

    /**
     * On success, a non-null list is saved as JSON before it is shown, so a later failure can fall
     * back to it. postResult false saves without showing. On failure the last saved list is parsed
     * and shown.
     */
    private void requestTabs(boolean fromFailedNotice, boolean postResult) {
        ApiRequests.fetchMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> mainTabBean) {
                if (mainTabBean != null && tabCache != null) {
                    tabCache.saveCachedTabs(JSON.toJSONString(mainTabBean));
                }
                if (postResult) {
                    showTabs(mainTabBean);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                postCachedTabs();
                if (fromFailedNotice) {
                    showErrorToast();
                }
            }
        });
    }

    @Deprecated
    public void requestCalendar() {
        if (tabCache == null) {
            return;
        }
        if (AppConfig.isFlagB() || AppConfig.isCachedEnabled()) {
            return;
        }
        ApiRequests.fetchCalendar(new IResponse<CalendarResponse>() {
            @Override
            public void onSuccess(CalendarResponse calendarResponse) {
                if (calendarResponse == null) {
                    return;
                }
                boolean showCalendar = calendarResponse.isShowCalendar();
                boolean markCalendar = calendarResponse.isMarkCalendar();
                boolean needShowCalendar = tabCache.isCalendarPending();

                ArrayList<CalendarResponse.CalendarListBean> cList = (ArrayList<CalendarResponse.CalendarListBean>) calendarResponse.getCalendarList();

                //添加日历标题
                if (cList != null) {
                    for (CalendarResponse.CalendarListBean calendarListBean : cList) {
                        UsageRecorder.addTag(calendarListBean.getCalendarText());
                    }
                }
                // Permission is asked only when the server says to show and not yet mark the
                // calendar, and the cache still has the request pending.
                if (showCalendar && !markCalendar && needShowCalendar) {
                    PermissionHelper.trackEvent(context, StringCipher.encodeString(""), StringCipher.encodeString(""));
                    UsageRecorder.requestPermission(granted -> {
                        // The stored request state is reset whatever the user answers.
                        tabCache.setCalendarRequested(false);
                        if (!granted) {
                            return;
                        }
                        PermissionHelper.trackEvent(context, StringCipher.encodeString(""), StringCipher.encodeString(""));

                        String calendarTime = calendarResponse.getCalendarTime();
                        // The default time is 10:00. A null or malformed calendarTime keeps it.
                        // The hour is parsed before the minute, so a bad minute keeps the parsed
                        // hour with minute 0.
                        int calHour = 10;
                        int calMinute = 0;
                        try {
                            String[] calSplit = calendarTime.split(StringCipher.encodeString(""));
                            calHour = Integer.parseInt(calSplit[0]);
                            calMinute = Integer.parseInt(calSplit[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (granted && cList != null) {
                            int hour = calHour;
                            int minute = calMinute;

                            // One entry per item, on consecutive days starting today at
                            // hour:minute. For example, three items at 10:00 land today, tomorrow
                            // and the day after at 10:00. Seconds and milliseconds keep the values
                            // of the current time.
                            Calendar time = Calendar.getInstance();
                            for (CalendarResponse.CalendarListBean c : cList) {
                                time.set(Calendar.HOUR_OF_DAY, hour);
                                time.set(Calendar.MINUTE, minute);
                                UsageRecorder.recordUsage(
                                        context,
                                        c.getCalendarText(),
                                        time.getTimeInMillis()
                                );
                                time.add(Calendar.DATE, 1);
                            }

                            // Tells the server the entries were written; both replies are ignored.
                            ApiRequests.markCalendar(
                                    new IResponse<CalendarResponse>() {
                                        @Override
                                        public void onSuccess(CalendarResponse info) {

                                        }

                                        @Override
                                        public void onFailure(String code, String message) {

                                        }
                                    }
                            );
                        }
                    });
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * Binds the context to the shared controller before fetching its config. The reply goes to
     * handleFloatConfig.
     */
    public void requestFloatWindow() {
        if (context == null) {
            return;
        }
        if (AppConfig.isFlagB() || AppConfig.isCachedEnabled()) {
            return;
        }
        FloatWindowController controller = FloatWindowController.getInstance();
        controller.bindContext(context);
        controller.requestConfig(floatWindowABBean -> handleFloatConfig(controller, floatWindowABBean));
    }

    /**
     * Unlike requestFloatWindow, this does not bind the context; the reply goes to
     * handleFloatVisibility for this scene.
     */
    public void requestFloatWindowForScene(String showScene) {
        if (view == null || context == null) {
            return;
        }

        if (AppConfig.isFlagB() || AppConfig.isCachedEnabled()) {
            return;
        }

        FloatWindowController controller = FloatWindowController.getInstance();
        controller.requestConfig(floatWindowABBean -> handleFloatVisibility(controller, showScene, floatWindowABBean));
    }

    /**
     * Leaves the button untouched when the view is gone or the config blocks the float.
     */
    private void handleFloatConfig(FloatWindowController controller, FloatWindowABBean floatWindowABBean) {
        if (view == null) {
            return;
        }

        if (controller.isFloatBlocked(floatWindowABBean)) {
            return;
        }

        HandlerUtils.post(() -> showFloatButton(controller, floatWindowABBean));
    }

    /**
     * The callback runs on both success and failure, so the chained step always follows. A failure
     * keeps the previous flag.
     */
    private void requestKuaishouMedia(ApiRequests.CompletionCallback callback) {
        ApiRequests.fetchKuaishouMedia(0, new IResponse<KuaishouMediaBean>() {
            @Override
            public void onSuccess(KuaishouMediaBean info) {
                boolean isKuaishouMedia = true;
                if (info != null) {
                    isKuaishouMedia = info.isKuaishouMedia();
                }
                kuaishouFlag = isKuaishouMedia;
                callback.onComplete();
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onComplete();
            }
        });
    }

    /**
     * An enabled config starts the button with its times value; otherwise the button is hidden.
     */
    private void showFloatButton(FloatWindowController controller, FloatWindowABBean floatWindowABBean) {
        if (view == null) {
            return;
        }
        if (controller.isFloatEnabled(floatWindowABBean)) {
            view.initFloatBtn(floatWindowABBean.getTimes());
        } else {
            view.isShowFloatBtn(false);
        }
    }

    @Nullable
    public ArrayList<BaseFragment> buildTabFragments(@Nullable List<MainTabBean> tabList) {
        ArrayList fragments = new ArrayList<>();
        if (tabList == null) {
            return null;
        }
        Collections.sort(tabList, (bean1, bean2) -> {
            if (bean1 != null && bean2 != null && bean1.getIndex() > bean2.getIndex()) {
                return 1;
            }
            return -1;
        });
        for (int i = 0; i < tabList.size(); i++) {
            Bundle args = new Bundle();
            MainTabBean tabBean = tabList.get(i);
            Fragment tabFragment = null;
            // Type 1 picks a fragment by id, type 2 a web fragment and type 4 an empty
            // placeholder. Type 3 and unknown types or ids produce no fragment and are left out of
            // the result.
            switch (tabBean.getType()) {
                case 1:
                    switch (tabBean.getId()) {
                        case 7:
                            stepTabIndex = i;
                            tabFragment = new StepFragment();
                            break;
                        case 0:
                            // Ids 0 and 31 both set fuliTabIndex, and ids 3, 20 and 8 all set
                            // mineTabIndex. When several appear, the later one in sorted order
                            // wins.
                            fuliTabIndex = i;
                            tabFragment = new FuLiFragment();
                            break;
                        case 5:
                        case 6:
                            tabFragment = new EmptyFragment();
                            break;
                        case 3:
                            mineTabIndex = i;
                            tabFragment = new MineFragment();
                            break;
                        case 19:
                            tabFragment = new KsVideoFragment();
                            break;
                        case 4:
                            tabFragment = new IdiomFragment();
                            break;
                        case 31:
                            fuliTabIndex = i;
                            tabFragment = new DynamicFuLiFragment();
                            break;
                        case 77:
                            tabFragment = SettingsManager.getInstance().getConfig().createMineFragmentTwo();
                            break;
                        case 78:
                            tabFragment = new DropMineFragment();
                            break;
                        case 49:
                            tabFragment = SettingsManager.getInstance().getConfig().createMineFragmentOne();
                            break;
                        case 66:
                            tabFragment = SettingsManager.getInstance().getConfig().createMineFragmentThree();
                            break;
                        case 67:
                            tabFragment = SettingsManager.getInstance().getConfig().createMineFragmentFour();
                            break;
                        case 21:
                            tabFragment = SettingsManager.getInstance().getMainConfig().createMainFragment();
                            break;
                        case 68:
                            tabFragment = new TaurusMineFragment();
                            break;
                        case 20:
                            mineTabIndex = i;
                            tabFragment = new FakeMineFragment();
                            break;
                        case 8:
                            mineTabIndex = i;
                            tabFragment = new SettingMineFragment();
                            break;
                        case 57:
                            tabFragment = new HappyStepMineFragment();
                            break;
                        case 82:
                            tabFragment = new PocketStepMineFragment();
                            break;
                        case 99:
                            tabFragment = new SumMoreStepMineFragment();
                            break;
                        case 101:
                            tabFragment = new AuroraMineFragment();
                            break;
                        case 102:
                            tabFragment = new RainbowMineFragment();
                            break;
                        default:
                            break;
                    }

                    break;
                case 2:
                    tabFragment = new SceneSdkWebFragment();
                    break;
                case 3:
                    break;
                case 4:
                    tabFragment = new EmptyFragment();
                    break;
                default:
                    break;
            }

            if (tabFragment != null) {
                // Each fragment gets its tab id, URL and title as arguments, under keys from
                // StringCipher.
                args.putInt(StringCipher.encodeString(""), tabBean.getId());
                String url = tabBean.getUrl();
                args.putString(StringCipher.encodeString(""), url);
                args.putString(StringCipher.encodeString(""), tabBean.getTitle());
                tabFragment.setArguments(args);
                fragments.add(tabFragment);
            }
        }
        return fragments;
    }

    /**
     * True for 5 and 6, the same values that become EmptyFragment ids in buildTabFragments.
     */
    public boolean isEmptyTab(int tabType) {
        switch (tabType) {
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only type 4 tabs launch, with the tab's style. A launch exception is printed and reported as
     * false.
     */
    public boolean launchAdTab(@NonNull MainTabBean tabItem, Context context) {
        if (tabItem == null) {
            return false;
        }
        if (tabItem.getType() != 4) {
            return false;
        }
        try {
            SceneAdSdk.launch(context,tabItem.getStyle());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void updateSignTab(int position) {
        // The shared visibility flag is true only when the position equals fuliTabIndex. While
        // that index is -1, every valid position gives false.
        TabState.signTabVisible = (position == fuliTabIndex);
        SignTimerController.getInstance(context).setSignTabVisible(TabState.signTabVisible);
    }

    /**
     * Stores the count in the shared TabState; a failure resets it to 0.
     */
    public void requestTabCount() {
        ApiRequests.fetchCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer aInt) {
                TabState.tabCount = aInt;
            }

            @Override
            public void onFailure(String code, String message) {
                TabState.tabCount = 0;
            }
        });
    }

    public int getFuliTabIndex() {
        return fuliTabIndex;
    }

    private void showErrorToast() {
        // The message text comes from StringCipher; the toast uses the presenter's context.
        ToastUtils2.showToast(context, StringCipher.encodeString(""));
    }
}
