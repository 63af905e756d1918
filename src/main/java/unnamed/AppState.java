package unnamed;

/**
 * Whether the app has been active (an activity of it started) in this process.
 */
public final class AppState {

    private static volatile boolean active;

    private AppState() {
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
