package unnamed

import java.math.BigDecimal

/**
 * An amount in a text as a number: 0 when the text is none.
 */
object xh {

    @JvmStatic
    fun o000OOo(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
