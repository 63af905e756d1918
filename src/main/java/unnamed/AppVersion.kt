/*
 * An app version whose compatibility is judged against 1.5.1, either strictly by the base check or
 * loosely by major and minor numbers.
 */
package unnamed

import kotlin.jvm.JvmField

/**
 * The array is copied, so later changes to the caller's array do not reach this version.
 */
class AppVersion(versionArray: IntArray, private val strict: Boolean) : Version(*versionArray.copyOf()) {
    constructor(vararg numbers: Int) : this(numbers, false)

    override fun isCompatible(): Boolean {
        // Version 1.0 is incompatible in either mode.
        if (major() == 1 && minor() == 0) {
            return false
        }
        return if (strict) {
            isCompatibleTo(VERSION_1_5_1)
        } else {
            // Loose mode needs the same major and a minor at most one above: 1.6.9 passes, 1.7.0
            // fails.
            major() == VERSION_1_5_1.major() && minor() <= VERSION_1_5_1.minor() + 1
        }
    }

    companion object {
        @JvmField
        val VERSION_1_5_1: AppVersion = AppVersion(1, 5, 1)

        @JvmField
        val EMPTY: AppVersion

        init {
            val empty = AppVersion(IntArray(0), false)
            EMPTY = empty
        }
    }
}
