package com.obraren.tool.bucket;

/**
 * What the app tells the tool modules at start.
 */
public final class ToolParams {

    private final String productId;

    public ToolParams(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
