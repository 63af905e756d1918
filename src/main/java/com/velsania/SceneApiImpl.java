/*
 * Creates a new XiaomanLauncher for each launchXiaoman call, passing the extra data straight
 * through.
 */
package com.velsania;

import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;

public final class SceneApiImpl implements SceneApi {

    @Override
    public SceneXiaomanApi launchXiaoman(String extraData) {
        return new XiaomanLauncher(extraData);
    }

}
