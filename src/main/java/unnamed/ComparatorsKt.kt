/*
 * Builds Comparator objects from selector callbacks, natural order and null placement. Keys come
 * from SelectorCallback lambdas and are compared through compareNullables, with a null key sorting
 * before any non-null key. The then… helpers use a second rule only when the first comparison
 * returns 0. The descending forms swap the two arguments.
 */
package unnamed

private fun <T : Comparable<T>> nullsLastNatural(): Comparator<T?> = nullsLast(naturalOrder())

private fun <T : Comparable<T>> nullsFirstNatural(): Comparator<T?> = nullsFirst(naturalOrder())

fun <T : Comparable<T>> reverseOrder(): Comparator<T> = ReverseOrder as Comparator<T>

/**
 * Uses the standard compareValues: identical values give 0, a null a gives a negative result, a
 * null b gives a positive one, and otherwise a.compareTo(b) decides.
 */
fun <T : Comparable<*>> compareNullables(a: T?, b: T?): Int = compareValues(a, b)

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>

private fun <T> comparingBy(selector: SelectorCallback<T, Comparable<*>?>): Comparator<T> = SelectorComparator(selector)

private fun <T> comparingDescending(selector: SelectorCallback<T, Comparable<*>?>): Comparator<T> =
    DescendingSelectorComparator(selector)

fun <T : Any> nullsLast(comparator: Comparator<in T>): Comparator<T?> = Comparator { o1, o2 ->
    when {
        // The identity check comes first, so two nulls compare as equal and never reach the inner
        // comparator.
        o1 === o2 -> 0
        o1 == null -> 1
        o2 == null -> -1
        else -> comparator.compare(o1, o2)
    }
}

private fun <T> compareWithSelectors(a: T, b: T, selectors: Array<out SelectorCallback<T, Comparable<*>?>>): Int {
    // The first selector that tells the two apart decides. With selectors (age, name), (30, "b")
    // against (30, "a") gives 0 on age and then a positive result on name.
    selectors.forEach { selector ->
        val comparison = compareNullables(selector(a), selector(b))
        if (comparison != 0) return comparison
    }
    return 0
}

fun <T : Any> nullsFirst(comparator: Comparator<in T>): Comparator<T?> = Comparator { o1, o2 ->
    when {
        o1 === o2 -> 0
        o1 == null -> -1
        o2 == null -> 1
        else -> comparator.compare(o1, o2)
    }
}

private fun <T> compareBySelector(o1: T, o2: T, selector: SelectorCallback<T, Comparable<*>?>): Int =
    compareNullables(selector(o1), selector(o2))

private fun <T, K> compareBySelector(o1: T, o2: T, comparator: Comparator<in K>, selector: SelectorCallback<T, K>): Int =
    comparator.compare(selector(o1), selector(o2))

private fun <T, K> comparingWith(comparator: Comparator<in K>, selector: SelectorCallback<T, K>): Comparator<T> =
    Comparator { o1, o2 ->
        comparator.compare(selector(o1), selector(o2))
    }

private fun <T> thenByComparable(comparator: Comparator<T>, selector: SelectorCallback<T, Comparable<*>?>): Comparator<T> = Comparator { o1, o2 ->
    val primary = comparator.compare(o1, o2)
    if (primary == 0) compareNullables(selector(o1), selector(o2)) else primary
}

/**
 * Selector results are passed as (o2, o1), which reverses the given comparator.
 */
private fun <T, K> comparingDescending(comparator: Comparator<in K>, selector: SelectorCallback<T, K>): Comparator<T> =
    Comparator { o1, o2 ->
        comparator.compare(selector(o2), selector(o1))
    }

private fun <T> thenByDescending(comparator: Comparator<T>, selector: SelectorCallback<T, Comparable<*>?>): Comparator<T> =
    Comparator { o1, o2 ->
        val primary = comparator.compare(o1, o2)
        if (primary == 0) compareNullables(selector(o2), selector(o1)) else primary
    }

fun <T> Comparator<T>.reversed(): Comparator<T> = when {
    // Unwraps an existing ReverseComparator and swaps the natural and reverse singletons, so
    // reversing twice returns the first comparator and never nests wrappers.
    this is ReverseComparator<*> -> this.getComparator() as Comparator<T>
    this == NaturalOrder -> ReverseOrder as Comparator<T>
    this == ReverseOrder -> NaturalOrder as Comparator<T>
    else -> ReverseComparator(this)
}

fun <T> compareBySelectors(
    a: T,
    b: T,
    vararg selectors: SelectorCallback<T, Comparable<*>?>
): Int {
    // Throws IllegalArgumentException when no selector is given.
    require(selectors.isNotEmpty())
    return compareWithSelectors(a, b, selectors)
}

fun <T> Comparator<T>.then(comparator: Comparator<in T>): Comparator<T> = Comparator { o1, o2 ->
    val primary = this@then.compare(o1, o2)
    if (primary == 0) comparator.compare(o1, o2) else primary
}

private fun <T, K> thenComparingDescending(
    comparator: Comparator<T>,
    other: Comparator<in K>,
    selector: SelectorCallback<T, K>
): Comparator<T> = Comparator { o1, o2 ->
    val primary = comparator.compare(o1, o2)
    if (primary == 0) other.compare(selector(o2), selector(o1)) else primary
}

private fun <T, K> thenComparingWith(
    comparator: Comparator<T>,
    other: Comparator<in K>,
    selector: SelectorCallback<T, K>
): Comparator<T> = Comparator { o1, o2 ->
    val primary = comparator.compare(o1, o2)
    if (primary == 0) other.compare(selector(o1), selector(o2)) else primary
}

fun <T> Comparator<T>.thenDescending(comparator: Comparator<in T>): Comparator<T> =
    Comparator { o1, o2 ->
        val primary = this@thenDescending.compare(o1, o2)
        // The tie-breaker gets (o2, o1), so only ties on the first comparator are put in reverse
        // order.
        if (primary == 0) comparator.compare(o2, o1) else primary
    }

private fun <T> thenWithFunction(comparator: Comparator<T>, other: Invocable2<T, T, Int>): Comparator<T> = Comparator { a, b ->
    val primary = comparator.compare(a, b)
    // other runs only when comparator finds a tie.
    if (primary != 0) primary else other(a, b)
}

fun <T> comparatorBySelectors(
    vararg selectors: SelectorCallback<T, Comparable<*>?>
): Comparator<T> {
    // Checked once when the comparator is built, not on every compare call.
    require(selectors.isNotEmpty())
    return Comparator { a, b ->
        compareWithSelectors(a, b, selectors)
    }
}
