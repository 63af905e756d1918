/*
 * Plain holder for a bid reply that fastjson fills, binding each JSON key named in an annotation
 * to a field, such as status_code to statusCode.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "status_code")
    public String statusCode;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "adm")
    public String adm;

    @JSONField(name = "reason")
    public String reason;

    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrl;
}
