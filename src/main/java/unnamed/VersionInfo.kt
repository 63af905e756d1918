/*
 * A Version whose companion reads an instance from a stream and holds two fixed instances.
 * isCompatible compares against 1.0.7.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class VersionInfo(vararg numbers: Int) : Version(*numbers) {

    companion object Loader {

        @JvmField
        val V1_0_7 = VersionInfo(1, 0, 7)
        @JvmField
        val INVALID = VersionInfo()

        @Throws(IOException::class)
        fun read(stream: InputStream): VersionInfo {
            val dataStream = DataInputStream(stream)
            // The stream holds a count followed by that many ints, so a count of 3 then 1, 0, 7
            // gives 1.0.7. A count of 0 or less gives an empty version.
            val numbers = (1..dataStream.readInt()).map { dataStream.readInt() }.toIntArray()
            return VersionInfo(*numbers)
        }
    }

    override fun isCompatible() = isCompatibleTo(V1_0_7)
}
