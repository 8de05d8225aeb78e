/*
 * Serves the map SDK's search, reverse-geocoding and routing calls on loopback HTTP, answering
 * from one JSON file of places. `start` loads that file once and holds it in static state until
 * `stop`. Every request goes through `handle`. It answers the health path without a key and
 * rejects a blank key with 403. Otherwise it dispatches by path and turns any exception into a 400
 * JSON message. The search paths filter the place list, order it by great-circle distance from the
 * given point or the data's center, and cut it to ten. Routes join the asked points with straight
 * legs.
 */
package standin.maps;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the search/geocoding server (com.milezo.sdk.places URLManager paths) and the
 * routing server (com.miratix.maps.sdk.routing URLManager path) of the map SDK, on loopback. It
 * answers from the places in /standin/maps/places.json (one city): text search ordered by
 * distance, places around a point, reverse geocoding (nearest place), locality and area look-ups,
 * and routes along straight legs between the asked points with length and time computed.
 */
public class MapsServer {
    private static final double SPEED_M_PER_S = 30 / 3.6;
    private static final int MAX_RESULTS = 10;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static JsonObject data;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("maps stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        data = JsonParser.parseReader(new InputStreamReader(
                MapsServer.class.getResourceAsStream("/standin/maps/places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MapsServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            if (path.equals("/haproxy_status")) {
                send(ex, 200, "OK", "text/plain");
                return;
            }
            String key = q.containsKey("apikey") ? q.get("apikey") : q.get("apiKey");
            if (key == null || key.trim().isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "apikey is missing");
                send(ex, 403, error.toString(), "application/json");
                return;
            }
            JsonElement answer;
            switch (path) {
                case "/search":
                case "/search/optimizedSearch":
                    answer = search(q.get("name"), point(q.get("location")), q.get("city"));
                    break;
                case "/search/point":
                    JsonObject around = new JsonObject();
                    around.add("places", nearest(point(q.get("point")), MAX_RESULTS));
                    answer = around;
                    break;
                case "/search/rgeocodebulk":
                    answer = reverseBulk(JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray());
                    break;
                case "/search/locality":
                    JsonArray one = nearest(point(q.get("point")), 1);
                    answer = one.size() > 0 ? one.get(0) : new JsonObject();
                    break;
                case "/search/areaDetail":
                    answer = areaDetail(q.get("name"), point(q.get("point")));
                    break;
                case "/route":
                    answer = route(q.get("points"));
                    break;
                default:
                    send(ex, 404, "{\"message\":\"not found\"}", "application/json");
                    return;
            }
            send(ex, 200, GSON.toJson(answer), "application/json");
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            send(ex, 400, error.toString(), "application/json");
        }
    }

    /** Places whose name, address or area hold every word of the text, nearest to the point first. */
    private static JsonArray search(String text, double[] near, String city) {
        if (text == null || text.trim().isEmpty()) throw new IllegalArgumentException("name is missing");
        String[] words = text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            if (city != null && !city.isEmpty() && !city.equalsIgnoreCase(str(place, "city"))) continue;
            String hay = (str(place, "name") + " " + str(place, "address") + " " + str(place, "area")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= hay.contains(w);
            if (all) found.add(place);
        }
        return toPlaces(sortByDistance(found, near == null ? center() : near), MAX_RESULTS);
    }

    private static JsonArray nearest(double[] near, int count) {
        if (near == null) throw new IllegalArgumentException("point is missing");
        return toPlaces(sortByDistance(places(), near), count);
    }

    private static JsonArray areaDetail(String name, double[] near) {
        if (name == null) throw new IllegalArgumentException("name is missing");
        String n = name.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = places().stream()
                .filter(p -> str(p, "area").toLowerCase(Locale.ROOT).contains(n))
                .collect(Collectors.toList());
        return toPlaces(sortByDistance(found, near == null ? center() : near), MAX_RESULTS);
    }

    /** One entry per asked point, in order: the address of the place nearest to it. */
    private static JsonArray reverseBulk(JsonArray request) {
        JsonArray out = new JsonArray();
        for (JsonElement entry : request) {
            JsonObject item = new JsonObject();
            JsonElement p = entry.getAsJsonObject().get("point");
            double[] at = p == null || p.isJsonNull() ? null : point(p.getAsString());
            if (at != null) {
                // The address is always that of the nearest listed place, however far away, and
                // not a geocoding of the point itself; `address_nearby` reports the gap, such as
                // 250 m from that place's name.
                JsonObject place = sortByDistance(places(), at).get(0);
                JsonObject geo = toPlace(place);
                geo.addProperty("address_nearby", Math.round(distance(at, latLng(place))) + " m from " + str(place, "name"));
                JsonObject responseData = new JsonObject();
                responseData.add("reverse_geocode_data", geo);
                item.add("response_data", responseData);
            }
            out.add(item);
        }
        return out;
    }

    /**
     * A route through the asked points ("lat,lng;lat,lng;..."), one straight leg between each two,
     * as the routing answer: {"p":[{desc, t, d, rt, p (encoded line), i (one step per leg)}]}.
     */
    private static JsonObject route(String points) {
        List<double[]> pts = new ArrayList<>();
        if (points != null) {
            for (String s : points.split(";")) {
                String[] ll = s.split(",");
                if (ll.length == 2) pts.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
            }
        }
        JsonObject answer = new JsonObject();
        if (pts.size() < 2) {
            answer.addProperty("error", "at least two points are needed");
            return answer;
        }
        JsonArray steps = new JsonArray();
        double total = 0;
        for (int i = 0; i < pts.size() - 1; i++) {
            // Each leg is one straight great-circle line between consecutive points, where a
            // routing server follows roads, so `d` and `t` are crow-flies figures: two points 1 km
            // apart give `d` 1000 and, at the fixed 30 km/h, `t` 120 s.
            double d = distance(pts.get(i), pts.get(i + 1));
            total += d;
            JsonObject towards = sortByDistance(places(), pts.get(i + 1)).get(0);
            JsonObject step = new JsonObject();
            step.addProperty("d", d);
            step.addProperty("t", d / SPEED_M_PER_S);
            JsonArray range = new JsonArray();
            range.add(i);
            range.add(i + 1);
            step.add("i", range);
            step.addProperty("txt", "Head " + heading(pts.get(i), pts.get(i + 1)) + " for "
                    + String.format(Locale.ROOT, "%.1f", d / 1000) + " km towards " + str(towards, "name"));
            step.addProperty("n", str(towards, "address").split(",")[0]);
            step.addProperty("m", "0");
            steps.add(step);
        }
        JsonObject r = new JsonObject();
        JsonArray desc = new JsonArray();
        desc.add("via " + steps.get(0).getAsJsonObject().get("n").getAsString());
        r.add("desc", desc);
        r.addProperty("t", total / SPEED_M_PER_S);
        r.addProperty("d", total);
        r.addProperty("rt", "straight");
        r.addProperty("p", encode(pts));
        r.add("i", steps);
        JsonArray routes = new JsonArray();
        routes.add(r);
        answer.add("p", routes);
        return answer;
    }

    private static String heading(double[] a, double[] b) {
        double dy = b[0] - a[0];
        double dx = (b[1] - a[1]) * Math.cos(Math.toRadians(a[0]));
        String[] names = {"east", "northeast", "north", "northwest", "west", "southwest", "south", "southeast"};
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45.0);
        return names[(sector + 8) % 8];
    }

    /** The encoded polyline format: lat then lng, 5 decimals, deltas, zigzag, 5-bit chunks + 63. */
    private static String encode(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static List<JsonObject> places() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> sortByDistance(List<JsonObject> list, double[] near) {
        list.sort(Comparator.comparingDouble(p -> distance(near, latLng(p))));
        return list;
    }

    private static JsonArray toPlaces(List<JsonObject> list, int max) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < max; i++) out.add(toPlace(list.get(i)));
        return out;
    }

    /** A place as the SDK reads it. */
    private static JsonObject toPlace(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(p, "name"));
        o.addProperty("address", str(p, "address"));
        o.addProperty("cpd_address", str(p, "name") + ", " + str(p, "address"));
        o.addProperty("area", str(p, "area"));
        o.addProperty("sub_area", str(p, "sub_area"));
        o.addProperty("city_name", str(p, "city"));
        o.addProperty("province", data.get("province").getAsString());
        o.addProperty("country", data.get("country").getAsString());
        o.addProperty("lat", p.get("lat").getAsDouble());
        o.addProperty("lng", p.get("lng").getAsDouble());
        return o;
    }

    private static double[] center() {
        return latLng(data.getAsJsonObject("center"));
    }

    private static double[] latLng(JsonObject p) {
        return new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
    }

    /** "lat;lng" (the search SDK's point format), or null when absent. */
    private static double[] point(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String[] ll = s.split(";");
        if (ll.length != 2) throw new IllegalArgumentException("point must be lat;lng: " + s);
        return new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(pair, "UTF-8"), "");
            else q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
