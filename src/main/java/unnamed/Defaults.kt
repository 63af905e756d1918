/*
 * Holds one compile-time constant, DEFAULT_VALUE, set to zero.
 */
package unnamed

object Defaults {
    const val DEFAULT_VALUE = 0
}
