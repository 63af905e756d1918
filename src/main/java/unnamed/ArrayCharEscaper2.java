package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.ua1d;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Escaper that looks up replacements in an array indexed by character and treats a
 * given character range as safe. Other characters are passed to {@link #escapeSlow(int)}.
 */
@Beta
@GwtCompatible
public abstract class ArrayCharEscaper2 extends CodePointEscaper {

  private final char[][] replacements;
  private final int replacementsLength;
  private final int safeMinChar;
  private final int safeMaxChar;
  private final char safeMinCharValue;
  private final char safeMaxCharValue;

  /**
   * Constructs an {@code ArrayCharEscaper} from the {@code replacements} map and sets the safe
   * range of characters.
   */
  protected ArrayCharEscaper2(Map<Character, String> replacementMap, int safeMinChar, int safeMaxChar, @NullableDecl String unsafeReplacement)
  {
      this(CharLookupTable.fromMap(replacementMap), safeMinChar, safeMaxChar, unsafeReplacement);
  }

  /**
   * Constructs an {@code ArrayCharEscaper} from the replacement array and the minimum and maximum
   * safe character values.
   */
  protected ArrayCharEscaper2(
      CharLookupTable replacements, int safeMinChar, int safeMaxChar, @NullableDecl String unsafeReplacement) {
    ua1d.ፍ(replacements);
    // The table is kept and its length cached, so the per-char checks avoid index errors.
    this.replacements = replacements.getTable();
    this.replacementsLength = this.replacements.length;
    // Find the safe range.
    if (safeMaxChar < safeMinChar) {
      // When the safe range is empty (or "invalid"), set it to values that no character can
      // fall between.
      safeMinChar = Integer.MAX_VALUE;
      // With min MAX_VALUE and max -1, the int range check in getReplacement is never true.
      safeMaxChar = -1;
    }
    this.safeMinChar = safeMinChar;
    this.safeMaxChar = safeMaxChar;

    // This branch also handles an empty range. With max 0 and min 0xFFFF, every char fails the
    // fast check and goes to escapeFrom.
    if (safeMinChar >= Character.MIN_HIGH_SURROGATE) {
      // The safe range starts at or above the surrogates, so no char is treated as safe by the
      // fast checks below.
      this.safeMinCharValue = Character.MAX_VALUE;
      this.safeMaxCharValue = Character.MIN_VALUE;
    } else {
      this.safeMinCharValue = (char) safeMinChar;
      // Keep the max below the surrogate range.
      int cappedMax = Math.min(safeMaxChar, Character.MIN_HIGH_SURROGATE - 1);
      // Example: range 0x20..0x10FFFF gives char bounds 0x20..0xD7FF. Surrogates and higher chars
      // always take the slow path, where getReplacement judges whole code points.
      this.safeMaxCharValue = (char) cappedMax;
    }
  }

  @Override public final String escape(String s) {
    ua1d.ፍ(s);
    int slen = s.length();
    for (int index = 0; index < slen; index++) {
      char c = s.charAt(index);
      // Table entries override the safe range. Any char with a replacement leaves the fast path.
      if ((c < replacementsLength && replacements[c] != null) || c > safeMaxCharValue || c < safeMinCharValue) {
        return escapeFrom(s, index);
      }
    }
    // If nothing needs escaping, the same string instance is returned.
    return s;
  }

  /**
   * Returns the replacement from the array, {@code null} for a character in the safe range,
   * or the result of {@code escapeSlow} otherwise.
   */
  @Override protected final char[] getReplacement(int index) {
    // The table is checked before the safe range, so a mapped character is escaped even if it lies
    // inside that range.
    if (index < replacementsLength) {
      char[] chars = replacements[index];
      if (chars != null) {
        return chars;
      }
    }
    // This uses the int bounds, so supplementary code points can count as safe.
    if (index >= safeMinChar && index <= safeMaxChar) {
      // Safe character.
      return null;
    }
    // No array entry, or an index outside the normal range.
    return escapeSlow(index);
  }

  /**
   * Returns the index of the first character in {@code [start, end)} that needs escaping, or
   * {@code end} if there is none.
   */
  @Override protected final int nextEscapeIndex(CharSequence csq, int start, int end) {
    for (; start < end; start++) {
        char c = csq.charAt(start);
        if ((c < replacementsLength && replacements[c] != null) || c > safeMaxCharValue || c < safeMinCharValue) {
            break;
        }
    }
    // Returns end when every character passed.
    return start;
  }

  /**
   * Escapes a character if it does not have an entry in the replacement array, nor is in the safe
   * range.
   */
  protected abstract char[] escapeSlow(int c);
}
