package com.obraren.sceneadsdk.bussiness;

import com.obraren.step_obraren.StringDecoder;

class ConfigItem {
    String name;
    long delayMillis;

    @Override
    public String toString() {
        return StringDecoder.decode("") + name + StringDecoder.decode("") + delayMillis + ")";
    }
}
