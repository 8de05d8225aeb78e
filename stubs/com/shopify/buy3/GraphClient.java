// Stand-in for com.shopify.buy3.GraphClient of the Shopify Mobile Buy SDK (not served by any registry here):
// posts Storefront queries and mutations to http(s)://<shopDomain>/api/<version>/graphql.json with the
// shop's Storefront access token. A loopback shop domain (localhost, 127.0.0.1 or one with a port) is
// reached over http, any other over https.
package com.shopify.buy3;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

public class GraphClient {
    static final String API_VERSION = "2024-04";

    public static final Companion Companion = new Companion();

    final String endpoint;
    final String accessToken;
    final OkHttpClient httpClient = new OkHttpClient();

    GraphClient(String shopDomain, String accessToken) {
        boolean local = shopDomain.contains(":") || shopDomain.equals("localhost") || shopDomain.equals("127.0.0.1");
        this.endpoint = (local ? "http://" : "https://") + shopDomain + "/api/" + API_VERSION + "/graphql.json";
        this.accessToken = accessToken;
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return new GraphCall<>(this, query.toString(), Storefront.QueryRoot::new);
    }

    public GraphCall<Storefront.Mutation> mutateGraph(Storefront.MutationQuery query) {
        return new GraphCall<>(this, query.toString(), Storefront.Mutation::new);
    }

    /** Client settings; the app sets none, so the defaults apply. */
    public static class Config {
    }

    public static final class Companion {
        public GraphClient build(Context context, String shopDomain, String accessToken, Function1<Config, Unit> configure) {
            // The Config handed to configure has no settings, so nothing set there takes effect,
            // and the context is ignored.
            configure.invoke(new Config());
            return new GraphClient(shopDomain, accessToken);
        }
    }
}
