/*
 * Declares a two-argument function type taking P1 and P2 and returning R.
 */
package unnamed

public interface Invocable2<in P1, in P2, out R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2): R
}
