// Stand-in for com.shopify.buy3.GraphCall of the Shopify Mobile Buy SDK (not served by any registry here):
// one query or mutation posted to the shop's Storefront GraphQL endpoint; the result reaches the callback
// on the main thread.
package com.shopify.buy3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GraphCall<T> {

    interface DataParser<T> {
        T parse(JsonObject data);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final GraphClient client;
    private final String queryText;
    private final DataParser<T> dataParser;

    GraphCall(GraphClient client, String queryText, DataParser<T> dataParser) {
        this.client = client;
        this.queryText = queryText;
        this.dataParser = dataParser;
    }

    public GraphCall<T> enqueue(Function1<GraphCallResult<T>, Unit> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("query", queryText);
        Request request = new Request.Builder()
                .url(client.endpoint)
                .header("X-Shopify-Storefront-Access-Token", client.accessToken)
                .header("Accept", "application/json")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        Handler mainThread = new Handler(Looper.getMainLooper());
        client.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network, HTTP and read failures all become a plain GraphError here; the SDK
                // reports them as GraphError subclasses such as NetworkError and HttpError.
                GraphCallResult<T> result = new GraphCallResult.Failure<>(new GraphError("Network error: " + e.getMessage(), e));
                mainThread.post(() -> callback.invoke(result));
            }

            @Override
            public void onResponse(Call call, Response response) {
                GraphCallResult<T> result;
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        result = new GraphCallResult.Failure<>(new GraphError("HTTP " + response.code() + ": " + text, null));
                    } else {
                        TopLevelResponse top = new TopLevelResponse(JsonParser.parseString(text).getAsJsonObject());
                        T data = top.getData() == null ? null : dataParser.parse(top.getData());
                        result = new GraphCallResult.Success<>(new GraphResponse<>(data, top.getErrors()));
                    }
                } catch (Exception e) {
                    result = new GraphCallResult.Failure<>(new GraphError("Cannot read the answer: " + e.getMessage(), e));
                } finally {
                    response.close();
                }
                GraphCallResult<T> finalResult = result;
                mainThread.post(() -> callback.invoke(finalResult));
            }
        });
        return this;
    }
}
