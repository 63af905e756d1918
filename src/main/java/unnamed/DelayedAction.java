/*
 * Callback contract for an action that has start and stop hooks and reports its delay in
 * milliseconds.
 */
package unnamed;

interface DelayedAction {
    void onStart();
    void onStop();
    long getDelayMillis();
}
