@file:JvmName("Oooo0oO")

package kotlin.collections

import java.util.Comparator
import java.util.RandomAccess

public fun <T> Array<out T>.asList(): List<T> {
    return ArraysUtilJVM.asList(this)
}

/** Returns a [List] that wraps the original array. */
public fun IntArray.asList(): List<Int> {
    class IntArrayList(val array: IntArray) : AbstractList<Int>(), RandomAccess {
        override val size: Int get() = array.size
        override fun isEmpty(): Boolean = array.isEmpty()
        override fun contains(element: Int): Boolean = array.contains(element)
        override fun get(index: Int): Int = array[index]
        override fun indexOf(element: Int): Int = array.indexOf(element)
        override fun lastIndexOf(element: Int): Int = array.lastIndexOf(element)
    }

    return IntArrayList(this)
}

@PublishedApi
@SinceKotlin("1.3")
@JvmName("copyOfRange")
internal fun <T> Array<T>.copyOfRangeImpl(fromIndex: Int, toIndex: Int): Array<T> {
    oOOOOoOO.oOOO00O0(toIndex, size)
    return java.util.Arrays.copyOfRange(this, fromIndex, toIndex)
}

/**
 * Fills a range of an array with the specified [element] value.
 *
 * The operation mutates this array in-place.
 *
 * @param element the element value to fill the array with.
 * @param fromIndex the start of the range (inclusive) to fill, 0 by default.
 * @param toIndex the end (exclusive) of the range to fill, size of this array by default.
 * @throws IndexOutOfBoundsException or [IllegalArgumentException] when [fromIndex] or [toIndex] are out of range of this array indices
 * or when `fromIndex > toIndex`.
 */
public fun IntArray.fill(element: Int, fromIndex: Int = 0, toIndex: Int = size) {
    java.util.Arrays.fill(this, fromIndex, toIndex, element)
}

/**
 * Sorts the array in-place.
 */
public fun <T> Array<out T>.sort() {
    if (size > 1) java.util.Arrays.sort(this)
}

/**
 * Sorts the array in-place according to the order specified by the given [comparator].
 */
public fun <T> Array<out T>.sortWith(comparator: Comparator<in T>) {
    if (size > 1) java.util.Arrays.sort(this, comparator)
}

@SinceKotlin("1.3")
public fun <T> Array<out T>.copyInto(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): Array<T> {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

/**
 * Fills this array or its subrange with the specified [element] value.
 *
 * @param fromIndex the start of the range (inclusive) to be filled, 0 by default.
 * @param toIndex the end (exclusive) of the range to be filled, the size of this array by default.
 * @throws IndexOutOfBoundsException if [fromIndex] is less than zero or [toIndex] is greater than the size of this array.
 * @throws IllegalArgumentException if [fromIndex] is greater than [toIndex].
 */
public fun <T> Array<out T>.fill(element: T, fromIndex: Int = 0, toIndex: Int = size) {
    java.util.Arrays.fill(this, fromIndex, toIndex, element)
}
