package com.obraren.content.module;

import com.obraren.content.scene.xiaoman.XiaomanEntrance;

/** Xiaoman's scene module: the entrance of a scene's place. */
public interface IXiaomanSceneModule {

    XiaomanEntrance loadEntrance(String placeId);
}
