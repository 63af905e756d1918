/*
 * Orders items by a selected key from smallest to largest, and compareNullables puts null keys
 * first.
 */
package unnamed

class SelectorComparator<T>(
    private val selector: SelectorCallback<T, Comparable<*>?>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareNullables(selector(o1), selector(o2))
    }
}
