/*
 * Fixes ProductAdapter's design argument at 6, so callers pass only the context, the products, the
 * listener and the section index.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;

import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;

import java.util.ArrayList;

/**
 * The two-column grid of a design-six product block: the product adapter in its sixth design, whose
 * cards are ProductSixVerticalHolder.
 */
public class ProductSixVerticalAdapter extends ProductAdapter {

    /**
     * The design number 6 selects how ProductAdapter draws the cards, and headerIndex is passed
     * through unchanged.
     */
    public ProductSixVerticalAdapter(Context context, ArrayList<ProductData> productDataArrayList,
                                     ProductListener listener, int headerIndex) {
        super(context, 6, productDataArrayList, listener, headerIndex);
    }
}
