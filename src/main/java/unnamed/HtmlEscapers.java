package unnamed;

import com.google.common.annotations.GwtCompatible;

/** Computes HTML escaping Strings. */
@GwtCompatible
public final class HtmlEscapers {
    /** An html escaper that escapes &, &lt;, &gt;, &quot;, and &#39;. */
    private static final StringMapper escaper = EscaperUtils.builder().with('"', "&quot;")
            .with('\'', "&#39;").with('&', "&amp;")
            .with('<', "&lt;").with('>', "&gt;").build();

    private HtmlEscapers() {
    }

    /** Returns an HTML escaper as a function. */
    public static StringMapper getEscaper() {
        return escaper;
    }
}
