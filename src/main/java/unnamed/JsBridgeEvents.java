/*
 * Defines string event names exchanged with the JsBridge component, covering mount, status bar,
 * traffic coins, sign-in and permission dialogs, display metrics and the jump protocol.
 */
package unnamed;

/**
 * JsBridge组件的事件
 */
public interface JsBridgeEvents {

    /**
     * 组件已经挂载
     */
    String COMPONENT_DID_MOUNT = "componentDidMount";

    /**
     * 获取状态栏
     */

    String GET_STATUS_BAR = "getStatusBar";

    /**
     * 流量组件已经挂载
     */
    String TRAFFIC_COMPONENT_DID_MOUNT = "trafficComponentDidMount";

    String TRAFFIC_COMPONENT_RECEIVE_COIN = "trafficComponentReceiveCoin";

    // 签到弹窗
    String SIGN_IN_DIALOG = "signInDialog";

    // 显示自启动管理弹窗
    String SHOW_AUTO_PERMISSION_DIALOG = "showAutoPermissionDialog";

    // 新签到弹窗
    String NEW_SIGN_IN_DIALOG = "NewSignInDialog";

    // 获取屏幕参数
    String GET_DISPLAY_METRICS = "getDisplayMetrics";

    // 跳转协议
    String OWNER_JUMP_PROTOCOL = "ownerJumpProtocol";
}
