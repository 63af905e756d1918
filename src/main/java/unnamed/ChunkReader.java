/*
 * Sets offset from reader.readAt on a 4-byte buffer that is big-endian for a seekable source and
 * little-endian otherwise, at position durationUs + currentAmplitude * height + 28; for example
 * 100 + 2 * 16 + 28 = 160.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkReader extends BinaryIndex.TrackInfo {
    public ChunkReader(ChannelReader reader, BinaryIndex.IndexSource dataSource, int currentAmplitude) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(dataSource.seekable ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.offset = reader.readAt(allocate, dataSource.durationUs + currentAmplitude * dataSource.height + 28L);
    }
}
