package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts of money: a yuan text in fen, and fen as yuan with the given decimals.
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    /** The text's yuan in fen; 0 when the text is no number. */
    public static long parse(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String format(long fen, int decimals) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
