/*
 * Callback contract with a single no-argument method that is invoked when an action occurs.
 */
package unnamed;

public interface ActionListener {
    /**
     * 动作发生时被调用
     */
    void onAction();
}
