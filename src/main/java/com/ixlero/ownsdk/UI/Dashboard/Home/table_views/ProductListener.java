/*
 * Callbacks from product cards: open, price request, add (with the block's header index), plus,
 * minus (with a deleted flag) and wishlist changes named by an action string.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import android.widget.ImageView;

import com.ixlero.ownsdk.Data.ProductData;

public interface ProductListener {

    void onProduct(ImageView imageView, ProductData productData, int position);

    void onCallPrice(ProductData productData, int position);

    void onAdd(ImageView imageView, ProductData productData, int position, int headerIndex);

    void onPlus(ImageView imageView, ProductData productData, int position);

    void onMinus(ImageView imageView, ProductData productData, int position, boolean isDeleted);

    void onWishList(ProductData productData, int position, String action);
}
