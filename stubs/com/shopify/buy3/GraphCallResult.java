// Stand-in for com.shopify.buy3.GraphCallResult of the Shopify Mobile Buy SDK (not served by any registry
// here): the outcome handed to a call's callback, either a response (Success) or an error (Failure).
package com.shopify.buy3;

public abstract class GraphCallResult<T> {

    public static class Success<T> extends GraphCallResult<T> {
        private final GraphResponse<T> response;

        public Success(GraphResponse<T> response) {
            this.response = response;
        }

        public GraphResponse<T> getResponse() {
            return response;
        }
    }

    public static class Failure<T> extends GraphCallResult<T> {
        private final GraphError error;

        public Failure(GraphError error) {
            this.error = error;
        }

        public GraphError getError() {
            return error;
        }
    }
}
