/*
 * Shows the cart template's placeholder text for an empty cart, with an optional text color and
 * image read from the cart page data.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.databinding.ItemPlaceholderBinding;

/**
 * The cart row while the cart is empty: the cart template's placeholder image and text.
 */
public class CartPlaceHolder extends RecyclerView.ViewHolder {
    ItemPlaceholderBinding itemView;
    Context context;
    CartAdapter.CartListener cartListener;

    public CartPlaceHolder(ItemPlaceholderBinding itemView, Context context, CartAdapter.CartListener cartListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.cartListener = cartListener;
    }

    public void bind(CartParentData cartParentData, int pos) {
        itemView.textView.setText(cartParentData.getPlaceholder_text());
        // Empty color or image strings keep the layout's defaults; a malformed color makes
        // Color.parseColor throw.
        if (!cartParentData.getPlaceholder_text_color().isEmpty()) {
            itemView.textView.setTextColor(Color.parseColor(cartParentData.getPlaceholder_text_color()));
        }
        if (!cartParentData.getPlaceholder_image().isEmpty()) {
            // Glide loads the image off the main thread and sets it on the ImageView when it is
            // ready.
            Glide.with(context).load(cartParentData.getPlaceholder_image()).into(itemView.imageView3);
        }
    }
}
