// Stand-in for com.shopify.buy3.GraphResponse of the Shopify Mobile Buy SDK (not served by any registry
// here): the data of a GraphQL answer and its errors.
package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.List;

public class GraphResponse<T> {
    private final T data;
    private final List<Error> errors;

    public GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
    }

    public T getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public boolean getHasErrors() {
        return !errors.isEmpty();
    }

    /** The error messages, one a line. */
    public String getFormattedErrorMessage() {
        StringBuilder message = new StringBuilder();
        for (Error error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(error.message());
        }
        return message.toString();
    }
}
