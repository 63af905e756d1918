package unnamed;

public interface PrefKeys {
    //cash_doubled_number	二次奖励金额	数字
    public final static String cashDoubledNumber = "cash_doubled_number";
    //cash_click_number	提现按钮点击金额	数字
    public final static String cashClickNumber = "cash_click_number";
    //cash_rain_state	现金雨状态	字符串
    public final static String cashRainState = "cash_rain_state";
    //withdraw_03_progress	完成提现0.3元进度	百分比
    public final static String withdraw03Progress = "withdraw_03_progress";
    //withdraw_03_type 0.3元已提状态 字符串
    public final static String withdraw03Type = "withdraw_03_type";

    //check_in_entry  签到应用内入口
    public final static String checkInEntry = "check_in_entry";

    //check_in_window_event   应用内签到	字符串
    public  final static String checkInWindowEvent = "check_in_window_event";
    //sign_in_state	签到状态	字符串
    public  final static String signInState = "sign_in_state";
    //window_name	窗口名称	字符串
    public  final static String windowName = "window_name";
    //sign_in_times	连续登录日数	数字
    public  static final String signInTimes = "sign_in_times";
    //get_coin	弹窗领币	字符串
    public  final static String getCoinKey = "get_coin";
    //coin_count	应用内金币数量	数字
    public  final static String coinCount = "coin_count";
    /**activityName 活动名称  字符串*/
    public  static final String activityName="activity_name";
    /**activityId 活动id 字符串*/
    public  static final String activityId="activity_id";
    /**activityType 活动类型 字符串*/
    public  static final String activityType="activity_type";

    //todayCheckinTime 今日签到时间  字符串
    public static final String todayCheckinTime="today_checkin_time";
    //totalCheckinTime 累计签到时间 字符串

    public static final String totalCheckinTime="total_checkin_time";
    //totalDay 累积日数  数字
    public static final String totalDay="total_day";
    //calendarLinkDay   日历连续日数  数字
    public static final String calendarLinkDay="calendar_link_day";

    //calendarWordIndex` 日历预留文案序号
    public static final String calendarWordIndex="calendar_word_index";
    //tabView   频道
    public static final String tabView="tab_view";
    //tabViewName   频道名称   字符串
    public static final String tabViewName="tab_view_name";
    //tabViewState 频道状态
    public static final String tabViewState="tab_view_state";

    //wallpaperPage 壁纸展示页面
    public static final String wallpaperPage="wallpaper_page";
    //wallpaperState 壁纸状态
    public static final String wallpaperState="wallpaper_state";


    //per_state	权限状态	字符串
    public  final static String permissionState="per_state";
    //per_name	权限名称	字符串
    public  final static String permissionName="per_name";


    //window_type	窗口种类	字符串
    public  final static String windowType="window_type";
    //dialog_state	弹窗状态	字符串
    public  final static String dialogState="dialog_state";
    //dialog_type	弹窗类型	字符串
    public  final static String dialogType="dialog_type";
    //signInEnter 签到入口 字符串
    public static final String signInEnter="sign_in_enter";
    //quit_dialog	挽留弹窗	字符串
    public  final static String quitDialog="quit_dialog";
    //reward_state	奖励状态	字符串
    public  final static String rewardState="reward_state";
    //cancellation_state	注销状态	字符串
    public  final static String cancellationState="cancellation_state";
    //elementContent	元素名称
    public  final static String elementContent = "element_content";
    //点击元素
    public  final static String clickElement = "点击元素";
    //page	页面名称	字符串title
    public  final static String page = "page";
    //展示首页
    public  final static String showHomePage = "展示首页";

    //enterState	入口状态	字符串
    public  final static String enterState = "enter_state";
    public static final String contentId = "contentid";
    public static final String dlgEnter = "dlg_enter";
    // os_ads_event	应用内广告	字符串
    public static final String osAdsEvent = "os_ads_event";
    // os_ads_types 广告类型  字符串
    public static final String osAdsTypes = "os_ads_types";
    //展示开屏广告
    public  final static String showSplashAd = "展示开屏广告";
    // title
    public static final String title = "title";
    public static final String dlgState = "dlg_state";
    // 应用内启动
    public static final String launchState = "launch_state";
    // enter_scene 入口场景 字符串
    public static final String enterScene = "enter_scene";
    public static final String isGetCoupon = "is_get_coupon";
    // event_duration  活跃时长
    public static final String eventDuration="event_duration";
    // enter_source   使用来源
    public static final String enterSource="enter_source";
    //is_user_permission  是否授予权限
    public static final String isUserPermission="is_user_permission";

    //签到弹窗ck_module    入口位置
    public static final String ckModule="ck_module";
    //签到弹窗ck_name    入口位置
    public static final String ckName="ck_name";

    //系统权限授予
    public static final String isStoragePermission="is_storage_permission";

    public static final String activityLabel="activity_name";
    public static final String activityState="activity_state";
    public static final String popState="pop_state";

    //push_state    推送打开状态 字符串 打开，关闭
    public static final String pushState="push_state";
    //push_type    推送类型 字符串
    public static final String pushType="push_type";

}
