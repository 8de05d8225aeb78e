/*
 * Fills one cart row from a CartData item and its CartParentData. It decides whether to show a
 * delivery-group header by comparing delivery counts and labels across the shared cart list in
 * Constants. It then sets name, SKU, image, prices and status badges, applies parent-level text
 * colours, and builds a nested list of the selected options. Clicks on the card and on the remove
 * label go to the CartAdapter.CartListener with the bound position. Every visual state is set
 * again on each bind because a recycled holder keeps whatever the previous row left on its views.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartFiveBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CartFiveHolder extends RecyclerView.ViewHolder{


    public CartFiveHolder(@NonNull ItemCartFiveBinding itemView, Context context, CartAdapter.CartListener listener) {
        super(itemView.getRoot());

        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        radius = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp);
        cardView = itemView.cardView2;
    }

    ItemCartFiveBinding itemView;

    public CardView cardView;

    Context context;
    CartAdapter.CartListener listener;

    /**
     * Holds the quantity from the latest bind; the discount branch multiplies by it to rebuild the
     * struck-through total.
     */
    int quantity = 1;
    int radius = 0;

    /**
     * These fields are overwritten on every bind. Inside bind, a local price declared later hides
     * the price field, so the discount branch uses the variant price, not this one.
     */
    float price = 0f;
    float extraPrice = 0f;
    float total_price = 0f;
    public void bind(CartParentData cartParentData,CartData cartData, final int position,int screen) {
        // Only the exact string "1000" is relabelled. The label is written onto the data object
        // itself, so later rows comparing labels against this item see "Standard Delivery".
        if (cartData.getDelivery_count().equals("1000")) {
            cartData.setDelivery_label("Standard Delivery");
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.cardView2.getLayoutParams();


        // true when the cart holds items with differing delivery counts
        boolean hasDifferentDeliveryDays = false;
        // Compares every item j with items 1 to n-1 and stops at the first mismatch. For counts
        // ["3","3","5"], j=0 meets i=2 and sets the flag. A single-item list skips the scan, and
        // an empty list runs no loops; both leave the flag false.
        int arraySize = Constants.getCartDataArrayList().size();
        if (arraySize != 1){
            for (int j = 0; j < Constants.getCartDataArrayList().size(); j++){
                if (!hasDifferentDeliveryDays)
                    for (int i = 1; i < Constants.getCartDataArrayList().size(); i++) {
                        String delivery_count = Constants.getCartDataArrayList().get(j).getDelivery_count();
                        String delivery_countnested = Constants.getCartDataArrayList().get(i).getDelivery_count();
                        if (!delivery_count.equals(delivery_countnested)) {
                            hasDifferentDeliveryDays = true;
                            break;
                        }
                    }
            }
        }
        // The first row shows a header only when the cart mixes delivery groups, so a single-group
        // cart shows no labels at all.
        if (position == 0){
            if (hasDifferentDeliveryDays){
                itemView.cartLabel.setVisibility(View.VISIBLE);
                itemView.cartLabel.setText(cartData.getDelivery_label());
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            }
        } else {
            // A later row shows a header only when its label differs from the item at position -
            // 1. This relies on position matching the index in the Constants list and on equal
            // labels sitting next to each other. For labels A, A, B, headers appear at rows 0 and
            // 2.
            if (hasDifferentDeliveryDays){
                String delivery_date = Constants.getCartDataArrayList().get(position - 1).getDelivery_label();
                if (delivery_date.equals(cartData.getDelivery_label())){
                    itemView.cartLabel.setVisibility(View.GONE);
                    layoutParams.topMargin = 0;
                } else {
                    itemView.cartLabel.setVisibility(View.VISIBLE);
                    itemView.cartLabel.setText(cartData.getDelivery_label());
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
                }
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            }
        }
        // Setting the params again is what applies the changed top margin to the card.
        itemView.cardView2.setLayoutParams(layoutParams);

        itemView.productName.setText(cartData.getProduct_name());
        if (cartData.getSelectVariant().getSku().isEmpty()) {
            itemView.skuTv.setVisibility(View.GONE);
        } else {
            itemView.skuTv.setVisibility(View.VISIBLE);
            itemView.skuTv.setText("Sku:" + cartData.getSelectVariant().getSku());
        }

        // Returning false from both callbacks lets Glide place the drawable itself. On success the
        // placeholder background is removed so it does not show behind the image.
        if (!cartData.getProduct_image().isEmpty()) {
            Glide.with(context).load(cartData.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    itemView.productImg.setBackgroundResource(0);
                    itemView.productImg.setBackground(null);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);

        } else {
            // Clearing cancels any load started for this recycled holder by an earlier row, so
            // that row's picture cannot land here.
            Glide.with(context).clear(itemView.productImg);
        }

        // The price strings must parse as floats, or Float.parseFloat throws
        // NumberFormatException. For "10.00", "2.50" and quantity 3, the total is 37.50. "%,.2f"
        // groups by the default locale, so 1234.5 prints as "1,234.50".
        price = Float.parseFloat(cartData.getProductPrice());
        extraPrice = Float.parseFloat(cartData.getExtraPrice());
        total_price = (price + extraPrice) * cartData.getProductQuantity();

        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));
        quantity = cartData.getProductQuantity();
        itemView.quantityTv.setText("Quantity:" + cartData.getProductQuantity());


        // OR-ing keeps the existing paint flags while adding the underline.
        itemView.labelRemoveTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG| itemView.labelRemoveTv.getPaintFlags());
        // An empty discount price is stored back as "0" on the data object.
        if (cartData.getDiscountPrice().isEmpty()){
            cartData.setDiscountPrice("0");
        }
        float compare_at_price = Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice());
        float price = Float.parseFloat(cartData.getSelectVariant().getPrice());

        // The flag is true exactly when the compare-at price is below the variant price. For
        // example, compare-at 8 and price 10 gives true; a price of 8 or lower gives false.
        cartData.setDiscount(!(compare_at_price < price) ? false: true);

        if (cartData.isDiscount()){
            itemView.discountPrice.setVisibility(View.VISIBLE);
            itemView.discountPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));
            itemView.discountPrice.setBackgroundColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.second_primary_color));
            itemView.discountPrice.setTextColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.black));
            // When discounted, discountPrice shows the total from above, and totalPrice is
            // overwritten with the same total at the variant's unit price and struck through.
            itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", (price + extraPrice) * quantity));
            itemView.totalPrice.setPaintFlags(itemView.totalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            itemView.discountPrice.setVisibility(View.INVISIBLE);
            // Clearing all paint flags removes any strike-through left by a discounted row bound
            // earlier to this holder.
            itemView.totalPrice.setPaintFlags(0);
        }

        // Any value other than the exact string "true" counts as unavailable. The discount label
        // gets grey and "Sold Out" text but stays invisible, still taking its layout space.
        if (!cartData.getAvailableForSale().equals("true")){
            itemView.discountPrice.setVisibility(View.INVISIBLE);
            itemView.discountPrice.setBackgroundColor(Color.rgb(192,192,192));
            itemView.discountPrice.setText("Sold Out");
        }

        // The sold-out badge depends only on isSold, not on the availability string checked above.
        if (cartData.isSold()){
            itemView.soldOutTv.setVisibility(View.VISIBLE);
        } else {
            itemView.soldOutTv.setVisibility(View.GONE);
        }
        if (cartData.getSelectVariant().isPreOrder()){
            // With no product template loaded, the pre-order badge is left as it was.
            if (Constants.product_template != null){
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    // getString throws JSONException when a key is missing; it is caught below, so
                    // the badge may end up only partly styled. Color.parseColor throws
                    // IllegalArgumentException on a malformed colour, which is caught there too.
                    if (jsonObject.getString("pre_order_product").equals("1")){
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(jsonObject.getString("pre_order_bagdge_text"));
                        itemView.preOrderTv.setBackgroundColor(Color.parseColor(jsonObject.getString("pre_order_badge_background_color")));
                        itemView.preOrderTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_badge_text_color")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        } else {
            itemView.preOrderTv.setVisibility(View.GONE);
        }
        // Unlike pre-order, this badge has no on/off setting: it is shown whenever the variant
        // flag is set and a template exists. If reading the text or a colour fails, the view may
        // already be visible with stale content.
        if (cartData.getSelectVariant().isCallForPriceFound()){
            if (Constants.product_template != null){
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                        itemView.callPriceTv.setVisibility(View.VISIBLE);
                        itemView.callPriceTv.setText(jsonObject.getString("call_for_price_product_card_text"));
                        itemView.callPriceTv.setBackgroundColor(Color.parseColor(jsonObject.getString("call_for_price_button_background_color")));
                        itemView.callPriceTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        } else {
            itemView.callPriceTv.setVisibility(View.GONE);
        }
        // Each colour applies only when non-empty and must be a string Color.parseColor accepts,
        // such as "#FF0000". No handler surrounds these calls.
        if (!cartParentData.getProduct_title_color().isEmpty()){
            itemView.productName.setTextColor(Color.parseColor(cartParentData.getProduct_title_color()));
        }

        if (!cartParentData.getProduct_variant_color().isEmpty()){
            itemView.skuTv.setTextColor(Color.parseColor(cartParentData.getProduct_variant_color()));
        }

        if (!cartParentData.getProduct_price_color().isEmpty()){
            itemView.totalPrice.setTextColor(Color.parseColor(cartParentData.getProduct_price_color()));
        }

        initSelectedVariantRv(cartData);

        // Each bind replaces the previous listeners, so clicks report this bind's cartData and
        // position.
        itemView.cardView2.setOnClickListener(view -> {
            listener.onItemClick(cartData, position);
        });

        // The remove label calls onCartMinus with true as its third argument.
        itemView.labelRemoveTv.setOnClickListener(view -> {
            listener.onCartMinus(cartData,position,true);
        });

    }

    /**
     * For each option header, only its first selected option is taken; headers with nothing
     * selected add nothing. For example, Size [S, M selected] and Colour [Red selected] yield two
     * pairs, keyed by each option's header name, with values M and Red. A new layout manager and
     * adapter are created on every bind.
     */
    private void initSelectedVariantRv(CartData cartData) {
        ArrayList<SelectedVariantData> selectedVariantDataArrayList = new ArrayList<>();
        ArrayList<OptionHeader> optionHeaderArrayList = cartData.getOptionHeaderArrayList();
        for (OptionHeader optionHeader : optionHeaderArrayList){
            ArrayList<OptionData> optionDataArrayList = optionHeader.getOptionDataArrayList();
            for (OptionData optionData : optionDataArrayList){
                if (optionData.isSelected()){
                    SelectedVariantData selectedVariantData = new SelectedVariantData();
                    selectedVariantData.setKey(optionData.getHeader_name());
                    selectedVariantData.setValue(optionData.getName());
                    selectedVariantDataArrayList.add(selectedVariantData);
                    break;
                }

            }
        }
        itemView.selectedVariantsRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        SelectedVariantAdapter selectedVariantAdapter = new SelectedVariantAdapter(context,selectedVariantDataArrayList);
        itemView.selectedVariantsRv.setAdapter(selectedVariantAdapter);
    }

}
