package com.quavafen.toolwidget.widgets;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentSdk;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoNativeListener;
import com.obraren.content.info.InfoParams;
import com.quavafen.stepaward.R;
import com.quavafen.toolwidget.news.NewsWidgetManager;

import backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.NewsDataStore;

@RunWith(RobolectricTestRunner.class)
public class NewsAppWidgetTest {

    @Test
    public void theManagerRefreshesTheNewsKeepsItWithItsTimeAndTheWidgetShowsItsHotTitles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewsAppWidget.class, R.layout.layout_widget_news);
        assertEquals("资讯加载中", text(widgets.getViewFor(id), R.id.tv_news_1));

        // the news as the content SDK loads it for the widget (channel 8 of a Baidu position) and
        // as NewsWidgetManager keeps it
        try (BackendStandIn backend = BackendStandIn.start(0)) {
            backend.put("content/config/8", new JSONObject().put("platform", "baidu").put("sourceId", "app1")
                    .put("channelId", 8));
            // NewsWidgetManager refreshes the placed widget's news through the content SDK and keeps
            // it with its time; the widget redraws on its broadcast. It was placed by hand: the
            // launcher can't pin widgets.
            widgets.setRequestPinAppWidgetSupported(false);
            NewsWidgetManager.INSTANCE.refreshNews(app);
            awaitMain(() -> NewsDataStore.getNewsDataLastTime() > 0);
            long fetched = NewsDataStore.getNewsDataLastTime();
            ShadowLooper.idleMainLooper();
            View view = widgets.getViewFor(id);
            assertEquals("news 8-1-1", text(view, R.id.tv_news_1));
            assertEquals("image 8-1-2", text(view, R.id.tv_news_2));
            assertEquals("video 8-1-3", text(view, R.id.tv_news_3));

            // fresh news is kept as it is; news older than 30 minutes has expired and is fetched again
            NewsWidgetManager.INSTANCE.refreshNews(app);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(fetched, NewsDataStore.getNewsDataLastTime());
            NewsDataStore.setNewsDataLastTime(fetched - 31 * 60 * 1000L);
            NewsWidgetManager.INSTANCE.refreshNews(app);
            awaitMain(() -> NewsDataStore.getNewsDataLastTime() >= fetched);
        }
    }
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
