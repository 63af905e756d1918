package unnamed;

import android.app.Service;

/**
 * The keep-alive controller of the notification service: its options (the activity a click on
 * the notification opens, the notification id) and the keep-alive sound that plays once the
 * service runs.
 */
public final class KeepAliveHelper {

    /** While set, ServiceLauncher starts no notification service. */
    public static boolean enabled;

    public static final Controller controller = new Controller();

    private KeepAliveHelper() {
    }

    public static final class Controller {
        private final Config config = new Config();
        /** One player for the process, so its interval holds across restarts of the service. */
        private VolumeListener player;

        public Config getConfig() {
            return config;
        }

        /** The service runs: play the keep-alive sound. */
        public synchronized void attachService(Service service) {
            if (player == null) {
                player = new AlarmSoundPlayer(service.getApplicationContext());
            }
            player.play();
        }
    }

    public static final class Config {
        private final Options options = new Options();

        public Options getOptions() {
            return options;
        }
    }

    public static final class Options {
        /** The activity a click on the notification opens. */
        public Class<?> launchActivityClass;
        /** The notification's id; 0 leaves NotificationService's default. */
        public int notifyId;
    }
}
