/*
 * Holds page addresses, mostly relative paths that pick a page through the funid query value. Pure
 * string literals are compile-time constants and are inlined where used. The VIP, order, agreement
 * and policy entries call ToolBootstrap and ChannelUtils instead. Those calls run once, when the
 * interface is first initialized, and the product id and channel they return at that moment stay
 * fixed in the strings.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.ToolBootstrap;

import java.util.Locale;

/**
 * Page addresses; relative ones use the huyi_frontend_service/common?funid= prefix and appid=1.
 */

public interface ApiUrls {

    String ProductListUrl =
            "huyi_frontend_service/common?funid=51&appid=1";

    /**
     * Ends with an empty type value, so callers append the type.
     */
    String TypeQueryUrl =
            "huyi_frontend_service/common?funid=135&appid=1&type=";

    String CouponUrl =
            "huyi_frontend_service/common?funid=131&appid=1";

    String MineUrl =
            "huyi_frontend_service/common?funid=54&appid=1";

    String TaskCenterUrl =
            "huyi_frontend_service/common?funid=10&appid=1";

    /**
     * A relative path to a static HTML page rather than a funid address.
     */
    String LuckyStarMarketUrl = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=18503";

    String AdPageUrl =
            "huyi_frontend_service/common?funid=73&appid=1&limitActivityChannel=1&adPositionId=70012";

    /**
     * Ends with an empty topicId value for the caller to fill in.
     */
    String TopicUrl =
            "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";

    String SignInUrl =
            "huyi_frontend_service/common?funid=7&appid=1";

    String TabUrl =
            "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1";

    /**
     * An absolute address, unlike most entries here.
     */
    String CalendarUrl =
            "https://quiz.example/question-frontend/calendar/index";

    String HomeUrl =
            "huyi_frontend_service/common?funid=20&appid=1";

    String WelfareUrl =
            "huyi_frontend_service/common?funid=134&appid=1";

    String RewardUrl =
            "huyi_frontend_service/common?funid=6&appid=1";

    String StepUrl =
            "huyi_frontend_service/common?funid=50&appid=1";

    String BackTabUrl =
            "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1";

    String ExitDialogUrl =
            "huyi_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97";

    String SettingsUrl =
            "huyi_frontend_service/common?funid=11&appid=1";

    /**
     * Same address as StepUrl.
     */
    String ProfileUrl =
            "huyi_frontend_service/common?funid=50&appid=1";

    /**
     * The three VIP entries differ only in the trailing type value.
     */
    String VipUrlType1 =
            "huyi_frontend_service/common?funid=30&appid=1&prdid=" + ToolBootstrap.getSensorsTracker().getProductId() + "&type=1";
    String VipUrlType2 =
            "huyi_frontend_service/common?funid=30&appid=1&prdid=" + ToolBootstrap.getSensorsTracker().getProductId() + "&type=2";
    String VipUrlType3 =
            "huyi_frontend_service/common?funid=30&appid=1&prdid="+ ToolBootstrap.getSensorsTracker().getProductId() + "&type=3";

    String OrderUrl =
            "huyi_frontend_service/common?funid=59&appid=1&prdid="+ ToolBootstrap.getSensorsTracker().getProductId();

    /**
     * The two %s slots receive the product id, then the channel of the current application.
     */
    String AgreementUrl =
            String.format(Locale.CHINA, "https://shop.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", ToolBootstrap.getSensorsTracker().getProductId(),
                    ChannelUtils.getChannel(Utils.getApp()));

    String PolicyUrl =
            String.format(Locale.CHINA, "https://shop.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", ToolBootstrap.getSensorsTracker().getProductId(),
                    ChannelUtils.getChannel(Utils.getApp()));
}
