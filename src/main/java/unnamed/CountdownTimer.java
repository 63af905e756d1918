package unnamed;

/**
 * A one-shot countdown.
 */
interface CountdownTimer {

    void start();

    boolean isFired();

    void cancel();
}
