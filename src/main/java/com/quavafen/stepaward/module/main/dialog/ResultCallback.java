/*
 * Reports a boolean success result through onResult, and completion through onDone.
 */
package com.quavafen.stepaward.module.main.dialog;

public interface ResultCallback {
   void onResult(boolean isSuccess);

   void onDone();
}
