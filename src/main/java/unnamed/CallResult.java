package unnamed;

/**
 * The outcome of a call: the error it ended with, if any.
 */
public interface CallResult {

    Throwable getError();
}
