package unnamed;

/**
 * The statistics SDK's settings: the product key it was started with.
 */
public final class StatisticsConfig {
    public static volatile String statisticsKey = "";

    private StatisticsConfig() {
    }
}
