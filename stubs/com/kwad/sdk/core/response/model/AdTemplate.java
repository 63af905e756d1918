/*
 * Stand-in for the Kuaishou (kwad) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with stand-in ads (a placeholder view); a scene
 * without a placement id fails as the network would; a shown ad plays through.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** A loaded ad's template: its ads' info. */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
