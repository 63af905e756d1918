/*
 * Static helpers that each send one HTTP request through NetworkClient and deliver the outcome
 * only through the caller's IResponse, so every call returns at once. Each endpoint comes from
 * passing a StringCipher.encodeString result to LoginHelper.getUrl, and parameter keys are
 * produced by StringCipher.encodeString too. The methods share no state and need no call order.
 * Only fetchCount uses GET; all the others use POST.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 接口请求统一
 *
 */
public class ApiRequests {

    /**
     * A callback with no arguments, called once some work has finished; no method in this class
     * takes one.
     */
    public interface CompletionCallback {

        void onComplete();
    }

    /**
     * 获取数量
     *
     * @param callback 回调
     */
    public static void fetchCount(IResponse<Integer> callback) {
        // A GET with no parameters; the IResponse type argument states the expected result type,
        // an Integer count.
        NetworkClient.get(LoginHelper.getUrl(StringCipher.encodeString(""))).execute(callback);
    }

    /**
     * 获取加密的配置串
     */
    public static void fetchString(IResponse<String> callback) {
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString(""))).execute(callback);
    }

    /**
     * 提交数据，获取其配置
     */
    public static void fetchJson(String data, IResponse<JSONObject> callback) {
        // The caller's data is sent unchanged as the only request parameter, under a key that also
        // comes from StringCipher.encodeString.
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .addParam(StringCipher.encodeString(""), data).execute(callback);
    }

    /**
     * 获得主页tab信息
     */
    public static void fetchMainTabs(IResponse<List<MainTabBean>> callback) {
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .execute(callback);
    }

    /**
     * 获取快手媒体信息
     */
    public static void fetchKuaishouMedia(int pageIndex,
                                          IResponse<KuaishouMediaBean> callback) {
        // pageIndex is passed as is, so the caller decides which page to ask for next and where
        // paging starts.
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .addParam(StringCipher.encodeString(""), pageIndex).execute(callback);
    }



    /**
     * 获取新手引导奖励
     */
    public static void fetchGuideReward(IResponse<GuideRewardInfo> callback) {
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .execute(callback);
    }

    /**
     * 获取日历数据
     */
    public static void fetchCalendar(IResponse<CalendarResponse> callback) {
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .execute(callback);
    }

    /**
     * Sends no parameters of its own and reports back a CalendarResponse, just like fetchCalendar.
     */
    public static void markCalendar(IResponse<CalendarResponse> callback) {
        NetworkClient.post(LoginHelper.getUrl(StringCipher.encodeString("")))
            .execute(callback);
    }
}
