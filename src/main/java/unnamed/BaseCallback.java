/*
 * Declares an empty interface that only inherits the Marker contract.
 */
package unnamed;

public interface BaseCallback extends Marker {
}
