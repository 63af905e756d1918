/*
 * Three constant URLs, for tourist login, token refresh and auth login, each built by appending a
 * fixed path to ua1d.མ().
 */
package unnamed;

import com.cmcm.cmgame.utils.ua1d;

/**
 * 定义用户服务相关API的URLs
 *
 */
public interface UserApiUrls {

    /**
     * Interface fields are static final, so the prefix is read once, when the interface is first
     * initialized.
     */
    String touristLoginUrl = ua1d.མ() + "/xyx_sdk/user/tourist_login";

    String refreshTokenUrl = ua1d.མ() + "/xyx_sdk/user/refresh_token";

    String authLoginUrl = ua1d.མ() + "/xyx_sdk/user/auth_login";

}
