package unnamed;

import java.io.InputStream;

/**
 * The body of an HTTP request: its length and its bytes.
 */
public abstract class ContentBody {

    protected abstract long getContentLength() throws Throwable;

    protected abstract InputStream getInputStream() throws Throwable;
}
