/*
 * Copies an input stream to an output stream in fixed-size chunks and reports progress to an
 * optional callback, which can cancel the copy while less than 75% is done. It also offers helpers
 * that read a stream to its end and close resources while ignoring errors.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public interface ProgressCallback {
        public boolean onBytesCopied(int curSize, int totalSize);
    }

    public static final int BUFFER_SIZE = 0x8000;
    public static final int DEFAULT_BYTE_LIMIT = 500 * 1024;

    public static final int PROGRESS_THRESHOLD = 75;

    private StreamUtils() {}

    public static boolean copy(InputStream in, OutputStream out, ProgressCallback callback)
            throws IOException {
        return copyWithBuffer(in, out, callback, BUFFER_SIZE);
    }

    public static boolean copyWithBuffer(InputStream in, OutputStream out,
            ProgressCallback callback, int bufferSize) throws IOException {
        // available() is only an estimate; when it is zero or negative the total falls back to 500
        // KiB, so a larger stream can report progress above 100%.
        int totalSize = in.available();
        if (totalSize <= 0) {
            totalSize = DEFAULT_BYTE_LIMIT;
        }
        final byte buffer[] = new byte[bufferSize];
        int curSize = 0;
        // The callback is asked once before any read, with curSize 0, so it can cancel before
        // anything is copied.
        if (shouldStopCopy(callback, curSize, totalSize)) {
            return false;
        }
        for (;;) {
            int n = in.read(buffer, 0, bufferSize);
            if (n == -1) {
                break;
            }
            out.write(buffer, 0, n);
            curSize += n;
            if (shouldStopCopy(callback, curSize, totalSize)) {
                return false;
            }
        }
        // The output is flushed only on success; after a cancellation the caller gets false and
        // the output is left unflushed.
        out.flush();
        return true;
    }

    public static void drain(InputStream in) {
        byte buffer[] = new byte[BUFFER_SIZE];
        try {
            while (true) {
                // Reads and discards data until end of stream; an IOException ends the loop
                // silently, and the finally block closes the stream either way.
                if (in.read(buffer, 0, buffer.length) == -1) {
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            closeQuietly(in);
        }
    }

    // stops only when the callback refuses and less than the threshold percentage has been copied
    private static boolean shouldStopCopy(ProgressCallback callback, int curSize, int totalSize) {
        if (callback != null) {
            if (!callback.onBytesCopied(curSize, totalSize)) {
                // Integer percentage: with totalSize 1000, a refusal at 700 bytes gives 70 < 75
                // and stops the copy, while a refusal at 800 bytes is ignored and copying
                // continues.
                if (curSize * 100 / totalSize < PROGRESS_THRESHOLD) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

}
