// Stand-in for com.shopify.buy3.Storefront of the Shopify Mobile Buy SDK (not served by any registry here).
// Holds only what the app calls: the query builders (they write GraphQL text on the served
// com.shopify.graphql.support.Query), their argument builders, the input, enum and directive types,
// and the response types that read the answer's JSON. The builder and response classes after the marked
// line were generated from the app's own builder chains and getter calls (called members only).
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.Directive;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Storefront {

    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        return query(new ArrayList<>(), queryDef);
    }

    public static QueryRootQuery query(List<? extends Directive> directives, QueryRootQueryDefinition queryDef) {
        StringBuilder queryBuilder = new StringBuilder(directives.isEmpty() ? "" : "query");
        appendDirectives(queryBuilder, directives);
        queryBuilder.append('{');
        QueryRootQuery query = new QueryRootQuery(queryBuilder);
        queryDef.define(query);
        queryBuilder.append('}');
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        return mutation(new ArrayList<>(), queryDef);
    }

    public static MutationQuery mutation(List<? extends Directive> directives, MutationQueryDefinition queryDef) {
        StringBuilder queryBuilder = new StringBuilder("mutation");
        appendDirectives(queryBuilder, directives);
        queryBuilder.append('{');
        MutationQuery query = new MutationQuery(queryBuilder);
        queryDef.define(query);
        queryBuilder.append('}');
        return query;
    }

    private static void appendDirectives(StringBuilder queryBuilder, List<? extends Directive> directives) {
        for (Directive directive : directives) {
            queryBuilder.append(' ');
            directive.appendTo(queryBuilder);
        }
    }

    /** Writes an argument or input value as a GraphQL literal. */
    static void appendValue(StringBuilder queryBuilder, Object value) {
        if (value == null) {
            queryBuilder.append("null");
        } else if (value instanceof String || value instanceof ID) {
            Query.appendQuotedString(queryBuilder, value.toString());
        } else if (value instanceof Enum || value instanceof EnumValue || value instanceof Number || value instanceof Boolean) {
            queryBuilder.append(value.toString());
        } else if (value instanceof List) {
            queryBuilder.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                queryBuilder.append(separator);
                appendValue(queryBuilder, item);
                separator = ",";
            }
            queryBuilder.append(']');
        } else {
            ((InputObject) value).appendTo(queryBuilder);
        }
    }

    // ---- reading the answer's JSON

    interface Parser<T> {
        T parse(JsonElement element);
    }

    static <T> List<T> list(JsonElement element, Parser<T> parser) {
        List<T> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            list.add(item.isJsonNull() ? null : parser.parse(item));
        }
        return list;
    }

    static String str(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** A DateTime in the SDK's text form, ISO-8601 with milliseconds (e.g. 2026-01-31T10:00:00.000Z). */
    static String dateTime(JsonElement element) {
        String value = element.getAsString();
        try {
            return OffsetDateTime.parse(value).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        } catch (DateTimeParseException e) {
            return value;
        }
    }

    static ID id(JsonElement element) {
        return new ID(element.getAsString());
    }

    static Integer integer(JsonElement element) {
        return element.getAsInt();
    }

    static Double dbl(JsonElement element) {
        return element.getAsDouble();
    }

    static Boolean bool(JsonElement element) {
        return element.getAsBoolean();
    }

    // ---- argument builders

    abstract static class Args extends Arguments {
        final StringBuilder _queryBuilder;

        Args(StringBuilder queryBuilder, boolean first) {
            super(queryBuilder, first);
            _queryBuilder = queryBuilder;
        }
    }

    // ---- directives

    /** @inContext(country:...): prices and availability in the buyer's country. */
    public static class InContextDirective extends Directive {
        public CountryCode country;

        @Override
        public void appendTo(StringBuilder queryBuilder) {
            queryBuilder.append("@inContext");
            if (country != null) {
                queryBuilder.append("(country:").append(country).append(')');
            }
        }
    }

    // ---- enums

    /** An enum whose values the store defines (ISO codes and the like): kept as the GraphQL name. */
    abstract static class EnumValue {
        /**
         * Each fromGraphQl call makes a new object and equals is not overridden, so two objects
         * for the same code never compare equal; the SDK's versions are Java enums with named
         * constants and UNKNOWN_VALUE.
         */
        final String value;

        EnumValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class CountryCode extends EnumValue {
        CountryCode(String value) {
            super(value);
        }

        public static CountryCode fromGraphQl(String value) {
            return value == null ? null : new CountryCode(value);
        }
    }

    public static class CurrencyCode extends EnumValue {
        CurrencyCode(String value) {
            super(value);
        }

        public static CurrencyCode fromGraphQl(String value) {
            return value == null ? null : new CurrencyCode(value);
        }
    }

    public static class WeightUnit extends EnumValue {
        WeightUnit(String value) {
            super(value);
        }

        public static WeightUnit fromGraphQl(String value) {
            return value == null ? null : new WeightUnit(value);
        }
    }

    public static class OrderFinancialStatus extends EnumValue {
        OrderFinancialStatus(String value) {
            super(value);
        }

        public static OrderFinancialStatus fromGraphQl(String value) {
            return value == null ? null : new OrderFinancialStatus(value);
        }
    }

    public static class OrderFulfillmentStatus extends EnumValue {
        OrderFulfillmentStatus(String value) {
            super(value);
        }

        public static OrderFulfillmentStatus fromGraphQl(String value) {
            return value == null ? null : new OrderFulfillmentStatus(value);
        }
    }

    public static class OrderCancelReason extends EnumValue {
        OrderCancelReason(String value) {
            super(value);
        }

        public static OrderCancelReason fromGraphQl(String value) {
            return value == null ? null : new OrderCancelReason(value);
        }
    }

    /**
     * Plain Java enums here; in the SDK they also carry UNKNOWN_VALUE and a fromGraphQl lookup for
     * codes they do not list.
     */
    public enum ProductCollectionSortKeys {
        BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE
    }

    public enum ProductSortKeys {
        BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR
    }

    public enum FilterType {
        BOOLEAN, LIST, PRICE_RANGE
    }

    public enum SearchSortKeys {
        RELEVANCE
    }

    public enum ArticleSortKeys {
        RELEVANCE
    }

    public enum SearchUnavailableProductsType {
        HIDE, LAST, SHOW
    }

    public enum SearchType {
        PRODUCT
    }

    public enum PredictiveSearchType {
        PRODUCT
    }

    public enum SearchableField {
        PRODUCT_TYPE, TAG, TITLE, VARIANTS_TITLE, VENDOR
    }

    public enum PreferenceDeliveryMethodType {
        SHIPPING
    }

    // ---- input objects: the fields set, written as a GraphQL object literal

    abstract static class InputObject {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        void put(String name, Object value) {
            fields.put(name, value);
        }

        void appendTo(StringBuilder queryBuilder) {
            queryBuilder.append('{');
            String separator = "";
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                queryBuilder.append(separator).append(field.getKey()).append(':');
                appendValue(queryBuilder, field.getValue());
                separator = ",";
            }
            queryBuilder.append('}');
        }
    }

    public static class HasMetafieldsIdentifier extends InputObject {
        public HasMetafieldsIdentifier(String key) {
            put("key", key);
        }

        public HasMetafieldsIdentifier setNamespace(String namespace) {
            put("namespace", namespace);
            return this;
        }
    }

    public static class MetaobjectHandleInput extends InputObject {
        public MetaobjectHandleInput(String handle, String type) {
            put("handle", handle);
            put("type", type);
        }
    }

    public static class CustomerAccessTokenCreateInput extends InputObject {
        public CustomerAccessTokenCreateInput(String email, String password) {
            put("email", email);
            put("password", password);
        }
    }

    public static class CustomerCreateInput extends InputObject {
        public CustomerCreateInput(String email, String password) {
            put("email", email);
            put("password", password);
        }

        public CustomerCreateInput setFirstName(String firstName) {
            put("firstName", firstName);
            return this;
        }

        public CustomerCreateInput setLastName(String lastName) {
            put("lastName", lastName);
            return this;
        }

        public CustomerCreateInput setAcceptsMarketing(Boolean acceptsMarketing) {
            put("acceptsMarketing", acceptsMarketing);
            return this;
        }

        public CustomerCreateInput setPhone(String phone) {
            put("phone", phone);
            return this;
        }
    }

    public static class CustomerUpdateInput extends InputObject {
        public CustomerUpdateInput setFirstName(String firstName) {
            put("firstName", firstName);
            return this;
        }

        public CustomerUpdateInput setLastName(String lastName) {
            put("lastName", lastName);
            return this;
        }

        public CustomerUpdateInput setPhone(String phone) {
            put("phone", phone);
            return this;
        }
    }

    public static class ImageTransformInput extends InputObject {
        public ImageTransformInput setMaxWidth(Integer maxWidth) {
            put("maxWidth", maxWidth);
            return this;
        }

        public ImageTransformInput setMaxHeight(Integer maxHeight) {
            put("maxHeight", maxHeight);
            return this;
        }
    }

    public static class CartLineInput extends InputObject {
        public CartLineInput(ID merchandiseId) {
            put("merchandiseId", merchandiseId);
        }

        public CartLineInput setQuantity(Integer quantity) {
            put("quantity", quantity);
            return this;
        }

        public CartLineInput setMerchandiseId(ID merchandiseId) {
            put("merchandiseId", merchandiseId);
            return this;
        }
    }

    public static class CartLineUpdateInput extends InputObject {
        public CartLineUpdateInput(ID id) {
            put("id", id);
        }

        public CartLineUpdateInput setQuantity(Integer quantity) {
            put("quantity", quantity);
            return this;
        }

        public CartLineUpdateInput setMerchandiseId(ID merchandiseId) {
            put("merchandiseId", merchandiseId);
            return this;
        }
    }

    public static class MailingAddressInput extends InputObject {
        public MailingAddressInput setAddress1(String address1) {
            put("address1", address1);
            return this;
        }

        public MailingAddressInput setAddress2(String address2) {
            put("address2", address2);
            return this;
        }

        public MailingAddressInput setCity(String city) {
            put("city", city);
            return this;
        }

        public MailingAddressInput setCountry(String country) {
            put("country", country);
            return this;
        }

        public MailingAddressInput setFirstName(String firstName) {
            put("firstName", firstName);
            return this;
        }

        public MailingAddressInput setLastName(String lastName) {
            put("lastName", lastName);
            return this;
        }

        public MailingAddressInput setPhone(String phone) {
            put("phone", phone);
            return this;
        }

        public MailingAddressInput setProvince(String province) {
            put("province", province);
            return this;
        }

        public MailingAddressInput setZip(String zip) {
            put("zip", zip);
            return this;
        }
    }

    public static class DeliveryAddressInput extends InputObject {
        public DeliveryAddressInput setDeliveryAddress(MailingAddressInput deliveryAddress) {
            put("deliveryAddress", deliveryAddress);
            return this;
        }
    }

    public static class CartDeliveryPreferenceInput extends InputObject {
        public CartDeliveryPreferenceInput setDeliveryMethod(List<PreferenceDeliveryMethodType> deliveryMethod) {
            put("deliveryMethod", deliveryMethod);
            return this;
        }
    }

    public static class CartBuyerIdentityInput extends InputObject {
        public CartBuyerIdentityInput setPhone(String phone) {
            put("phone", phone);
            return this;
        }

        public CartBuyerIdentityInput setEmail(String email) {
            put("email", email);
            return this;
        }

        public CartBuyerIdentityInput setCountryCode(CountryCode countryCode) {
            put("countryCode", countryCode);
            return this;
        }

        public CartBuyerIdentityInput setCustomerAccessToken(String customerAccessToken) {
            put("customerAccessToken", customerAccessToken);
            return this;
        }

        public CartBuyerIdentityInput setDeliveryAddressPreferences(List<DeliveryAddressInput> deliveryAddressPreferences) {
            put("deliveryAddressPreferences", deliveryAddressPreferences);
            return this;
        }
    }

    public static class AttributeInput extends InputObject {
        public AttributeInput(String key, String value) {
            put("key", key);
            put("value", value);
        }
    }

    public static class CartInput extends InputObject {
        public CartInput setAttributes(List<AttributeInput> attributes) {
            put("attributes", attributes);
            return this;
        }

        public CartInput setLines(List<CartLineInput> lines) {
            put("lines", lines);
            return this;
        }

        public CartInput setDiscountCodes(List<String> discountCodes) {
            put("discountCodes", discountCodes);
            return this;
        }

        public CartInput setBuyerIdentity(CartBuyerIdentityInput buyerIdentity) {
            put("buyerIdentity", buyerIdentity);
            return this;
        }
    }

    public static class PriceRangeFilter extends InputObject {
        public PriceRangeFilter setMin(Double min) {
            put("min", min);
            return this;
        }

        public PriceRangeFilter setMax(Double max) {
            put("max", max);
            return this;
        }
    }

    public static class MetafieldFilter extends InputObject {
        public MetafieldFilter(String namespace, String key, String value) {
            put("namespace", namespace);
            put("key", key);
            put("value", value);
        }
    }

    public static class VariantOptionFilter extends InputObject {
        public VariantOptionFilter(String name, String value) {
            put("name", name);
            put("value", value);
        }
    }

    public static class ProductFilter extends InputObject {
        public ProductFilter setPrice(PriceRangeFilter price) {
            put("price", price);
            return this;
        }

        public ProductFilter setProductMetafield(MetafieldFilter productMetafield) {
            put("productMetafield", productMetafield);
            return this;
        }

        public ProductFilter setVariantOption(VariantOptionFilter variantOption) {
            put("variantOption", variantOption);
            return this;
        }

        public ProductFilter setAvailable(Boolean available) {
            put("available", available);
            return this;
        }

        public ProductFilter setTag(String tag) {
            put("tag", tag);
            return this;
        }

        public ProductFilter setProductType(String productType) {
            put("productType", productType);
            return this;
        }
    }

    // ---- generated from the app's calls (gen.py): builders, then responses
    public interface ArticleAuthorQueryDefinition {
        void define(ArticleAuthorQuery _queryBuilder);
    }

    public static class ArticleAuthorQuery extends Query<ArticleAuthorQuery> {
        ArticleAuthorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ArticleAuthorQuery bio() {
            startField("bio");
            return this;
        }

        public ArticleAuthorQuery email() {
            startField("email");
            return this;
        }

        public ArticleAuthorQuery firstName() {
            startField("firstName");
            return this;
        }

        public ArticleAuthorQuery lastName() {
            startField("lastName");
            return this;
        }

        public ArticleAuthorQuery name() {
            startField("name");
            return this;
        }
    }

    public interface ArticleConnectionQueryDefinition {
        void define(ArticleConnectionQuery _queryBuilder);
    }

    public static class ArticleConnectionQuery extends Query<ArticleConnectionQuery> {
        ArticleConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ArticleConnectionQuery edges(ArticleEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ArticleEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ArticleConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ArticleEdgeQueryDefinition {
        void define(ArticleEdgeQuery _queryBuilder);
    }

    public static class ArticleEdgeQuery extends Query<ArticleEdgeQuery> {
        ArticleEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ArticleEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ArticleEdgeQuery node(ArticleQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ArticleQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ArticleQueryDefinition {
        void define(ArticleQuery _queryBuilder);
    }

    public static class ArticleQuery extends Query<ArticleQuery> {
        ArticleQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ArticleQuery authorV2(ArticleAuthorQueryDefinition queryDef) {
            startField("authorV2");
            _queryBuilder.append('{');
            queryDef.define(new ArticleAuthorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ArticleQuery content() {
            startField("content");
            return this;
        }

        public ArticleQuery contentHtml() {
            startField("contentHtml");
            return this;
        }

        public ArticleQuery excerpt() {
            startField("excerpt");
            return this;
        }

        public ArticleQuery excerptHtml() {
            startField("excerptHtml");
            return this;
        }

        public ArticleQuery handle() {
            startField("handle");
            return this;
        }

        public ArticleQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ArticleQuery onlineStoreUrl() {
            startField("onlineStoreUrl");
            return this;
        }

        public ArticleQuery publishedAt() {
            startField("publishedAt");
            return this;
        }

        public ArticleQuery tags() {
            startField("tags");
            return this;
        }

        public ArticleQuery title() {
            startField("title");
            return this;
        }

        public ArticleQuery trackingParameters() {
            startField("trackingParameters");
            return this;
        }
    }

    public interface BaseCartLineConnectionQueryDefinition {
        void define(BaseCartLineConnectionQuery _queryBuilder);
    }

    public static class BaseCartLineConnectionQuery extends Query<BaseCartLineConnectionQuery> {
        BaseCartLineConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public BaseCartLineConnectionQuery edges(BaseCartLineEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface BaseCartLineEdgeQueryDefinition {
        void define(BaseCartLineEdgeQuery _queryBuilder);
    }

    public static class BaseCartLineEdgeQuery extends Query<BaseCartLineEdgeQuery> {
        BaseCartLineEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public BaseCartLineEdgeQuery node(BaseCartLineQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface BaseCartLineQueryDefinition {
        void define(BaseCartLineQuery _queryBuilder);
    }

    public static class BaseCartLineQuery extends Query<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public BaseCartLineQuery id() {
            startField("id");
            return this;
        }

        public BaseCartLineQuery merchandise(MerchandiseQueryDefinition queryDef) {
            startField("merchandise");
            _queryBuilder.append('{');
            queryDef.define(new MerchandiseQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineQuery quantity() {
            startField("quantity");
            return this;
        }
    }

    public interface CartCreatePayloadQueryDefinition {
        void define(CartCreatePayloadQuery _queryBuilder);
    }

    public static class CartCreatePayloadQuery extends Query<CartCreatePayloadQuery> {
        CartCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartCreatePayloadQuery cart(CartQueryDefinition queryDef) {
            startField("cart");
            _queryBuilder.append('{');
            queryDef.define(new CartQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartCreatePayloadQuery userErrors(CartUserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new CartUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartCreatePayloadQuery warnings(CartWarningQueryDefinition queryDef) {
            startField("warnings");
            _queryBuilder.append('{');
            queryDef.define(new CartWarningQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CartDiscountCodeQueryDefinition {
        void define(CartDiscountCodeQuery _queryBuilder);
    }

    public static class CartDiscountCodeQuery extends Query<CartDiscountCodeQuery> {
        CartDiscountCodeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartDiscountCodeQuery applicable() {
            startField("applicable");
            return this;
        }

        public CartDiscountCodeQuery code() {
            startField("code");
            return this;
        }
    }

    public interface CartLinesUpdatePayloadQueryDefinition {
        void define(CartLinesUpdatePayloadQuery _queryBuilder);
    }

    public static class CartLinesUpdatePayloadQuery extends Query<CartLinesUpdatePayloadQuery> {
        CartLinesUpdatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartLinesUpdatePayloadQuery cart(CartQueryDefinition queryDef) {
            startField("cart");
            _queryBuilder.append('{');
            queryDef.define(new CartQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLinesUpdatePayloadQuery userErrors(CartUserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new CartUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLinesUpdatePayloadQuery warnings(CartWarningQueryDefinition queryDef) {
            startField("warnings");
            _queryBuilder.append('{');
            queryDef.define(new CartWarningQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CartQueryDefinition {
        void define(CartQuery _queryBuilder);
    }

    public static class CartQuery extends Query<CartQuery> {
        CartQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public CartQuery checkoutUrl() {
            startField("checkoutUrl");
            return this;
        }

        public CartQuery discountCodes(CartDiscountCodeQueryDefinition queryDef) {
            startField("discountCodes");
            _queryBuilder.append('{');
            queryDef.define(new CartDiscountCodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class LinesArguments extends Args {
            LinesArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public LinesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface LinesArgumentsDefinition {
            void define(LinesArguments args);
        }

        public CartQuery lines(LinesArgumentsDefinition argsDef, BaseCartLineConnectionQueryDefinition queryDef) {
            startField("lines");
            LinesArguments args = new LinesArguments(_queryBuilder, true);
            argsDef.define(args);
            LinesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CartUserErrorQueryDefinition {
        void define(CartUserErrorQuery _queryBuilder);
    }

    public static class CartUserErrorQuery extends Query<CartUserErrorQuery> {
        CartUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CartUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public interface CartWarningQueryDefinition {
        void define(CartWarningQuery _queryBuilder);
    }

    public static class CartWarningQuery extends Query<CartWarningQuery> {
        CartWarningQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartWarningQuery code() {
            startField("code");
            return this;
        }

        public CartWarningQuery message() {
            startField("message");
            return this;
        }
    }

    public interface CollectionConnectionQueryDefinition {
        void define(CollectionConnectionQuery _queryBuilder);
    }

    public static class CollectionConnectionQuery extends Query<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new CollectionEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CollectionEdgeQueryDefinition {
        void define(CollectionEdgeQuery _queryBuilder);
    }

    public static class CollectionEdgeQuery extends Query<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionEdgeQuery node(CollectionQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CollectionQueryDefinition {
        void define(CollectionQuery _queryBuilder);
    }

    public static class CollectionQuery extends Query<CollectionQuery> {
        CollectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public CollectionQuery description() {
            startField("description");
            return this;
        }

        public CollectionQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MetafieldArguments extends Args {
            MetafieldArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetafieldArguments namespace(String value) {
                if (value != null) {
                    startArgument("namespace");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetafieldArgumentsDefinition {
            void define(MetafieldArguments args);
        }

        public CollectionQuery metafield(String key, MetafieldArgumentsDefinition argsDef, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(key:");
            appendValue(_queryBuilder, key);
            MetafieldArguments args = new MetafieldArguments(_queryBuilder, false);
            argsDef.define(args);
            MetafieldArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class ProductsArguments extends Args {
            ProductsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments filters(List<ProductFilter> value) {
                if (value != null) {
                    startArgument("filters");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments sortKey(ProductCollectionSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public CollectionQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder, true);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CollectionQuery title() {
            startField("title");
            return this;
        }
    }

    public interface CustomerAccessTokenCreatePayloadQueryDefinition {
        void define(CustomerAccessTokenCreatePayloadQuery _queryBuilder);
    }

    public interface CustomerAccessTokenDeletePayloadQueryDefinition {
        void define(CustomerAccessTokenDeletePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenDeletePayloadQuery extends Query<CustomerAccessTokenDeletePayloadQuery> {
        CustomerAccessTokenDeletePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenDeletePayloadQuery deletedAccessToken() {
            startField("deletedAccessToken");
            return this;
        }
    }

    public static class CustomerAccessTokenCreatePayloadQuery extends Query<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAccessTokenQueryDefinition {
        void define(CustomerAccessTokenQuery _queryBuilder);
    }

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenQuery accessToken() {
            startField("accessToken");
            return this;
        }

        public CustomerAccessTokenQuery expiresAt() {
            startField("expiresAt");
            return this;
        }
    }

    public interface CustomerActivateByUrlPayloadQueryDefinition {
        void define(CustomerActivateByUrlPayloadQuery _queryBuilder);
    }

    public static class CustomerActivateByUrlPayloadQuery extends Query<CustomerActivateByUrlPayloadQuery> {
        CustomerActivateByUrlPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerActivateByUrlPayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerActivateByUrlPayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerActivateByUrlPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerCreatePayloadQueryDefinition {
        void define(CustomerCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerCreatePayloadQuery extends Query<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerQueryDefinition {
        void define(CustomerQuery _queryBuilder);
    }

    public static class CustomerQuery extends Query<CustomerQuery> {
        CustomerQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public static class AddressesArguments extends Args {
            AddressesArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public AddressesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface AddressesArgumentsDefinition {
            void define(AddressesArguments args);
        }

        public CustomerQuery addresses(AddressesArgumentsDefinition argsDef, MailingAddressConnectionQueryDefinition queryDef) {
            startField("addresses");
            AddressesArguments args = new AddressesArguments(_queryBuilder, true);
            argsDef.define(args);
            AddressesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerQuery displayName() {
            startField("displayName");
            return this;
        }

        public CustomerQuery email() {
            startField("email");
            return this;
        }

        public CustomerQuery firstName() {
            startField("firstName");
            return this;
        }

        public CustomerQuery id() {
            startField("id");
            return this;
        }

        public CustomerQuery lastName() {
            startField("lastName");
            return this;
        }

        public static class MetafieldArguments extends Args {
            MetafieldArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetafieldArguments namespace(String value) {
                if (value != null) {
                    startArgument("namespace");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetafieldArgumentsDefinition {
            void define(MetafieldArguments args);
        }

        public CustomerQuery metafield(String key, MetafieldArgumentsDefinition argsDef, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(key:");
            appendValue(_queryBuilder, key);
            MetafieldArguments args = new MetafieldArguments(_queryBuilder, false);
            argsDef.define(args);
            MetafieldArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            appendValue(_queryBuilder, identifiers);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerQuery phone() {
            startField("phone");
            return this;
        }

        public CustomerQuery tags() {
            startField("tags");
            return this;
        }

        public static class OrdersArguments extends Args {
            OrdersArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public OrdersArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public OrdersArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public OrdersArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface OrdersArgumentsDefinition {
            void define(OrdersArguments args);
        }

        public CustomerQuery orders(OrdersArgumentsDefinition argsDef, OrderConnectionQueryDefinition queryDef) {
            startField("orders");
            OrdersArguments args = new OrdersArguments(_queryBuilder, true);
            argsDef.define(args);
            OrdersArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerRecoverPayloadQueryDefinition {
        void define(CustomerRecoverPayloadQuery _queryBuilder);
    }

    public static class CustomerRecoverPayloadQuery extends Query<CustomerRecoverPayloadQuery> {
        CustomerRecoverPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerRecoverPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerUpdatePayloadQueryDefinition {
        void define(CustomerUpdatePayloadQuery _queryBuilder);
    }

    public static class CustomerUpdatePayloadQuery extends Query<CustomerUpdatePayloadQuery> {
        CustomerUpdatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUpdatePayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerUpdatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAddressCreatePayloadQueryDefinition {
        void define(CustomerAddressCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressCreatePayloadQuery extends Query<CustomerAddressCreatePayloadQuery> {
        CustomerAddressCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressCreatePayloadQuery customerAddress(MailingAddressQueryDefinition queryDef) {
            startField("customerAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAddressCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAddressUpdatePayloadQueryDefinition {
        void define(CustomerAddressUpdatePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressUpdatePayloadQuery extends Query<CustomerAddressUpdatePayloadQuery> {
        CustomerAddressUpdatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressUpdatePayloadQuery customerAddress(MailingAddressQueryDefinition queryDef) {
            startField("customerAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAddressUpdatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAddressDeletePayloadQueryDefinition {
        void define(CustomerAddressDeletePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressDeletePayloadQuery extends Query<CustomerAddressDeletePayloadQuery> {
        CustomerAddressDeletePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressDeletePayloadQuery deletedCustomerAddressId() {
            startField("deletedCustomerAddressId");
            return this;
        }

        public CustomerAddressDeletePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerUserErrorQueryDefinition {
        void define(CustomerUserErrorQuery _queryBuilder);
    }

    public static class CustomerUserErrorQuery extends Query<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUserErrorQuery code() {
            startField("code");
            return this;
        }

        public CustomerUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CustomerUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public interface FilterQueryDefinition {
        void define(FilterQuery _queryBuilder);
    }

    public static class FilterQuery extends Query<FilterQuery> {
        FilterQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FilterQuery id() {
            startField("id");
            return this;
        }

        public FilterQuery label() {
            startField("label");
            return this;
        }

        public FilterQuery type() {
            startField("type");
            return this;
        }

        public FilterQuery values(FilterValueQueryDefinition queryDef) {
            startField("values");
            _queryBuilder.append('{');
            queryDef.define(new FilterValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface FilterValueQueryDefinition {
        void define(FilterValueQuery _queryBuilder);
    }

    public static class FilterValueQuery extends Query<FilterValueQuery> {
        FilterValueQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FilterValueQuery count() {
            startField("count");
            return this;
        }

        public FilterValueQuery id() {
            startField("id");
            return this;
        }

        public FilterValueQuery input() {
            startField("input");
            return this;
        }

        public FilterValueQuery label() {
            startField("label");
            return this;
        }
    }

    public interface ImageConnectionQueryDefinition {
        void define(ImageConnectionQuery _queryBuilder);
    }

    public static class ImageConnectionQuery extends Query<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageConnectionQuery edges(ImageEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ImageEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ImageEdgeQueryDefinition {
        void define(ImageEdgeQuery _queryBuilder);
    }

    public static class ImageEdgeQuery extends Query<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageEdgeQuery node(ImageQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ImageQueryDefinition {
        void define(ImageQuery _queryBuilder);
    }

    public static class ImageQuery extends Query<ImageQuery> {
        ImageQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageQuery id() {
            startField("id");
            return this;
        }

        public ImageQuery originalSrc() {
            startField("originalSrc");
            return this;
        }

        public ImageQuery src() {
            startField("src");
            return this;
        }

        public static class TransformedSrcArguments extends Args {
            TransformedSrcArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public TransformedSrcArguments maxHeight(Integer value) {
                if (value != null) {
                    startArgument("maxHeight");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public TransformedSrcArguments maxWidth(Integer value) {
                if (value != null) {
                    startArgument("maxWidth");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface TransformedSrcArgumentsDefinition {
            void define(TransformedSrcArguments args);
        }

        public ImageQuery transformedSrc(TransformedSrcArgumentsDefinition argsDef) {
            startField("transformedSrc");
            TransformedSrcArguments args = new TransformedSrcArguments(_queryBuilder, true);
            argsDef.define(args);
            TransformedSrcArguments.end(args);
            return this;
        }

        public static class UrlArguments extends Args {
            UrlArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public UrlArguments transform(ImageTransformInput value) {
                if (value != null) {
                    startArgument("transform");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface UrlArgumentsDefinition {
            void define(UrlArguments args);
        }

        public ImageQuery url() {
            startField("url");
            return this;
        }

        public ImageQuery url(UrlArgumentsDefinition argsDef) {
            startField("url");
            UrlArguments args = new UrlArguments(_queryBuilder, true);
            argsDef.define(args);
            UrlArguments.end(args);
            return this;
        }
    }

    public interface LocationAddressQueryDefinition {
        void define(LocationAddressQuery _queryBuilder);
    }

    public static class LocationAddressQuery extends Query<LocationAddressQuery> {
        LocationAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public LocationAddressQuery address1() {
            startField("address1");
            return this;
        }

        public LocationAddressQuery address2() {
            startField("address2");
            return this;
        }

        public LocationAddressQuery city() {
            startField("city");
            return this;
        }

        public LocationAddressQuery latitude() {
            startField("latitude");
            return this;
        }

        public LocationAddressQuery longitude() {
            startField("longitude");
            return this;
        }
    }

    public interface LocationQueryDefinition {
        void define(LocationQuery _queryBuilder);
    }

    public static class LocationQuery extends Query<LocationQuery> {
        LocationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public LocationQuery address(LocationAddressQueryDefinition queryDef) {
            startField("address");
            _queryBuilder.append('{');
            queryDef.define(new LocationAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MailingAddressConnectionQueryDefinition {
        void define(MailingAddressConnectionQuery _queryBuilder);
    }

    public static class MailingAddressConnectionQuery extends Query<MailingAddressConnectionQuery> {
        MailingAddressConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MailingAddressConnectionQuery edges(MailingAddressEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MailingAddressEdgeQueryDefinition {
        void define(MailingAddressEdgeQuery _queryBuilder);
    }

    public static class MailingAddressEdgeQuery extends Query<MailingAddressEdgeQuery> {
        MailingAddressEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MailingAddressEdgeQuery node(MailingAddressQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery _queryBuilder);
    }

    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MailingAddressQuery address1() {
            startField("address1");
            return this;
        }

        public MailingAddressQuery address2() {
            startField("address2");
            return this;
        }

        public MailingAddressQuery city() {
            startField("city");
            return this;
        }

        public MailingAddressQuery company() {
            startField("company");
            return this;
        }

        public MailingAddressQuery country() {
            startField("country");
            return this;
        }

        public MailingAddressQuery latitude() {
            startField("latitude");
            return this;
        }

        public MailingAddressQuery longitude() {
            startField("longitude");
            return this;
        }

        public MailingAddressQuery zip() {
            startField("zip");
            return this;
        }
    }

    public interface MediaConnectionQueryDefinition {
        void define(MediaConnectionQuery _queryBuilder);
    }

    public static class MediaConnectionQuery extends Query<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaConnectionQuery edges(MediaEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MediaEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MediaEdgeQueryDefinition {
        void define(MediaEdgeQuery _queryBuilder);
    }

    public static class MediaEdgeQuery extends Query<MediaEdgeQuery> {
        MediaEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaEdgeQuery node(MediaQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MediaQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MediaQueryDefinition {
        void define(MediaQuery _queryBuilder);
    }

    public static class MediaQuery extends Query<MediaQuery> {
        MediaQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public MediaQuery onVideo(VideoQueryDefinition queryDef) {
            startInlineFragment("Video");
            queryDef.define(new VideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MerchandiseQueryDefinition {
        void define(MerchandiseQuery _queryBuilder);
    }

    public static class MerchandiseQuery extends Query<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public MerchandiseQuery onProductVariant(ProductVariantQueryDefinition queryDef) {
            startInlineFragment("ProductVariant");
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MetafieldQueryDefinition {
        void define(MetafieldQuery _queryBuilder);
    }

    public static class MetafieldQuery extends Query<MetafieldQuery> {
        MetafieldQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MetafieldQuery description() {
            startField("description");
            return this;
        }

        public MetafieldQuery key() {
            startField("key");
            return this;
        }

        public MetafieldQuery namespace() {
            startField("namespace");
            return this;
        }

        public MetafieldQuery type() {
            startField("type");
            return this;
        }

        public MetafieldQuery value() {
            startField("value");
            return this;
        }
    }

    public interface MetaobjectConnectionQueryDefinition {
        void define(MetaobjectConnectionQuery _queryBuilder);
    }

    public static class MetaobjectConnectionQuery extends Query<MetaobjectConnectionQuery> {
        MetaobjectConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MetaobjectConnectionQuery edges(MetaobjectEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MetaobjectEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MetaobjectEdgeQueryDefinition {
        void define(MetaobjectEdgeQuery _queryBuilder);
    }

    public static class MetaobjectEdgeQuery extends Query<MetaobjectEdgeQuery> {
        MetaobjectEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MetaobjectEdgeQuery node(MetaobjectQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MetaobjectQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MetaobjectFieldQueryDefinition {
        void define(MetaobjectFieldQuery _queryBuilder);
    }

    public static class MetaobjectFieldQuery extends Query<MetaobjectFieldQuery> {
        MetaobjectFieldQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MetaobjectFieldQuery key() {
            startField("key");
            return this;
        }

        public MetaobjectFieldQuery type() {
            startField("type");
            return this;
        }

        public MetaobjectFieldQuery value() {
            startField("value");
            return this;
        }
    }

    public interface MetaobjectQueryDefinition {
        void define(MetaobjectQuery _queryBuilder);
    }

    public static class MetaobjectQuery extends Query<MetaobjectQuery> {
        MetaobjectQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MetaobjectQuery fields(MetaobjectFieldQueryDefinition queryDef) {
            startField("fields");
            _queryBuilder.append('{');
            queryDef.define(new MetaobjectFieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MetaobjectQuery handle() {
            startField("handle");
            return this;
        }

        public MetaobjectQuery type() {
            startField("type");
            return this;
        }

        public MetaobjectQuery updatedAt() {
            startField("updatedAt");
            return this;
        }
    }

    public interface MoneyV2QueryDefinition {
        void define(MoneyV2Query _queryBuilder);
    }

    public static class MoneyV2Query extends Query<MoneyV2Query> {
        MoneyV2Query(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MoneyV2Query amount() {
            startField("amount");
            return this;
        }
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery _queryBuilder);
    }

    public static class MutationQuery extends Query<MutationQuery> {
        MutationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public static class CartCreateArguments extends Args {
            CartCreateArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public CartCreateArguments input(CartInput value) {
                if (value != null) {
                    startArgument("input");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface CartCreateArgumentsDefinition {
            void define(CartCreateArguments args);
        }

        public MutationQuery cartCreate(CartCreateArgumentsDefinition argsDef, CartCreatePayloadQueryDefinition queryDef) {
            startField("cartCreate");
            CartCreateArguments args = new CartCreateArguments(_queryBuilder, true);
            argsDef.define(args);
            CartCreateArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CartCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery cartLinesUpdate(ID cartId, List<CartLineUpdateInput> lines, CartLinesUpdatePayloadQueryDefinition queryDef) {
            startField("cartLinesUpdate");
            _queryBuilder.append("(cartId:");
            appendValue(_queryBuilder, cartId);
            _queryBuilder.append(",lines:");
            appendValue(_queryBuilder, lines);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CartLinesUpdatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenCreate");
            _queryBuilder.append("(input:");
            appendValue(_queryBuilder, input);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerActivateByUrl(String activationUrl, String password, CustomerActivateByUrlPayloadQueryDefinition queryDef) {
            startField("customerActivateByUrl");
            _queryBuilder.append("(activationUrl:");
            appendValue(_queryBuilder, activationUrl);
            _queryBuilder.append(",password:");
            appendValue(_queryBuilder, password);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerActivateByUrlPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition queryDef) {
            startField("customerCreate");
            _queryBuilder.append("(input:");
            appendValue(_queryBuilder, input);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenDelete(String customerAccessToken, CustomerAccessTokenDeletePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenDelete");
            _queryBuilder.append("(customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenDeletePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerRecover(String email, CustomerRecoverPayloadQueryDefinition queryDef) {
            startField("customerRecover");
            _queryBuilder.append("(email:");
            appendValue(_queryBuilder, email);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerRecoverPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, CustomerUpdatePayloadQueryDefinition queryDef) {
            startField("customerUpdate");
            _queryBuilder.append("(customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",customer:");
            appendValue(_queryBuilder, customer);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerUpdatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, CustomerAddressCreatePayloadQueryDefinition queryDef) {
            startField("customerAddressCreate");
            _queryBuilder.append("(customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",address:");
            appendValue(_queryBuilder, address);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, CustomerAddressUpdatePayloadQueryDefinition queryDef) {
            startField("customerAddressUpdate");
            _queryBuilder.append("(customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",id:");
            appendValue(_queryBuilder, id);
            _queryBuilder.append(",address:");
            appendValue(_queryBuilder, address);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressUpdatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressDelete(ID id, String customerAccessToken, CustomerAddressDeletePayloadQueryDefinition queryDef) {
            startField("customerAddressDelete");
            _queryBuilder.append("(id:");
            appendValue(_queryBuilder, id);
            _queryBuilder.append(",customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressDeletePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery _queryBuilder);
    }

    public static class NodeQuery extends Query<NodeQuery> {
        NodeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public NodeQuery onCollection(CollectionQueryDefinition queryDef) {
            startInlineFragment("Collection");
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onProductVariant(ProductVariantQueryDefinition queryDef) {
            startInlineFragment("ProductVariant");
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderConnectionQueryDefinition {
        void define(OrderConnectionQuery _queryBuilder);
    }

    public static class OrderConnectionQuery extends Query<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderConnectionQuery edges(OrderEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderEdgeQueryDefinition {
        void define(OrderEdgeQuery _queryBuilder);
    }

    public static class OrderEdgeQuery extends Query<OrderEdgeQuery> {
        OrderEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public OrderEdgeQuery node(OrderQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderQueryDefinition {
        void define(OrderQuery _queryBuilder);
    }

    public static class OrderQuery extends Query<OrderQuery> {
        OrderQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        private OrderQuery money(String field, MoneyV2QueryDefinition queryDef) {
            startField(field);
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery cancelReason() {
            startField("cancelReason");
            return this;
        }

        public OrderQuery canceledAt() {
            startField("canceledAt");
            return this;
        }

        public OrderQuery currentSubtotalPrice(MoneyV2QueryDefinition queryDef) {
            return money("currentSubtotalPrice", queryDef);
        }

        public OrderQuery currentTotalPrice(MoneyV2QueryDefinition queryDef) {
            return money("currentTotalPrice", queryDef);
        }

        public OrderQuery email() {
            startField("email");
            return this;
        }

        public OrderQuery financialStatus() {
            startField("financialStatus");
            return this;
        }

        public OrderQuery fulfillmentStatus() {
            startField("fulfillmentStatus");
            return this;
        }

        public static class LineItemsArguments extends Args {
            LineItemsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public LineItemsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface LineItemsArgumentsDefinition {
            void define(LineItemsArguments args);
        }

        public OrderQuery lineItems(LineItemsArgumentsDefinition argsDef, OrderLineItemConnectionQueryDefinition queryDef) {
            startField("lineItems");
            LineItemsArguments args = new LineItemsArguments(_queryBuilder, true);
            argsDef.define(args);
            LineItemsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MetafieldArguments extends Args {
            MetafieldArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetafieldArguments namespace(String value) {
                if (value != null) {
                    startArgument("namespace");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetafieldArgumentsDefinition {
            void define(MetafieldArguments args);
        }

        public OrderQuery metafield(String key, MetafieldArgumentsDefinition argsDef, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(key:");
            appendValue(_queryBuilder, key);
            MetafieldArguments args = new MetafieldArguments(_queryBuilder, false);
            argsDef.define(args);
            MetafieldArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery name() {
            startField("name");
            return this;
        }

        public OrderQuery orderNumber() {
            startField("orderNumber");
            return this;
        }

        public OrderQuery phone() {
            startField("phone");
            return this;
        }

        public OrderQuery processedAt() {
            startField("processedAt");
            return this;
        }

        public OrderQuery shippingAddress(MailingAddressQueryDefinition queryDef) {
            startField("shippingAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery subtotalPriceV2(MoneyV2QueryDefinition queryDef) {
            return money("subtotalPriceV2", queryDef);
        }

        public OrderQuery totalPriceV2(MoneyV2QueryDefinition queryDef) {
            return money("totalPriceV2", queryDef);
        }

        public OrderQuery totalShippingPriceV2(MoneyV2QueryDefinition queryDef) {
            return money("totalShippingPriceV2", queryDef);
        }
    }

    public interface OrderLineItemConnectionQueryDefinition {
        void define(OrderLineItemConnectionQuery _queryBuilder);
    }

    public static class OrderLineItemConnectionQuery extends Query<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemConnectionQuery edges(OrderLineItemEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderLineItemEdgeQueryDefinition {
        void define(OrderLineItemEdgeQuery _queryBuilder);
    }

    public static class OrderLineItemEdgeQuery extends Query<OrderLineItemEdgeQuery> {
        OrderLineItemEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemEdgeQuery node(OrderLineItemQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderLineItemQueryDefinition {
        void define(OrderLineItemQuery _queryBuilder);
    }

    public static class OrderLineItemQuery extends Query<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemQuery customAttributes(AttributeQueryDefinition queryDef) {
            startField("customAttributes");
            _queryBuilder.append('{');
            queryDef.define(new AttributeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderLineItemQuery originalTotalPrice(MoneyV2QueryDefinition queryDef) {
            startField("originalTotalPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderLineItemQuery quantity() {
            startField("quantity");
            return this;
        }

        public OrderLineItemQuery title() {
            startField("title");
            return this;
        }

        public OrderLineItemQuery variant(ProductVariantQueryDefinition queryDef) {
            startField("variant");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface AttributeQueryDefinition {
        void define(AttributeQuery _queryBuilder);
    }

    public static class AttributeQuery extends Query<AttributeQuery> {
        AttributeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public AttributeQuery key() {
            startField("key");
            return this;
        }

        public AttributeQuery value() {
            startField("value");
            return this;
        }
    }

    public interface PageInfoQueryDefinition {
        void define(PageInfoQuery _queryBuilder);
    }

    public static class PageInfoQuery extends Query<PageInfoQuery> {
        PageInfoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PageInfoQuery hasNextPage() {
            startField("hasNextPage");
            return this;
        }
    }

    public interface PageQueryDefinition {
        void define(PageQuery _queryBuilder);
    }

    public static class PageQuery extends Query<PageQuery> {
        PageQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public PageQuery body() {
            startField("body");
            return this;
        }

        public PageQuery bodySummary() {
            startField("bodySummary");
            return this;
        }

        public PageQuery handle() {
            startField("handle");
            return this;
        }

        public PageQuery onlineStoreUrl() {
            startField("onlineStoreUrl");
            return this;
        }

        public PageQuery title() {
            startField("title");
            return this;
        }
    }

    public interface PaymentSettingsQueryDefinition {
        void define(PaymentSettingsQuery _queryBuilder);
    }

    public static class PaymentSettingsQuery extends Query<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PaymentSettingsQuery countryCode() {
            startField("countryCode");
            return this;
        }

        public PaymentSettingsQuery currencyCode() {
            startField("currencyCode");
            return this;
        }
    }

    public interface PredictiveSearchResultQueryDefinition {
        void define(PredictiveSearchResultQuery _queryBuilder);
    }

    public static class PredictiveSearchResultQuery extends Query<PredictiveSearchResultQuery> {
        PredictiveSearchResultQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PredictiveSearchResultQuery products(ProductQueryDefinition queryDef) {
            startField("products");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public PredictiveSearchResultQuery queries(SearchQuerySuggestionQueryDefinition queryDef) {
            startField("queries");
            _queryBuilder.append('{');
            queryDef.define(new SearchQuerySuggestionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery _queryBuilder);
    }

    public static class ProductConnectionQuery extends Query<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductConnectionQuery edges(ProductEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductConnectionQuery filters(FilterQueryDefinition queryDef) {
            startField("filters");
            _queryBuilder.append('{');
            queryDef.define(new FilterQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductEdgeQueryDefinition {
        void define(ProductEdgeQuery _queryBuilder);
    }

    public static class ProductEdgeQuery extends Query<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ProductEdgeQuery node(ProductQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductOptionQueryDefinition {
        void define(ProductOptionQuery _queryBuilder);
    }

    public static class ProductOptionQuery extends Query<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductOptionQuery name() {
            startField("name");
            return this;
        }

        public ProductOptionQuery values() {
            startField("values");
            return this;
        }
    }

    public interface ProductPriceRangeQueryDefinition {
        void define(ProductPriceRangeQuery _queryBuilder);
    }

    public static class ProductPriceRangeQuery extends Query<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("maxVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("minVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductQueryDefinition {
        void define(ProductQuery _queryBuilder);
    }

    public static class ProductQuery extends Query<ProductQuery> {
        ProductQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public static class CollectionsArguments extends Args {
            CollectionsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public CollectionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface CollectionsArgumentsDefinition {
            void define(CollectionsArguments args);
        }

        public ProductQuery collections(CollectionsArgumentsDefinition argsDef, CollectionConnectionQueryDefinition queryDef) {
            startField("collections");
            CollectionsArguments args = new CollectionsArguments(_queryBuilder, true);
            argsDef.define(args);
            CollectionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery compareAtPriceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("compareAtPriceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery createdAt() {
            startField("createdAt");
            return this;
        }

        public ProductQuery description() {
            startField("description");
            return this;
        }

        public ProductQuery descriptionHtml() {
            startField("descriptionHtml");
            return this;
        }

        public ProductQuery handle() {
            startField("handle");
            return this;
        }

        public static class ImagesArguments extends Args {
            ImagesArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public ImagesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface ImagesArgumentsDefinition {
            void define(ImagesArguments args);
        }

        public ProductQuery images(ImagesArgumentsDefinition argsDef, ImageConnectionQueryDefinition queryDef) {
            startField("images");
            ImagesArguments args = new ImagesArguments(_queryBuilder, true);
            argsDef.define(args);
            ImagesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ImageConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MediaArguments extends Args {
            MediaArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MediaArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MediaArgumentsDefinition {
            void define(MediaArguments args);
        }

        public ProductQuery media(MediaArgumentsDefinition argsDef, MediaConnectionQueryDefinition queryDef) {
            startField("media");
            MediaArguments args = new MediaArguments(_queryBuilder, true);
            argsDef.define(args);
            MediaArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MediaConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MetafieldArguments extends Args {
            MetafieldArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetafieldArguments namespace(String value) {
                if (value != null) {
                    startArgument("namespace");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetafieldArgumentsDefinition {
            void define(MetafieldArguments args);
        }

        public ProductQuery metafield(String key, MetafieldArgumentsDefinition argsDef, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(key:");
            appendValue(_queryBuilder, key);
            MetafieldArguments args = new MetafieldArguments(_queryBuilder, false);
            argsDef.define(args);
            MetafieldArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            appendValue(_queryBuilder, identifiers);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class OptionsArguments extends Args {
            OptionsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public OptionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface OptionsArgumentsDefinition {
            void define(OptionsArguments args);
        }

        public ProductQuery options(OptionsArgumentsDefinition argsDef, ProductOptionQueryDefinition queryDef) {
            startField("options");
            OptionsArguments args = new OptionsArguments(_queryBuilder, true);
            argsDef.define(args);
            OptionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery priceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("priceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery productType() {
            startField("productType");
            return this;
        }

        public ProductQuery publishedAt() {
            startField("publishedAt");
            return this;
        }

        public ProductQuery tags() {
            startField("tags");
            return this;
        }

        public ProductQuery title() {
            startField("title");
            return this;
        }

        public ProductQuery totalInventory() {
            startField("totalInventory");
            return this;
        }

        public ProductQuery updatedAt() {
            startField("updatedAt");
            return this;
        }

        public static class VariantsArguments extends Args {
            VariantsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public VariantsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface VariantsArgumentsDefinition {
            void define(VariantsArguments args);
        }

        public ProductQuery variants(VariantsArgumentsDefinition argsDef, ProductVariantConnectionQueryDefinition queryDef) {
            startField("variants");
            VariantsArguments args = new VariantsArguments(_queryBuilder, true);
            argsDef.define(args);
            VariantsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery vendor() {
            startField("vendor");
            return this;
        }
    }

    public interface ProductVariantConnectionQueryDefinition {
        void define(ProductVariantConnectionQuery _queryBuilder);
    }

    public static class ProductVariantConnectionQuery extends Query<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductVariantEdgeQueryDefinition {
        void define(ProductVariantEdgeQuery _queryBuilder);
    }

    public static class ProductVariantEdgeQuery extends Query<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery _queryBuilder);
    }

    public static class ProductVariantQuery extends Query<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductVariantQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public ProductVariantQuery compareAtPrice(MoneyV2QueryDefinition queryDef) {
            startField("compareAtPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery currentlyNotInStock() {
            startField("currentlyNotInStock");
            return this;
        }

        public ProductVariantQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            appendValue(_queryBuilder, identifiers);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery price(MoneyV2QueryDefinition queryDef) {
            startField("price");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery quantityAvailable() {
            startField("quantityAvailable");
            return this;
        }

        public ProductVariantQuery requiresShipping() {
            startField("requiresShipping");
            return this;
        }

        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition queryDef) {
            startField("selectedOptions");
            _queryBuilder.append('{');
            queryDef.define(new SelectedOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery sku() {
            startField("sku");
            return this;
        }

        public static class StoreAvailabilityArguments extends Args {
            StoreAvailabilityArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public StoreAvailabilityArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface StoreAvailabilityArgumentsDefinition {
            void define(StoreAvailabilityArguments args);
        }

        public ProductVariantQuery storeAvailability(StoreAvailabilityArgumentsDefinition argsDef, StoreAvailabilityConnectionQueryDefinition queryDef) {
            startField("storeAvailability");
            StoreAvailabilityArguments args = new StoreAvailabilityArguments(_queryBuilder, true);
            argsDef.define(args);
            StoreAvailabilityArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new StoreAvailabilityConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery title() {
            startField("title");
            return this;
        }

        public ProductVariantQuery weight() {
            startField("weight");
            return this;
        }

        public ProductVariantQuery weightUnit() {
            startField("weightUnit");
            return this;
        }

        public ProductVariantQuery priceV2(MoneyV2QueryDefinition queryDef) {
            startField("priceV2");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery product(ProductQueryDefinition queryDef) {
            startField("product");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public static class ArticlesArguments extends Args {
            ArticlesArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public ArticlesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ArticlesArguments sortKey(ArticleSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface ArticlesArgumentsDefinition {
            void define(ArticlesArguments args);
        }

        public QueryRootQuery articles(ArticlesArgumentsDefinition argsDef, ArticleConnectionQueryDefinition queryDef) {
            startField("articles");
            ArticlesArguments args = new ArticlesArguments(_queryBuilder, true);
            argsDef.define(args);
            ArticlesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ArticleConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class CollectionArguments extends Args {
            CollectionArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public CollectionArguments handle(String value) {
                if (value != null) {
                    startArgument("handle");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface CollectionArgumentsDefinition {
            void define(CollectionArguments args);
        }

        public QueryRootQuery collection(CollectionArgumentsDefinition argsDef, CollectionQueryDefinition queryDef) {
            startField("collection");
            CollectionArguments args = new CollectionArguments(_queryBuilder, true);
            argsDef.define(args);
            CollectionArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            appendValue(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MetaobjectArguments extends Args {
            MetaobjectArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetaobjectArguments handle(MetaobjectHandleInput value) {
                if (value != null) {
                    startArgument("handle");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetaobjectArgumentsDefinition {
            void define(MetaobjectArguments args);
        }

        public QueryRootQuery metaobject(MetaobjectArgumentsDefinition argsDef, MetaobjectQueryDefinition queryDef) {
            startField("metaobject");
            MetaobjectArguments args = new MetaobjectArguments(_queryBuilder, true);
            argsDef.define(args);
            MetaobjectArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetaobjectQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class MetaobjectsArguments extends Args {
            MetaobjectsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetaobjectsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetaobjectsArgumentsDefinition {
            void define(MetaobjectsArguments args);
        }

        public QueryRootQuery metaobjects(String type, MetaobjectsArgumentsDefinition argsDef, MetaobjectConnectionQueryDefinition queryDef) {
            startField("metaobjects");
            _queryBuilder.append("(type:");
            appendValue(_queryBuilder, type);
            MetaobjectsArguments args = new MetaobjectsArguments(_queryBuilder, false);
            argsDef.define(args);
            MetaobjectsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetaobjectConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery node(ID id, NodeQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append("(id:");
            appendValue(_queryBuilder, id);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition queryDef) {
            startField("nodes");
            _queryBuilder.append("(ids:");
            appendValue(_queryBuilder, ids);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class PageArguments extends Args {
            PageArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public PageArguments id(ID value) {
                if (value != null) {
                    startArgument("id");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface PageArgumentsDefinition {
            void define(PageArguments args);
        }

        public QueryRootQuery page(PageArgumentsDefinition argsDef, PageQueryDefinition queryDef) {
            startField("page");
            PageArguments args = new PageArguments(_queryBuilder, true);
            argsDef.define(args);
            PageArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new PageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class PredictiveSearchArguments extends Args {
            /**
             * Takes no arguments here, so only the query text is sent; the SDK's class also sets
             * limit and types.
             */
            PredictiveSearchArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }
        }

        public interface PredictiveSearchArgumentsDefinition {
            void define(PredictiveSearchArguments args);
        }

        public QueryRootQuery predictiveSearch(String query, PredictiveSearchArgumentsDefinition argsDef, PredictiveSearchResultQueryDefinition queryDef) {
            startField("predictiveSearch");
            _queryBuilder.append("(query:");
            appendValue(_queryBuilder, query);
            PredictiveSearchArguments args = new PredictiveSearchArguments(_queryBuilder, false);
            argsDef.define(args);
            PredictiveSearchArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new PredictiveSearchResultQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class ProductsArguments extends Args {
            ProductsArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments query(String value) {
                if (value != null) {
                    startArgument("query");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments sortKey(ProductSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public QueryRootQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder, true);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public static class SearchArguments extends Args {
            SearchArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public SearchArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public SearchArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public SearchArguments productFilters(List<ProductFilter> value) {
                if (value != null) {
                    startArgument("productFilters");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public SearchArguments sortKey(SearchSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public SearchArguments types(List<SearchType> value) {
                if (value != null) {
                    startArgument("types");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }

            public SearchArguments unavailableProducts(SearchUnavailableProductsType value) {
                if (value != null) {
                    startArgument("unavailableProducts");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface SearchArgumentsDefinition {
            void define(SearchArguments args);
        }

        public QueryRootQuery search(String query, SearchArgumentsDefinition argsDef, SearchResultItemConnectionQueryDefinition queryDef) {
            startField("search");
            _queryBuilder.append("(query:");
            appendValue(_queryBuilder, query);
            SearchArguments args = new SearchArguments(_queryBuilder, false);
            argsDef.define(args);
            SearchArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery shop(ShopQueryDefinition queryDef) {
            startField("shop");
            _queryBuilder.append('{');
            queryDef.define(new ShopQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public interface SearchQuerySuggestionQueryDefinition {
        void define(SearchQuerySuggestionQuery _queryBuilder);
    }

    public static class SearchQuerySuggestionQuery extends Query<SearchQuerySuggestionQuery> {
        SearchQuerySuggestionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchQuerySuggestionQuery styledText() {
            startField("styledText");
            return this;
        }

        public SearchQuerySuggestionQuery text() {
            startField("text");
            return this;
        }

        public SearchQuerySuggestionQuery trackingParameters() {
            startField("trackingParameters");
            return this;
        }
    }

    public interface SearchResultItemConnectionQueryDefinition {
        void define(SearchResultItemConnectionQuery _queryBuilder);
    }

    public static class SearchResultItemConnectionQuery extends Query<SearchResultItemConnectionQuery> {
        SearchResultItemConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchResultItemConnectionQuery edges(SearchResultItemEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SearchResultItemConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SearchResultItemConnectionQuery productFilters(FilterQueryDefinition queryDef) {
            startField("productFilters");
            _queryBuilder.append('{');
            queryDef.define(new FilterQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SearchResultItemConnectionQuery totalCount() {
            startField("totalCount");
            return this;
        }
    }

    public interface SearchResultItemEdgeQueryDefinition {
        void define(SearchResultItemEdgeQuery _queryBuilder);
    }

    public static class SearchResultItemEdgeQuery extends Query<SearchResultItemEdgeQuery> {
        SearchResultItemEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchResultItemEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public SearchResultItemEdgeQuery node(SearchResultItemQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface SearchResultItemQueryDefinition {
        void define(SearchResultItemQuery _queryBuilder);
    }

    public static class SearchResultItemQuery extends Query<SearchResultItemQuery> {
        SearchResultItemQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public SearchResultItemQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface SelectedOptionQueryDefinition {
        void define(SelectedOptionQuery _queryBuilder);
    }

    public static class SelectedOptionQuery extends Query<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SelectedOptionQuery name() {
            startField("name");
            return this;
        }

        public SelectedOptionQuery value() {
            startField("value");
            return this;
        }
    }

    public interface ShopPolicyQueryDefinition {
        void define(ShopPolicyQuery _queryBuilder);
    }

    public static class ShopPolicyQuery extends Query<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ShopPolicyQuery url() {
            startField("url");
            return this;
        }
    }

    public interface ShopQueryDefinition {
        void define(ShopQuery _queryBuilder);
    }

    public static class ShopQuery extends Query<ShopQuery> {
        ShopQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public static class MetafieldArguments extends Args {
            MetafieldArguments(StringBuilder _queryBuilder, boolean first) {
                super(_queryBuilder, first);
            }

            public MetafieldArguments namespace(String value) {
                if (value != null) {
                    startArgument("namespace");
                    appendValue(_queryBuilder, value);
                }
                return this;
            }
        }

        public interface MetafieldArgumentsDefinition {
            void define(MetafieldArguments args);
        }

        public ShopQuery metafield(String key, MetafieldArgumentsDefinition argsDef, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(key:");
            appendValue(_queryBuilder, key);
            MetafieldArguments args = new MetafieldArguments(_queryBuilder, false);
            argsDef.define(args);
            MetafieldArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ShopQuery moneyFormat() {
            startField("moneyFormat");
            return this;
        }

        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition queryDef) {
            startField("paymentSettings");
            _queryBuilder.append('{');
            queryDef.define(new PaymentSettingsQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ShopQuery privacyPolicy(ShopPolicyQueryDefinition queryDef) {
            startField("privacyPolicy");
            _queryBuilder.append('{');
            queryDef.define(new ShopPolicyQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ShopQuery refundPolicy(ShopPolicyQueryDefinition queryDef) {
            startField("refundPolicy");
            _queryBuilder.append('{');
            queryDef.define(new ShopPolicyQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ShopQuery shippingPolicy(ShopPolicyQueryDefinition queryDef) {
            startField("shippingPolicy");
            _queryBuilder.append('{');
            queryDef.define(new ShopPolicyQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ShopQuery termsOfService(ShopPolicyQueryDefinition queryDef) {
            startField("termsOfService");
            _queryBuilder.append('{');
            queryDef.define(new ShopPolicyQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface StoreAvailabilityConnectionQueryDefinition {
        void define(StoreAvailabilityConnectionQuery _queryBuilder);
    }

    public static class StoreAvailabilityConnectionQuery extends Query<StoreAvailabilityConnectionQuery> {
        StoreAvailabilityConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public StoreAvailabilityConnectionQuery edges(StoreAvailabilityEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new StoreAvailabilityEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface StoreAvailabilityEdgeQueryDefinition {
        void define(StoreAvailabilityEdgeQuery _queryBuilder);
    }

    public static class StoreAvailabilityEdgeQuery extends Query<StoreAvailabilityEdgeQuery> {
        StoreAvailabilityEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public StoreAvailabilityEdgeQuery node(StoreAvailabilityQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new StoreAvailabilityQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface StoreAvailabilityQueryDefinition {
        void define(StoreAvailabilityQuery _queryBuilder);
    }

    public static class StoreAvailabilityQuery extends Query<StoreAvailabilityQuery> {
        StoreAvailabilityQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public StoreAvailabilityQuery available() {
            startField("available");
            return this;
        }

        public StoreAvailabilityQuery location(LocationQueryDefinition queryDef) {
            startField("location");
            _queryBuilder.append('{');
            queryDef.define(new LocationQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public StoreAvailabilityQuery pickUpTime() {
            startField("pickUpTime");
            return this;
        }

        public StoreAvailabilityQuery quantityAvailable() {
            startField("quantityAvailable");
            return this;
        }
    }

    public interface VideoQueryDefinition {
        void define(VideoQuery _queryBuilder);
    }

    public static class VideoQuery extends Query<VideoQuery> {
        VideoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public VideoQuery sources(VideoSourceQueryDefinition queryDef) {
            startField("sources");
            _queryBuilder.append('{');
            queryDef.define(new VideoSourceQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface VideoSourceQueryDefinition {
        void define(VideoSourceQuery _queryBuilder);
    }

    public static class VideoSourceQuery extends Query<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public VideoSourceQuery format() {
            startField("format");
            return this;
        }

        public VideoSourceQuery url() {
            startField("url");
            return this;
        }
    }

    public interface DiscountApplication {
        PricingValue getValue();
        static DiscountApplication create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "DiscountCodeApplication":
                    return new DiscountCodeApplication(fields);
                case "ManualDiscountApplication":
                    return new ManualDiscountApplication(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public interface Media {
        static Media create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "Video":
                    return new Video(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public interface Merchandise {
        static Merchandise create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "ProductVariant":
                    return new ProductVariant(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public interface Node {
        static Node create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "Collection":
                    return new Collection(fields);
                case "Product":
                    return new Product(fields);
                case "ProductVariant":
                    return new ProductVariant(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public interface PricingValue {
        static PricingValue create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "MoneyV2":
                    return new MoneyV2(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public interface SearchResultItem {
        static SearchResultItem create(JsonObject fields) {
            switch (str(fields.get("__typename"))) {
                case "Product":
                    return new Product(fields);
                // An unlisted __typename gives null here, where the SDK gives an object of its
                // Unknown class that still holds the fields.
                default:
                    return null;
            }
        }
    }

    public static class Article extends AbstractResponse<Article> {
        public Article(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "authorV2":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ArticleAuthor(v.getAsJsonObject())));
                        break;
                    case "content":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "contentHtml":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "excerpt":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "excerptHtml":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "handle":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "image":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Image(v.getAsJsonObject())));
                        break;
                    case "onlineStoreUrl":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "publishedAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "tags":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> str(e)));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "trackingParameters":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ArticleAuthor getAuthorV2() {
            return (ArticleAuthor) get("authorV2");
        }

        public String getContent() {
            return (String) get("content");
        }

        public String getContentHtml() {
            return (String) get("contentHtml");
        }

        public String getExcerpt() {
            return (String) get("excerpt");
        }

        public String getExcerptHtml() {
            return (String) get("excerptHtml");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public String getOnlineStoreUrl() {
            return (String) get("onlineStoreUrl");
        }

        public String getPublishedAt() {
            return (String) get("publishedAt");
        }

        public List<String> getTags() {
            return (List<String>) get("tags");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getTrackingParameters() {
            return (String) get("trackingParameters");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ArticleAuthor extends AbstractResponse<ArticleAuthor> {
        public ArticleAuthor(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "email":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "firstName":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "lastName":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "name":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // bio, which ArticleAuthorQuery can request, lands here and is lost along with
                    // __typename; the SDK reads bio, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public String getName() {
            return (String) get("name");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ArticleConnection extends AbstractResponse<ArticleConnection> {
        public ArticleConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new ArticleEdge(e.getAsJsonObject()))));
                        break;
                    case "pageInfo":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new PageInfo(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<ArticleEdge> getEdges() {
            return (List<ArticleEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ArticleEdge extends AbstractResponse<ArticleEdge> {
        public ArticleEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cursor":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Article(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Article getNode() {
            return (Article) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Attribute extends AbstractResponse<Attribute> {
        public Attribute(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "key":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class BaseCartLine extends AbstractResponse<BaseCartLine> {
        public BaseCartLine(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "merchandise":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : Merchandise.create(v.getAsJsonObject())));
                        break;
                    case "quantity":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Merchandise getMerchandise() {
            return (Merchandise) get("merchandise");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class BaseCartLineConnection extends AbstractResponse<BaseCartLineConnection> {
        public BaseCartLineConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new BaseCartLineEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<BaseCartLineEdge> getEdges() {
            return (List<BaseCartLineEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class BaseCartLineEdge extends AbstractResponse<BaseCartLineEdge> {
        public BaseCartLineEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new BaseCartLine(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public BaseCartLine getNode() {
            return (BaseCartLine) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Cart extends AbstractResponse<Cart> {
        public Cart(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "checkoutUrl":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "discountCodes":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CartDiscountCode(e.getAsJsonObject()))));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "lines":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new BaseCartLineConnection(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCheckoutUrl() {
            return (String) get("checkoutUrl");
        }

        public List<CartDiscountCode> getDiscountCodes() {
            return (List<CartDiscountCode>) get("discountCodes");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public BaseCartLineConnection getLines() {
            return (BaseCartLineConnection) get("lines");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartCreatePayload extends AbstractResponse<CartCreatePayload> {
        public CartCreatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cart":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Cart(v.getAsJsonObject())));
                        break;
                    case "userErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CartUserError(e.getAsJsonObject()))));
                        break;
                    // warnings, which CartCreatePayloadQuery can request, lands here and is lost
                    // along with __typename; the SDK reads warnings, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Cart getCart() {
            return (Cart) get("cart");
        }

        public List<CartUserError> getUserErrors() {
            return (List<CartUserError>) get("userErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartDiscountCode extends AbstractResponse<CartDiscountCode> {
        public CartDiscountCode(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "applicable":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    case "code":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Boolean getApplicable() {
            return (Boolean) get("applicable");
        }

        public String getCode() {
            return (String) get("code");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartLinesUpdatePayload extends AbstractResponse<CartLinesUpdatePayload> {
        public CartLinesUpdatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cart":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Cart(v.getAsJsonObject())));
                        break;
                    case "userErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CartUserError(e.getAsJsonObject()))));
                        break;
                    // warnings, which CartLinesUpdatePayloadQuery can request, lands here and is
                    // lost along with __typename; the SDK reads warnings, keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Cart getCart() {
            return (Cart) get("cart");
        }

        public List<CartUserError> getUserErrors() {
            return (List<CartUserError>) get("userErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartUserError extends AbstractResponse<CartUserError> {
        public CartUserError(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "message":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // field, which CartUserErrorQuery can request, lands here and is lost along
                    // with __typename; the SDK reads field, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getMessage() {
            return (String) get("message");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartWarning extends AbstractResponse<CartWarning> {
        public CartWarning(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "code":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "message":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCode() {
            return (String) get("code");
        }

        public String getMessage() {
            return (String) get("message");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Collection extends AbstractResponse<Collection> implements Node {
        public Collection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "description":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "image":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Image(v.getAsJsonObject())));
                        break;
                    case "metafield":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metafield(v.getAsJsonObject())));
                        break;
                    case "products":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductConnection(v.getAsJsonObject())));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getDescription() {
            return (String) get("description");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        public String getTitle() {
            return (String) get("title");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CollectionConnection extends AbstractResponse<CollectionConnection> {
        public CollectionConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CollectionEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<CollectionEdge> getEdges() {
            return (List<CollectionEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CollectionEdge extends AbstractResponse<CollectionEdge> {
        public CollectionEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Collection(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Collection getNode() {
            return (Collection) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Customer extends AbstractResponse<Customer> {
        public Customer(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "addresses":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MailingAddressConnection(v.getAsJsonObject())));
                        break;
                    case "displayName":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "email":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "firstName":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "lastName":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "metafield":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metafield(v.getAsJsonObject())));
                        break;
                    case "metafields":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Metafield(e.getAsJsonObject()))));
                        break;
                    case "orders":
                        responseData.put(key, v.isJsonNull() ? null : new OrderConnection(v.getAsJsonObject()));
                        break;
                    case "phone":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "tags":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> str(e)));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public MailingAddressConnection getAddresses() {
            return (MailingAddressConnection) get("addresses");
        }

        public String getDisplayName() {
            return (String) get("displayName");
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public OrderConnection getOrders() {
            return (OrderConnection) get("orders");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        public List<String> getTags() {
            return (List<String>) get("tags");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAccessToken extends AbstractResponse<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "accessToken":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "expiresAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getAccessToken() {
            return (String) get("accessToken");
        }

        public String getExpiresAt() {
            return (String) get("expiresAt");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAccessTokenCreatePayload extends AbstractResponse<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customerAccessToken":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerAccessToken(v.getAsJsonObject())));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerActivateByUrlPayload extends AbstractResponse<CustomerActivateByUrlPayload> {
        public CustomerActivateByUrlPayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customer":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Customer(v.getAsJsonObject())));
                        break;
                    case "customerAccessToken":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerAccessToken(v.getAsJsonObject())));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerCreatePayload extends AbstractResponse<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customer":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Customer(v.getAsJsonObject())));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAccessTokenDeletePayload extends AbstractResponse<CustomerAccessTokenDeletePayload> {
        public CustomerAccessTokenDeletePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                // Other keys, __typename included, are dropped; the SDK keeps __typename and
                // throws SchemaViolationError for unknown fields.
                if (key.equals("deletedAccessToken")) {
                    responseData.put(key, v.isJsonNull() ? null : str(v));
                }
            }
        }

        public String getDeletedAccessToken() {
            return (String) get("deletedAccessToken");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerRecoverPayload extends AbstractResponse<CustomerRecoverPayload> {
        public CustomerRecoverPayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerUpdatePayload extends AbstractResponse<CustomerUpdatePayload> {
        public CustomerUpdatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customer":
                        responseData.put(key, v.isJsonNull() ? null : new Customer(v.getAsJsonObject()));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAddressCreatePayload extends AbstractResponse<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customerAddress":
                        responseData.put(key, v.isJsonNull() ? null : new MailingAddress(v.getAsJsonObject()));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public MailingAddress getCustomerAddress() {
            return (MailingAddress) get("customerAddress");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAddressUpdatePayload extends AbstractResponse<CustomerAddressUpdatePayload> {
        public CustomerAddressUpdatePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customerAddress":
                        responseData.put(key, v.isJsonNull() ? null : new MailingAddress(v.getAsJsonObject()));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public MailingAddress getCustomerAddress() {
            return (MailingAddress) get("customerAddress");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAddressDeletePayload extends AbstractResponse<CustomerAddressDeletePayload> {
        public CustomerAddressDeletePayload(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "deletedCustomerAddressId":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new CustomerUserError(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getDeletedCustomerAddressId() {
            return (String) get("deletedCustomerAddressId");
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerUserError extends AbstractResponse<CustomerUserError> {
        public CustomerUserError(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "code":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "message":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // field, which CustomerUserErrorQuery can request, lands here and is lost
                    // along with __typename; the SDK reads field, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCode() {
            return (String) get("code");
        }

        public String getMessage() {
            return (String) get("message");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountApplicationConnection extends AbstractResponse<DiscountApplicationConnection> {
        public DiscountApplicationConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new DiscountApplicationEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<DiscountApplicationEdge> getEdges() {
            return (List<DiscountApplicationEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountApplicationEdge extends AbstractResponse<DiscountApplicationEdge> {
        public DiscountApplicationEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : DiscountApplication.create(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public DiscountApplication getNode() {
            return (DiscountApplication) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountCodeApplication extends AbstractResponse<DiscountCodeApplication> implements DiscountApplication {
        public DiscountCodeApplication(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "code":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : PricingValue.create(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCode() {
            return (String) get("code");
        }

        public PricingValue getValue() {
            return (PricingValue) get("value");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Filter extends AbstractResponse<Filter> {
        public Filter(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "label":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "type":
                        // A type name other than BOOLEAN, LIST or PRICE_RANGE makes valueOf throw
                        // IllegalArgumentException and fails the whole answer; the SDK's
                        // fromGraphQl maps it to UNKNOWN_VALUE.
                        responseData.put(key, v.isJsonNull() ? null : FilterType.valueOf(str(v)));
                        break;
                    case "values":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new FilterValue(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getId() {
            return (String) get("id");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public FilterType getType() {
            return (FilterType) get("type");
        }

        public List<FilterValue> getValues() {
            return (List<FilterValue>) get("values");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class FilterValue extends AbstractResponse<FilterValue> {
        public FilterValue(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "count":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "input":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "label":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Integer getCount() {
            return (Integer) get("count");
        }

        public String getId() {
            return (String) get("id");
        }

        public String getInput() {
            return (String) get("input");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Fulfillment extends AbstractResponse<Fulfillment> {
        public Fulfillment(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "trackingCompany":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "trackingInfo":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new FulfillmentTrackingInfo(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getTrackingCompany() {
            return (String) get("trackingCompany");
        }

        public List<FulfillmentTrackingInfo> getTrackingInfo() {
            return (List<FulfillmentTrackingInfo>) get("trackingInfo");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class FulfillmentTrackingInfo extends AbstractResponse<FulfillmentTrackingInfo> {
        public FulfillmentTrackingInfo(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "number":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "url":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getNumber() {
            return (String) get("number");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Image extends AbstractResponse<Image> {
        public Image(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "transformedSrc":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "url":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // originalSrc and src, which ImageQuery can request, land here and are lost
                    // along with __typename; the SDK reads both, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getTransformedSrc() {
            return (String) get("transformedSrc");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ImageConnection extends AbstractResponse<ImageConnection> {
        public ImageConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new ImageEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<ImageEdge> getEdges() {
            return (List<ImageEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ImageEdge extends AbstractResponse<ImageEdge> {
        public ImageEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Image(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Image getNode() {
            return (Image) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Location extends AbstractResponse<Location> {
        public Location(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "address":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new LocationAddress(v.getAsJsonObject())));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public LocationAddress getAddress() {
            return (LocationAddress) get("address");
        }

        public ID getId() {
            return (ID) get("id");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class LocationAddress extends AbstractResponse<LocationAddress> {
        public LocationAddress(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "address1":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "address2":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "city":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "latitude":
                        responseData.put(key, v.isJsonNull() ? null : dbl(v));
                        break;
                    case "longitude":
                        responseData.put(key, v.isJsonNull() ? null : dbl(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getAddress1() {
            return (String) get("address1");
        }

        public String getAddress2() {
            return (String) get("address2");
        }

        public String getCity() {
            return (String) get("city");
        }

        public Double getLatitude() {
            return (Double) get("latitude");
        }

        public Double getLongitude() {
            return (Double) get("longitude");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MailingAddress extends AbstractResponse<MailingAddress> {
        public MailingAddress(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "address1":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "address2":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "city":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "country":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "latitude":
                        responseData.put(key, v.isJsonNull() ? null : dbl(v));
                        break;
                    case "longitude":
                        responseData.put(key, v.isJsonNull() ? null : dbl(v));
                        break;
                    case "zip":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // company, which MailingAddressQuery can request, lands here and is lost along
                    // with __typename; the SDK reads company, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getAddress1() {
            return (String) get("address1");
        }

        public String getAddress2() {
            return (String) get("address2");
        }

        public String getCity() {
            return (String) get("city");
        }

        public String getCountry() {
            return (String) get("country");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Double getLatitude() {
            return (Double) get("latitude");
        }

        public Double getLongitude() {
            return (Double) get("longitude");
        }

        public String getZip() {
            return (String) get("zip");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MailingAddressConnection extends AbstractResponse<MailingAddressConnection> {
        public MailingAddressConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new MailingAddressEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<MailingAddressEdge> getEdges() {
            return (List<MailingAddressEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MailingAddressEdge extends AbstractResponse<MailingAddressEdge> {
        public MailingAddressEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MailingAddress(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public MailingAddress getNode() {
            return (MailingAddress) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ManualDiscountApplication extends AbstractResponse<ManualDiscountApplication> implements DiscountApplication {
        public ManualDiscountApplication(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : PricingValue.create(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getTitle() {
            return (String) get("title");
        }

        public PricingValue getValue() {
            return (PricingValue) get("value");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MediaConnection extends AbstractResponse<MediaConnection> {
        public MediaConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new MediaEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<MediaEdge> getEdges() {
            return (List<MediaEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MediaEdge extends AbstractResponse<MediaEdge> {
        public MediaEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : Media.create(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Media getNode() {
            return (Media) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Metafield extends AbstractResponse<Metafield> {
        public Metafield(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "description":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "key":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "namespace":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "type":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getDescription() {
            return (String) get("description");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getNamespace() {
            return (String) get("namespace");
        }

        public String getType() {
            return (String) get("type");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Metaobject extends AbstractResponse<Metaobject> {
        public Metaobject(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "fields":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new MetaobjectField(e.getAsJsonObject()))));
                        break;
                    case "handle":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "type":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "updatedAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<MetaobjectField> getFields() {
            return (List<MetaobjectField>) get("fields");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getType() {
            return (String) get("type");
        }

        public String getUpdatedAt() {
            return (String) get("updatedAt");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MetaobjectConnection extends AbstractResponse<MetaobjectConnection> {
        public MetaobjectConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new MetaobjectEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<MetaobjectEdge> getEdges() {
            return (List<MetaobjectEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MetaobjectEdge extends AbstractResponse<MetaobjectEdge> {
        public MetaobjectEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metaobject(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Metaobject getNode() {
            return (Metaobject) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MetaobjectField extends AbstractResponse<MetaobjectField> {
        public MetaobjectField(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "key":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "type":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getType() {
            return (String) get("type");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MoneyV2 extends AbstractResponse<MoneyV2> implements PricingValue {
        public MoneyV2(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "amount":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getAmount() {
            return (String) get("amount");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Mutation extends AbstractResponse<Mutation> {
        public Mutation(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cartCreate":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CartCreatePayload(v.getAsJsonObject())));
                        break;
                    case "customerAccessTokenCreate":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerAccessTokenCreatePayload(v.getAsJsonObject())));
                        break;
                    case "customerActivateByUrl":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerActivateByUrlPayload(v.getAsJsonObject())));
                        break;
                    case "customerCreate":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerCreatePayload(v.getAsJsonObject())));
                        break;
                    case "customerAccessTokenDelete":
                        responseData.put(key, v.isJsonNull() ? null : new CustomerAccessTokenDeletePayload(v.getAsJsonObject()));
                        break;
                    case "customerRecover":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CustomerRecoverPayload(v.getAsJsonObject())));
                        break;
                    case "customerUpdate":
                        responseData.put(key, v.isJsonNull() ? null : new CustomerUpdatePayload(v.getAsJsonObject()));
                        break;
                    case "customerAddressCreate":
                        responseData.put(key, v.isJsonNull() ? null : new CustomerAddressCreatePayload(v.getAsJsonObject()));
                        break;
                    case "customerAddressUpdate":
                        responseData.put(key, v.isJsonNull() ? null : new CustomerAddressUpdatePayload(v.getAsJsonObject()));
                        break;
                    case "customerAddressDelete":
                        responseData.put(key, v.isJsonNull() ? null : new CustomerAddressDeletePayload(v.getAsJsonObject()));
                        break;
                    // cartLinesUpdate, which MutationQuery can send, lands here and is lost, so no
                    // CartLinesUpdatePayload is ever built from an answer; the SDK's Mutation
                    // reads it, keeps __typename and throws SchemaViolationError for unknown
                    // fields.
                    default:
                        break;
                }
            }
        }

        public CartCreatePayload getCartCreate() {
            return (CartCreatePayload) get("cartCreate");
        }

        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() {
            return (CustomerAccessTokenCreatePayload) get("customerAccessTokenCreate");
        }

        public CustomerActivateByUrlPayload getCustomerActivateByUrl() {
            return (CustomerActivateByUrlPayload) get("customerActivateByUrl");
        }

        public CustomerCreatePayload getCustomerCreate() {
            return (CustomerCreatePayload) get("customerCreate");
        }

        public CustomerAccessTokenDeletePayload getCustomerAccessTokenDelete() {
            return (CustomerAccessTokenDeletePayload) get("customerAccessTokenDelete");
        }

        public CustomerRecoverPayload getCustomerRecover() {
            return (CustomerRecoverPayload) get("customerRecover");
        }

        public CustomerUpdatePayload getCustomerUpdate() {
            return (CustomerUpdatePayload) get("customerUpdate");
        }

        public CustomerAddressCreatePayload getCustomerAddressCreate() {
            return (CustomerAddressCreatePayload) get("customerAddressCreate");
        }

        public CustomerAddressUpdatePayload getCustomerAddressUpdate() {
            return (CustomerAddressUpdatePayload) get("customerAddressUpdate");
        }

        public CustomerAddressDeletePayload getCustomerAddressDelete() {
            return (CustomerAddressDeletePayload) get("customerAddressDelete");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Order extends AbstractResponse<Order> {
        public Order(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cancelReason":
                        responseData.put(key, v.isJsonNull() ? null : OrderCancelReason.fromGraphQl(str(v)));
                        break;
                    case "canceledAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "currentSubtotalPrice":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "currentTotalPrice":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "discountApplications":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new DiscountApplicationConnection(v.getAsJsonObject())));
                        break;
                    case "email":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "financialStatus":
                        responseData.put(key, v.isJsonNull() ? null : OrderFinancialStatus.fromGraphQl(str(v)));
                        break;
                    case "fulfillmentStatus":
                        responseData.put(key, v.isJsonNull() ? null : OrderFulfillmentStatus.fromGraphQl(str(v)));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "lineItems":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new OrderLineItemConnection(v.getAsJsonObject())));
                        break;
                    case "metafield":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metafield(v.getAsJsonObject())));
                        break;
                    case "name":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "orderNumber":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    case "phone":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "processedAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "shippingAddress":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MailingAddress(v.getAsJsonObject())));
                        break;
                    case "subtotalPriceV2":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "successfulFulfillments":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Fulfillment(e.getAsJsonObject()))));
                        break;
                    case "totalPriceV2":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "totalShippingPriceV2":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public OrderCancelReason getCancelReason() {
            return (OrderCancelReason) get("cancelReason");
        }

        public String getCanceledAt() {
            return (String) get("canceledAt");
        }

        public MoneyV2 getCurrentSubtotalPrice() {
            return (MoneyV2) get("currentSubtotalPrice");
        }

        public MoneyV2 getCurrentTotalPrice() {
            return (MoneyV2) get("currentTotalPrice");
        }

        public DiscountApplicationConnection getDiscountApplications() {
            return (DiscountApplicationConnection) get("discountApplications");
        }

        public String getEmail() {
            return (String) get("email");
        }

        public OrderFinancialStatus getFinancialStatus() {
            return (OrderFinancialStatus) get("financialStatus");
        }

        public OrderFulfillmentStatus getFulfillmentStatus() {
            return (OrderFulfillmentStatus) get("fulfillmentStatus");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public OrderLineItemConnection getLineItems() {
            return (OrderLineItemConnection) get("lineItems");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        public String getName() {
            return (String) get("name");
        }

        public Integer getOrderNumber() {
            return (Integer) get("orderNumber");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        public String getProcessedAt() {
            return (String) get("processedAt");
        }

        public MailingAddress getShippingAddress() {
            return (MailingAddress) get("shippingAddress");
        }

        public MoneyV2 getSubtotalPriceV2() {
            return (MoneyV2) get("subtotalPriceV2");
        }

        public List<Fulfillment> getSuccessfulFulfillments() {
            return (List<Fulfillment>) get("successfulFulfillments");
        }

        public MoneyV2 getTotalPriceV2() {
            return (MoneyV2) get("totalPriceV2");
        }

        public MoneyV2 getTotalShippingPriceV2() {
            return (MoneyV2) get("totalShippingPriceV2");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class OrderConnection extends AbstractResponse<OrderConnection> {
        public OrderConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new OrderEdge(e.getAsJsonObject()))));
                        break;
                    case "pageInfo":
                        responseData.put(key, v.isJsonNull() ? null : new PageInfo(v.getAsJsonObject()));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<OrderEdge> getEdges() {
            return (List<OrderEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class OrderEdge extends AbstractResponse<OrderEdge> {
        public OrderEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cursor":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Order(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Order getNode() {
            return (Order) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class OrderLineItem extends AbstractResponse<OrderLineItem> {
        public OrderLineItem(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "customAttributes":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Attribute(e.getAsJsonObject()))));
                        break;
                    case "originalTotalPrice":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "quantity":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "variant":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductVariant(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<Attribute> getCustomAttributes() {
            return (List<Attribute>) get("customAttributes");
        }

        public MoneyV2 getOriginalTotalPrice() {
            return (MoneyV2) get("originalTotalPrice");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public ProductVariant getVariant() {
            return (ProductVariant) get("variant");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class OrderLineItemConnection extends AbstractResponse<OrderLineItemConnection> {
        public OrderLineItemConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new OrderLineItemEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<OrderLineItemEdge> getEdges() {
            return (List<OrderLineItemEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class OrderLineItemEdge extends AbstractResponse<OrderLineItemEdge> {
        public OrderLineItemEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new OrderLineItem(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public OrderLineItem getNode() {
            return (OrderLineItem) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Page extends AbstractResponse<Page> {
        public Page(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "body":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "handle":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "onlineStoreUrl":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // bodySummary, which PageQuery can request, lands here and is lost along with
                    // __typename; the SDK reads bodySummary, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getBody() {
            return (String) get("body");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getOnlineStoreUrl() {
            return (String) get("onlineStoreUrl");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class PageInfo extends AbstractResponse<PageInfo> {
        public PageInfo(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "hasNextPage":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Boolean getHasNextPage() {
            return (Boolean) get("hasNextPage");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class PaymentSettings extends AbstractResponse<PaymentSettings> {
        public PaymentSettings(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "countryCode":
                        responseData.put(key, v.isJsonNull() ? null : CountryCode.fromGraphQl(str(v)));
                        break;
                    case "currencyCode":
                        responseData.put(key, v.isJsonNull() ? null : CurrencyCode.fromGraphQl(str(v)));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public CountryCode getCountryCode() {
            return (CountryCode) get("countryCode");
        }

        public CurrencyCode getCurrencyCode() {
            return (CurrencyCode) get("currencyCode");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class PredictiveSearchResult extends AbstractResponse<PredictiveSearchResult> {
        public PredictiveSearchResult(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "products":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Product(e.getAsJsonObject()))));
                        break;
                    case "queries":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new SearchQuerySuggestion(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<Product> getProducts() {
            return (List<Product>) get("products");
        }

        public List<SearchQuerySuggestion> getQueries() {
            return (List<SearchQuerySuggestion>) get("queries");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Product extends AbstractResponse<Product> implements Node, SearchResultItem {
        public Product(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "availableForSale":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    case "collections":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new CollectionConnection(v.getAsJsonObject())));
                        break;
                    case "createdAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "description":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "descriptionHtml":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "handle":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "images":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ImageConnection(v.getAsJsonObject())));
                        break;
                    case "media":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MediaConnection(v.getAsJsonObject())));
                        break;
                    case "metafield":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metafield(v.getAsJsonObject())));
                        break;
                    case "metafields":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Metafield(e.getAsJsonObject()))));
                        break;
                    case "options":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new ProductOption(e.getAsJsonObject()))));
                        break;
                    case "priceRange":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductPriceRange(v.getAsJsonObject())));
                        break;
                    case "productType":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "publishedAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "tags":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> str(e)));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "totalInventory":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    case "updatedAt":
                        responseData.put(key, v.isJsonNull() ? null : dateTime(v));
                        break;
                    case "variants":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductVariantConnection(v.getAsJsonObject())));
                        break;
                    case "vendor":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // compareAtPriceRange, which ProductQuery can request, lands here and is lost
                    // along with __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public CollectionConnection getCollections() {
            return (CollectionConnection) get("collections");
        }

        public String getCreatedAt() {
            return (String) get("createdAt");
        }

        public String getDescription() {
            return (String) get("description");
        }

        public String getDescriptionHtml() {
            return (String) get("descriptionHtml");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public ImageConnection getImages() {
            return (ImageConnection) get("images");
        }

        public MediaConnection getMedia() {
            return (MediaConnection) get("media");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public List<ProductOption> getOptions() {
            return (List<ProductOption>) get("options");
        }

        public ProductPriceRange getPriceRange() {
            return (ProductPriceRange) get("priceRange");
        }

        public String getProductType() {
            return (String) get("productType");
        }

        public String getPublishedAt() {
            return (String) get("publishedAt");
        }

        public List<String> getTags() {
            return (List<String>) get("tags");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public Integer getTotalInventory() {
            return (Integer) get("totalInventory");
        }

        public String getUpdatedAt() {
            return (String) get("updatedAt");
        }

        public ProductVariantConnection getVariants() {
            return (ProductVariantConnection) get("variants");
        }

        public String getVendor() {
            return (String) get("vendor");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductConnection extends AbstractResponse<ProductConnection> {
        public ProductConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new ProductEdge(e.getAsJsonObject()))));
                        break;
                    case "filters":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Filter(e.getAsJsonObject()))));
                        break;
                    case "pageInfo":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new PageInfo(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<ProductEdge> getEdges() {
            return (List<ProductEdge>) get("edges");
        }

        public List<Filter> getFilters() {
            return (List<Filter>) get("filters");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductEdge extends AbstractResponse<ProductEdge> {
        public ProductEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cursor":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Product(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Product getNode() {
            return (Product) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductOption extends AbstractResponse<ProductOption> {
        public ProductOption(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "name":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "values":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> str(e)));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getName() {
            return (String) get("name");
        }

        public List<String> getValues() {
            return (List<String>) get("values");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductPriceRange extends AbstractResponse<ProductPriceRange> {
        public ProductPriceRange(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "minVariantPrice":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    // maxVariantPrice, which ProductPriceRangeQuery can request, lands here and is
                    // lost along with __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public MoneyV2 getMinVariantPrice() {
            return (MoneyV2) get("minVariantPrice");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductVariant extends AbstractResponse<ProductVariant> implements Merchandise, Node {
        public ProductVariant(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "availableForSale":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    case "compareAtPrice":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "currentlyNotInStock":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "image":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Image(v.getAsJsonObject())));
                        break;
                    case "metafields":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Metafield(e.getAsJsonObject()))));
                        break;
                    case "price":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "priceV2":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MoneyV2(v.getAsJsonObject())));
                        break;
                    case "product":
                        responseData.put(key, v.isJsonNull() ? null : new Product(v.getAsJsonObject()));
                        break;
                    case "quantityAvailable":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    case "selectedOptions":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new SelectedOption(e.getAsJsonObject()))));
                        break;
                    case "sku":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "storeAvailability":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new StoreAvailabilityConnection(v.getAsJsonObject())));
                        break;
                    case "title":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "weight":
                        responseData.put(key, v.isJsonNull() ? null : dbl(v));
                        break;
                    case "weightUnit":
                        responseData.put(key, v.isJsonNull() ? null : WeightUnit.fromGraphQl(str(v)));
                        break;
                    // requiresShipping, which ProductVariantQuery can request, lands here and is
                    // lost along with __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public MoneyV2 getCompareAtPrice() {
            return (MoneyV2) get("compareAtPrice");
        }

        public Boolean getCurrentlyNotInStock() {
            return (Boolean) get("currentlyNotInStock");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public MoneyV2 getPrice() {
            return (MoneyV2) get("price");
        }

        public MoneyV2 getPriceV2() {
            return (MoneyV2) get("priceV2");
        }

        public Product getProduct() {
            return (Product) get("product");
        }

        public Integer getQuantityAvailable() {
            return (Integer) get("quantityAvailable");
        }

        public List<SelectedOption> getSelectedOptions() {
            return (List<SelectedOption>) get("selectedOptions");
        }

        public String getSku() {
            return (String) get("sku");
        }

        public StoreAvailabilityConnection getStoreAvailability() {
            return (StoreAvailabilityConnection) get("storeAvailability");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public Double getWeight() {
            return (Double) get("weight");
        }

        public WeightUnit getWeightUnit() {
            return (WeightUnit) get("weightUnit");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductVariantConnection extends AbstractResponse<ProductVariantConnection> {
        public ProductVariantConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new ProductVariantEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<ProductVariantEdge> getEdges() {
            return (List<ProductVariantEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductVariantEdge extends AbstractResponse<ProductVariantEdge> {
        public ProductVariantEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductVariant(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ProductVariant getNode() {
            return (ProductVariant) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class QueryRoot extends AbstractResponse<QueryRoot> {
        public QueryRoot(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "articles":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ArticleConnection(v.getAsJsonObject())));
                        break;
                    case "collection":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Collection(v.getAsJsonObject())));
                        break;
                    case "customer":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Customer(v.getAsJsonObject())));
                        break;
                    case "metaobject":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metaobject(v.getAsJsonObject())));
                        break;
                    case "metaobjects":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new MetaobjectConnection(v.getAsJsonObject())));
                        break;
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : Node.create(v.getAsJsonObject())));
                        break;
                    case "nodes":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : Node.create(e.getAsJsonObject()))));
                        break;
                    case "page":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Page(v.getAsJsonObject())));
                        break;
                    case "predictiveSearch":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new PredictiveSearchResult(v.getAsJsonObject())));
                        break;
                    case "products":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ProductConnection(v.getAsJsonObject())));
                        break;
                    case "search":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new SearchResultItemConnection(v.getAsJsonObject())));
                        break;
                    case "shop":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Shop(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ArticleConnection getArticles() {
            return (ArticleConnection) get("articles");
        }

        public Collection getCollection() {
            return (Collection) get("collection");
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        public Metaobject getMetaobject() {
            return (Metaobject) get("metaobject");
        }

        public MetaobjectConnection getMetaobjects() {
            return (MetaobjectConnection) get("metaobjects");
        }

        public Node getNode() {
            return (Node) get("node");
        }

        public List<Node> getNodes() {
            return (List<Node>) get("nodes");
        }

        public Page getPage() {
            return (Page) get("page");
        }

        public PredictiveSearchResult getPredictiveSearch() {
            return (PredictiveSearchResult) get("predictiveSearch");
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        public SearchResultItemConnection getSearch() {
            return (SearchResultItemConnection) get("search");
        }

        public Shop getShop() {
            return (Shop) get("shop");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SearchQuerySuggestion extends AbstractResponse<SearchQuerySuggestion> {
        public SearchQuerySuggestion(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "text":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "trackingParameters":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // styledText, which SearchQuerySuggestionQuery can request, lands here and is
                    // lost along with __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getText() {
            return (String) get("text");
        }

        public String getTrackingParameters() {
            return (String) get("trackingParameters");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SearchResultItemConnection extends AbstractResponse<SearchResultItemConnection> {
        public SearchResultItemConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new SearchResultItemEdge(e.getAsJsonObject()))));
                        break;
                    case "pageInfo":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new PageInfo(v.getAsJsonObject())));
                        break;
                    case "productFilters":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new Filter(e.getAsJsonObject()))));
                        break;
                    case "totalCount":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<SearchResultItemEdge> getEdges() {
            return (List<SearchResultItemEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public List<Filter> getProductFilters() {
            return (List<Filter>) get("productFilters");
        }

        public Integer getTotalCount() {
            return (Integer) get("totalCount");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SearchResultItemEdge extends AbstractResponse<SearchResultItemEdge> {
        public SearchResultItemEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "cursor":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : SearchResultItem.create(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public SearchResultItem getNode() {
            return (SearchResultItem) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SelectedOption extends AbstractResponse<SelectedOption> {
        public SelectedOption(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "name":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "value":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getName() {
            return (String) get("name");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Shop extends AbstractResponse<Shop> {
        public Shop(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "metafield":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Metafield(v.getAsJsonObject())));
                        break;
                    case "paymentSettings":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new PaymentSettings(v.getAsJsonObject())));
                        break;
                    case "privacyPolicy":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ShopPolicy(v.getAsJsonObject())));
                        break;
                    case "refundPolicy":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ShopPolicy(v.getAsJsonObject())));
                        break;
                    case "shippingPolicy":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ShopPolicy(v.getAsJsonObject())));
                        break;
                    case "termsOfService":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new ShopPolicy(v.getAsJsonObject())));
                        break;
                    // moneyFormat, which ShopQuery can request, lands here and is lost along with
                    // __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public PaymentSettings getPaymentSettings() {
            return (PaymentSettings) get("paymentSettings");
        }

        public ShopPolicy getPrivacyPolicy() {
            return (ShopPolicy) get("privacyPolicy");
        }

        public ShopPolicy getRefundPolicy() {
            return (ShopPolicy) get("refundPolicy");
        }

        public ShopPolicy getShippingPolicy() {
            return (ShopPolicy) get("shippingPolicy");
        }

        public ShopPolicy getTermsOfService() {
            return (ShopPolicy) get("termsOfService");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ShopPolicy extends AbstractResponse<ShopPolicy> {
        public ShopPolicy(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "url":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class StoreAvailability extends AbstractResponse<StoreAvailability> {
        public StoreAvailability(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "available":
                        responseData.put(key, v.isJsonNull() ? null : bool(v));
                        break;
                    case "location":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new Location(v.getAsJsonObject())));
                        break;
                    case "quantityAvailable":
                        responseData.put(key, v.isJsonNull() ? null : integer(v));
                        break;
                    // pickUpTime, which StoreAvailabilityQuery can request, lands here and is lost
                    // along with __typename; the SDK reads it, keeps __typename and throws
                    // SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public Boolean getAvailable() {
            return (Boolean) get("available");
        }

        public Location getLocation() {
            return (Location) get("location");
        }

        public Integer getQuantityAvailable() {
            return (Integer) get("quantityAvailable");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class StoreAvailabilityConnection extends AbstractResponse<StoreAvailabilityConnection> {
        public StoreAvailabilityConnection(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "edges":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new StoreAvailabilityEdge(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public List<StoreAvailabilityEdge> getEdges() {
            return (List<StoreAvailabilityEdge>) get("edges");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class StoreAvailabilityEdge extends AbstractResponse<StoreAvailabilityEdge> {
        public StoreAvailabilityEdge(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "node":
                        responseData.put(key, v.isJsonNull() ? null : (v.isJsonNull() ? null : new StoreAvailability(v.getAsJsonObject())));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public StoreAvailability getNode() {
            return (StoreAvailability) get("node");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Video extends AbstractResponse<Video> implements Media {
        public Video(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "id":
                        responseData.put(key, v.isJsonNull() ? null : id(v));
                        break;
                    case "sources":
                        responseData.put(key, v.isJsonNull() ? null : list(v, e -> (e.isJsonNull() ? null : new VideoSource(e.getAsJsonObject()))));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public List<VideoSource> getSources() {
            return (List<VideoSource>) get("sources");
        }

        /**
         * Always false here; the SDK's class answers true for its object-typed fields.
         */
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class VideoSource extends AbstractResponse<VideoSource> {
        public VideoSource(JsonObject fields) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement v = field.getValue();
                switch (key) {
                    case "format":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    case "url":
                        responseData.put(key, v.isJsonNull() ? null : str(v));
                        break;
                    // Other keys, __typename included, are dropped; the SDK keeps __typename and
                    // throws SchemaViolationError for unknown fields.
                    default:
                        break;
                }
            }
        }

        public String getFormat() {
            return (String) get("format");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

}
