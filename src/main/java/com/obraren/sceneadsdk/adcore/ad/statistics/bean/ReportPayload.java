package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * The base of a data object that is reported as it is, its properties serialised.
 */
public class ReportPayload {
}
