/*
 * Stand-in for the Xiaomi push SDK's logger interface (the SDK is a closed vendor service that
 * can't be had here): what the app hands the SDK to receive its log.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
