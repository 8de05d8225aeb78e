// Stand-in for the SafePay card gateway behind SafePayClient (dev_url at /, the embedded card
// vault at /vault/, the hosted payment page at /checkout/hosted), on loopback. A billing service,
// so a plain stand-in: customers and their saved-card list are kept in memory, the vault adds no
// card, and every charge is declined unless a test's own call to setChargesPaid(true) says otherwise.
package standin.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers every route from one synchronized handler, keyed on the request method plus path, so
 * requests and the test setters share the static customer and card maps and the paid flag. start
 * must run first, because it creates those maps and resets the flag, and running it again wipes
 * them. Cards enter a customer's list only through addTestCard. Known routes reply 200 with status
 * "1" or "0" in the JSON body, while unknown ones get 404. The hosted checkout answers 303 to its
 * own return page, with the outcome in the query string.
 */
public class SafePayServer {

    private static HttpServer server;
    private static boolean chargesPaid;
    private static Map<String, JsonObject> customers;
    private static Map<String, JsonArray> cards;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8084);
        System.out.println("SafePay stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static synchronized void start(int port) throws IOException {
        customers = new LinkedHashMap<>();
        cards = new LinkedHashMap<>();
        chargesPaid = false;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SafePayServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For tests only: whether charges answer paid (default: declined). */
    public static synchronized void setChargesPaid(boolean paid) {
        chargesPaid = paid;
    }

    /** For tests only: puts a saved card (expiring "yyyy-MM-dd HH:mm:ss") on a customer. */
    public static synchronized String addTestCard(String customerToken, String lastFour, int scheme, String expiresAt) {
        JsonObject card = new JsonObject();
        String token = "pm_" + UUID.randomUUID().toString().replace("-", "");
        card.addProperty("token", token);
        card.addProperty("kind", 1);
        card.addProperty("scheme", scheme);
        card.addProperty("max_usage", 0);
        card.addProperty("usage_count", 0);
        card.addProperty("usage_interval", 0);
        card.addProperty("is_deleted", false);
        card.addProperty("last_four", lastFour);
        card.addProperty("expiry_month", expiresAt.substring(5, 7));
        card.addProperty("expiry_year", expiresAt.substring(0, 4));
        card.addProperty("expires_at", expiresAt);
        JsonObject cybersource = new JsonObject();
        cybersource.addProperty("token", "cs_" + token);
        cybersource.addProperty("customer_payment_method", "cpm_" + token);
        cybersource.addProperty("bin", scheme == 2 ? "510510" : "411111");
        card.add("cybersource", cybersource);
        cards.computeIfAbsent(customerToken, k -> new JsonArray()).add(card);
        return token;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandinHttp.params(exchange);
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String customerToken = params.getOrDefault("customer_token", "");
        JsonObject answer;
        switch (route) {
            case "POST /customers":
                answer = createCustomer(params);
                break;
            case "GET /customers/retrieve":
                answer = customers.containsKey(customerToken) ? success() : failure("customer", "Customer not found");
                if (customers.containsKey(customerToken)) {
                    answer.add("customer", customers.get(customerToken));
                }
                break;
            case "GET /payment-methods":
                answer = customers.containsKey(customerToken) ? success() : failure("customer", "Customer not found");
                if (customers.containsKey(customerToken)) {
                    answer.add("payment_methods", cards.computeIfAbsent(customerToken, k -> new JsonArray()));
                }
                break;
            case "DELETE /payment-methods":
                answer = deleteCard(customerToken, params.getOrDefault("payment_token", ""));
                break;
            case "POST /charges":
                answer = chargesPaid ? success() : failure("payment", "Payment declined");
                answer.addProperty("charge_status", chargesPaid ? "paid" : "unpaid");
                break;
            case "POST /checkout/hosted":
                // The hosted payment page (the app's WebView posts the order to it): it charges as
                // /charges does and sends the WebView back with the outcome in the address.
                exchange.getResponseHeaders().set("Location", "/checkout/hosted/return?status=" + (chargesPaid ? "1" : "0")
                        + "&message=" + (chargesPaid ? "Payment+received" : "Payment+declined") + "&order_id=");
                StandinHttp.send(exchange, 303, "text/html; charset=utf-8", "");
                return;
            case "GET /checkout/hosted/return":
                StandinHttp.send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + params.getOrDefault("message", "") + "</body></html>");
                return;
            case "POST /vault/cards":
                answer = failure("card", "Cards cannot be added through the SafePay stand-in");
                break;
            default:
                StandinHttp.json(exchange, 404, failure("path", "Not found"));
                return;
        }
        StandinHttp.json(exchange, 200, answer);
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        return answer;
    }

    private static JsonObject failure(String field, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        JsonObject errors = new JsonObject();
        errors.addProperty(field, message);
        answer.add("errors", errors);
        return answer;
    }

    private static JsonObject createCustomer(Map<String, String> params) {
        String token = "cus_" + UUID.randomUUID().toString().replace("-", "");
        JsonObject customer = new JsonObject();
        customer.addProperty("token", token);
        for (String key : new String[]{"first_name", "last_name", "email", "phone_number", "country", "is_guest"}) {
            customer.addProperty(key, params.getOrDefault(key, ""));
        }
        customers.put(token, customer);
        JsonObject answer = success();
        answer.addProperty("token", token);
        return answer;
    }

    private static JsonObject deleteCard(String customerToken, String paymentToken) {
        JsonArray list = cards.get(customerToken);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("token").getAsString().equals(paymentToken)) {
                    list.remove(i);
                    return success();
                }
            }
        }
        return failure("payment_method", "Payment method not found");
    }
}
