package unnamed

import kotlin.collections.AbstractMutableSet

/**
 * Set of map entries whose membership test is delegated to [containsEntry].
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    /**
     * Final, so subclasses change membership only through containsEntry, which accepts any
     * Map.Entry<K, V>.
     */
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean
}
