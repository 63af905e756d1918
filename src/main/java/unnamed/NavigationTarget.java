package unnamed;

/** A place that INavigationService opens; the app's navigation service names its own. */
public interface NavigationTarget {
}
