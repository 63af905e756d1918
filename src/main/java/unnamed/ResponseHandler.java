/*
 * Turns a response bean of type R into a result of type T.
 */
package unnamed;

public interface ResponseHandler<T, R> {
    T onResponse(R responseBean);
}
