/*
 * Stand-in for the Vivo push SDK's answer listener (a closed vendor service): state 0 is success.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
