package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static utility methods pertaining to {@link StringMapper} instances.
 *
 */
@Beta
@GwtCompatible
public final class EscaperUtils {
    private EscaperUtils() {
    }

    /**
     * Creates a {@code CodePointEscaper} that escapes input with the specified {@code CharEscaper}.
     *
     * @param escaper a {@code CharEscaper} to escape input
     * @return An escaper that escapes input with the specified {@code CharEscaper}
     */
    private static CodePointEscaper toCodePointEscaper(final CharEscaper escaper) {
        return new CodePointEscaper() {
            @Override
            protected char[] escapeCodePoint(int cp) {
                // Below 0x10000 the code point fits in one char, so the cast keeps its value and
                // the char escaper handles it directly.
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    return escaper.escapeChar((char) cp);
                }
                /*
                 * Supplementary code points are split into a surrogate pair and each char is
                 * escaped on its own; the result holds both escapings one after the other.
                 */
                char[] surrogatePair = new char[2];
                Character.toChars(cp, surrogatePair, 0);
                char[] hiChars = escaper.escapeChar(surrogatePair[0]);
                char[] lowChars = escaper.escapeChar(surrogatePair[1]);
                // If neither half needs escaping, null tells the caller the code point is left
                // unchanged, the same signal the char escaper uses.
                if (hiChars == null && lowChars == null) {
                    return null;
                }
                // A half that is not escaped still takes one slot for its raw surrogate. For
                // example, a high half escaped to 6 chars and a null low half give a 7-char array
                // with the raw low surrogate at index 6.
                int hiCount = hiChars != null ? hiChars.length : 1;
                int lowCount = lowChars != null ? lowChars.length : 1;
                char[] chars = new char[hiCount + lowCount];
                if (hiChars != null) {
                    // Copy high chars one by one.
                    for (int i = 0; i < hiChars.length; i++) {
                        chars[i] = hiChars[i];
                    }
                } else {
                    // Copy non escaped high char.
                    chars[0] = surrogatePair[0];
                }
                if (lowChars != null) {
                    // Copy low chars one by one.
                    for (int i = 0; i < lowChars.length; i++) {
                        // Low chars start at hiCount, right after the high half's output, whatever
                        // its length.
                        chars[hiCount + i] = lowChars[i];
                    }
                } else {
                    // Copy non escaped low char.
                    chars[hiCount] = surrogatePair[1];
                }
                return chars;
            }
        };
    }

    /**
     * Helper method to wrap array of {@code char} in a {@code String}.
     *
     * @return the escaped form as a {@code String}, or null if {@code chars} is null.
     */
    private static String charsToString(char[] chars) {
        // Null passes through so callers can tell that no escaping happened from an empty
        // escaping.
        return chars == null ? null : new String(chars);
    }

    private static final StringMapper identityEscaper =
            new CharEscaper() {
                @Override
                public String transform(String string) {
                    // Input comes back unchanged, but null is rejected rather than returned.
                    return Preconditions.checkNotNull(string);
                }

                @Override
                protected char[] escapeChar(char c) {
                    // Null for every char means this escaper never escapes anything.
                    return null;
                }
            };

    public static StringMapper identity() {
        return identityEscaper;
    }

    public static EscaperBuilder builder() {
        return new EscaperBuilder();
    }

    /**
     * Builder for {@code ArrayCharEscaper}.
     */
    @Beta
    public static final class EscaperBuilder {
        private final Map<Character, String> replacementMap = new HashMap<Character, String>();
        /**
         * By default the range spans every char value.
         */
        private char safeMin = Character.MIN_VALUE;
        private char safeMax = Character.MAX_VALUE;
        private String unsafeReplacement = null;

        // buidlers cannot be constructed outside this class.
        private EscaperBuilder() {
        }

        /**
         * Add a new replacement string for the given input character. This specified replacement
         * string overwrites any existing string for the same input character.
         *
         * @param c      the character that needs to be replaced
         * @param replacement the string to return instead of the unescaped form
         * @return this builder instance
         * @throws NullPointerException if {@code replacement} is null
         */
        @CanIgnoreReturnValue
        public EscaperBuilder addReplacement(char c, String replacement) {
            Preconditions.checkNotNull(replacement);
            // A later call for the same char overwrites the earlier replacement.
            replacementMap.put(c, replacement);
            return this;
        }

        /**
         * Sets the safe range of characters for the escaper.
         *
         * @param safeMin the lowest 'safe' character
         * @param safeMax the highest 'safe' character
         * @return this builder instance
         */
        @CanIgnoreReturnValue
        public EscaperBuilder setSafeRange(char safeMin, char safeMax) {
            this.safeMin = safeMin;
            this.safeMax = safeMax;
            return this;
        }

        /**
         * Sets the string to use for unsafe characters.
         *
         * @param unsafeReplacement the string with which to replace unsafe characters (or null if no
         *                          replacement is needed)
         * @return this builder instance
         */
        @CanIgnoreReturnValue
        public EscaperBuilder setUnsafeReplacement(@NullableDecl String unsafeReplacement) {
            this.unsafeReplacement = unsafeReplacement;
            return this;
        }

        /**
         * Returns a new escaper based on the current state of the builder.
         */
        public StringMapper build() {
            return new ArrayCharEscaper(replacementMap, safeMin, safeMax) {
                // This copy is taken once when build runs, so later setUnsafeReplacement calls do
                // not change escapers already built.
                private final char[] unsafeReplacementChars =
                        unsafeReplacement != null ? unsafeReplacement.toCharArray() : null;

                @Override
                protected char[] escape(char c) {
                    // Every char routed here gets the same shared array, or null when no unsafe
                    // replacement was set.
                    return unsafeReplacementChars;
                }
            };
        }
    }

    /**
     * Escapes the given character using the given escaper and returns the result as a {@code String}.
     *
     * @param escaper the escaper to be used for escaping the supplied character.
     * @param c       The character to be escaped
     * @return the escaped form as a {@code String}
     */
    public static String escapeChar(CharEscaper escaper, char c) {
        // The result is null when the escaper leaves c unchanged.
        return charsToString(escaper.escapeChar(c));
    }

    /**
     * Escapes the given Unicode code point using the given escaper and returns the result as a {@code
     * String}.
     *
     * @param escaper the escaper to be used for escaping the supplied code point.
     * @param cp      The Unicode code point to be escaped.
     * @return the escaped form of the given Unicode code point as a {@code String}
     */
    public static String escapeCodePoint(CodePointEscaper escaper, int cp) {
        return charsToString(escaper.escapeCodePoint(cp));
    }


    /**
     * Creates a {@code CodePointEscaper} instance from the given {@code StringMapper} instance.
     * If the underlying {@code StringMapper} is a {@code CodePointEscaper}, it is simply
     * returned. If it is a {@code CharEscaper}, a wrapping is created and resulting
     * {@code StringMapper} returned. Passing any other type of {@code StringMapper} instance
     * is illegal.
     *
     * @param escaper the instance to be used for escaping the receiver string.
     * @return the resulting {@code StringMapper} instance.
     */
    static CodePointEscaper asUnicodeEscaper(StringMapper escaper) {
        Preconditions.checkNotNull(escaper);
        // A CodePointEscaper is returned as is, and a CharEscaper is wrapped. Every other
        // StringMapper falls through to the exception.
        if (escaper instanceof CodePointEscaper) {
            return (CodePointEscaper) escaper;
        } else if (escaper instanceof CharEscaper) {
            return toCodePointEscaper((CharEscaper) escaper);
        }

        throw new IllegalArgumentException(
                "Cannot create a UnicodeEscaper from: " + escaper.getClass().getName());
    }
}
