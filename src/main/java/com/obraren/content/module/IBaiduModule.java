/*
 * Extends the base content module with news loading for an activity, params and a position's
 * config.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

/** Baidu's news module. */
public interface IBaiduModule extends IContentBaseModule {

    void loadInfo(Activity activity, InfoParams params, ContentConfig config);
}
