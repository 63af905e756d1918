package unnamed;

/**
 * The result of an ad plugin (AdLoaderContract): a price or a revenue, as text.
 */
public interface AdCallback {

    void onResult(String result);
}
