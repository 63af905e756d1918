/*
 * Callback that takes one long value and may throw IOException to its caller.
 */
package unnamed;

import java.io.IOException;

public interface ByteProgressCallback {

	public void accept(long value) throws IOException;
}
