package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页页面启动工具
 */
public class WebPageLauncher {

    private static final String EMPTY_VALUE = "";


    private static final String WITH_HEAD_KEY = "withHead";

    private static final String HTML_URL_KEY = "htmlUrl";

    private static final String PARAM_KEY = "param";

    private static final String TITLE_KEY = "title";

    private static final String SHOW_TITLE_KEY = "showTitle";

    private static final String FULL_SCREEN_KEY = "isFullScreen";

    private static final String TYPE_KEY = "type";

    public static void launchFullScreenWebPage(Context context, String htmlUrl) {
        try {
            JSONObject item = new JSONObject();
            item.put(FULL_SCREEN_KEY, true);
            item.put(TITLE_KEY, EMPTY_VALUE);
            item.put(HTML_URL_KEY, LoginHelper.buildUrl(htmlUrl));
            item.put(SHOW_TITLE_KEY, false);
            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, SceneAdSdk.LAUNCH_TYPE_WEB);
            json.put(PARAM_KEY, item);
            SceneAdSdk.launch(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void launchWebPage(Context context, String htmlUrl, boolean isFullScreen,
                                     boolean showTitle, String title) {
        try {
            JSONObject item = new JSONObject();
            item.put(FULL_SCREEN_KEY, isFullScreen);
            item.put(TITLE_KEY, title);
            item.put(HTML_URL_KEY, htmlUrl);
            item.put(SHOW_TITLE_KEY, showTitle);

            item.put(WITH_HEAD_KEY, false);

            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, SceneAdSdk.LAUNCH_TYPE_WEB);
            json.put(PARAM_KEY, item);

            SceneAdSdk.launch(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void launchEncodedWebPage(Context context, String htmlUrl, boolean isFullScreen, String title) {
        try {
            JSONObject item = new JSONObject();
            item.put(FULL_SCREEN_KEY, isFullScreen);
            item.put(TITLE_KEY, title);
            item.put(HTML_URL_KEY, LoginHelper.buildUrl(htmlUrl));
            item.put(SHOW_TITLE_KEY, false);

            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, SceneAdSdk.LAUNCH_TYPE_WEB);
            json.put(PARAM_KEY, item);

            SceneAdSdk.launch(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
