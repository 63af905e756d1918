/*
 * Launches MainActivity through the manifest's launcher intent against a local backend started
 * fresh for each test. The tests check the tab bar, dialogs and pages built from the backend's
 * answers. Before each test the cached PositionConfigController instance is cleared by reflection,
 * and the test registers itself on EventBus so onReward collects RewardEvents. After each test it
 * unregisters and closes the backend. Several tests drive MainTabPresenter directly on an activity
 * that was built but not set up. Waits go through awaitMain, which idles the main looper until a
 * condition holds or ten seconds pass.
 */
package com.quavafen.stepaward.module.main;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.newUser.NewUserSecondDialog;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import unnamed.AdShowCounter;
import unnamed.MainTabPresenter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendStandIn backend;

    /**
     * Filled by onReward with each RewardEvent posted while this test is registered; read by the
     * new-user reward test.
     */
    private final List<RewardEvent> rewards = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start(0);
        // the ad positions' configs are kept for the process: each test gets its backend's
        Field instance = PositionConfigController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // For a static field the receiver argument is null; the second null is the new value, so
        // the next config lookup builds a new controller.
        instance.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // EventBus.getDefault is shared by the whole process, so a test left registered would keep
        // receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
        backend.close();
    }

    @Subscribe
    public void onReward(RewardEvent event) {
        rewards.add(event);
    }

    /**
     * type is set to 1 here. The web-tab test overwrites it with 4 on the returned object, since
     * JSONObject.put replaces an existing key.
     */
    private static JSONObject tab(int id, int index, String title) throws Exception {
        return new JSONObject().put("id", id).put("index", index).put("type", 1).put("title", title);
    }

    /** The app's start: the manifest's launcher activity. */
    private static MainActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        // Fails the test if the manifest's first launcher activity is not MainActivity, so these
        // tests always start the screen the app starts with.
        assertEquals(MainActivity.class.getName(), name);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static ViewGroup tabBar(MainActivity activity) {
        return activity.findViewById(R.id.main_tab_bar);
    }

    @Test
    public void startsOnTheBackendsTabsAndSwitchesToEachTabsPage() throws Exception {
        // Tabs are given out of order, with indexes 2, 0 and 1. The bar places them by index, so
        // Steps comes first and Idiom, with index 2, comes third.
        backend.put("", new JSONArray().put(tab(4, 2, "Idiom")).put(tab(7, 0, "Steps")).put(tab(0, 1, "Welfare")));
        MainActivity activity = launch();
        ViewGroup bar = tabBar(activity);
        awaitMain(() -> bar.getChildCount() == 3);
        assertEquals("Steps", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Idiom", ((TextView) bar.getChildAt(2)).getText().toString());

        bar.getChildAt(2).performClick();
        awaitMain(() -> true);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof IdiomFragment && page.isVisible()));
    }

    @Test
    public void withoutTheBackendTheCachedTabsShow() throws Exception {
        // A one-tab list is stored before launch and the tab request then fails with 500, so a
        // single Steps tab can only come from that stored list.
        new AdShowCounter(RuntimeEnvironment.getApplication())
                .saveCachedTabs(new JSONArray().put(tab(7, 0, "Steps")).toString());
        backend.fail("", 500, "down");
        MainActivity activity = launch();
        awaitMain(() -> tabBar(activity).getChildCount() == 1);
        assertEquals("Steps", ((TextView) tabBar(activity).getChildAt(0)).getText().toString());
    }

    @Test
    public void theVideoTabShowsItsLoadFailViewWhenNoContentLoads() throws Exception {
        backend.put("", new JSONArray().put(tab(19, 0, "Videos")));
        MainActivity activity = launch();
        // findViewById returns null until the video tab's page is in the layout, hence the null
        // check inside the wait.
        awaitMain(() -> activity.findViewById(R.id.loadFailView) != null
                && activity.findViewById(R.id.loadFailView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void aNewUserGetsTheRewardDialogsAndItsVideoPostsTheReward() throws Exception {
        backend.put("", new JSONObject().put("showScene", "").put("data", "{\"\":\"0.3\"}"));
        backend.put("ad-config/position/", new JSONObject().put("positionId", "").put("adConfig", new JSONArray()
                .put(new JSONObject().put("adPlatform", "CSJ").put("adType", 2).put("adId", "901"))));
        launch();
        // The reward dialog is the first shown dialog and NewUserSecondDialog the second; the
        // casts and checks below rely on that order.
        awaitMain(() -> ShadowDialog.getShownDialogs().size() == 2);
        NewUserRewardDialog reward = (NewUserRewardDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(ShadowDialog.getShownDialogs().get(1) instanceof NewUserSecondDialog);
        assertEquals("0.3", ((TextView) reward.findViewById(R.id.rmb_num)).getText().toString());

        // the button toasts until the reward video loaded, then plays it
        View button = reward.findViewById(R.id.bottom_btn);
        // Each pass clicks the button and compares the toast count. While the video is not loaded
        // a click adds a toast, so the wait ends at the first click that adds none, which is the
        // click that plays the video.
        awaitMain(() -> {
            int toasts = ShadowToast.shownToastCount();
            button.performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        // the dialog posts the reward half a second after the video closed
        awaitMain(() -> {
            // Moves the looper's clock 100 ms ahead on each pass, so the half-second delay elapses
            // while the wait polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !rewards.isEmpty();
        });
        // The event's data object holds the 0.3 taken from the backend's data string, the same
        // value the dialog displayed.
        assertEquals("0.3", rewards.get(0).getData().optString(""));
        assertFalse(reward.isShowing());
    }

    @Test
    public void theNewUserFlagIsTakenOnce() {
        // buildActivity without setup runs none of the activity's lifecycle methods; the activity
        // only serves as the presenter's two constructor arguments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainTabPresenter presenter = new MainTabPresenter(activity, activity);
        // The first read returns true and the second false: reading the flag takes it, and it does
        // not come back within the process.
        assertTrue(presenter.consumeNewUserFlag());
        assertFalse(presenter.consumeNewUserFlag());
    }

    @Test
    public void aFloatButtonConfigThatArrivesAfterTheMainScreenClosedIsDropped() throws Exception {
        backend.put("float-window/config", new JSONObject().put("show", true).put("times", 3));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainTabPresenter presenter = new MainTabPresenter(activity, activity);
        // Runs whatever the presenter's construction posted, so the looper is idle before the
        // float window request is made.
        ShadowLooper.idleMainLooper();
        presenter.requestFloatWindow();
        // the answer reaches the presenter, which posts the button; the screen closes in between
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        // Sleeps while the main looper is idle, then runs one task, and repeats until a task
        // leaves another one queued behind it. That queued task is left unrun so destroy happens
        // before it. The loop gives up after ten seconds.
        do {
            while (main.isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            main.runOneTask();
        } while (main.isIdle() && System.currentTimeMillis() < end);
        presenter.destroy();
        // Runs the task left pending after destroy; the test has no assertions and passes as long
        // as nothing throws here.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backLeavesTheMainScreen() throws Exception {
        backend.put("", new JSONArray().put(tab(7, 0, "Steps")));
        MainActivity activity = launch();
        awaitMain(() -> tabBar(activity).getChildCount() == 1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMinePagesLinksOpenWebPagesWithoutABarAndAWebTabsPageShowsItsTitle() throws Exception {
        // The second tab has type 4 and a style whose param gives the htmlUrl and title of the web
        // page that the tab opens.
        backend.put("", new JSONArray().put(tab(7, 0, "Steps")).put(tab(9, 1, "Games").put("type", 4)
                .put("style", "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"about:blank\",\"title\":\"Games\"}}")));
        MainActivity activity = launch();
        UserInfo.MyViewConfig link = new UserInfo.MyViewConfig();
        link.setTitle("Tasks");
        link.setUrl("pages/tasks");
        ActivityEntranceConfigView entrances = new ActivityEntranceConfigView(activity, null);
        entrances.setData(Collections.singletonList(link));
        entrances.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The link's relative url is put after the backend's url, so the mine page's links resolve
        // against the backend's base address.
        assertEquals(backend.url() + "pages/tasks", page.getStringExtra(WebPageActivity.EXTRA_HTML_URL));
        WebPageActivity opened = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        // A page opened from a mine link has its action bar hidden; the page opened from the web
        // tab below shows the bar with its title.
        assertFalse(opened.getSupportActionBar().isShowing());

        // a tab that launches a web page (its launch names no bar) shows its title in the bar
        awaitMain(() -> tabBar(activity).getChildCount() == 2);
        tabBar(activity).getChildAt(1).performClick();
        // Clicking the web tab starts a WebPageActivity rather than switching the pager, so the
        // started intent is built to check its bar.
        opened = Robolectric.buildActivity(WebPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(opened.getSupportActionBar().isShowing());
        assertEquals("Games", opened.getSupportActionBar().getTitle());
    }
}
