package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The status of an offered app that the web page is told (its values are the page's words).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
