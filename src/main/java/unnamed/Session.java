package unnamed;

/**
 * The session the event log's events belong to, when the app gives one.
 */
public interface Session {
    long getSessionId();
}
