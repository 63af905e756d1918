/*
 * Loads a novel for a content position from a host activity, using that position's config; Module
 * can find an implementation by this interface.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.novel.NovelParams;

/** CSJ's novel module. */
public interface ICsjNovelModule {

    void loadNovel(Activity activity, NovelParams params, ContentConfig config);
}
