/*
 * Turns two values into a Pair, as a two-argument function object.
 */
package kotlinx.coroutines.channels

import unnamed.Invocable2

private object ZipPair : Invocable2<Any?, Any?, Pair<Any?, Any?>> {
    override fun invoke(e: Any?, r: Any?): Pair<Any?, Any?> = e to r
}
