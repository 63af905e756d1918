/*
 * Data model for a bid request, mapped by fastjson @JSONField to short wire keys that can differ
 * from the Java names, e.g. requestId is sent as "id" and imps as "imp". It nests the app, a
 * device with geo and ext parts, impressions with optional video, and request-level ext info.
 * Nullable marks fields that may be left unset, and Device.os is the only field given a default.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringCipher;

import java.util.List;

public class BidRequest3 {

    @JSONField(name = "id")
    public String requestId;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "ext")
    public ExtInfo ext;
    @JSONField(name = "imp")
    public List<Imp> imps;
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    public static class Imp {

        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "tagid")
        public String tagId;
        @Nullable
        @JSONField(name = "video")
        public Video video;

        /**
         * width and height are primitive and serialize as 0 when unset, while the boxed durations
         * can stay null, which fastjson omits by default.
         */
        public static class Video {

            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;
        @Nullable
        @JSONField(name = "name")
        public String appName;
        @JSONField(name = "bundle")
        public String bundle;
    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;
        @Nullable
        @JSONField(name = "model")
        public String model;
        @Nullable
        @JSONField(name = "os")
        public String os = StringCipher.decode("");
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;
        @Nullable
        @JSONField(name = "geo")
        public Geo geo;
        @Nullable
        @JSONField(name = "language")
        public String language;
        @Nullable
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * Primitive, so a never-set connection type is sent as 0 rather than left out.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ext")
        public DeviceExt ext;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;

        public static class Geo {

            @JSONField(name = "country")
            public String country;
            /**
             * The Java name is lon because long is a keyword; the JSON key is still "long".
             */
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "lat")
            public String lat;
        }

        public static class DeviceExt {

            @JSONField(name = "android_id")
            public String androidId;
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
            @JSONField(name = "oaid")
            public String oaid;
        }
    }

    public static class ExtInfo {

        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
        @JSONField(name = "buyer_id")
        public String buyerId;
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomOut;
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;
    }
}
