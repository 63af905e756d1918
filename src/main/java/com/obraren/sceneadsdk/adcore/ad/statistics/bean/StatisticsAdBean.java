package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * What the statistics tell of one loaded ad: the eCPM of the pool's placement it came from (-1
 * when it was loaded for its own screen).
 */
public class StatisticsAdBean {

    private double adPoolCachePlacementEcpm = -1d;

    public void setAdPoolCachePlacementEcpm(double ecpm) {
        adPoolCachePlacementEcpm = ecpm;
    }
}
