/*
 * Orders items by a selected key from largest to smallest, and because the arguments to
 * compareNullables are swapped, null keys come last.
 */
package unnamed

class DescendingSelectorComparator<T>(
    private val selector: SelectorCallback<T, Comparable<*>?>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareNullables(selector(o2), selector(o1))
    }
}
