package com.bytedance.applog;

/**
 * The device header a config may carry (none is given in the app).
 */
public interface Header {
}
