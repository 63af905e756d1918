/*
 * Callbacks for one request: start with its URL, then success, failure or cancel.
 */
package unnamed;

public interface LogListener {

    void onStart(String url);

    void onSuccess(String response);

    void onFailure(String message);

    void onCancel(String response);
}
