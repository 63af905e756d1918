/*
 * Interface holding two public string constants, usable unqualified by any implementing class.
 */
package unnamed;

public interface EventKeys {
    String REQUEST_WECHAT_INFO = "AppOnRequestWechatInfo";
    
    String QUERY_STEP_TITLE_STAR = "AppOnQueryPocketStepTitleStar";
}
