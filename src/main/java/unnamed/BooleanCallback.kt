package unnamed

/**
 * A test on an A that answers B (BaseApp.activityFilter).
 */
interface BooleanCallback<A, B>
