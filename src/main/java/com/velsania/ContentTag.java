/*
 * Marker interface for content tags; it declares no methods.
 */
package com.velsania;

public interface ContentTag {
}
