package com.obraren.sceneadsdk.adcore.core;

/**
 * The device's advertising ids as the device's id service gives them.
 */
public class MdidInfo {

    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
