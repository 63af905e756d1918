/*
 * Reads one offset index entry: entry i holds two 4-byte ints, start and end, at base + i*8. Byte
 * order is big-endian for seekable sources and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 位移量索引条目，由指定读取器和索引读取
 */
public class OffsetEntry extends BinaryIndex.ChunkInfo {
    public OffsetEntry(ChannelReader ch, BinaryIndex.IndexSource chunk, long base,
                         int i) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        if (chunk.seekable) {
            bb.order(ByteOrder.BIG_ENDIAN);
        } else {
            bb.order(ByteOrder.LITTLE_ENDIAN);
        }

        // Example: base 100 and i 3 read start at 124 and end at 128.
        startOffset = ch.readInt(bb, base + i * 8);
        endOffset = ch.readInt(bb, base + i * 8 + 4);
    }
}
