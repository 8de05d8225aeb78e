/*
 * Declares only the nested callback interface that reports which image of which product was
 * tapped.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.ProductData;

/**
 * Home of the listener that the product image sliders (NewSliderAdapter, ImageSliderTwoAdapter)
 * call when an image is tapped.
 */
public class ImagePagerAdapter {

    public interface ImagePagerListener {
        void onImageTab(ProductData productData, ImageData imageData);
    }
}
