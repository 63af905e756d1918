/*
 * A function type with no arguments that can be called like a lambda; R is declared out, so a
 * supplier of a subtype can be used where a supplier of its supertype is expected.
 */
package unnamed

interface ValueSupplier<out R> : Function<R> {
    operator fun invoke(): R
}
