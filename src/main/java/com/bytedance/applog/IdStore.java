/*
 * Contract for storing, reading and enabling or disabling a single string id.
 */
package com.bytedance.applog;

public interface IdStore {

    void setId(String id);

    void setEnabled(boolean enabled);

    String getId();
}
