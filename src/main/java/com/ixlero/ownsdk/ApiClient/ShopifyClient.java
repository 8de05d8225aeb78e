/*
 * Holds the shared Storefront GraphQL client and the shop values it is built from as static state.
 * Readers get the client through getGraphClient.
 */
package com.ixlero.ownsdk.ApiClient;

import com.shopify.buy3.GraphClient;

/**
 * The shop's Storefront GraphQL client. Constants.setAppManagement sets the shop domain and access token
 * and builds graphClient; the splash sets payment_url from the layout's hosted gateway URL.
 */
public class ShopifyClient {
    public static String shop_domain = "";
    public static String accessToken = "";
    public static String payment_url = "";
    /**
     * Stays null until it is assigned, so a call to getGraphClient made earlier returns null.
     */
    public static GraphClient graphClient;

    /**
     * Returns the stored reference as is, without building or checking it.
     */
    public static GraphClient getGraphClient() {
        return graphClient;
    }
}
