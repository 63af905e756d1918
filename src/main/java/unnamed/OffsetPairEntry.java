/*
 * Reads one index entry as a start and end offset, two consecutive 64-bit values, choosing the
 * byte order from the index source's seekable flag.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetPairEntry extends BinaryIndex.ChunkInfo{
    /**
     * 从 offset + count * 16 处读取两个连续的 uint64 值
     * @param offset 起始偏移量
     * @param count  条目序号
     * @throws IOException
     */
    public OffsetPairEntry(ChannelReader reader,BinaryIndex.IndexSource bIndex,long offset,int count) throws IOException{
        // One 8-byte buffer serves both reads.
        ByteBuffer dataBuffer = ByteBuffer.allocate(Long.BYTES);
        if (bIndex.seekable){
            dataBuffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        // Entries are 16 bytes apiece, so entry 3 at offset 100 reads its start at 148 and its end
        // at 156.
        this.startOffset = reader.readLong(dataBuffer,offset + count*Long.BYTES*2);
        this.endOffset = reader.readLong(dataBuffer,offset +(count*Long.BYTES*2)+Long.BYTES);
    }
}
