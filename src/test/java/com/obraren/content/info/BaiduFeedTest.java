/*
 * Runs the content screen for the "news" position under Robolectric against a BackendStandIn that
 * answers the feed config and its ad position's config, then checks what the feed list shows.
 * start registers both configs before each test, and stop closes the backend after it. The tests
 * find the list through list, which idles the main looper and searches the content container
 * depth-first for the first ListView. Single rows are rendered through row, and their labels are
 * read through text.
 */
package com.obraren.content.info;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obraren.content.ContentActivity;
import com.obraren.content.R;
import com.velsania.BaiduItemView;
import com.velsania.ContentAdapter;
import com.velsania.InfoDataWrapper;
import com.velsania.TextHolder;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduFeedTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start(0);
        // The feed config names the platform, the source id "app1" and channel 1022, which later
        // reappear in titles, authors, numbers and the click URL; adPosId points the feed at the
        // ad position registered next.
        backend.put("content/config/news", new JSONObject().put("platform", "baidu").put("sourceId", "app1")
                .put("channelId", 1022).put("adPosId", "feedad"));
        // Ad position "feedad" has one CSJ source of ad type 4; the ad row checked at index 10 is
        // filled from it.
        backend.put("ad-config/position/feedad", new JSONObject().put("positionId", "feedad").put("adConfig",
                new JSONArray().put(new JSONObject().put("adPlatform", "CSJ").put("adType", 4).put("adId", "905"))));
    }

    @After
    public void stop() {
        backend.close();
    }

    @Test
    public void aNewsFeedShowsItsPageAsRowsByKindAndLoadsTheNextPageOnScroll() throws Exception {
        // setup takes the activity through create, start and resume, so the action bar and the
        // content container exist before the first assertion.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, newsIntent()).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("News", activity.getSupportActionBar().getTitle());
        // The list appears only after the feed loads, so the wait checks for null before counting
        // rows.
        awaitMain(() -> list(activity) != null && list(activity).getCount() > 0);
        ListView list = list(activity);
        ContentAdapter adapter = (ContentAdapter) list.getAdapter();
        // the stand-in's page: news, image, video and ad items in turn, 10 a page, then the ad row
        assertEquals(11, adapter.getCount());
        assertTrue(adapter.getItem(10) instanceof TextHolder);
        // the ad row shows the position's ad through the ad core
        android.view.ViewGroup adRow = (android.view.ViewGroup) adapter.getView(10, null, list);
        // The ad is attached to the row after getView returns, so the test waits for its single
        // child instead of asserting at once.
        awaitMain(() -> adRow.getChildCount() == 1);

        // row asks the adapter for a new view with a null convertView, so each call yields a
        // separate BaiduItemView and none is recycled.
        BaiduItemView video = row(list, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play).getVisibility());
        // the stand-in's third item of channel 1022: 3 min and 1022 % 60 s, 1022 * 3 * 10 plays
        assertEquals("03:02", text(video, R.id.content_sdk_layout_item_baidu_tv_video_duration));
        // 1022 * 3 * 10 = 30660 plays is 3.066 in units of 万 (ten thousand), and the expected
        // "3.0" means the count is cut to one decimal rather than rounded.
        assertEquals("播放: 3.0万", text(video, R.id.content_sdk_layout_item_baidu_tv_explain2));
        assertEquals("1小时前", text(row(list, 0), R.id.content_sdk_layout_item_baidu_tv_explain2));
        assertEquals("author 1022-1", text(row(list, 0), R.id.content_sdk_layout_item_baidu_tv_explain));
        BaiduItemView image = row(list, 1);
        assertEquals(View.VISIBLE, image.findViewById(R.id.content_sdk_layout_item_baidu_iv_right).getVisibility());
        // An image item shows the small right-hand picture and hides the big one.
        assertEquals(View.GONE, image.findViewById(R.id.content_sdk_layout_item_baidu_iv_big).getVisibility());
        BaiduItemView ad = row(list, 3);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo).getVisibility());
        // An ad row puts fixed label texts where news rows show author and time.
        assertEquals("百度精选", text(ad, R.id.content_sdk_layout_item_baidu_tv_explain));
        assertEquals("广告", text(ad, R.id.content_sdk_layout_item_baidu_tv_explain2));
        assertEquals(View.GONE, ad.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download).getVisibility());
        // the next ad offers an app: its block in place of the bottom row
        BaiduItemView appAd = row(list, 7);
        assertEquals(View.VISIBLE, appAd.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download).getVisibility());
        assertEquals("app 1022-8", text(appAd, R.id.content_sdk_layout_item_baidu_tv_app_name));

        // a click opens the item's page
        ((InfoDataWrapper) adapter.getItem(0)).onClick(row(list, 0));
        // Only the path's end is checked: sourceId "app1" and channel 1022 from the config,
        // followed by two further segments.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/cpu/app1/1022/1/1"));

        // Selecting the last row stands for a scroll to the end, which loads the next page: the
        // count grows from 11 to 22, that is, 10 more items and one more ad row.
        list.setSelection(adapter.getCount() - 1);
        awaitMain(() -> adapter.getCount() == 22);
        // The first item of the second page carries page number 2 in its title.
        assertEquals("news 1022-2-1", ((InfoDataWrapper) adapter.getItem(11)).getTitle());
    }

    @Test
    public void aRecreatedFeedLoadsByItsRestoredArguments() throws Exception {
        org.robolectric.android.controller.ActivityController<ContentActivity> controller =
                Robolectric.buildActivity(ContentActivity.class, newsIntent()).setup();
        awaitMain(() -> list(controller.get()) != null && list(controller.get()).getCount() > 0);
        // recreate destroys the activity and builds a new one, which must load again from the
        // arguments kept across recreation.
        controller.recreate();
        awaitMain(() -> list(controller.get()) != null && list(controller.get()).getCount() == 11);
        // The reloaded list starts over at page 1 rather than continuing from where the old screen
        // was.
        assertEquals("news 1022-1-1", ((InfoDataWrapper) list(controller.get()).getAdapter().getItem(0)).getTitle());
    }

    /** A launch of the news content position's screen. */
    private static Intent newsIntent() {
        // The content id "news" selects the feed config, and the title extra becomes the action
        // bar's "News".
        return new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("intent_extra_content_id", "news").putExtra("intent_extra_title", "News");
    }

    private static ListView list(ContentActivity activity) {
        // Idling first runs posted work such as inflating the container and updating the list;
        // until that has happened the container can still be missing, hence the null result.
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(R.id.content_sdk_container);
        return view == null ? null : findList(view);
    }

    /**
     * Depth-first search in child order: it returns the first ListView found and returns null when
     * the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BaiduItemView row(ListView list, int position) {
        return (BaiduItemView) list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
