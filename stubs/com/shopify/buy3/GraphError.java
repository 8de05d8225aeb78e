// Stand-in for com.shopify.buy3.GraphError of the Shopify Mobile Buy SDK (not served by any registry here):
// why a call failed (network, HTTP status or an answer that could not be read).
package com.shopify.buy3;

public class GraphError extends Exception {
    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}
