/*
 * Fastjson bean whose token and adsLots fields serialise under those same JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 广告位列表与令牌参数
 **/
public class AdRequestParams {

    @JSONField(name = "token")
    public String token;

    @JSONField(name = "adsLots")
    public List<String> adsLots;

}
