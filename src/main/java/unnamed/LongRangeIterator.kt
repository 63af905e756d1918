/*
 * Iterates a Long progression from first toward last by step, yielding last itself; a range
 * already past last for the step's sign starts exhausted.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.collections.LongIterator

internal class LongRangeIterator(
  first: Long,
  last: Long,
  step: Long,
) : LongIterator() {

  private val finalElement: Long = last
  private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
  val step: Long = step
  private var next: Long = if (hasNextValue) first else finalElement

  override fun hasNext(): Boolean = hasNextValue

  override fun nextLong(): Long {
    val value = next
    // Iteration ends only on exact equality with last, so last must be reachable from first in
    // whole steps.
    if (value == finalElement) {
      if (!hasNextValue) throw NoSuchElementException()
      hasNextValue = false
    } else {
      next += step
    }
    return value
  }
}
