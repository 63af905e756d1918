package unnamed

import kotlin.SinceKotlin

/**
 * The [Double] value closest to the mathematical constant `PI`, the ratio of the circumference of any circle to its diameter.
 */
public const val PI: Double = kotlin.math.PI

/**
 * The [Double] value closest to the mathematical constant `E`, base of natural logarithms.
 */
public const val E: Double = kotlin.math.E

/**
 * Delegates to MathBase. The annotation marks it as available from Kotlin 1.2.
 */
@SinceKotlin("1.2")
public fun Double.roundDoubleToInt(): Int {
    return MathBase.roundDoubleToInt(this)
}

public inline fun Int.absInt(): Int = MathBase.absInt(this)

/**
 * The body is empty and inline, so calls to it do nothing.
 */
@SinceKotlin("1.2")
public inline fun placeholderOne() {}

@SinceKotlin("1.2")
public inline fun placeholderTwo() {}

public fun Long.clampLongToInt(): Int {
    return MathBase.clampLongToInt(this)
}
