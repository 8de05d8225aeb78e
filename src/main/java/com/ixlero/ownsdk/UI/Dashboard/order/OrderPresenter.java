/*
 * Fetches the signed-in customer's orders from the Storefront API in pages, and rebuilds an
 * order's lines as products for reordering, reporting every outcome to OrderMvpView. getOrders
 * clears the cursor and starts again from the first page. loadMore continues from lastCursor while
 * hasNextPage holds. Both go through fetchOrders, which stores the new cursor and page flag from
 * each successful response. getProductsFromIds works on its own: it collects the variant IDs of
 * the order's lines, loads them as nodes in one request and matches the results back to the lines
 * in order.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Orders of the signed-in customer, newest first, a page at a time (customer.orders with the
 * cursor of the last order shown), and the current products of an order's lines for reorder.
 * Guests' orders are kept on the device by the orders tab itself.
 */
public class OrderPresenter {
    /**
     * Orders asked for per request; with 10, the second page starts after the tenth order
     * received.
     */
    static final int PAGE_SIZE = 10;

    OrderMvpView orderMvpView;
    /**
     * Cursor of the last order edge received, passed as the after argument; null asks for the
     * first page. Only fetchOrders sets it, and getOrders clears it.
     */
    String lastCursor = null;
    /**
     * Page flag of the last response. It stays false until a response says more orders follow, so
     * loadMore fetches nothing before the first page arrives.
     */
    boolean hasNextPage = false;

    public OrderPresenter(OrderMvpView orderMvpView) {
        this.orderMvpView = orderMvpView;
    }

    public void getOrders() {
        // Clearing the cursor makes this a reload from the newest order, whatever pages were
        // loaded before.
        lastCursor = null;
        fetchOrders(false);
    }

    /** The next page after the last one received; nothing to fetch when that was the last page. */
    public void loadMore() {
        // Also covers a loadMore that comes before any page or after an empty one; the view still
        // gets its progress hidden.
        if (!hasNextPage || lastCursor == null) {
            orderMvpView.onHideProgress();
            return;
        }
        fetchOrders(true);
    }

    private void fetchOrders(boolean isLoadMore) {
        // Needs a signed-in user; the customer access token selects whose orders are returned.
        String accessToken = UserHelper.getCurrentUser().getAccess_token();
        // Local copy captured by the query lambdas, so the query uses the cursor as it stands when
        // this call is made.
        String after = lastCursor;
        // reverse(true) lists the newest orders first, and after continues past the given cursor.
        // Line items are capped at 250 per order, and the pageInfo flag drives hasNextPage.
        Storefront.QueryRootQuery query = Storefront.query(root -> root.customer(accessToken, customer -> customer
                .orders(args -> args.first(PAGE_SIZE).after(after).reverse(true), connection -> connection
                        .edges(edge -> edge.cursor().node(order -> order
                                .orderNumber().name().email().phone().processedAt()
                                .financialStatus().fulfillmentStatus().canceledAt().cancelReason()
                                .subtotalPriceV2(money -> money.amount())
                                .currentSubtotalPrice(money -> money.amount())
                                .totalShippingPriceV2(money -> money.amount())
                                .totalPriceV2(money -> money.amount())
                                .currentTotalPrice(money -> money.amount())
                                .shippingAddress(address -> address.address1().address2())
                                .metafield("order_rate_review", args -> args.namespace("tech_andaz_app"), metafield -> metafield.value())
                                .lineItems(args -> args.first(250), lines -> lines.edges(line -> line.node(item -> item
                                        .title().quantity()
                                        .originalTotalPrice(money -> money.amount())
                                        .customAttributes(attribute -> attribute.key().value())
                                        .variant(variant -> variant.title()
                                                .priceV2(money -> money.amount())
                                                .image(image -> image.url())))))))
                        .pageInfo(pageInfo -> pageInfo.hasNextPage()))));

        // The callback returns Unit.INSTANCE because enqueue takes a Kotlin function. Every path
        // ends with exactly one call to onFailure or onResponse.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // GraphQL errors arrive inside a successful call, so they are checked before the
                // data is read.
                if (success.getResponse().getHasErrors()) {
                    orderMvpView.onFailure(success.getResponse().getFormattedErrorMessage());
                } else if (success.getResponse().getData().getCustomer() == null) {
                    // A null customer with no errors is taken to mean the access token no longer
                    // works.
                    orderMvpView.onFailure("Your session has expired. Please sign in again");
                } else {
                    Storefront.OrderConnection orders = success.getResponse().getData().getCustomer().getOrders();
                    List<Storefront.OrderEdge> edges = orders.getEdges();
                    // An empty page leaves the cursor where it was; with 10 edges, the tenth
                    // edge's cursor becomes the next after.
                    if (edges.size() > 0) {
                        lastCursor = edges.get(edges.size() - 1).getCursor();
                    }
                    // Boolean.TRUE.equals turns a missing pageInfo or a null flag into false
                    // instead of throwing.
                    hasNextPage = orders.getPageInfo() != null && Boolean.TRUE.equals(orders.getPageInfo().getHasNextPage());
                    // isLoadMore is passed through so the view can tell a further page from a
                    // fresh first page.
                    orderMvpView.onResponse(Constants.parseOrders(edges), isLoadMore, hasNextPage);
                }
            } else {
                // Any result that is not a success, such as a network failure, gets this generic
                // message.
                orderMvpView.onFailure("There was an error communicating with the server. Please try again");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads the product of each line's variant and returns it with that variant selected and the
     * ordered quantity. Lines whose variant no longer exists are left out.
     */
    public void getProductsFromIds(OrderData orderData) {
        // Progress is hidden on every path: by the early return below, or as the first step of the
        // callback.
        orderMvpView.showProgress();
        List<ID> variantIds = new ArrayList<>();
        for (ProductData line : orderData.getProductDataArrayList()) {
            // Lines without a variant ID cannot be looked up and are dropped before the request.
            if (line.getVariant_id() != null && !line.getVariant_id().isEmpty()) {
                variantIds.add(new ID(line.getVariant_id()));
            }
        }
        // With nothing to query, no request is sent.
        if (variantIds.isEmpty()) {
            orderMvpView.onHideProgress();
            orderMvpView.onFailure("The products of this order are no longer available");
            return;
        }

        // One nodes query loads every variant at once. Each result brings its whole product with
        // the fields parseSingleProduct reads, including up to 250 images, media, options and
        // variants.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, root -> root.nodes(variantIds, node -> node.onProductVariant(variant -> variant
                .product(product -> product.title().description().descriptionHtml().productType().tags().vendor().availableForSale().createdAt().handle().publishedAt().updatedAt().totalInventory()
                        .compareAtPriceRange(range -> range.maxVariantPrice(money -> money.amount()).minVariantPrice(money -> money.amount()))
                        .priceRange(range -> range.maxVariantPrice(money -> money.amount()).minVariantPrice(money -> money.amount()))
                        .images(args -> args.first(250), images -> images.edges(edge -> edge.node(image -> image.id().transformedSrc(args1 -> args1.maxWidth(1024).maxHeight(1024)).src().originalSrc())))
                        .media(args -> args.first(250), media -> media.edges(edge -> edge.node(item -> item.onVideo(video -> video.sources(source -> source.url().format())))))
                        .options(args -> args.first(250), option -> option.name().values())
                        .variants(args -> args.first(250), variants -> variants.edges(edge -> edge.node(item -> item.price(money -> money.amount())
                                .compareAtPrice(money -> money.amount())
                                .title().availableForSale().weight().weightUnit().sku()
                                .quantityAvailable().requiresShipping().currentlyNotInStock().selectedOptions(selected -> selected.name().value())
                                .image(image -> image.id().transformedSrc(args1 -> args1.maxWidth(1024).maxHeight(1024)).src().url().originalSrc()))))))));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            // Hidden before any branch, so no result leaves the progress showing.
            orderMvpView.onHideProgress();
            if (!(result instanceof GraphCallResult.Success)) {
                orderMvpView.onFailure("There was an error communicating with the server. Please try again");
                return Unit.INSTANCE;
            }
            GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
            if (success.getResponse().getHasErrors()) {
                orderMvpView.onFailure(success.getResponse().getFormattedErrorMessage());
                return Unit.INSTANCE;
            }
            ArrayList<ProductData> products = new ArrayList<>();
            // The outer loop runs over the order's lines, so the result keeps their order; a
            // variant ordered on two lines yields two separate products.
            for (ProductData line : orderData.getProductDataArrayList()) {
                for (Storefront.Node node : success.getResponse().getData().getNodes()) {
                    // Missing variants come back as null nodes, which fail the instanceof test.
                    // The ID's string form is compared with the variant_id the request was built
                    // from.
                    if (!(node instanceof Storefront.ProductVariant) || !((Storefront.ProductVariant) node).getId().toString().equals(line.getVariant_id())) {
                        continue;
                    }
                    ProductData product = Constants.parseSingleProduct(((Storefront.ProductVariant) node).getProduct(), "");
                    // A product that cannot be parsed drops this line, and the search moves on to
                    // the next line.
                    if (product == null) {
                        break;
                    }
                    // Selects the variant whose original ID matches the ordered one. If several
                    // matched, the last would win; with none, the selection is left as parsing set
                    // it.
                    for (VariantData variantData : product.getVariantDataArrayList()) {
                        if (variantData.getOriginalId().equals(line.getVariant_id())) {
                            product.setSelectVariant(variantData);
                        }
                    }
                    // The product keeps the quantity of its order line.
                    product.setProductQuantity(line.getProductQuantity());
                    products.add(product);
                    break;
                }
            }
            // A successful call that matches no line is still reported as unavailable.
            if (products.isEmpty()) {
                orderMvpView.onFailure("The products of this order are no longer available");
            } else {
                orderMvpView.onReorderProductsResponse(orderData, products);
            }
            return Unit.INSTANCE;
        });
    }
}
