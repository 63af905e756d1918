/*
 * Holds shared Charset objects. The static initializer sets up a singleton instance and UTF-8 when
 * the class loads, while UTF-32 LE and BE are looked up by name on first request and then kept in
 * static fields for reuse.
 */
package unnamed;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public final class CharsetProvider {
    @NotNull
    public static Charset utf8Charset;
    public static Charset utf32BeCharset;
    public static Charset utf32LeCharset;
    @NotNull
    public static CharsetProvider instance;

    @NotNull
    public final Charset getUtf32LE() {
        // The field is read through this but is static, so every caller shares one cached value.
        Charset charset = this.utf32LeCharset;
        if (charset == null) {
            charset = Charset.forName("UTF-32LE");
            this.utf32LeCharset = charset;
        }

        return charset;
    }

    @NotNull
    public final Charset getUtf32BE() {
        Charset charset = this.utf32BeCharset;
        if (charset == null) {
            charset = Charset.forName("UTF-32BE");
            this.utf32BeCharset = charset;
        }

        return charset;
    }

    static {
        CharsetProvider provider = new CharsetProvider();
        instance = provider;
        Charset charset = Charset.forName("UTF-8");
        utf8Charset = charset;
    }
}
