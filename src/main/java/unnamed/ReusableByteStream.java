/*
 * ByteArrayOutputStream that exposes and can swap its internal buffer, and copies ByteBuffer
 * contents straight into it when there is room.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ReusableByteStream extends ByteArrayOutputStream {
    public ReusableByteStream() {
    }

    public ReusableByteStream(int size) {
        super(size);
    }

    public int getCapacity() {
        return this.buf.length;
    }

    /**
     * Accepts only a non-null array of the current length and leaves count unchanged, so the first
     * count bytes now come from the new array.
     */
    public boolean setBuffer(byte[] buffer) {
        if (buffer == null || buffer.length != this.buf.length) {
            return false;
        }
        this.buf = buffer;
        return true;
    }

    /**
     * Reads limit() bytes, which equals the remaining bytes only when the position is 0.
     */
    public void writeAll(ByteBuffer byteBuffer) throws IOException {
        writeBytes(byteBuffer, byteBuffer.limit());
    }

    public void writeBytes(ByteBuffer byteBuffer, int size) throws IOException {
        byte[] buffer = this.buf;
        int length = buffer.length;
        int count = this.count;
        // Example: capacity 32, count 30, size 4 leaves 2 free, so the bytes go through a
        // temporary array and write grows the buffer.
        if (length - count >= size) {
            byteBuffer.get(buffer, count, size);
            this.count += size;
            return;
        }
        byte[] bytes = new byte[size];
        byteBuffer.get(bytes);
        write(bytes);
    }

    public byte[] getBuffer() {
        return this.buf;
    }
}
