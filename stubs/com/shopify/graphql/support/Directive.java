// Stand-in for the GraphQL directive type of Shopify's GraphQL support library (not in the served 0.2.1):
// a directive that writes itself into the query text, e.g. "@inContext(country:PK)".
package com.shopify.graphql.support;

public abstract class Directive {
    public abstract void appendTo(StringBuilder queryBuilder);
}
