package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/** The ad SDK's lock-screen service: the container whose background and content the lock screen shows. */
public interface IModuleLSService {

    void setLSContainer(LSContainer container);

    LSContainer getLSContainer();
}
