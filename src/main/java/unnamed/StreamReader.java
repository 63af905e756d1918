/*
 * Declares one callback that consumes an input stream and may throw any Throwable.
 */
package unnamed;

import java.io.InputStream;

public interface StreamReader {
    void readStream(InputStream inputStream) throws Throwable;
}
