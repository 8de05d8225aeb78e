// Stand-in for the Shopify store: the Storefront GraphQL endpoint that the app's Storefront client
// calls (POST /api/<version>/graphql.json), run on loopback over the demo store in
// demo-store.json (StoreData) and a schema of the types and fields that the app asks for
// (storefront.graphqls, Shopify Storefront names). Also serves the demo images (/images/<name>.png).
package standin.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;

/**
 * Answers GraphQL requests posted to /api/<version>/graphql or graphql.json by running them, one
 * at a time under the class lock, against a schema built over an in-memory StoreData, and serves
 * generated solid-colour PNGs under /images/. Any version segment is accepted, and headers other
 * than Content-Type are ignored. start must run first: until then, and again after stop, the
 * static lookups return null and addDiscountCode does nothing.
 */
public class StoreServer {

    private static HttpServer server;
    private static StoreData data;
    private static GraphQL graphQL;
    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static volatile long lastQuery;

    /** Starts the store on 127.0.0.1:port (0 picks a free port) and returns the running server. */
    public static synchronized HttpServer start(int port) throws IOException {
        if (server != null) {
            return server;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new StoreData("http://127.0.0.1:" + s.getAddress().getPort());
        graphQL = GraphQL.newGraphQL(StoreSchema.build(data)).build();
        s.createContext("/api/", StoreServer::handleGraphql);
        s.createContext("/images/", StoreServer::handleImage);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        server = s;
        return s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            data = null;
            graphQL = null;
        }
    }

    /** The live record of a customer by numeric id, gid or email (null if none), for the REST
     *  stand-in's tag and metafield updates: "tags" is a list of strings, "metafields" a list of
     *  maps (namespace, key, type, value). Change it inside synchronized (StoreServer.class). */
    public static synchronized Map<String, Object> customer(String idOrEmail) {
        return data == null ? null : data.findCustomer(idOrEmail);
    }

    /** A variant's price amount by its numeric id (null if none), for the REST stand-in's order lines. */
    public static synchronized String variantPrice(String id) {
        Map<String, Object> variant = data == null ? null : data.node("gid://shopify/ProductVariant/" + id);
        return variant == null ? null : String.valueOf(((Map<?, ?>) variant.get("price")).get("amount"));
    }

    /** Makes a code issued by another stand-in (the loyalty program's rewards) applicable in carts. */
    public static synchronized void addDiscountCode(String code) {
        if (data != null) {
            data.addDiscountCode(code);
        }
    }

    /** When the store last began or finished answering a query (System.currentTimeMillis()), so that
     *  tests in the same JVM can wait until the screens' own fetches have landed. */
    public static long lastQuery() {
        return lastQuery;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer s = start(port);
        System.out.println("Store stand-in on http://127.0.0.1:" + s.getAddress().getPort() + "/api/<version>/graphql.json");
    }

    private static void handleGraphql(HttpExchange ex) throws IOException {
        lastQuery = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.matches("/api/[^/]+/graphql(\\.json)?")) {
                send(ex, 404, "application/json", "{\"errors\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "application/json", "{\"errors\":\"Method Not Allowed\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(StoreSchema.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String query;
            Map<String, Object> variables = Collections.emptyMap();
            String operationName = null;
            if (contentType != null && contentType.toLowerCase().startsWith("application/graphql")) {
                query = body;
            } else {
                JsonObject obj;
                try {
                    obj = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 400, "application/json", "{\"errors\":[{\"message\":\"Bad Request: body is not JSON\"}]}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonElement q = obj.get("query");
                query = q == null || q.isJsonNull() ? "" : q.getAsString();
                JsonElement v = obj.get("variables");
                if (v != null && v.isJsonObject()) {
                    variables = (Map<String, Object>) StoreData.toJava(v);
                }
                JsonElement op = obj.get("operationName");
                if (op != null && !op.isJsonNull()) {
                    operationName = op.getAsString();
                }
            }
            if (query.trim().isEmpty()) {
                send(ex, 400, "application/json", "{\"errors\":[{\"message\":\"Parameter Missing or Invalid\"}]}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ExecutionResult result;
            synchronized (StoreServer.class) {
                result = graphQL.execute(ExecutionInput.newExecutionInput()
                        .query(query).variables(variables).operationName(operationName).build());
            }
            Map<String, Object> spec = new HashMap<>(result.toSpecification());
            if (!spec.containsKey("data")) {
                spec.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(spec).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"errors\":[{\"message\":" + gson.toJson(String.valueOf(e)) + "}]}").getBytes(StandardCharsets.UTF_8));
        } finally {
            lastQuery = System.currentTimeMillis();
        }
    }

    /** A solid square PNG whose colour comes from the image name. */
    private static void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!name.endsWith(".png") || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        int h = name.hashCode();
        int rgb = Color.HSBtoRGB((h & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
