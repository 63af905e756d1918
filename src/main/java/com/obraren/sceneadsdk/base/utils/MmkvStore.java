package com.obraren.sceneadsdk.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * The ad SDK's named key-value stores.
 */
public final class MmkvStore {

    private MmkvStore() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
