/*
 * Collects char-to-string replacements and turns them into a table indexed by char code, so a
 * lookup is a single array index. put records each mapping and tracks the largest char seen,
 * toArray sizes the table to that char plus one and fills only mapped slots, leaving the rest
 * null, and build wraps the table in a CharReplacer. transform scans for the first mapped char and
 * only then hands off to escapeSlow from that index; otherwise it returns the input unchanged.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来操作char转string的工具
 */
@Beta
@GwtCompatible
public final class CharReplacerBuilder {

    /**
     * Starts at -1 so a builder with no mappings yields a zero-length table, since maxChar + 1 =
     * 0.
     */
    private int maxChar = -1;

    private final Map<Character, String> replacements = new HashMap<>();

    private static class CharReplacer extends CharEscaper {

        private final char[][] table;

        private final int tableLength;

        CharReplacer(char[][] table) {
            this.table = table;
            this.tableLength = table.length;
        }

        @Override
        public String transform(String s) {
            int slen = s.length();
            for (int index = 0; index < slen; index++) {
                char c = s.charAt(index);
                // Chars at or past the table length have no mapping; the bounds check comes first
                // so the index never goes out of range.
                if (c < table.length && table[c] != null) {
                    return escapeSlow(s, index);
                }
            }
            return s;
        }

        @Override
        protected char[] escapeChar(char c) {
            return c < tableLength ? table[c] : null;
        }
    }

    @CanIgnoreReturnValue
    public CharReplacerBuilder putAll(char[] oldChars, String newStr) {
        Preconditions.checkNotNull(newStr);
        for (char c : oldChars) {
            put(c, newStr);
        }
        return this;
    }

    public char[][] toArray() {
        // If there are no mappings then the replacement table will be empty.
        char[][] table = new char[maxChar + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            table[entry.getKey()] = entry.getValue().toCharArray();
        }
        return table;
    }

    public StringMapper build() {
        return new CharReplacer(toArray());
    }

    @CanIgnoreReturnValue
    public CharReplacerBuilder put(char oldChar, String newStr) {
        replacements.put(oldChar, Preconditions.checkNotNull(newStr));
        // Example: putting 'a' (97) and then '\n' (10) leaves maxChar at 97, so toArray builds a
        // 98-slot table.
        if (oldChar > maxChar) {
            maxChar = oldChar;
        }
        return this;
    }

}
