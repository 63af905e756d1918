/*
 * Holds the event-name strings used as statistics keys. Interface fields are implicitly public
 * static final, so changing a value changes what is reported under that event.
 */
package unnamed;

/**
 * 统计事件
 */
public interface StatEvents {
    String attributionUtils = "attribution_utils";//归因
    String opCashRain="op_cash_rain";
    String newWithdrawActivity="new_withdraw_activity";//提现
    String tabView="tab_view";//页面tab切换
    String retainWithdraw="retain_withdraw";
    String pageView="page_view";
    /**
     * Mixed case, unlike the snake_case keys around it; the spelling must be kept exactly as
     * written.
     */
    String pageDuration="PageDuration";
    String chargeGetCoinWindow="charge_get_coin_window";//充电页金币奖励
    String opWallpaperGuidePop="op_wallpaper_guide_pop";//设置动态壁纸
    String userPermission="user_permission";//权限管理


    /**
     * A general click total, separate from the app_click key further down.
     */
    String allClick ="all_click";// 统计总点击
    String calendarDeeplinkAndroid="calendar_deeplink_android";
    String authorityDialog ="authority_dialog";// 权限弹窗
    String checkIn ="check_in";//签到弹窗
    String wallpaperReward ="wallpaper_reward";//动态壁纸领取奖励
    String chargePush ="charge_push";
    String npDialog ="np_dialog";
    String jbbSignIn ="jbb_sign_in";
    String openscreenAds ="openscreen_ads";
    String phoneshowUtils ="phoneshow_utils"; // 手机秀
    String xiaomanScene ="xiaoman_scene";
    String tableWallpaper ="table_wallpaper";
    String posShow ="pos_show";
    String getPer ="get_per";//获取权限
    String tableWallpaperLaunch ="table_wallpaper_launch";
    String ckTab ="ck_Tab";
    String storagePermission ="storage_permission"; //存储权限弹窗
    String cancellationUtils ="cancellation_utils"; //注销统计
    String popShow ="pop_show";//弹出框展示上报
    String withdraw03 ="withdraw_03";
    String appClick ="app_click";
    String chargeOutWindow ="charge_out_window";
    /**
     * Starts with an upper-case letter, so it differs from a lower-case start_page.
     */
    String startPage ="Start_page";//启动页
    String saClick ="SA_Click";//SA上报
}
