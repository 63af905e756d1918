package com.obraren.sceneadsdk.base.services.function.ls;

import com.obraren.sceneadsdk.base.services.IModuleLSService;

/** The lock-screen service: keeps the container that a module installs (the last one wins). */
public final class LSService implements IModuleLSService {

    private volatile LSContainer container;

    @Override
    public void setLSContainer(LSContainer container) {
        this.container = container;
    }

    @Override
    public LSContainer getLSContainer() {
        return container;
    }
}
