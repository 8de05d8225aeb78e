// Stand-in for the app maker's REST backend (RestApiClient: portal_base_url / base_url under
// /portal/, order_url under /order/, chat_auth_url under /chat/, rest_url under /rest/), on
// loopback, over an in-memory store seeded from backend.json beside this class.
package standin.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


public class RestBackendServer {

    private static HttpServer server;

    private static JsonObject data;
    private static Map<String, JsonObject> orders;
    private static Map<String, JsonObject> customers;
    private static Map<String, Set<String>> pushTokens;
    private static Set<String> guestPushTokens;
    private static Map<String, Set<String>> campaignTokens;
    private static long nextOrderId;
    private static long nextLineId;
    private static long nextCustomerId;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("REST backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1 with a fresh store from backend.json. */
    public static synchronized void start(int port) throws IOException {
        // {{SAFEPAY_HOST}}: the SafePay stand-in's address, as the store's layout JSON has it.
        data = JsonParser.parseString(StandinHttp.load("/standin/rest/backend.json").toString()
                .replace("{{SAFEPAY_HOST}}", System.getProperty("standin.safepay", "http://127.0.0.1:8084"))).getAsJsonObject();
        orders = new LinkedHashMap<>();
        customers = new LinkedHashMap<>();
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            customers.put(customer.getAsJsonObject().get("id").getAsString(), customer.getAsJsonObject().deepCopy());
        }
        pushTokens = new LinkedHashMap<>();
        guestPushTokens = new LinkedHashSet<>();
        campaignTokens = new LinkedHashMap<>();
        nextOrderId = 5100000001L;
        nextLineId = 13100000001L;
        nextCustomerId = 7200000001L;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", RestBackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = URLDecoder.decode(path[i], "UTF-8");
            }
            Map<String, String> params = StandinHttp.params(exchange);
            String route = method + " " + String.join("/", Arrays.copyOfRange(path, 0, Math.min(path.length, 2)));

            // Web pages of rest_url (size guides, app links) and its page lists need no key.
            if (route.equals("GET rest/inner-pages")) {
                StandinHttp.json(exchange, 200, data.get("inner_pages"));
                return;
            } else if (route.equals("GET rest/menu-inner-pages")) {
                StandinHttp.json(exchange, 200, data.get("menu_inner_pages"));
                return;
            } else if (route.startsWith("GET rest/")) {
                String page = String.join("/", Arrays.copyOfRange(path, 1, path.length));
                JsonObject pages = data.getAsJsonObject("pages");
                if (pages.has(page)) {
                    StandinHttp.send(exchange, 200, "text/html; charset=utf-8", pages.get(page).getAsString());
                } else {
                    StandinHttp.send(exchange, 404, "text/html; charset=utf-8", "<html><body>Page not found</body></html>");
                }
                return;
            } else if (route.equals("GET portal/time")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "success");
                answer.addProperty("current_date_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));
                StandinHttp.json(exchange, 200, answer);
                return;
            }

            // The portal's customer and rider calls carry the shop's api and secret keys; every
            // other call carries the payment api key.
            String apiKey = exchange.getRequestHeaders().getFirst("X-Api-Key");
            boolean shopKeys = route.startsWith("POST portal/customers") || exchange.getRequestURI().getPath().equals("/portal/orders/rider-location");
            boolean allowed = shopKeys
                    ? data.get("api_key").getAsString().equals(apiKey) && data.get("secret_key").getAsString().equals(exchange.getRequestHeaders().getFirst("X-Secret-Key"))
                    : data.get("payment_api_key").getAsString().equals(apiKey);
            if (!allowed) {
                StandinHttp.json(exchange, 401, failure("api_key", "Invalid API key"));
                return;
            }

            JsonObject answer;
            switch (route) {
                case "POST portal/push-tokens":
                    answer = pushToken(params, path.length > 2 ? path[2] : "");
                    break;
                case "POST portal/customers":
                    answer = path.length > 2 && path[2].equals("validate") ? validateCustomer(params.get("customer_id")) : createCustomer(params.get("customer_id"));
                    break;
                case "GET portal/orders":
                    answer = null;
                    if (path.length == 3 && path[2].equals("multiple")) {
                        StandinHttp.json(exchange, 200, multipleOrders(params));
                        return;
                    } else if (path.length == 3 && path[2].equals("rider-location")) {
                        answer = riderLocation(params.getOrDefault("order_number", ""));
                    }
                    break;
                case "GET order/countries":
                    answer = new JsonObject();
                    answer.add("countries", data.get("countries"));
                    answer.add("address_fields", data.get("address_fields"));
                    break;
                case "GET order/shipping-zones":
                    answer = new JsonObject();
                    answer.add("shipping_zones", data.get("shipping_zones"));
                    break;
                case "POST order/orders":
                    answer = path.length == 2 ? placeOrder(params) : null;
                    if (path.length == 4 && path[3].equals("metafields")) {
                        JsonObject order = orders.get(orderId(path[2]));
                        answer = order == null ? failure("order", "Order not found") : updateMetafield(order.getAsJsonArray("metafields"), "order", params);
                    }
                    break;
                case "GET order/orders":
                    answer = path.length == 3 ? fetchOrder(path[2], params) : null;
                    break;
                case "PUT order/orders":
                    answer = path.length == 4 && path[3].equals("tags") ? updateOrderTags(path[2], params.get("tags")) : null;
                    break;
                case "PUT order/customers":
                    answer = path.length == 4 && path[3].equals("tags") ? updateCustomerTags(path[2], params.get("tags")) : null;
                    break;
                case "DELETE order/customers":
                    answer = path.length == 3 ? deleteCustomer(path[2]) : null;
                    break;
                case "POST order/customers":
                    answer = path.length == 4 && path[3].equals("metafields") ? updateMetafield(customer(path[2], "", "").getAsJsonArray("metafields"), "customer", params) : null;
                    break;
                case "GET order/customers":
                    answer = path.length == 3 && path[2].equals("search") ? searchCustomers(params.get("email"), params.get("phone")) : null;
                    break;
                case "GET order/discount-codes":
                    answer = path.length == 3 && path[2].equals("lookup") ? discountCode(params.get("code")) : null;
                    break;
                case "POST chat/auth-token":
                    answer = chatToken(params.get("customer_id"));
                    break;
                default:
                    answer = null;
            }
            if (answer == null) {
                StandinHttp.json(exchange, 404, failure("path", "Not found"));
            } else {
                StandinHttp.json(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            StandinHttp.json(exchange, 400, failure("request", "Bad request: " + e));
        }
    }

    private static JsonObject failure(String field, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        JsonObject errors = new JsonObject();
        errors.addProperty(field, message);
        answer.add("errors", errors);
        return answer;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Ids may come bare or as a Shopify gid; the last path segment is the id. */
    private static String orderId(String id) {
        String bare = id.split("\\?")[0];
        return bare.substring(bare.lastIndexOf('/') + 1);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static JsonObject priceSet(double amount, String currency) {
        JsonObject shopMoney = new JsonObject();
        shopMoney.addProperty("amount", money(amount));
        shopMoney.addProperty("currency_code", currency);
        JsonObject set = new JsonObject();
        set.add("shop_money", shopMoney);
        set.add("presentment_money", shopMoney.deepCopy());
        return set;
    }

    private static double number(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    // region customers

    /** The customer with this id, created (with the given email and phone) when unknown. */
    private static JsonObject customer(String id, String email, String phone) {
        JsonObject customer = customers.get(id);
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("id", id);
            customer.addProperty("email", email);
            customer.addProperty("phone", phone);
            customer.add("tags", new JsonArray());
            customer.add("metafields", new JsonArray());
            customer.addProperty("staff_member", "NO");
            customer.addProperty("in_system", false);
            customers.put(id, customer);
        }
        return customer;
    }

    private static JsonObject findCustomer(String email, String phone) {
        for (JsonObject customer : customers.values()) {
            if ((!email.isEmpty() && email.equalsIgnoreCase(text(customer, "email")))
                    || (!StandinHttp.digits(phone).isEmpty() && StandinHttp.digits(phone).equals(StandinHttp.digits(text(customer, "phone"))))) {
                return customer;
            }
        }
        return null;
    }

    private static JsonObject validateCustomer(String id) {
        JsonObject customer = id == null ? null : customers.get(id);
        if (customer == null || !customer.get("in_system").getAsBoolean()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0");
            answer.addProperty("msg", "Customer not in system");
            return answer;
        }
        JsonObject answer = success();
        answer.addProperty("msg", "Customer found");
        answer.addProperty("staff_member", text(customer, "staff_member"));
        return answer;
    }

    private static JsonObject createCustomer(String id) {
        if (id == null || id.isEmpty()) {
            return failure("customer_id", "Customer id is required");
        }
        JsonObject customer = customer(id, "", "");
        if (customer.get("in_system").getAsBoolean()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0");
            answer.addProperty("msg", "Customer already exists");
            return answer;
        }
        customer.addProperty("in_system", true);
        JsonObject answer = success();
        answer.addProperty("msg", "Customer added successfully");
        answer.addProperty("staff_member", text(customer, "staff_member"));
        return answer;
    }

    /**
     * The orders placed here for a customer (by the id of its store account, or its email), oldest
     * first: the store stand-in lists them as the customer's orders. Not synchronized, so the store
     * can call it while this server calls the store.
     */
    public static List<JsonObject> ordersOf(String customerId, String email) {
        List<JsonObject> found = new java.util.ArrayList<>();
        if (orders == null) {
            return found;
        }
        for (JsonObject order : new java.util.ArrayList<>(orders.values())) {
            JsonObject customer = order.getAsJsonObject("customer");
            if ((!customerId.isEmpty() && customerId.equals(text(customer, "id"))) || owns(order, email, "")) {
                found.add(order);
            }
        }
        return found;
    }

    /** Deletes the customer here and closes the account in the store stand-in, so it can no longer sign in. */
    private static JsonObject deleteCustomer(String id) {
        boolean known = customers.remove(id) != null;
        synchronized (standin.store.StoreServer.class) {
            Map<String, Object> stored = standin.store.StoreServer.customer(id);
            if (stored != null) {
                stored.put("state", "disabled");
                known = true;
            }
        }
        if (!known) {
            return failure("customer", "Customer not found");
        }
        JsonObject answer = success();
        answer.addProperty("msg", "Customer deleted");
        return answer;
    }

    private static JsonArray splitTags(String tags) {
        JsonArray array = new JsonArray();
        if (tags != null) {
            for (String tag : tags.split(",")) {
                if (!tag.trim().isEmpty()) {
                    array.add(tag.trim());
                }
            }
        }
        return array;
    }

    private static JsonObject updateCustomerTags(String id, String tags) {
        JsonObject customer = customer(id, "", "");
        customer.add("tags", splitTags(tags));
        // The backend writes the tags to the shop's customer, where the storefront reads them back.
        synchronized (standin.store.StoreServer.class) {
            Map<String, Object> stored = standin.store.StoreServer.customer(id);
            if (stored != null) {
                java.util.List<String> list = new java.util.ArrayList<>();
                customer.getAsJsonArray("tags").forEach(tag -> list.add(tag.getAsString()));
                stored.put("tags", list);
            }
        }
        JsonObject answer = success();
        answer.add("customer", customer);
        return answer;
    }

    /** action "delete" removes the metafield; any other action writes it. */
    private static JsonObject updateMetafield(JsonArray metafields, String owner, Map<String, String> params) {
        String namespace = params.getOrDefault("namespace", "");
        String key = params.getOrDefault("key", "");
        if (key.isEmpty()) {
            return failure("key", "Metafield key is required");
        }
        for (int i = 0; i < metafields.size(); i++) {
            JsonObject metafield = metafields.get(i).getAsJsonObject();
            if (text(metafield, "namespace").equals(namespace) && text(metafield, "key").equals(key)) {
                metafields.remove(i);
                break;
            }
        }
        JsonObject metafield = new JsonObject();
        metafield.addProperty("namespace", namespace);
        metafield.addProperty("key", key);
        metafield.addProperty("value", params.getOrDefault("value", ""));
        metafield.addProperty("type", params.getOrDefault("type", "single_line_text_field"));
        metafield.addProperty("owner_resource", owner);
        if (!"delete".equals(params.get("action"))) {
            metafields.add(metafield);
        }
        JsonObject answer = success();
        answer.add("metafield", metafield);
        return answer;
    }

    private static JsonObject searchCustomers(String email, String phone) {
        JsonArray edges = new JsonArray();
        email = email == null ? "" : email;
        for (JsonObject customer : customers.values()) {
            if ((!email.isEmpty() && email.equalsIgnoreCase(text(customer, "email")))
                    || (!StandinHttp.digits(phone).isEmpty() && StandinHttp.digits(phone).equals(StandinHttp.digits(text(customer, "phone"))))) {
                JsonObject node = new JsonObject();
                node.addProperty("id", "gid://shopify/Customer/" + text(customer, "id"));
                node.addProperty("email", text(customer, "email"));
                node.addProperty("phone", text(customer, "phone"));
                node.add("tags", customer.get("tags"));
                node.add("metafields", customer.get("metafields"));
                JsonObject edge = new JsonObject();
                edge.add("node", node);
                edges.add(edge);
            }
        }
        JsonObject list = new JsonObject();
        list.add("edges", edges);
        JsonObject answer = success();
        answer.add("customers", list);
        return answer;
    }

    // endregion

    // region push tokens

    /** kind: "" (customer), "campaign" (customer), "guest", "guest/campaign" via the path. */
    private static JsonObject pushToken(Map<String, String> params, String kind) {
        String token = params.getOrDefault("token", "");
        JsonObject answer = success();
        answer.add("gateway_urls", data.get("gateway_urls"));
        if (token.isEmpty()) {
            // A device without a push token (no messaging service, as on the JVM host) registers
            // none, but still gets the shop's gateway URLs.
            answer.add("return_tokens", new JsonArray());
            return answer;
        }
        JsonArray returned = new JsonArray();
        String customerId = params.getOrDefault("customer_id", "");
        if (kind.equals("guest") || customerId.isEmpty()) {
            guestPushTokens.add(token);
            returned.add(token);
        } else {
            Set<String> tokens = pushTokens.computeIfAbsent(customerId, k -> new LinkedHashSet<>());
            tokens.add(token);
            for (String t : tokens) {
                returned.add(t);
            }
        }
        String campaign = params.getOrDefault("campaign_id", "");
        if (!campaign.isEmpty()) {
            campaignTokens.computeIfAbsent(campaign, k -> new LinkedHashSet<>()).add(token);
        }
        answer.add("return_tokens", returned);
        return answer;
    }

    // endregion

    // region orders

    private static JsonObject placeOrder(Map<String, String> params) {
        String orderText = params.get("order");
        if (orderText == null || orderText.isEmpty()) {
            return failure("order", "Order data is missing");
        }
        JsonObject posted = JsonParser.parseString(orderText).getAsJsonObject();
        if (posted.has("order")) {
            posted = posted.getAsJsonObject("order");
        }
        JsonArray postedLines = posted.has("line_items") ? posted.getAsJsonArray("line_items") : new JsonArray();
        if (postedLines.size() == 0) {
            return failure("line_items", "The order has no line items");
        }

        // Discount codes must still be within their usage limits.
        JsonArray discountCodes = posted.has("discount_codes") ? posted.getAsJsonArray("discount_codes") : new JsonArray();
        for (JsonElement used : discountCodes) {
            JsonObject discount = discount(text(used.getAsJsonObject(), "code"));
            if (discount != null && limitReached(discount)) {
                return failure("discount_code", "Discount code " + text(used.getAsJsonObject(), "code") + " has reached its usage limit");
            }
        }

        String currency = text(posted, "currency").isEmpty() ? data.get("currency").getAsString() : text(posted, "currency");
        double subtotal = number(posted, posted.has("current_subtotal_price") ? "current_subtotal_price" : "subtotal_price");
        double total = number(posted, posted.has("current_total_price") ? "current_total_price" : "total_price");
        double shipping = 0;
        if (posted.has("shipping_lines")) {
            for (JsonElement line : posted.getAsJsonArray("shipping_lines")) {
                shipping += number(line.getAsJsonObject(), "price");
            }
        }

        JsonArray lineItems = new JsonArray();
        for (JsonElement element : postedLines) {
            JsonObject line = element.getAsJsonObject();
            String variantId = orderId(text(line, "variant_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(nextLineId++));
            item.addProperty("product_id", orderId(text(line, "product_id")));
            item.addProperty("variant_id", variantId);
            item.addProperty("title", text(line, "title"));
            item.addProperty("variant_title", text(line, "variant_title"));
            item.addProperty("name", text(line, "name"));
            item.addProperty("sku", text(line, "sku"));
            item.addProperty("vendor", text(line, "vendor"));
            item.addProperty("quantity", line.get("quantity").getAsInt());
            item.addProperty("current_quantity", line.get("quantity").getAsInt());
            item.addProperty("grams", number(line, "grams"));
            // A line's unit price is its variant's price in the store (the posted price for a
            // variant that the store lacks).
            String price = standin.store.StoreServer.variantPrice(variantId);
            item.addProperty("price", money(price != null ? Double.parseDouble(price) : number(line, "price")));
            item.addProperty("total_discount", money(number(line, "total_discount")));
            item.add("properties", line.has("properties") ? line.get("properties") : new JsonArray());
            lineItems.add(item);
        }

        JsonArray discountApplications = new JsonArray();
        if (posted.has("discount_applications")) {
            for (JsonElement element : posted.getAsJsonArray("discount_applications")) {
                JsonObject application = element.getAsJsonObject().deepCopy();
                application.addProperty("value", money(number(application, "value")));
                discountApplications.add(application);
            }
        }

        // The order's customer: the signed-in customer by id, else found or made by email/phone.
        JsonObject postedCustomer = posted.has("customer") ? posted.getAsJsonObject("customer") : new JsonObject();
        JsonObject shippingAddress = posted.has("shipping_address") ? posted.getAsJsonObject("shipping_address") : new JsonObject();
        String email = text(posted, "email");
        String phone = text(posted, "phone").isEmpty() ? text(shippingAddress, "phone") : text(posted, "phone");
        JsonObject customer;
        if (!text(postedCustomer, "id").isEmpty()) {
            customer = customer(orderId(text(postedCustomer, "id")), email, phone);
        } else {
            customer = findCustomer(email, phone);
            if (customer == null) {
                customer = customer(String.valueOf(nextCustomerId++), email, phone);
            }
        }
        if (text(customer, "email").isEmpty()) {
            customer.addProperty("email", email);
        }
        if (text(customer, "phone").isEmpty()) {
            customer.addProperty("phone", phone);
        }

        long id = nextOrderId++;
        long orderNumber = 1001 + orders.size();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        String financial = text(posted, "financial_status");
        JsonArray tags = posted.has("tags") ? posted.getAsJsonArray("tags") : new JsonArray();
        StringBuilder tagText = new StringBuilder();
        for (JsonElement tag : tags) {
            tagText.append(tagText.length() > 0 ? ", " : "").append(tag.getAsString());
        }

        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("admin_graphql_api_id", "gid://shopify/Order/" + id);
        order.addProperty("order_number", String.valueOf(orderNumber));
        order.addProperty("name", "#" + orderNumber);
        order.addProperty("email", email);
        order.addProperty("phone", phone);
        order.addProperty("created_at", now);
        order.addProperty("processed_at", now);
        order.addProperty("currency", currency);
        order.add("current_subtotal_price_set", priceSet(subtotal, currency));
        order.add("total_shipping_price_set", priceSet(shipping, currency));
        order.add("current_total_price_set", priceSet(total, currency));
        order.addProperty("total_discounts", money(number(posted, "total_discounts")));
        order.addProperty("financial_status", financial.equals("paid") ? "paid" : "pending");
        order.add("fulfillment_status", JsonNull.INSTANCE);
        order.add("cancelled_at", JsonNull.INSTANCE);
        order.add("cancel_reason", JsonNull.INSTANCE);
        order.addProperty("gateway", text(posted, "gateway"));
        order.addProperty("payment_sync_id", params.getOrDefault("sync_id", ""));
        order.addProperty("source_name", params.getOrDefault("sales_channel", ""));
        order.addProperty("note", text(posted, "note"));
        order.add("note_attributes", posted.has("note_attributes") ? posted.get("note_attributes") : new JsonArray());
        order.addProperty("tags", tagText.toString());
        order.add("customer", customerSummary(customer));
        order.add("shipping_address", shippingAddress);
        order.add("billing_address", posted.has("billing_address") ? posted.get("billing_address") : new JsonObject());
        order.add("shipping_lines", posted.has("shipping_lines") ? posted.get("shipping_lines") : new JsonArray());
        order.add("discount_applications", discountApplications);
        order.add("discount_codes", discountCodes);
        order.add("line_items", lineItems);
        order.add("fulfillments", new JsonArray());
        order.add("metafields", new JsonArray());
        orders.put(String.valueOf(id), order);

        for (JsonElement used : discountCodes) {
            JsonObject discount = discount(text(used.getAsJsonObject(), "code"));
            if (discount != null) {
                discount.addProperty("usage_count", discount.get("usage_count").getAsInt() + 1);
            }
        }

        JsonObject answer = success();
        answer.add("order", order);
        return answer;
    }

    private static JsonObject customerSummary(JsonObject customer) {
        JsonObject summary = new JsonObject();
        summary.addProperty("id", text(customer, "id"));
        summary.addProperty("email", text(customer, "email"));
        summary.addProperty("phone", text(customer, "phone"));
        return summary;
    }

    /** True when the order belongs to this email or phone. */
    private static boolean owns(JsonObject order, String email, String phone) {
        return (!email.isEmpty() && email.equalsIgnoreCase(text(order, "email")))
                || (!StandinHttp.digits(phone).isEmpty() && StandinHttp.digits(phone).equals(StandinHttp.digits(text(order, "phone"))));
    }

    private static JsonObject fetchOrder(String id, Map<String, String> params) {
        JsonObject order = orders.get(orderId(id));
        if (order == null || !owns(order, params.getOrDefault("email", ""), params.getOrDefault("phone", ""))) {
            return failure("order", "Order not found");
        }
        JsonObject answer = success();
        answer.add("data", order);
        return answer;
    }

    private static JsonArray multipleOrders(Map<String, String> params) {
        List<String> emails = Arrays.asList(params.getOrDefault("emails", "").split(",\\s*"));
        List<String> phones = Arrays.asList(params.getOrDefault("phones", "").split(",\\s*"));
        JsonArray answer = new JsonArray();
        for (String id : params.getOrDefault("ids", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject order = orders.get(orderId(id.trim()));
            boolean found = false;
            if (order != null) {
                for (String email : emails) {
                    found |= owns(order, email.trim(), "");
                }
                for (String phone : phones) {
                    found |= owns(order, "", phone.trim());
                }
            }
            JsonObject entry = found ? success() : failure("order", "Order " + id.trim() + " not found");
            entry.add("data", found ? order : new JsonObject());
            answer.add(entry);
        }
        return answer;
    }

    private static JsonObject updateOrderTags(String id, String tags) {
        JsonObject order = orders.get(orderId(id));
        if (order == null) {
            return failure("order", "Order not found");
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement tag : splitTags(tags)) {
            text.append(text.length() > 0 ? ", " : "").append(tag.getAsString());
        }
        order.addProperty("tags", text.toString());
        JsonObject answer = success();
        answer.add("order", order);
        return answer;
    }

    /** Rider position of an order found by its number (or id); a fulfilled order is complete. */
    private static JsonObject riderLocation(String number) {
        JsonObject order = orders.get(orderId(number));
        for (JsonObject candidate : orders.values()) {
            if (text(candidate, "order_number").equals(number)) {
                order = candidate;
            }
        }
        if (order == null) {
            return failure("order", "Order not found");
        }
        JsonObject location = new JsonObject();
        if ("fulfilled".equals(text(order, "fulfillment_status"))) {
            location.addProperty("order_complete", "1");
        } else {
            JsonObject address = order.getAsJsonObject("shipping_address");
            location.addProperty("delivery_lat", text(address, "latitude").isEmpty() ? "0" : text(address, "latitude"));
            location.addProperty("delivery_long", text(address, "longitude").isEmpty() ? "0" : text(address, "longitude"));
            JsonArray journey = new JsonArray();
            journey.add(data.get("rider_start"));
            location.add("journey", journey);
        }
        JsonObject answer = success();
        answer.add("data", location);
        return answer;
    }

    // endregion

    // region discounts

    /** A one-time fixed-amount code issued by the loyalty stand-in for redeemed points. */
    public static synchronized void addDiscountCode(String code, String amount) {
        if (data == null) {
            return;
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("id", "93" + (data.getAsJsonArray("discount_codes").size() + 1));
        rule.addProperty("title", code);
        rule.addProperty("value", "-" + amount);
        rule.addProperty("value_type", "fixed_amount");
        rule.addProperty("target_type", "line_item");
        rule.addProperty("target_selection", "all");
        rule.addProperty("allocation_method", "across");
        rule.addProperty("usage_limit", 1);
        JsonObject discount = new JsonObject();
        discount.addProperty("id", "91" + (data.getAsJsonArray("discount_codes").size() + 1));
        discount.addProperty("code", code);
        discount.addProperty("usage_count", 0);
        discount.add("price_rule", rule);
        data.getAsJsonArray("discount_codes").add(discount);
    }

    private static JsonObject discount(String code) {
        for (JsonElement element : data.getAsJsonArray("discount_codes")) {
            if (text(element.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean limitReached(JsonObject discount) {
        JsonElement limit = discount.getAsJsonObject("price_rule").get("usage_limit");
        return limit != null && !limit.isJsonNull() && discount.get("usage_count").getAsInt() >= limit.getAsInt();
    }

    private static JsonObject discountCode(String code) {
        JsonObject discount = code == null ? null : discount(code);
        if (discount == null) {
            return failure("code", "Discount code not found");
        }
        if (limitReached(discount)) {
            return failure("code", "This discount code has reached its usage limit");
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("id", text(discount, "id"));
        summary.addProperty("code", text(discount, "code"));
        summary.addProperty("usage_count", discount.get("usage_count").getAsInt());
        summary.addProperty("price_rule_id", text(discount.getAsJsonObject("price_rule"), "id"));
        JsonObject answer = success();
        answer.add("discount", summary);
        answer.add("price_rule", discount.get("price_rule"));
        return answer;
    }

    // endregion

    // region chat

    /** A custom sign-in token for the chat's Firebase Auth stand-in, which accepts the "standin-chat-" prefix. */
    private static JsonObject chatToken(String customerId) {
        if (customerId == null || customerId.isEmpty()) {
            return failure("customer_id", "Customer id is required");
        }
        JsonObject answer = success();
        // The token is a plain string, not the signed JWT that a Firebase custom token is, so
        // Firebase Auth itself would not accept it.
        answer.addProperty("token", "standin-chat-" + customerId + "-" + java.util.UUID.randomUUID());
        return answer;
    }

    // endregion
}
