package com.obraren.tool.bucket;

/**
 * What the app tells the tool modules at start.
 */
public final class ToolParams {

    private final String productId;

    private final Class<?> mainActivityClass;

    public ToolParams(String productId) {
        this(productId, null);
    }

    public ToolParams(String productId, Class<?> mainActivityClass) {
        this.productId = productId;
        this.mainActivityClass = mainActivityClass;
    }

    public String getProductId() {
        return productId;
    }

    /** The app's main screen, which the tool modules' entries open. */
    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }
}
