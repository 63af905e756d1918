package unnamed

/**
 * A version made of numbers (major, minor, ...); a subclass says which versions it can read.
 */
abstract class Version(private vararg val numbers: Int) {

    fun major(): Int = numbers.getOrElse(0) { UNKNOWN }

    fun minor(): Int = numbers.getOrElse(1) { UNKNOWN }

    abstract fun isCompatible(): Boolean

    /** Major 0 is experimental: only the same minor reads it; otherwise the same major, a minor up to ours. */
    protected fun isCompatibleTo(ourVersion: Version): Boolean =
        if (major() == 0) ourVersion.major() == 0 && minor() == ourVersion.minor()
        else major() == ourVersion.major() && minor() <= ourVersion.minor()

    companion object {
        const val UNKNOWN = -1
    }
}
