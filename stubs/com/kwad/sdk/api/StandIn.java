/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdStandIns;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

final class StandIn {

    static final int ERROR_NO_POS_ID = 40001;

    private StandIn() {
    }

    static void post(Runnable runnable) {
        AdStandIns.post(runnable);
    }

    static boolean missing(KsScene scene) {
        return scene.getPosId() <= 0;
    }

    /** The scene's number of ads. */
    static <T> List<T> ads(KsScene scene, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    /** The view of a stand-in ad: a block in the network's colour with the word "Ad". */
    static View placeholder(Context context, long posId) {
        return AdStandIns.placeholder(context, String.valueOf(posId), Color.rgb(0xF5, 0x7C, 0x00));
    }
}
