/*
 * A request body built by appending strings; its length and stream both encode the current text as
 * UTF-8 at call time.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringContentSource extends ContentBody {
    private StringBuilder mStringBuilder = new StringBuilder();

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }

    public StringContentSource append(String s) {
        mStringBuilder.append(s);
        return this;
    }

    @Override
    protected long getContentLength() throws Throwable {
        String s = mStringBuilder.toString();
        // Counts UTF-8 bytes rather than chars: "é" is one char but two bytes, so the length is 2.
        return s.getBytes("utf-8").length;
    }

    @Override
    protected InputStream getInputStream() throws Throwable {
        byte[] bytes = mStringBuilder.toString().getBytes("utf-8");
        return new ByteArrayInputStream(bytes);
    }
}
