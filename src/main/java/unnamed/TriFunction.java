package unnamed;

import kotlin.jvm.functions.Function3;

/** A listener of three arguments, as Kotlin callers pass it (a lambda). */
public interface TriFunction<A, B, C, R> extends Function3<A, B, C, R> {
}
