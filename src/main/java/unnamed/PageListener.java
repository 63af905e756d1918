/*
 * Marker interface that extends LoadListener without adding any methods.
 */
package unnamed;

public interface PageListener extends LoadListener {

}
