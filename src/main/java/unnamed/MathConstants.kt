/*
 * Holds precomputed double constants: ln 2, machine epsilon (the gap above 1.0), its square and
 * fourth roots, and their reciprocals.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlin.math.ln

private object MathConstants {

    @JvmField val LN_2: Double = ln(2.0)
    @JvmField val EPSILON: Double = Math.ulp(1.0)
    @JvmField val SQRT_EPSILON: Double = Math.sqrt(EPSILON)
    @JvmField val QUARTER_ROOT_EPSILON: Double = Math.sqrt(SQRT_EPSILON)
    @JvmField val INV_SQRT_EPSILON: Double = 1.0 / SQRT_EPSILON
    @JvmField val INV_QUARTER_ROOT_EPSILON: Double = 1.0 / QUARTER_ROOT_EPSILON
}
