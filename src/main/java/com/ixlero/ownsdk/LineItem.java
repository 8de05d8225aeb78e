/*
 * A mutable pair of a product and a quantity. It has plain getters and setters, and nothing checks
 * the quantity's range or the product for null.
 */
package com.ixlero.ownsdk;

import com.ixlero.ownsdk.Data.ProductData;

public class LineItem {

    ProductData productData;
    int quantity;

    public ProductData getProductData() {
        return productData;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
