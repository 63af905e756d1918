package unnamed;

/**
 * Names of the worker threads of ThreadPoolFactory's pools.
 */
final class ThreadNames {

    private ThreadNames() {
    }

    /** The prefix of a pool's thread names; the thread's number follows it. */
    static String makePrefix(String poolName) {
        return poolName + "-thread-";
    }
}
