// Stand-in for the Shopify store: the demo store (read from /standin/store/demo-store.json, with
// {{HOST}} and the other stand-in addresses put in at load time) held as records keyed by the
// Storefront field names, plus the store's work on them: look-ups, catalogue queries, sorting,
// product filters and their facets, search, and in-memory customers, access tokens and carts.
package standin.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Loads the demo store data once at construction and turns each record into a Storefront-shaped
 * map with gids, money objects, images and derived fields, indexing them by id for node look-ups.
 * Catalogue, filter, facet and search methods read these shared lists. Customers, access tokens,
 * carts and discount codes live only in memory, so they are lost when the process ends. Every
 * method changes the shared maps in place without locking.
 */
class StoreData {

    private final String host;
    private String currency;
    private Map<String, Object> shop;
    private final Map<String, Map<String, Object>> nodes = new HashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final List<Map<String, Object>> collections = new ArrayList<>();
    private final List<Map<String, Object>> metaobjects = new ArrayList<>();
    private final List<Map<String, Object>> pages = new ArrayList<>();
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> customers = new ArrayList<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private final Set<String> discountCodes = new LinkedHashSet<>();
    private int nextId = 50000;

    StoreData(String storeHost) throws IOException {
        this.host = storeHost;
        String text;
        try (InputStream in = StoreData.class.getResourceAsStream("/standin/store/demo-store.json")) {
            if (in == null) {
                throw new IOException("/standin/store/demo-store.json not on the class path");
            }
            text = new String(StoreSchema.readAll(in), StandardCharsets.UTF_8);
        }
        text = text.replace("{{HOST}}", System.getProperty("standin.rest", "http://127.0.0.1:8082"))
                .replace("{{LOYALTY_HOST}}", System.getProperty("standin.loyalty", "http://127.0.0.1:8083"))
                .replace("{{SAFEPAY_HOST}}", System.getProperty("standin.safepay", "http://127.0.0.1:8084"))
                .replace("{{MAPS_HOST}}", System.getProperty("standin.maps", "http://127.0.0.1:8085"))
                .replace("{{STORE_HOST}}", storeHost);
        // {{DATE+N}}: the date N days from today (delivery slots are keyed by date)
        java.util.regex.Matcher dates = java.util.regex.Pattern.compile("\\{\\{DATE\\+(\\d+)}}").matcher(text);
        StringBuffer withDates = new StringBuffer();
        while (dates.find()) {
            dates.appendReplacement(withDates, java.time.LocalDate.now().plusDays(Long.parseLong(dates.group(1))).toString());
        }
        text = dates.appendTail(withDates).toString();
        load(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---------------------------------------------------------------- loading

    private void load(JsonObject root) {
        Map<String, Object> s = obj(toJava(root.get("shop")));
        currency = (String) s.get("currencyCode");
        shop = new LinkedHashMap<>();
        shop.put("__typename", "Shop");
        shop.put("id", "gid://shopify/Shop/1");
        shop.put("name", s.get("name"));
        shop.put("description", s.get("description"));
        shop.put("moneyFormat", s.get("moneyFormat"));
        shop.put("metafields", list(s.get("metafields")));
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("countryCode", s.get("countryCode"));
        pay.put("currencyCode", currency);
        // Payment settings are fixed here (two card brands, only the shop currency, no digital
        // wallets), whereas Shopify reports the store's configured settings.
        pay.put("acceptedCardBrands", Arrays.asList("VISA", "MASTERCARD"));
        pay.put("enabledPresentmentCurrencies", Collections.singletonList(currency));
        pay.put("supportedDigitalWallets", new ArrayList<>());
        shop.put("paymentSettings", pay);
        Map<String, Object> domain = new LinkedHashMap<>();
        domain.put("host", host.replaceFirst("^https?://", ""));
        domain.put("sslEnabled", false);
        domain.put("url", host);
        shop.put("primaryDomain", domain);
        Map<String, Object> policies = obj(s.get("policies"));
        int pid = 1;
        for (String key : new String[]{"privacyPolicy", "refundPolicy", "shippingPolicy", "termsOfService"}) {
            Map<String, Object> p = obj(policies.get(key));
            if (p != null) {
                p.put("__typename", "ShopPolicy");
                p.put("id", "gid://shopify/ShopPolicy/" + (pid++));
                p.put("url", host + "/policies/" + p.get("handle"));
                index(p);
                shop.put(key, p);
            }
        }

        Map<String, Map<String, Object>> locations = new HashMap<>();
        for (Object o : list(toJava(root.get("locations")))) {
            Map<String, Object> l = obj(o);
            String raw = (String) l.get("id");
            l.put("__typename", "Location");
            l.put("id", "gid://shopify/Location/" + raw);
            Map<String, Object> a = obj(l.get("address"));
            a.put("formatted", Arrays.asList(a.get("address1"), a.get("city") + ", " + a.get("country")));
            locations.put(raw, l);
            index(l);
        }

        for (Object o : list(toJava(root.get("products")))) {
            Map<String, Object> p = obj(o);
            String raw = (String) p.get("id");
            p.put("__typename", "Product");
            p.put("id", "gid://shopify/Product/" + raw);
            p.put("onlineStoreUrl", host + "/products/" + p.get("handle"));
            p.put("descriptionHtml", p.get("descriptionHtml") != null ? p.get("descriptionHtml") : p.get("description"));
            p.put("description", stripHtml((String) p.get("descriptionHtml")));
            List<Map<String, Object>> images = new ArrayList<>();
            int i = 0;
            for (Object n : list(p.get("images"))) {
                images.add(image("gid://shopify/ProductImage/" + raw + "0" + (i++), (String) n, (String) p.get("title")));
            }
            p.put("images", images);
            p.put("featuredImage", images.isEmpty() ? null : images.get(0));
            List<Map<String, Object>> media = new ArrayList<>();
            i = 0;
            for (Map<String, Object> img : images) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("__typename", "MediaImage");
                m.put("id", "gid://shopify/MediaImage/" + raw + "0" + (i++));
                m.put("alt", p.get("title"));
                m.put("mediaContentType", "IMAGE");
                m.put("previewImage", img);
                m.put("image", img);
                media.add(m);
            }
            for (Object v : list(p.get("videos"))) {
                Map<String, Object> vid = obj(v);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("__typename", "Video");
                m.put("id", "gid://shopify/Video/" + raw + "0" + (i++));
                m.put("alt", p.get("title"));
                m.put("mediaContentType", "VIDEO");
                m.put("previewImage", images.isEmpty() ? null : images.get(0));
                Map<String, Object> src = new LinkedHashMap<>();
                src.put("url", vid.get("url"));
                src.put("format", "mp4");
                src.put("mimeType", "video/mp4");
                // Every video source is reported as a 640 by 360 MP4, whatever the file is,
                // whereas Shopify reports each source's real format and dimensions.
                src.put("width", 640);
                src.put("height", 360);
                m.put("sources", Collections.singletonList(src));
                media.add(m);
            }
            p.put("media", media);
            List<Map<String, Object>> options = new ArrayList<>();
            i = 0;
            for (Object op : list(p.get("options"))) {
                Map<String, Object> option = obj(op);
                option.put("id", "gid://shopify/ProductOption/" + raw + "0" + (i++));
                options.add(option);
            }
            List<Map<String, Object>> variants = new ArrayList<>();
            for (Object vo : list(p.get("variants"))) {
                Map<String, Object> v = obj(vo);
                v.put("__typename", "ProductVariant");
                v.put("id", "gid://shopify/ProductVariant/" + v.get("id"));
                v.put("product", p);
                v.put("price", money(v.get("price")));
                v.put("compareAtPrice", v.get("compareAtPrice") == null ? null : money(v.get("compareAtPrice")));
                int qty = num(v.get("quantityAvailable"));
                boolean keepSelling = Boolean.TRUE.equals(v.get("continueSelling"));
                v.put("availableForSale", qty > 0 || keepSelling);
                v.put("currentlyNotInStock", qty <= 0 && keepSelling);
                // Every variant is marked as needing shipping, whereas Shopify takes this from
                // each variant's own setting.
                v.put("requiresShipping", true);
                if (v.get("weightUnit") == null) {
                    v.put("weightUnit", "KILOGRAMS");
                }
                List<Map<String, Object>> selected = new ArrayList<>();
                List<Object> values = list(v.get("options"));
                for (int k = 0; k < values.size() && k < options.size(); k++) {
                    Map<String, Object> so = new LinkedHashMap<>();
                    so.put("name", options.get(k).get("name"));
                    so.put("value", values.get(k));
                    selected.add(so);
                }
                v.put("selectedOptions", selected);
                if (v.get("title") == null) {
                    v.put("title", values.isEmpty() ? "Default Title" : String.join(" / ", (List) values));
                }
                Object imageIndex = v.get("image");
                v.put("image", imageIndex instanceof Number && num(imageIndex) < images.size() ? images.get(num(imageIndex)) : p.get("featuredImage"));
                List<Map<String, Object>> stores = new ArrayList<>();
                for (Object so : list(v.get("stores"))) {
                    Map<String, Object> st = obj(so);
                    Map<String, Object> sa = new LinkedHashMap<>();
                    int sq = num(st.get("quantity"));
                    sa.put("available", sq > 0);
                    sa.put("quantityAvailable", sq);
                    sa.put("pickUpTime", st.get("pickUpTime") != null ? st.get("pickUpTime") : "Usually ready in 24 hours");
                    sa.put("location", locations.get(st.get("location")));
                    stores.add(sa);
                }
                v.put("storeAvailability", stores);
                variants.add(v);
                index(v);
            }
            p.put("variants", variants);
            p.put("collections", new ArrayList<Map<String, Object>>());
            products.add(p);
            index(p);
        }
        for (Map<String, Object> p : products) {
            refreshProduct(p);
        }

        for (Object o : list(toJava(root.get("collections")))) {
            Map<String, Object> c = obj(o);
            c.put("__typename", "Collection");
            String raw = (String) c.get("id");
            c.put("id", "gid://shopify/Collection/" + raw);
            c.put("descriptionHtml", c.get("descriptionHtml") != null ? c.get("descriptionHtml") : c.get("description"));
            c.put("description", stripHtml((String) c.get("descriptionHtml")));
            c.put("onlineStoreUrl", host + "/collections/" + c.get("handle"));
            c.put("image", c.get("image") == null ? null : image("gid://shopify/CollectionImage/" + raw, (String) c.get("image"), (String) c.get("title")));
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object pid2 : list(c.get("products"))) {
                Map<String, Object> p = nodes.get("gid://shopify/Product/" + pid2);
                if (p != null) {
                    members.add(p);
                    ((List<Map<String, Object>>) p.get("collections")).add(c);
                }
            }
            c.put("_products", members);
            c.remove("products");
            collections.add(c);
            index(c);
        }

        for (Object o : list(toJava(root.get("metaobjects")))) {
            Map<String, Object> m = obj(o);
            m.put("__typename", "Metaobject");
            m.put("id", "gid://shopify/Metaobject/" + m.get("id"));
            metaobjects.add(m);
            index(m);
        }
        // A field value written as JSON (object or array) in the data file is stored as its text,
        // as a json metaobject field is.
        JsonArray rawMetaobjects = root.getAsJsonArray("metaobjects");
        for (int k = 0; rawMetaobjects != null && k < rawMetaobjects.size(); k++) {
            JsonArray fields = rawMetaobjects.get(k).getAsJsonObject().getAsJsonArray("fields");
            List<Object> target = list(metaobjects.get(k).get("fields"));
            for (int f = 0; f < fields.size(); f++) {
                JsonElement value = fields.get(f).getAsJsonObject().get("value");
                if (value != null && !value.isJsonNull() && !(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString())) {
                    obj(target.get(f)).put("value", value.toString());
                }
            }
        }

        for (Object o : list(toJava(root.get("pages")))) {
            Map<String, Object> p = obj(o);
            p.put("__typename", "Page");
            p.put("id", "gid://shopify/Page/" + p.get("id"));
            p.put("bodySummary", truncate(stripHtml((String) p.get("body")), 150));
            p.put("onlineStoreUrl", host + "/pages/" + p.get("handle"));
            pages.add(p);
            index(p);
        }

        for (Object o : list(toJava(root.get("articles")))) {
            Map<String, Object> a = obj(o);
            String raw = (String) a.get("id");
            a.put("__typename", "Article");
            a.put("id", "gid://shopify/Article/" + raw);
            a.put("content", stripHtml((String) a.get("contentHtml")));
            a.put("excerpt", stripHtml((String) a.get("excerptHtml")));
            a.put("onlineStoreUrl", host + "/blogs/" + a.get("blog") + "/" + a.get("handle"));
            a.put("trackingParameters", null);
            a.put("image", a.get("image") == null ? null : image("gid://shopify/ArticleImage/" + raw, (String) a.get("image"), (String) a.get("title")));
            Map<String, Object> author = obj(a.get("author"));
            author.put("name", author.get("firstName") + " " + author.get("lastName"));
            a.put("authorV2", author);
            articles.add(a);
            index(a);
        }

        for (Object o : list(toJava(root.get("customers")))) {
            Map<String, Object> c = obj(o);
            c.put("id", "gid://shopify/Customer/" + c.get("id"));
            prepareCustomer(c);
            customers.add(c);
        }

        for (Object o : list(toJava(root.get("discountCodes")))) {
            discountCodes.add(((String) o).toUpperCase(Locale.ROOT));
        }
    }

    private void prepareCustomer(Map<String, Object> c) {
        c.put("__typename", "Customer");
        if (c.get("tags") == null) {
            c.put("tags", new ArrayList<>());
        }
        if (c.get("metafields") == null) {
            c.put("metafields", new ArrayList<>());
        }
        if (c.get("acceptsMarketing") == null) {
            c.put("acceptsMarketing", false);
        }
        if (c.get("createdAt") == null) {
            c.put("createdAt", now());
        }
        c.put("updatedAt", c.get("createdAt"));
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Object a : list(c.get("addresses"))) {
            Map<String, Object> m = obj(a);
            m.put("__typename", "MailingAddress");
            m.put("id", "gid://shopify/MailingAddress/" + (nextId++) + "?model_name=CustomerAddress");
            m.put("name", m.get("firstName") + " " + m.get("lastName"));
            m.put("formatted", Arrays.asList(m.get("address1"), m.get("city") + ", " + m.get("country")));
            addresses.add(m);
        }
        c.put("addresses", addresses);
        c.put("defaultAddress", addresses.isEmpty() ? null : addresses.get(0));
        displayName(c);
    }

    private static void displayName(Map<String, Object> c) {
        String first = (String) c.get("firstName");
        String last = (String) c.get("lastName");
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        c.put("displayName", name.isEmpty() ? (c.get("email") != null ? c.get("email") : c.get("phone")) : name);
    }

    /** Recomputes what a product shows from its variants: availability, stock, price ranges. */
    private void refreshProduct(Map<String, Object> p) {
        boolean available = false;
        int total = 0;
        BigDecimal min = null;
        BigDecimal max = null;
        BigDecimal cmin = null;
        BigDecimal cmax = null;
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            available |= Boolean.TRUE.equals(v.get("availableForSale"));
            total += num(v.get("quantityAvailable"));
            BigDecimal price = amount(v.get("price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            BigDecimal cp = v.get("compareAtPrice") == null ? BigDecimal.ZERO : amount(v.get("compareAtPrice"));
            cmin = cmin == null || cp.compareTo(cmin) < 0 ? cp : cmin;
            cmax = cmax == null || cp.compareTo(cmax) > 0 ? cp : cmax;
        }
        p.put("availableForSale", available);
        p.put("totalInventory", total);
        p.put("priceRange", range(min, max));
        p.put("compareAtPriceRange", range(cmin, cmax));
    }

    private Map<String, Object> range(BigDecimal min, BigDecimal max) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("maxVariantPrice", money(max == null ? "0.0" : max.toPlainString()));
        r.put("minVariantPrice", money(min == null ? "0.0" : min.toPlainString()));
        return r;
    }

    private Map<String, Object> money(Object amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal a = new BigDecimal(String.valueOf(amount)).stripTrailingZeros();
        m.put("amount", a.scale() < 1 ? a.setScale(1).toPlainString() : a.toPlainString());
        m.put("currencyCode", currency);
        return m;
    }

    private static BigDecimal amount(Object money) {
        return new BigDecimal((String) ((Map<?, ?>) money).get("amount"));
    }

    private Map<String, Object> image(String id, String name, String alt) {
        String url = name.startsWith("http") ? name : host + "/images/" + name + ".png";
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("__typename", "Image");
        img.put("id", id);
        img.put("altText", alt);
        // Every image reports 256 by 256 pixels, and all four URL fields hold the same address
        // with no resizing. Shopify reports the real dimensions and serves resized copies for
        // transformed URLs.
        img.put("width", 256);
        img.put("height", 256);
        img.put("url", url);
        img.put("src", url);
        img.put("originalSrc", url);
        img.put("transformedSrc", url);
        return img;
    }

    private void index(Map<String, Object> record) {
        nodes.put((String) record.get("id"), record);
    }

    // ---------------------------------------------------------------- look-ups

    /** A Storefront id as given by the app: a gid, or the base64 of one. */
    static String gid(String id) {
        if (id == null) {
            return null;
        }
        if (id.startsWith("gid://")) {
            return id;
        }
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(id.trim()), StandardCharsets.UTF_8);
            return decoded.startsWith("gid://") ? decoded : id;
        } catch (IllegalArgumentException e) {
            return id;
        }
    }

    Map<String, Object> node(String id) {
        Map<String, Object> n = nodes.get(gid(id));
        if (n == null && gid(id) != null && gid(id).startsWith("gid://shopify/Cart/")) {
            n = carts.get(gid(id));
        }
        return n;
    }

    Map<String, Object> shop() {
        return shop;
    }

    Map<String, Object> metaobject(String id, Map<String, Object> handle) {
        for (Map<String, Object> m : metaobjects) {
            if (id != null && m.get("id").equals(gid(id))) {
                return m;
            }
            if (handle != null && m.get("type").equals(handle.get("type")) && m.get("handle").equals(handle.get("handle"))) {
                return m;
            }
        }
        return null;
    }

    List<Map<String, Object>> metaobjects(String type, String sortKey, boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : metaobjects) {
            if (m.get("type").equals(type)) {
                out.add(m);
            }
        }
        if ("updated_at".equals(sortKey)) {
            out.sort(Comparator.comparing(m -> (String) m.get("updatedAt")));
        } else if ("display_name".equals(sortKey)) {
            out.sort(Comparator.comparing(m -> (String) m.get("handle")));
        }
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    /** The entry of the list with this id (a gid or its number) or, without one, this handle. */
    private static Map<String, Object> byIdOrHandle(List<Map<String, Object>> list, String id, String handle) {
        for (Map<String, Object> m : list) {
            if ((id != null && m.get("id").equals(gid(id))) || (handle != null && m.get("handle").equals(handle))) {
                return m;
            }
        }
        return null;
    }

    Map<String, Object> collection(String id, String handle) {
        return byIdOrHandle(collections, id, handle);
    }

    List<Map<String, Object>> collections(String query, String sortKey, boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (query == null || contains((String) c.get("title"), query) || contains((String) c.get("handle"), query)) {
                out.add(c);
            }
        }
        if ("TITLE".equals(sortKey)) {
            out.sort(Comparator.comparing(c -> ((String) c.get("title")).toLowerCase(Locale.ROOT)));
        } else if ("UPDATED_AT".equals(sortKey)) {
            out.sort(Comparator.comparing(c -> String.valueOf(c.get("updatedAt"))));
        } else if (!"RELEVANCE".equals(sortKey)) {
            out.sort(Comparator.comparing(StoreData::numericId));
        }
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    Map<String, Object> product(String id, String handle) {
        return byIdOrHandle(products, id, handle);
    }

    Map<String, Object> page(String id, String handle) {
        return byIdOrHandle(pages, id, handle);
    }

    List<Map<String, Object>> articles(String query, String sortKey, boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if (query == null || contains((String) a.get("title"), query) || ((List<?>) a.get("tags")).contains(query)) {
                out.add(a);
            }
        }
        if ("TITLE".equals(sortKey)) {
            out.sort(Comparator.comparing(a -> (String) a.get("title")));
        } else if ("PUBLISHED_AT".equals(sortKey) || "UPDATED_AT".equals(sortKey)) {
            out.sort(Comparator.comparing(a -> (String) a.get("publishedAt")));
        } else if ("AUTHOR".equals(sortKey)) {
            out.sort(Comparator.comparing(a -> (String) ((Map<?, ?>) a.get("authorV2")).get("name")));
        } else if ("BLOG_TITLE".equals(sortKey)) {
            out.sort(Comparator.comparing(a -> (String) a.get("blog")));
        } else if ("ID".equals(sortKey)) {
            out.sort(Comparator.comparing(StoreData::numericId));
        } else {
            // RELEVANCE with no query: newest first
            out.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("publishedAt")).reversed());
        }
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    static Map<String, Object> metafield(Map<?, ?> owner, String namespace, String key) {
        Object list = owner.get("metafields");
        if (!(list instanceof List)) {
            return null;
        }
        for (Object o : (List<?>) list) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (m.get("key").equals(key) && (namespace == null || namespace.equals(m.get("namespace")))) {
                if (m.get("id") == null) {
                    m.put("id", "gid://shopify/Metafield/" + Math.abs((namespace + "." + key + owner.get("id")).hashCode()));
                    // A metafield without an id gets an id derived from a hash and a fixed
                    // creation and update time on its first look-up, whereas Shopify keeps each
                    // metafield's real times.
                    m.put("createdAt", "2026-01-01T00:00:00Z");
                    m.put("updatedAt", "2026-01-01T00:00:00Z");
                }
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    List<Map<String, Object>> products(String query, String sortKey, boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (query == null || matchesQuery(p, query)) {
                out.add(p);
            }
        }
        sortProducts(out, sortKey == null ? "ID" : sortKey);
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    List<Map<String, Object>> collectionProducts(Map<String, Object> collection, String sortKey, boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>((List<Map<String, Object>>) collection.get("_products"));
        sortProducts(out, sortKey == null ? "COLLECTION_DEFAULT" : sortKey);
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    private void sortProducts(List<Map<String, Object>> list, String sortKey) {
        Comparator<Map<String, Object>> c = null;
        switch (sortKey) {
            case "TITLE":
                c = Comparator.comparing(p -> ((String) p.get("title")).toLowerCase(Locale.ROOT));
                break;
            case "PRODUCT_TYPE":
                c = Comparator.comparing(p -> (String) p.get("productType"));
                break;
            case "VENDOR":
                c = Comparator.comparing(p -> (String) p.get("vendor"));
                break;
            case "UPDATED_AT":
                c = Comparator.comparing(p -> (String) p.get("updatedAt"));
                break;
            case "CREATED_AT":
            case "CREATED":
                c = Comparator.comparing(p -> (String) p.get("createdAt"));
                break;
            case "BEST_SELLING":
                c = Comparator.comparing((Map<String, Object> p) -> num(p.get("sales"))).reversed();
                break;
            case "PRICE":
                c = Comparator.comparing(StoreData::minPrice);
                break;
            case "ID":
                c = Comparator.comparing(StoreData::numericId);
                break;
            default:
                // RELEVANCE, MANUAL, COLLECTION_DEFAULT: the order as given
        }
        if (c != null) {
            list.sort(c);
        }
    }

    private static BigDecimal minPrice(Map<String, Object> p) {
        return amount(((Map<?, ?>) p.get("priceRange")).get("minVariantPrice"));
    }

    private static long numericId(Map<String, Object> record) {
        String id = (String) record.get("id");
        try {
            return Long.parseLong(id.substring(id.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Shopify product search syntax, in part: terms joined by AND (or a space) and OR, each a word
     *  (title, vendor, type, tags, description) or field:value (title, tag, tag_not, vendor,
     *  product_type, handle, sku, available_for_sale, id, variants.price with >=, <=, >, <), with a
     *  leading - or NOT for negation. */
    private boolean matchesQuery(Map<String, Object> p, String query) {
        for (String alternative : query.split("(?i)\\s+OR\\s+")) {
            boolean all = true;
            List<String> terms = tokens(alternative);
            boolean negateNext = false;
            for (String term : terms) {
                if (term.equalsIgnoreCase("AND")) {
                    continue;
                }
                if (term.equalsIgnoreCase("NOT")) {
                    negateNext = true;
                    continue;
                }
                boolean negate = negateNext;
                negateNext = false;
                if (term.startsWith("-") && term.length() > 1) {
                    negate = true;
                    term = term.substring(1);
                }
                term = term.replaceAll("^\\(+|\\)+$", "");
                if (term.isEmpty()) {
                    continue;
                }
                if (matchesTerm(p, term) == negate) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static List<String> tokens(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\'') {
                quoted = !quoted;
            } else if (Character.isWhitespace(ch) && !quoted) {
                if (cur.length() > 0) {
                    out.add(cur.toString());
                    cur.setLength(0);
                }
            } else {
                cur.append(ch);
            }
        }
        if (cur.length() > 0) {
            out.add(cur.toString());
        }
        return out;
    }

    private boolean matchesTerm(Map<String, Object> p, String term) {
        int colon = term.indexOf(':');
        if (colon > 0) {
            String field = term.substring(0, colon).toLowerCase(Locale.ROOT);
            String value = term.substring(colon + 1);
            boolean prefix = value.endsWith("*");
            String v = prefix ? value.substring(0, value.length() - 1) : value;
            switch (field) {
                case "title":
                    return contains((String) p.get("title"), v);
                case "tag":
                    return hasTag(p, v);
                case "tag_not":
                    return !hasTag(p, v);
                case "vendor":
                    return eq((String) p.get("vendor"), v, prefix);
                case "product_type":
                    return eq((String) p.get("productType"), v, prefix);
                case "handle":
                    return eq((String) p.get("handle"), v, prefix);
                case "available_for_sale":
                    return String.valueOf(p.get("availableForSale")).equalsIgnoreCase(v);
                case "id":
                    return p.get("id").equals(gid(v)) || ((String) p.get("id")).endsWith("/" + v);
                case "variants.price":
                case "price":
                    java.util.regex.Matcher cmp = java.util.regex.Pattern.compile("([<>]=?)?(-?[0-9.]+)").matcher(v);
                    if (!cmp.matches()) {
                        return false;
                    }
                    BigDecimal bound = new BigDecimal(cmp.group(2));
                    String op = cmp.group(1) == null ? "=" : cmp.group(1);
                    for (Map<String, Object> var : (List<Map<String, Object>>) p.get("variants")) {
                        int c = amount(var.get("price")).compareTo(bound);
                        if (op.equals(">=") ? c >= 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : op.equals("<") ? c < 0 : c == 0) {
                            return true;
                        }
                    }
                    return false;
                case "sku":
                    for (Map<String, Object> var : (List<Map<String, Object>>) p.get("variants")) {
                        if (eq((String) var.get("sku"), v, prefix)) {
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }
        String w = term.endsWith("*") ? term.substring(0, term.length() - 1) : term;
        return contains((String) p.get("title"), w) || contains((String) p.get("vendor"), w)
                || contains((String) p.get("productType"), w) || contains((String) p.get("description"), w)
                || hasTag(p, w);
    }

    private static boolean hasTag(Map<String, Object> p, String tag) {
        for (Object t : (List<?>) p.get("tags")) {
            if (((String) t).equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    private static boolean eq(String a, String b, boolean prefix) {
        if (a == null) {
            return false;
        }
        return prefix ? a.toLowerCase(Locale.ROOT).startsWith(b.toLowerCase(Locale.ROOT)) : a.equalsIgnoreCase(b);
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** Product filters: filters of one kind (one option name, one metafield) widen each other (OR),
     *  different kinds narrow (AND). */
    List<Map<String, Object>> filter(List<Map<String, Object>> list, List<Map<String, Object>> filters) {
        if (filters == null || filters.isEmpty()) {
            return list;
        }
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> f : filters) {
            String kind = String.join(",", f.keySet());
            if (f.get("variantOption") != null) {
                kind += ":" + String.valueOf(((Map<?, ?>) f.get("variantOption")).get("name")).toLowerCase(Locale.ROOT);
            }
            for (String mk : new String[]{"productMetafield", "variantMetafield"}) {
                if (f.get(mk) != null) {
                    Map<?, ?> m = (Map<?, ?>) f.get(mk);
                    kind += ":" + m.get("namespace") + "." + m.get("key");
                }
            }
            groups.computeIfAbsent(kind, k -> new ArrayList<>()).add(f);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list) {
            boolean keep = true;
            for (List<Map<String, Object>> group : groups.values()) {
                boolean any = false;
                for (Map<String, Object> f : group) {
                    any |= matchesFilter(p, f);
                }
                if (!any) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                out.add(p);
            }
        }
        return out;
    }

    private boolean matchesFilter(Map<String, Object> p, Map<String, Object> f) {
        List<Map<String, Object>> variants = (List<Map<String, Object>>) p.get("variants");
        if (f.get("available") != null && !f.get("available").equals(p.get("availableForSale"))) {
            return false;
        }
        if (f.get("productType") != null && !((String) f.get("productType")).equalsIgnoreCase((String) p.get("productType"))) {
            return false;
        }
        if (f.get("productVendor") != null && !((String) f.get("productVendor")).equalsIgnoreCase((String) p.get("vendor"))) {
            return false;
        }
        if (f.get("tag") != null && !hasTag(p, (String) f.get("tag"))) {
            return false;
        }
        if (f.get("price") != null) {
            Map<?, ?> range = (Map<?, ?>) f.get("price");
            boolean any = false;
            for (Map<String, Object> v : variants) {
                double price = amount(v.get("price")).doubleValue();
                any |= (range.get("min") == null || price >= ((Number) range.get("min")).doubleValue())
                        && (range.get("max") == null || price <= ((Number) range.get("max")).doubleValue());
            }
            if (!any) {
                return false;
            }
        }
        if (f.get("variantOption") != null) {
            Map<?, ?> vo = (Map<?, ?>) f.get("variantOption");
            boolean any = false;
            for (Map<String, Object> v : variants) {
                for (Map<String, Object> so : (List<Map<String, Object>>) v.get("selectedOptions")) {
                    any |= ((String) so.get("name")).equalsIgnoreCase((String) vo.get("name"))
                            && ((String) so.get("value")).equalsIgnoreCase((String) vo.get("value"));
                }
            }
            if (!any) {
                return false;
            }
        }
        if (f.get("productMetafield") != null && !metafieldMatches(p, (Map<?, ?>) f.get("productMetafield"))) {
            return false;
        }
        if (f.get("variantMetafield") != null) {
            boolean any = false;
            for (Map<String, Object> v : variants) {
                any |= metafieldMatches(v, (Map<?, ?>) f.get("variantMetafield"));
            }
            return any;
        }
        return true;
    }

    private static boolean metafieldMatches(Map<String, Object> owner, Map<?, ?> mf) {
        Map<String, Object> m = metafield(owner, (String) mf.get("namespace"), (String) mf.get("key"));
        return m != null && String.valueOf(m.get("value")).equalsIgnoreCase((String) mf.get("value"));
    }

    /** The filters a storefront offers over a product list, with their counts: availability,
     *  price, product type, vendor, tags and each option. */
    List<Map<String, Object>> facets(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        int inStock = 0;
        BigDecimal max = BigDecimal.ZERO;
        Map<String, Integer> types = new LinkedHashMap<>();
        Map<String, Integer> vendors = new LinkedHashMap<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> options = new LinkedHashMap<>();
        for (Map<String, Object> p : list) {
            if (Boolean.TRUE.equals(p.get("availableForSale"))) {
                inStock++;
            }
            BigDecimal pmax = amount(((Map<?, ?>) p.get("priceRange")).get("maxVariantPrice"));
            max = pmax.compareTo(max) > 0 ? pmax : max;
            types.merge((String) p.get("productType"), 1, Integer::sum);
            vendors.merge((String) p.get("vendor"), 1, Integer::sum);
            for (Object t : (List<?>) p.get("tags")) {
                tags.merge((String) t, 1, Integer::sum);
            }
            for (Object o : (List<?>) p.get("options")) {
                Map<?, ?> option = (Map<?, ?>) o;
                Map<String, Integer> counts = options.computeIfAbsent((String) option.get("name"), k -> new LinkedHashMap<>());
                for (Object v : (List<?>) option.get("values")) {
                    counts.merge((String) v, 1, Integer::sum);
                }
            }
        }
        List<Map<String, Object>> avail = new ArrayList<>();
        avail.add(facetValue("filter.v.availability.1", "In stock", inStock, "{\"available\":true}"));
        avail.add(facetValue("filter.v.availability.0", "Out of stock", list.size() - inStock, "{\"available\":false}"));
        out.add(facet("filter.v.availability", "Availability", "BOOLEAN", avail));
        out.add(facet("filter.v.price", "Price", "PRICE_RANGE", Collections.singletonList(
                facetValue("filter.v.price", "Price", 0, "{\"price\":{\"min\":0,\"max\":" + max.toPlainString() + "}}"))));
        out.add(listFacet("filter.p.product_type", "Product type", types, "productType"));
        out.add(listFacet("filter.p.vendor", "Vendor", vendors, "productVendor"));
        out.add(listFacet("filter.p.tag", "Tags", tags, "tag"));
        for (Map.Entry<String, Map<String, Integer>> e : options.entrySet()) {
            String name = e.getKey().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map.Entry<String, Integer> v : e.getValue().entrySet()) {
                values.add(facetValue("filter.v.option." + name + "." + v.getKey().toLowerCase(Locale.ROOT), v.getKey(), v.getValue(),
                        "{\"variantOption\":{\"name\":" + jsonString(name) + ",\"value\":" + jsonString(v.getKey()) + "}}"));
            }
            out.add(facet("filter.v.option." + name, e.getKey(), "LIST", values));
        }
        return out;
    }

    private Map<String, Object> listFacet(String id, String label, Map<String, Integer> counts, String inputKey) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            values.add(facetValue(id + "." + e.getKey().toLowerCase(Locale.ROOT), e.getKey(), e.getValue(),
                    "{\"" + inputKey + "\":" + jsonString(e.getKey()) + "}"));
        }
        return facet(id, label, "LIST", values);
    }

    private static Map<String, Object> facet(String id, String label, String type, List<Map<String, Object>> values) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("label", label);
        f.put("type", type);
        f.put("values", values);
        return f;
    }

    private static Map<String, Object> facetValue(String id, String label, int count, String input) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("label", label);
        v.put("count", count);
        v.put("input", input);
        return v;
    }

    private static String jsonString(String s) {
        return new JsonPrimitive(s).toString();
    }

    // ---------------------------------------------------------------- search

    /** Keyword search over products (and pages, articles when asked): every word must match.
     *  Fills `productsOut` with the matching products before paging, for the filter facets. */
    List<Map<String, Object>> search(String query, List<String> types, List<Map<String, Object>> productFilters,
                                     String unavailable, String sortKey, boolean reverse, List<Map<String, Object>> productsOut) {
        List<String> words = tokens(query == null ? "" : query);
        boolean all = types == null || types.isEmpty();
        List<Map<String, Object>> found = new ArrayList<>();
        if (all || types.contains("PRODUCT")) {
            for (Map<String, Object> p : products) {
                boolean ok = true;
                for (String w : words) {
                    ok &= matchesTerm(p, w) || variantMatches(p, w);
                }
                if (ok) {
                    productsOut.add(p);
                }
            }
            // titles that hold the words first
            List<Map<String, Object>> byTitle = new ArrayList<>();
            List<Map<String, Object>> rest = new ArrayList<>();
            for (Map<String, Object> p : productsOut) {
                (contains((String) p.get("title"), query == null ? "" : query) ? byTitle : rest).add(p);
            }
            byTitle.addAll(rest);
            List<Map<String, Object>> filtered = filter(byTitle, productFilters);
            if ("PRICE".equals(sortKey)) {
                filtered.sort(Comparator.comparing(StoreData::minPrice));
            }
            if ("HIDE".equals(unavailable)) {
                filtered.removeIf(p -> !Boolean.TRUE.equals(p.get("availableForSale")));
            } else if (!"SHOW".equals(unavailable)) {
                List<Map<String, Object>> sold = new ArrayList<>();
                for (Map<String, Object> p : filtered) {
                    if (!Boolean.TRUE.equals(p.get("availableForSale"))) {
                        sold.add(p);
                    }
                }
                filtered.removeAll(sold);
                filtered.addAll(sold);
            }
            found.addAll(filtered);
        }
        if (all || types.contains("PAGE")) {
            for (Map<String, Object> p : pages) {
                if (allWords((String) p.get("title") + " " + p.get("body"), words)) {
                    found.add(p);
                }
            }
        }
        if (all || types.contains("ARTICLE")) {
            for (Map<String, Object> a : articles) {
                if (allWords((String) a.get("title") + " " + a.get("content") + " " + a.get("tags"), words)) {
                    found.add(a);
                }
            }
        }
        if (reverse) {
            Collections.reverse(found);
        }
        return found;
    }

    private static boolean variantMatches(Map<String, Object> p, String word) {
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            if (contains((String) v.get("title"), word) || contains((String) v.get("sku"), word)) {
                return true;
            }
        }
        return false;
    }

    private static boolean allWords(String text, List<String> words) {
        for (String w : words) {
            if (!contains(text, w)) {
                return false;
            }
        }
        return true;
    }

    Map<String, Object> predictiveSearch(String query, Integer limit, List<String> types, String unavailable) {
        int max = limit == null ? 10 : limit;
        boolean all = types == null || types.isEmpty();
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> prods = search(query, Collections.singletonList("PRODUCT"), null, unavailable, null, false, found);
        // predictive search looks at titles, types, vendors, tags and variant titles, not descriptions
        prods.removeIf(p -> !(contains((String) p.get("title"), query) || contains((String) p.get("productType"), query)
                || contains((String) p.get("vendor"), query) || hasTag(p, query) || variantMatches(p, query)));
        Map<String, Object> r = new LinkedHashMap<>();
        List<Map<String, Object>> queries = new ArrayList<>();
        if (all || types.contains("QUERY")) {
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> p : prods) {
                if (contains((String) p.get("title"), query)) {
                    seen.add(((String) p.get("title")).toLowerCase(Locale.ROOT));
                }
                for (Object t : (List<?>) p.get("tags")) {
                    if (contains((String) t, query)) {
                        seen.add(((String) t).toLowerCase(Locale.ROOT));
                    }
                }
            }
            for (String s : seen) {
                if (queries.size() >= max) {
                    break;
                }
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("text", s);
                int at = s.indexOf(query.toLowerCase(Locale.ROOT));
                q.put("styledText", at < 0 ? s : s.substring(0, at) + "<mark>" + s.substring(at, at + query.length()) + "</mark>" + s.substring(at + query.length()));
                q.put("trackingParameters", "_pos=" + (queries.size() + 1) + "&_psq=" + query + "&_ss=e&_v=1.0");
                queries.add(q);
            }
        }
        r.put("queries", queries);
        r.put("products", all || types.contains("PRODUCT") ? prods.subList(0, Math.min(max, prods.size())) : new ArrayList<>());
        List<Map<String, Object>> cols = new ArrayList<>();
        if (all || types.contains("COLLECTION")) {
            for (Map<String, Object> c : collections) {
                if (cols.size() < max && contains((String) c.get("title"), query)) {
                    cols.add(c);
                }
            }
        }
        r.put("collections", cols);
        List<Map<String, Object>> pg = new ArrayList<>();
        if (all || types.contains("PAGE")) {
            for (Map<String, Object> p : pages) {
                if (pg.size() < max && contains((String) p.get("title"), query)) {
                    pg.add(p);
                }
            }
        }
        r.put("pages", pg);
        List<Map<String, Object>> ar = new ArrayList<>();
        if (all || types.contains("ARTICLE")) {
            for (Map<String, Object> a : articles) {
                if (ar.size() < max && contains((String) a.get("title"), query)) {
                    ar.add(a);
                }
            }
        }
        r.put("articles", ar);
        return r;
    }

    // ---------------------------------------------------------------- customers

    Map<String, Object> findCustomer(String idOrEmail) {
        for (Map<String, Object> c : customers) {
            if (idOrEmail.equals(c.get("id")) || ((String) c.get("id")).endsWith("/" + idOrEmail)
                    || idOrEmail.equalsIgnoreCase((String) c.get("email"))) {
                return c;
            }
        }
        return null;
    }

    Map<String, Object> customerByToken(String token) {
        Map<String, Object> t = tokens.get(token);
        if (t == null || Instant.parse((String) t.get("expiresAt")).isBefore(Instant.now())) {
            return null;
        }
        return findCustomer((String) t.get("customerId"));
    }

    private Map<String, Object> newToken(Map<String, Object> customer) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        t.put("customerId", customer.get("id"));
        tokens.put((String) t.get("accessToken"), t);
        return t;
    }

    private static Map<String, Object> customerError(String code, List<String> field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("field", field);
        e.put("message", message);
        return e;
    }

    private static Map<String, Object> payload(Object... keyValues) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put((String) keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    Map<String, Object> customerAccessTokenCreate(Map<String, Object> input) {
        Map<String, Object> c = findCustomer(String.valueOf(input.get("email")).trim());
        if (c == null || !"enabled".equals(c.get("state")) || !c.get("password").equals(input.get("password"))) {
            List<Map<String, Object>> errors = Collections.singletonList(customerError("UNIDENTIFIED_CUSTOMER", null, "Unidentified customer"));
            return payload("customerAccessToken", null, "customerUserErrors", errors, "userErrors", errors);
        }
        return payload("customerAccessToken", newToken(c), "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    Map<String, Object> customerAccessTokenDelete(String token) {
        Map<String, Object> t = tokens.remove(token);
        if (t == null) {
            List<Map<String, Object>> errors = Collections.singletonList(customerError(null, null, "access token does not exist"));
            return payload("deletedAccessToken", null, "deletedCustomerAccessTokenId", null, "userErrors", errors);
        }
        return payload("deletedAccessToken", token, "deletedCustomerAccessTokenId", "gid://shopify/CustomerAccessToken/" + Math.abs(token.hashCode()), "userErrors", new ArrayList<>());
    }

    /** The customer's orders: those placed for it through the REST stand-in, as Storefront orders. */
    List<Map<String, Object>> customerOrders(Map<String, Object> customer, boolean reverse) {
        String id = (String) customer.get("id");
        String email = customer.get("email") == null ? "" : (String) customer.get("email");
        List<Map<String, Object>> out = new ArrayList<>();
        for (com.google.gson.JsonObject o : standin.rest.RestBackendServer.ordersOf(id.substring(id.lastIndexOf('/') + 1), email)) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("__typename", "Order");
            order.put("id", "gid://shopify/Order/" + o.get("id").getAsString());
            order.put("orderNumber", Integer.parseInt(o.get("order_number").getAsString()));
            order.put("name", o.get("name").getAsString());
            order.put("email", o.get("email").getAsString());
            order.put("phone", o.get("phone").getAsString());
            try {
                order.put("processedAt", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).parse(o.get("processed_at").getAsString()).toInstant().toString());
            } catch (java.text.ParseException e) {
                order.put("processedAt", o.get("processed_at").getAsString());
            }
            order.put("financialStatus", o.get("financial_status").getAsString().toUpperCase(java.util.Locale.US));
            order.put("fulfillmentStatus", o.get("fulfillment_status").isJsonNull() ? "UNFULFILLED" : o.get("fulfillment_status").getAsString().toUpperCase(java.util.Locale.US));
            order.put("canceledAt", o.get("cancelled_at").isJsonNull() ? null : o.get("cancelled_at").getAsString());
            order.put("cancelReason", o.get("cancel_reason").isJsonNull() ? null : o.get("cancel_reason").getAsString().toUpperCase(java.util.Locale.US));
            String subtotal = o.getAsJsonObject("current_subtotal_price_set").getAsJsonObject("shop_money").get("amount").getAsString();
            String shipping = o.getAsJsonObject("total_shipping_price_set").getAsJsonObject("shop_money").get("amount").getAsString();
            String total = o.getAsJsonObject("current_total_price_set").getAsJsonObject("shop_money").get("amount").getAsString();
            order.put("subtotalPriceV2", money(subtotal));
            order.put("currentSubtotalPrice", money(subtotal));
            order.put("totalShippingPriceV2", money(shipping));
            order.put("totalPriceV2", money(total));
            order.put("currentTotalPrice", money(total));
            com.google.gson.JsonObject address = o.getAsJsonObject("shipping_address");
            Map<String, Object> shippingAddress = new LinkedHashMap<>();
            shippingAddress.put("id", "gid://shopify/MailingAddress/" + o.get("id").getAsString());
            shippingAddress.put("address1", address.has("address1") && !address.get("address1").isJsonNull() ? address.get("address1").getAsString() : null);
            shippingAddress.put("address2", address.has("address2") && !address.get("address2").isJsonNull() ? address.get("address2").getAsString() : null);
            order.put("shippingAddress", shippingAddress);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (com.google.gson.JsonElement element : o.getAsJsonArray("line_items")) {
                com.google.gson.JsonObject l = element.getAsJsonObject();
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("title", l.get("title").getAsString());
                line.put("quantity", l.get("quantity").getAsInt());
                line.put("originalTotalPrice", money(new BigDecimal(l.get("price").getAsString()).multiply(new BigDecimal(l.get("quantity").getAsInt()))));
                line.put("variant", node("gid://shopify/ProductVariant/" + l.get("variant_id").getAsString()));
                List<Map<String, Object>> attributes = new ArrayList<>();
                for (com.google.gson.JsonElement p : l.getAsJsonArray("properties")) {
                    com.google.gson.JsonObject property = p.getAsJsonObject();
                    String name = property.has("name") ? property.get("name").getAsString() : property.get("key").getAsString();
                    attributes.add(payload("key", name, "value", property.has("value") && !property.get("value").isJsonNull() ? property.get("value").getAsString() : null));
                }
                line.put("customAttributes", attributes);
                lines.add(line);
            }
            order.put("lineItems", lines);
            List<Map<String, Object>> metafields = new ArrayList<>();
            for (com.google.gson.JsonElement m : o.getAsJsonArray("metafields")) {
                com.google.gson.JsonObject mf = m.getAsJsonObject();
                metafields.add(payload("namespace", mf.get("namespace").getAsString(), "key", mf.get("key").getAsString(),
                        "type", mf.get("type").getAsString(), "value", mf.get("value").getAsString()));
            }
            order.put("metafields", metafields);
            out.add(order);
        }
        if (reverse) {
            Collections.reverse(out);
        }
        return out;
    }

    Map<String, Object> customerCreate(Map<String, Object> input) {
        List<Map<String, Object>> errors = new ArrayList<>();
        String email = String.valueOf(input.get("email")).trim();
        String password = (String) input.get("password");
        String phone = (String) input.get("phone");
        if (email.isEmpty()) {
            errors.add(customerError("BLANK", Arrays.asList("input", "email"), "Email can't be blank"));
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(customerError("INVALID", Arrays.asList("input", "email"), "Email is invalid"));
        } else if (findCustomer(email) != null) {
            errors.add(customerError("TAKEN", Arrays.asList("input", "email"), "Email has already been taken"));
        }
        if (password == null || password.length() < 5) {
            errors.add(customerError("TOO_SHORT", Arrays.asList("input", "password"), "Password is too short (minimum is 5 characters)"));
        } else if (!password.equals(password.trim())) {
            errors.add(customerError("PASSWORD_STARTS_OR_ENDS_WITH_WHITESPACE", Arrays.asList("input", "password"), "Password cannot start or end with whitespace"));
        }
        if (phone != null && !phone.isEmpty()) {
            if (!phone.matches("\\+?[0-9 ()-]{7,}")) {
                errors.add(customerError("INVALID", Arrays.asList("input", "phone"), "Phone is invalid"));
            } else {
                for (Map<String, Object> other : customers) {
                    if (digits(phone).equals(digits((String) other.get("phone")))) {
                        errors.add(customerError("TAKEN", Arrays.asList("input", "phone"), "Phone has already been taken"));
                        break;
                    }
                }
            }
        }
        if (!errors.isEmpty()) {
            return payload("customer", null, "customerUserErrors", errors, "userErrors", errors);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", "gid://shopify/Customer/" + (nextId++));
        c.put("email", email);
        c.put("password", password);
        c.put("firstName", input.get("firstName"));
        c.put("lastName", input.get("lastName"));
        c.put("phone", phone == null || phone.isEmpty() ? null : phone);
        c.put("acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")));
        c.put("state", "enabled");
        prepareCustomer(c);
        customers.add(c);
        return payload("customer", c, "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    Map<String, Object> customerRecover(String email) {
        Map<String, Object> c = findCustomer(email.trim());
        if (c == null) {
            List<Map<String, Object>> errors = Collections.singletonList(
                    customerError("UNIDENTIFIED_CUSTOMER", Collections.singletonList("email"), "Could not find customer"));
            return payload("customerUserErrors", errors, "userErrors", errors);
        }
        // The store would e-mail a reset link; here the reset token is only kept on the record.
        c.put("resetToken", UUID.randomUUID().toString().replace("-", ""));
        return payload("customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    /**
     * Activation links look like <store>/account/activate/<customer id>/<activation token>; the app
     * sends password-reset links (<store>/account/reset/<customer id>/<reset token>) here too, and
     * those answer as customerResetByUrl would.
     */
    Map<String, Object> customerActivateByUrl(String url, String password) {
        java.util.regex.Matcher r = java.util.regex.Pattern.compile("/account/reset/(\\d+)/([^/?#]+)").matcher(url == null ? "" : url);
        if (r.find()) {
            Map<String, Object> rc = findCustomer(r.group(1));
            if (rc == null || !"enabled".equals(rc.get("state")) || !r.group(2).equals(rc.get("resetToken"))) {
                return payload("customer", null, "customerAccessToken", null, "customerUserErrors",
                        Collections.singletonList(customerError("TOKEN_INVALID", Collections.singletonList("resetUrl"), "Invalid reset url")));
            }
            if (password == null || password.length() < 5) {
                return payload("customer", null, "customerAccessToken", null, "customerUserErrors",
                        Collections.singletonList(customerError("TOO_SHORT", Collections.singletonList("password"), "Password is too short (minimum is 5 characters)")));
            }
            rc.put("password", password);
            rc.remove("resetToken");
            return payload("customer", rc, "customerAccessToken", newToken(rc), "customerUserErrors", new ArrayList<>());
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/account/activate/(\\d+)/([^/?#]+)").matcher(url == null ? "" : url);
        Map<String, Object> c = m.find() ? findCustomer(m.group(1)) : null;
        if (c == null || !"invited".equals(c.get("state")) || !m.group(2).equals(c.get("activationToken"))) {
            String code = c != null && "enabled".equals(c.get("state")) ? "ALREADY_ENABLED" : "TOKEN_INVALID";
            String message = code.equals("ALREADY_ENABLED") ? "Account already enabled" : "Invalid activation url";
            return payload("customer", null, "customerAccessToken", null, "customerUserErrors",
                    Collections.singletonList(customerError(code, Collections.singletonList("activationUrl"), message)));
        }
        if (password == null || password.length() < 5) {
            return payload("customer", null, "customerAccessToken", null, "customerUserErrors",
                    Collections.singletonList(customerError("TOO_SHORT", Collections.singletonList("password"), "Password is too short (minimum is 5 characters)")));
        }
        c.put("password", password);
        c.put("state", "enabled");
        c.remove("activationToken");
        return payload("customer", c, "customerAccessToken", newToken(c), "customerUserErrors", new ArrayList<>());
    }

    private static Map<String, Object> tokenError() {
        List<Map<String, Object>> errors = Collections.singletonList(
                customerError("TOKEN_INVALID", Collections.singletonList("customerAccessToken"), "Customer access token is invalid"));
        return payload("customerUserErrors", errors, "userErrors", errors);
    }

    Map<String, Object> customerUpdate(String token, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return tokenError();
        }
        String phone = (String) input.get("phone");
        if (phone != null && !phone.isEmpty()) {
            String error = !phone.matches("\\+?[0-9 ()-]{7,}") ? "Phone is invalid" : null;
            for (Map<String, Object> other : customers) {
                if (error == null && other != c && digits(phone).equals(digits((String) other.get("phone")))) {
                    error = "Phone has already been taken";
                }
            }
            if (error != null) {
                List<Map<String, Object>> errors = Collections.singletonList(customerError(error.endsWith("taken") ? "TAKEN" : "INVALID", Arrays.asList("customer", "phone"), error));
                return payload("customer", null, "customerUserErrors", errors, "userErrors", errors);
            }
        }
        // Only name, phone and marketing consent are applied; email and password in the input are
        // ignored. Shopify's customerUpdate changes both, and returns a new access token when the
        // password changes, but here the token is always null.
        for (String key : Arrays.asList("firstName", "lastName", "phone", "acceptsMarketing")) {
            if (input.containsKey(key)) {
                c.put(key, input.get(key));
            }
        }
        c.put("updatedAt", now());
        displayName(c);
        return payload("customer", c, "customerAccessToken", null, "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findAddress(Map<String, Object> c, String id) {
        for (Map<String, Object> a : (List<Map<String, Object>>) c.get("addresses")) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static void fillAddress(Map<String, Object> a, Map<String, Object> input) {
        a.putAll(input);
        a.put("name", (a.get("firstName") == null ? "" : a.get("firstName")) + " " + (a.get("lastName") == null ? "" : a.get("lastName")));
        a.put("formatted", Arrays.asList(a.get("address1"), a.get("city") + ", " + a.get("country")));
    }

    private static Map<String, Object> addressError(String message) {
        List<Map<String, Object>> errors = Collections.singletonList(customerError("NOT_FOUND", Collections.singletonList("id"), message));
        return payload("customerAddress", null, "customerUserErrors", errors, "userErrors", errors);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> customerAddressCreate(String token, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return tokenError();
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("__typename", "MailingAddress");
        a.put("id", "gid://shopify/MailingAddress/" + (nextId++) + "?model_name=CustomerAddress");
        fillAddress(a, input);
        ((List<Map<String, Object>>) c.get("addresses")).add(a);
        if (c.get("defaultAddress") == null) {
            c.put("defaultAddress", a);
        }
        return payload("customerAddress", a, "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    Map<String, Object> customerAddressUpdate(String token, String id, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return tokenError();
        }
        Map<String, Object> a = findAddress(c, id);
        if (a == null) {
            return addressError("Address does not exist");
        }
        fillAddress(a, input);
        return payload("customerAddress", a, "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> customerAddressDelete(String token, String id) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return tokenError();
        }
        Map<String, Object> a = findAddress(c, id);
        if (a == null) {
            return addressError("Address does not exist");
        }
        List<Map<String, Object>> addresses = (List<Map<String, Object>>) c.get("addresses");
        addresses.remove(a);
        if (c.get("defaultAddress") == a) {
            c.put("defaultAddress", addresses.isEmpty() ? null : addresses.get(0));
        }
        return payload("deletedCustomerAddressId", id, "customerUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>());
    }

    // ---------------------------------------------------------------- carts

    Map<String, Object> cartCreate(Map<String, Object> input) {
        if (input == null) {
            input = new HashMap<>();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("__typename", "Cart");
        cart.put("id", "gid://shopify/Cart/" + token);
        cart.put("checkoutUrl", host + "/cart/c/" + token);
        cart.put("createdAt", now());
        cart.put("updatedAt", now());
        cart.put("note", input.get("note"));
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (Object a : list(input.get("attributes"))) {
            attributes.add(obj(a));
        }
        cart.put("attributes", attributes);
        Map<String, Object> buyer = new LinkedHashMap<>();
        Map<String, Object> bi = obj(input.get("buyerIdentity"));
        List<Map<String, Object>> errors = new ArrayList<>();
        buyer.put("email", bi == null ? null : bi.get("email"));
        buyer.put("phone", bi == null ? null : bi.get("phone"));
        buyer.put("countryCode", bi == null || bi.get("countryCode") == null ? shop.get("paymentSettings") == null ? null : ((Map<?, ?>) shop.get("paymentSettings")).get("countryCode") : bi.get("countryCode"));
        Map<String, Object> customer = null;
        if (bi != null && bi.get("customerAccessToken") != null) {
            customer = customerByToken((String) bi.get("customerAccessToken"));
            if (customer == null) {
                errors.add(cartError("INVALID", Arrays.asList("input", "buyerIdentity", "customerAccessToken"), "Customer is invalid"));
            }
        }
        buyer.put("customer", customer);
        cart.put("buyerIdentity", buyer);
        List<Map<String, Object>> codes = new ArrayList<>();
        for (Object code : list(input.get("discountCodes"))) {
            Map<String, Object> dc = new LinkedHashMap<>();
            dc.put("code", code);
            // A code is only marked applicable here; it never lowers any line or cart amount, as
            // an applied Shopify discount would.
            dc.put("applicable", discountCodes.contains(((String) code).trim().toUpperCase(Locale.ROOT)));
            codes.add(dc);
        }
        cart.put("discountCodes", codes);
        cart.put("lines", new ArrayList<Map<String, Object>>());
        List<Map<String, Object>> warnings = new ArrayList<>();
        List<Object> lines = list(input.get("lines"));
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> in = obj(lines.get(i));
            Map<String, Object> variant = node((String) in.get("merchandiseId"));
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                errors.add(cartError("INVALID", Arrays.asList("input", "lines", String.valueOf(i), "merchandiseId"),
                        "The merchandise with id " + in.get("merchandiseId") + " does not exist."));
                continue;
            }
            int qty = in.get("quantity") == null ? 1 : num(in.get("quantity"));
            Object attrs = in.get("attributes") == null ? new ArrayList<>() : in.get("attributes");
            Map<String, Object> same = null;
            for (Map<String, Object> l : (List<Map<String, Object>>) cart.get("lines")) {
                if (l.get("merchandise") == variant && l.get("attributes").equals(attrs)) {
                    same = l;
                }
            }
            if (same != null) {
                // the store keeps one line per variant and attributes
                if (!setLine(cart, same, variant, num(same.get("quantity")) + qty, warnings)) {
                    ((List<Map<String, Object>>) cart.get("lines")).remove(same);
                }
                continue;
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("__typename", "CartLine");
            line.put("id", "gid://shopify/CartLine/" + UUID.randomUUID() + "?cart=" + token);
            line.put("attributes", attrs);
            if (setLine(cart, line, variant, qty, warnings)) {
                ((List<Map<String, Object>>) cart.get("lines")).add(line);
            }
        }
        if (!errors.isEmpty()) {
            return payload("cart", null, "userErrors", errors, "warnings", warnings);
        }
        recompute(cart);
        carts.put((String) cart.get("id"), cart);
        return payload("cart", cart, "userErrors", errors, "warnings", warnings);
    }

    Map<String, Object> cartLinesUpdate(String cartId, List<Map<String, Object>> updates) {
        Map<String, Object> cart = carts.get(gid(cartId));
        List<Map<String, Object>> errors = new ArrayList<>();
        List<Map<String, Object>> warnings = new ArrayList<>();
        if (cart == null) {
            errors.add(cartError("INVALID", Collections.singletonList("cartId"), "The specified cart does not exist."));
            return payload("cart", null, "userErrors", errors, "warnings", warnings);
        }
        List<Map<String, Object>> lines = (List<Map<String, Object>>) cart.get("lines");
        // Checked as a whole first: with any error nothing changes.
        List<Object[]> changes = new ArrayList<>();
        for (int i = 0; i < updates.size(); i++) {
            Map<String, Object> u = updates.get(i);
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines) {
                if (l.get("id").equals(u.get("id"))) {
                    line = l;
                }
            }
            if (line == null) {
                errors.add(cartError("INVALID_MERCHANDISE_LINE", Arrays.asList("lines", String.valueOf(i), "id"),
                        "The merchandise line with id " + u.get("id") + " does not exist."));
                continue;
            }
            Map<String, Object> variant = (Map<String, Object>) line.get("merchandise");
            if (u.get("merchandiseId") != null) {
                variant = node((String) u.get("merchandiseId"));
                if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                    errors.add(cartError("INVALID", Arrays.asList("lines", String.valueOf(i), "merchandiseId"),
                            "The merchandise with id " + u.get("merchandiseId") + " does not exist."));
                    continue;
                }
            }
            changes.add(new Object[]{line, variant, u});
        }
        if (!errors.isEmpty()) {
            return payload("cart", cart, "userErrors", errors, "warnings", warnings);
        }
        for (Object[] change : changes) {
            Map<String, Object> line = (Map<String, Object>) change[0];
            Map<String, Object> u = (Map<String, Object>) change[2];
            if (u.get("attributes") != null) {
                line.put("attributes", u.get("attributes"));
            }
            int qty = u.get("quantity") == null ? num(line.get("quantity")) : num(u.get("quantity"));
            if (!setLine(cart, line, (Map<String, Object>) change[1], qty, warnings)) {
                lines.remove(line);
            }
        }
        cart.put("updatedAt", now());
        recompute(cart);
        return payload("cart", cart, "userErrors", errors, "warnings", warnings);
    }

    /** Puts a variant and quantity on a line, held to the stock when the variant does not sell on
     *  when out of stock; false if the line is to go. */
    private boolean setLine(Map<String, Object> cart, Map<String, Object> line, Map<String, Object> variant, int qty, List<Map<String, Object>> warnings) {
        if (qty <= 0) {
            return false;
        }
        int stock = num(variant.get("quantityAvailable"));
        if (!Boolean.TRUE.equals(variant.get("continueSelling")) && qty > stock) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("target", line.get("id"));
            if (stock <= 0) {
                w.put("code", "MERCHANDISE_OUT_OF_STOCK");
                w.put("message", "The product '" + ((Map<?, ?>) variant.get("product")).get("title") + "' is already sold out.");
                warnings.add(w);
                return false;
            }
            w.put("code", "MERCHANDISE_NOT_ENOUGH_STOCK");
            w.put("message", "Only " + stock + " items were added to your cart due to availability.");
            warnings.add(w);
            qty = stock;
        }
        line.put("merchandise", variant);
        line.put("quantity", qty);
        return true;
    }

    private void recompute(Map<String, Object> cart) {
        BigDecimal subtotal = BigDecimal.ZERO;
        int count = 0;
        for (Map<String, Object> line : (List<Map<String, Object>>) cart.get("lines")) {
            Map<String, Object> variant = (Map<String, Object>) line.get("merchandise");
            int qty = num(line.get("quantity"));
            BigDecimal each = amount(variant.get("price"));
            BigDecimal total = each.multiply(BigDecimal.valueOf(qty));
            Map<String, Object> cost = new LinkedHashMap<>();
            cost.put("amountPerQuantity", variant.get("price"));
            cost.put("compareAtAmountPerQuantity", variant.get("compareAtPrice"));
            cost.put("subtotalAmount", money(total.toPlainString()));
            cost.put("totalAmount", money(total.toPlainString()));
            line.put("cost", cost);
            subtotal = subtotal.add(total);
            count += qty;
        }
        // Subtotal, total and checkout charge are all the plain sum of the line totals. Unlike
        // Shopify, no discount, tax or duty ever changes them.
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("subtotalAmount", money(subtotal.toPlainString()));
        cost.put("totalAmount", money(subtotal.toPlainString()));
        cost.put("checkoutChargeAmount", money(subtotal.toPlainString()));
        cart.put("cost", cost);
        cart.put("totalQuantity", count);
    }

    private static Map<String, Object> cartError(String code, List<String> field, String message) {
        return customerError(code, field, message);
    }

    // ---------------------------------------------------------------- helpers

    static String cursor(int index) {
        return Base64.getEncoder().encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8));
    }

    static int cursorIndex(String cursor) {
        try {
            String s = new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8);
            return Integer.parseInt(s.substring("cursor:".length()));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String stripHtml(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static String truncate(String s, int n) {
        return s.length() <= n ? s : s.substring(0, n) + "...";
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** JSON to maps, lists, strings, booleans and numbers (Long when whole, else Double). */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                m.put(en.getKey(), toJava(en.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(toJava(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            return d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
        }
        return p.getAsString();
    }

    /** A discount code that another stand-in issued (a redeemed loyalty reward) becomes applicable here too. */
    void addDiscountCode(String code) {
        discountCodes.add(code.toUpperCase(Locale.ROOT));
    }
}
