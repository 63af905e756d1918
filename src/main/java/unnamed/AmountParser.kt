package unnamed

import java.math.BigDecimal

/**
 * An amount in a text as a number: 0 when the text is none.
 */
object AmountParser {

    @JvmStatic
    fun parse(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
