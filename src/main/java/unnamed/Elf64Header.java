/*
 * Reads fixed-offset fields of a binary header from a ChannelReader into fields inherited from
 * BinaryIndex.IndexSource. The constructor flag chooses the byte order. The class also builds
 * segment, track and chunk readers that share this header and the same data source.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends BinaryIndex.IndexSource {
    private final ChannelReader dataSource;

    public Elf64Header(boolean headerFlag, ChannelReader dataSource) throws IOException {
        seekable = headerFlag;
        this.dataSource = dataSource;
        // One 8-byte buffer is reused for every read, and its order applies to each field; true
        // selects big-endian.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(headerFlag ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        codec = dataSource.readShort(byteBuffer, 16L);
        programHeaderOffset = dataSource.readLong(byteBuffer, 32L);
        durationUs = dataSource.readLong(byteBuffer, 40L);
        bitrate = dataSource.readShort(byteBuffer, 54L);
        flags = dataSource.readShort(byteBuffer, 56L);
        height = dataSource.readShort(byteBuffer, 58L);
        width = dataSource.readShort(byteBuffer, 60L);
        channels = dataSource.readShort(byteBuffer, 62L);
    }

    @Override
    public BinaryIndex.SegmentInfo readSegment(long offset) throws IOException {
        // Each call builds a new reader at the given offset; nothing is cached.
        return new Elf64SegmentInfo(dataSource, this, offset);
    }

    @Override
    public BinaryIndex.TrackInfo readTrack(int flag) throws IOException {
        return new LongFieldReader(dataSource, this, flag);
    }

    @Override
    public BinaryIndex.ChunkInfo readChunk(long offset, int index) throws IOException {
        return new OffsetPairEntry(dataSource, this,offset,index);
    }
}
