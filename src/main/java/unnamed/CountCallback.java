package unnamed;

/**
 * ConfigLoader's answer to the step count it fetched from the backend.
 */
public interface CountCallback {

    /** No count came after all attempts: counting goes on from the steps that the device holds. */
    void onRefresh();

    /** The backend's count: today's steps count from no less than it. */
    void setBaseStepNum(int baseStepNum);
}
