// Stand-in for the ShopSmart loyalty program behind ShopSmartApiClient (store options, customers,
// OTP send and verify, points, redeem), on loopback, seeded from loyalty.json beside this class.
// The OTP of a run is never answered to the app; tests read it with getOtp(phone).
package standin.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LoyaltyServer {

    private static HttpServer server;
    private static final SecureRandom random = new SecureRandom();

    private static JsonObject data;
    private static Map<String, JsonObject> customers;
    private static Map<String, String> otps;
    private static Set<String> verified;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("Loyalty stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1 with fresh customers from loyalty.json. */
    public static synchronized void start(int port) throws IOException {
        data = StandinHttp.load("/standin/rest/loyalty.json").getAsJsonObject();
        customers = new LinkedHashMap<>();
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            customers.put(StandinHttp.digits(customer.getAsJsonObject().get("phone_number").getAsString()), customer.getAsJsonObject().deepCopy());
        }
        otps = new HashMap<>();
        verified = new HashSet<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LoyaltyServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The OTP last sent to this phone number in this run, or null; for tests. */
    public static synchronized String getOtp(String phoneNumber) {
        return otps.get(StandinHttp.digits(phoneNumber));
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandinHttp.params(exchange);
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String phone = StandinHttp.digits(params.getOrDefault("phone_number", params.get("customer_id")));
        JsonObject answer;
        switch (route) {
            case "GET /api/store/options":
                answer = ok(data.get("options"));
                break;
            case "GET /api/customers/existing":
                answer = existing(phone);
                break;
            case "POST /api/customers/details":
                answer = saveDetails(phone, params);
                break;
            case "POST /api/otp/send":
                answer = sendOtp(phone);
                break;
            case "POST /api/otp/verify":
                answer = verifyOtp(phone, params.getOrDefault("otp", ""));
                break;
            case "GET /api/loyalty/info":
                answer = info(phone);
                break;
            case "POST /api/loyalty/redeem":
                answer = redeem(phone, params);
                break;
            default:
                StandinHttp.json(exchange, 404, error(404, "Not found"));
                return;
        }
        StandinHttp.json(exchange, 200, answer);
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        answer.addProperty("code", 200);
        answer.addProperty("message", "Success");
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", true);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** returnvalue 0 with success true: done; returnvalue 1: not done, with msg. */
    private static JsonObject result(boolean success, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("returnvalue", success ? 0 : 1);
        result.addProperty("msg", msg);
        return result;
    }

    private static JsonObject existing(String phone) {
        if (phone.isEmpty()) {
            return error(400, "Phone number is required");
        }
        return ok(customers.containsKey(phone) ? result(true, "Customer found") : result(false, "Customer not found"));
    }

    /** Signs a new customer up (or updates one) with gender and date of birth. */
    private static JsonObject saveDetails(String phone, Map<String, String> params) {
        if (phone.isEmpty()) {
            return error(400, "Phone number is required");
        }
        JsonObject customer = customers.get(phone);
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("phone_number", phone);
            customer.addProperty("name", "");
            customer.addProperty("points", 0);
            customer.addProperty("amount_spent", "0");
            customers.put(phone, customer);
        }
        customer.addProperty("gender", params.getOrDefault("gender", ""));
        customer.addProperty("date_of_birth", params.getOrDefault("date_of_birth", ""));
        return ok(result(true, "Customer saved"));
    }

    private static JsonObject sendOtp(String phone) {
        if (!customers.containsKey(phone)) {
            return error(404, "Customer not found");
        }
        otps.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(result(true, "OTP sent"));
    }

    private static JsonObject verifyOtp(String phone, String otp) {
        String expected = otps.get(phone);
        if (expected == null || !expected.equals(otp.trim())) {
            return error(400, "Invalid OTP");
        }
        otps.remove(phone);
        verified.add(phone);
        return ok(result(true, "OTP verified"));
    }

    /** Points are shown to a customer verified by OTP in this run. */
    private static JsonObject info(String phone) {
        JsonObject customer = customers.get(phone);
        if (customer == null) {
            return error(404, "Customer not found");
        }
        if (!verified.contains(phone)) {
            return error(401, "Customer not verified");
        }
        int points = customer.get("points").getAsInt();
        double spent = Double.parseDouble(customer.get("amount_spent").getAsString());
        String tier = "";
        for (JsonElement element : data.getAsJsonArray("tiers")) {
            if (spent >= element.getAsJsonObject().get("min_spent").getAsDouble()) {
                tier = element.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject info = result(true, "Success");
        info.addProperty("cust_name", customer.get("name").getAsString());
        info.addProperty("amount_spent", customer.get("amount_spent").getAsString());
        info.addProperty("loyal_type_name", tier);
        info.addProperty("points", points);
        info.addProperty("redeemable_amt", String.valueOf((int) Math.floor(points * data.get("point_value").getAsDouble())));
        return ok(info);
    }

    /** Takes the points off and answers an active one-time discount code worth them. */
    private static JsonObject redeem(String phone, Map<String, String> params) {
        JsonObject customer = customers.get(phone);
        if (customer == null) {
            return error(404, "Customer not found");
        }
        if (!verified.contains(phone)) {
            return error(401, "Customer not verified");
        }
        int points;
        try {
            points = (int) Double.parseDouble(params.getOrDefault("points", ""));
        } catch (NumberFormatException e) {
            return error(400, "Invalid points");
        }
        int balance = customer.get("points").getAsInt();
        if (points <= 0) {
            return error(400, "Invalid points");
        }
        if (points > balance) {
            return error(400, "Insufficient points");
        }
        customer.addProperty("points", balance - points);

        StringBuilder code = new StringBuilder("SSL-");
        for (int i = 0; i < 8; i++) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        JsonObject node = new JsonObject();
        node.addProperty("code", code.toString());
        JsonObject edge = new JsonObject();
        edge.add("node", node);
        JsonArray edges = new JsonArray();
        edges.add(edge);
        JsonObject codes = new JsonObject();
        codes.add("edges", edges);
        JsonObject redeemed = new JsonObject();
        redeemed.addProperty("status", "ACTIVE");
        redeemed.addProperty("cart_id", params.getOrDefault("cart_id", ""));
        redeemed.addProperty("points_redeemed", points);
        redeemed.addProperty("amount", String.valueOf((int) Math.floor(points * data.get("point_value").getAsDouble())));
        redeemed.add("codes", codes);
        // The reward is a store discount code: the store and the backend take it when applied.
        standin.store.StoreServer.addDiscountCode(code.toString());
        RestBackendServer.addDiscountCode(code.toString(), redeemed.get("amount").getAsString());
        return ok(redeemed);
    }
}
