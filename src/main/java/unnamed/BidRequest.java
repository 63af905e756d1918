/*
 * Models a bid request as nested public beans that fastjson serialises: top-level id, imp, app,
 * device, user and at keys, with Impression, App, Device and User as static inner classes. Each
 * @JSONField supplies the wire key, so Java field names may differ from JSON names. Callers fill
 * the public fields directly; nothing here validates them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringCipher;

import java.util.List;

/**
 * 竞价请求体
 */
public class BidRequest {

    /**
     * 当前该竞价请求的唯一标识
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * Each Impression describes one slot being bid on; the list is serialised as the imp array in
     * the order it holds.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * User holds only buyerUid, sent under the buyeruid key.
     */
    @JSONField(name = "user")
    public User user;

    /**
     * Plain int with no null state, so an unset auction type is still written as at: 0.
     */
    @JSONField(name = "at")
    public int auctionType;

    public static class Impression{

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId; //广告位id

        /**
         * Floor price and its currency are strings, so they are emitted as JSON strings rather
         * than numbers.
         */
        @JSONField(name = "bidfloor")
        public String bidFloor; //广告最低价

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency; //底价币种

        @JSONField(name = "banner")
        public Banner banner;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "placement_id")
        public String placementId;

        /**
         * Width and height go out as w and h; unset sizes serialise as 0.
         */
        public static class Banner{
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
        }
    }

    public static class App {
        /**
         * app 标识
         */
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String version;

        /**
         * 扩展字段
         */
        @Nullable
        @JSONField(name = "ext")
        public AppExt ext;

        public static class AppExt{
            public int extValue;
        }
    }

    public static class Device {

        /**
         * 是否限制广告追踪
         */
        public int dnt;

        /**
         * ipv4
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * 设备 os (ios/android)
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringCipher.encodeString("");

        /**
         * 系统版本
         */
        @Nullable
        @JSONField(name = "osv")
        public String osv;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public int deviceType;

        /**
         * 设备生产厂商id
         */
        @JSONField(name = "make")
        @Nullable
        public String make;

        /**
         * 设备型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * 广告id
         */
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * 设备id 的sha1 哈希值
         */
        @JSONField(name = "didsha1")
        public String didSha1;

        /**
         * 设备id 的md5 哈希值
         */
        @JSONField(name = "didmd5")
        public String didMd5;

        /**
         * 平台设备id 的sha1 哈希值
         */
        @JSONField(name = "Dpidsha1")
        public String dpidSha1;

        /**
         * 平台设备id 的md5 哈希值
         */
        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        /**
         * 运营商
         */
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;

        /**
         * 设备语言
         */
        @JSONField(name = "language")
        @Nullable
        public String language;

        /**
         * 浏览器 ua
         */
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * ipv6
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 屏幕宽度
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 屏幕高度
         */
        @JSONField(name = "h")
        public int height;
    }

    /**
     * 用户信息
     */
    public static class User {

        /**
         * 买方用户标识
         */
        @JSONField(name = "buyeruid")
        public String buyerUid;

    }
}
