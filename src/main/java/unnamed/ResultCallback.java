/*
 * Callback that receives either a named string result or an error message.
 */
package unnamed;

public interface ResultCallback {

    void onResult(String name, String s);
    void onError(String message);

}
