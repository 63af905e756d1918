/*
 * Runnable wrapper that runs its delegate and swallows any Throwable, printing all except
 * NoClassDefFoundError.
 */
package unnamed;

public class SafeRunnable implements Runnable {

    private Runnable delegate;

    public long delayMillis;

    public SafeRunnable(Runnable delegate, long delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (delegate != null) {
                delegate.run();
                // Cleared only after a normal return, so later runs do nothing; if the delegate
                // threw, it stays set.
                delegate = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }

}
