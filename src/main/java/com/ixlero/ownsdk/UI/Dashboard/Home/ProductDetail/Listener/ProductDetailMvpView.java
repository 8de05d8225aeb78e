/*
 * The callback contract through which ProductDetailPresenter returns the results of its
 * asynchronous store look-ups to the product screen. Content-box look-ups always answer with a
 * value, which is empty when anything goes wrong. The product and related-products look-ups report
 * errors through onFailure instead.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener;

import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * View side of ProductDetailPresenter. The calls come on the main thread.
 */
public interface ProductDetailMvpView {

    /** The related products section (its settings as given) got these products of the collection. */
    void onRelatedProducts(JSONObject data, ArrayList<ProductData> productList, String collectionId);

    /** The product looked up by handle or id; null when the store has none. */
    void onProductByHandle(ProductData productData);

    /** Value of a content box (metafield, shop metafield or store page); empty when there is none. */
    void onValueForContentBox(String value, String block_type, CustomProdTempData customProdTempData);

    /** Value of the selected variant's metafield for its content box; empty when there is none. */
    void onValueVariantContentBox(String value, String block_type, CustomProdTempData customProdTempData);

    /**
     * Only getProductByHandle calls this, on every outcome, and always before it reports the
     * product or the failure.
     */
    void onHideProgress();

    /** A lookup failed; an empty message means the product could not be loaded. */
    void onFailure(String value);
}
