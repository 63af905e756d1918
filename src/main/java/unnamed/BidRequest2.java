/*
 * Describes a bidding request as plain public-field beans that fastjson serializes. Each
 * @JSONField name sets the JSON key, so renaming a Java field leaves the wire format unchanged.
 * The top level carries a request id, a list of Impression slots, an App, a Device with a nested
 * Geo, and an auction type. Nothing here validates or fills values; callers populate every field,
 * and unset int fields serialize as 0.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringCipher;

import java.util.List;

/**
 * description : bidding 过程请求对象
 */
public class BidRequest2 {

    /**
     * Java names and JSON keys differ throughout this class, so match against the annotation name,
     * not the field name, when comparing with the wire format.
     */
    @JSONField(name = "id")
    public String requestId;
    /**
     * 广告展示曝光列表
     */
    @JSONField(name = "imp")
    public List<BidRequest2.Impression> imp;
    /**
     * 要在其中展示广告的应用程序
     *
     */
    @JSONField(name = "app")
    public App app;
    /**
     * 广告创意的最终用户浏览器环境信息
     */
    @JSONField(name = "device")
    public Device device;
    /**
     * 拍卖类型
     */
    @JSONField(name = "at")
    public int auctionType;


    /**
     * One ad slot to bid on. The bidfloorcur key carries only a currency string; this class has no
     * floor amount field.
     */
    public static class Impression {

        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        /**
         * 广告投放位置 ID
         */
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

    public static class App {
        /**
         * 应用程序ID
         */
        @JSONField(name = "id")
        public String appId;
        /**
         * 应用程序名称
         */
        @JSONField(name = "name")
        @Nullable
        public String appName;

        /**
         * 包名
         */
        @JSONField(name = "bundle")
        public String bundle;
        /**
         * 版本号
         */
        @JSONField(name = "ver")
        public String version;

        /**
         * 应用方向
         */
        @JSONField(name = "orientation")
        public int orientation;
    }

    public static class Device {
        /**
         * 手机品牌
         */
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "brand")
        @Nullable
        public String brand;
        /**
         * 手机型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;
        /**
         * 操作系统
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringCipher.encodeString("");
        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * The keys h and w are separate from screenheight and scrennwidth below; nothing in this
         * class ties the two pairs together. Any of these ints left unset is sent as 0.
         */
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "w")
        public int width;

        /**
         * 屏幕的高，像素px
         */
        @JSONField(name = "screenheight")
        public int screenHeight;
        /**
         * 屏幕的宽，像素px
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public int deviceType;
        /**
         * IP地址
         */
        @JSONField(name = "ip")
        public String ip;
        /**
         * ua 用户使用的浏览器标识
         */
        @JSONField(name = "ua")
        public String userAgent;
        /**
         * 连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * 地理位置类型
         */
        @JSONField(name = "geo")
        public Geo geo;

        /**
         * Latitude, longitude and accuracy are Strings, so callers format the numbers before
         * assigning them.
         */
        public static class Geo {
            /**
             * 纬度
             */
            @JSONField(name = "lat")
            public String latitude;
            /**
             * 经度
             */
            @JSONField(name = "lon")
            public String longitude;
            /**
             * 地理位置的准确度（正半径，单位是m）
             */
            @JSONField(name = "accuracy")
            public String accuracy;
        }

        /**
         * 操作系统语言
         */
        @JSONField(name = "language")
        @Nullable
        public String language;
        /**
         * Serialized under the key mccmnc, not under the Java field name.
         */
        @JSONField(name = "mccmnc")
        @Nullable
        public String carrierCode;
        /**
         * IPv6 地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * 时区（哪个时区）
         */
        @JSONField(name = "timezone")
        public String timezone;
        /**
         * 设备唯一标识(明文)
         */
        @JSONField(name = "dpid")
        public String dpid;
        /**
         * The hashed form of dpid is sent under its own key. Nothing here computes it, so callers
         * must keep it consistent with dpid.
         */
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        //设备标识（MD5）
        /**
         * 设备标识（IMEI）
         */
        @JSONField(name = "imei")
        public String imei;
        /**
         * Paired with imei like dpidMd5; the caller supplies the hash.
         */
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        /**
         * ifa（广告 ID）
         */
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * oaid and oaidMd5 follow the same plain-and-hashed pairing as dpid and imei.
         */
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
    }
}
