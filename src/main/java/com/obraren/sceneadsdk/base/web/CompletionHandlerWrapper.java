package com.obraren.sceneadsdk.base.web;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Answers a web page's call: the result goes to the SDK's web pages under the call's tag.
 */
public class CompletionHandlerWrapper {

    private final String mTag;

    public CompletionHandlerWrapper(String tag) {
        mTag = tag;
    }

    public void complete(String result) {
        SceneAdSdk.notifyWebPageMessage(mTag, result);
    }
}
