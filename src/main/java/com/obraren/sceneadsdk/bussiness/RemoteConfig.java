package com.obraren.sceneadsdk.bussiness;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoteConfig {

    /**
     * 各项的名称和对应的延迟时间。
     */
    private List<ConfigItem> items;
    /**
     * 时长，毫秒。
     */
    private long durationMillis;

    RemoteConfig() {
        // nothing
    }

    /**
     * @return 远程配置对象。
     */
    @NonNull
    static RemoteConfig parse(JSONObject json) {
        RemoteConfig config = new RemoteConfig();
        if (json.has(StringDecoder.decode(""))) {
            List<ConfigItem> items = new ArrayList<>();
            JSONArray arrayItem = json.optJSONArray(StringDecoder.decode(""));
            if (arrayItem != null) {
                for (int i = 0; i < arrayItem.length(); i++) {
                    ConfigItem item = new ConfigItem();
                    JSONObject obj = arrayItem.optJSONObject(i);
                    if (obj != null) {
                        item.name = obj.optString(StringDecoder.decode(""));
                        long defValue = TimeUnit.HOURS.toSeconds(1L);
                        long secondCount = obj.optLong(StringDecoder.decode(""), defValue);
                        item.delayMillis = TimeUnit.SECONDS.toMillis(secondCount);
                        items.add(item);
                    }
                }
            }
            config.items = items;
        }
        if (json.has(StringDecoder.decode(""))) {
            long second = json.optInt(StringDecoder.decode(""));
            config.durationMillis = TimeUnit.SECONDS.toMillis(second);
        }
        return config;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + items + StringDecoder.decode("") + durationMillis;
    }

    List<ConfigItem> getItems() {
        return items;
    }

    long getDurationMillis() {
        return durationMillis;
    }
}
