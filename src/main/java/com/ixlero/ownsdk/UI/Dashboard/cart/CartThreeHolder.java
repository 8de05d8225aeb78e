/*
 * Binds one cart line in the third item design and lets the shopper change its quantity in place.
 * bind reads the item into holder fields for unit price, extra price and quantity, shows the line
 * total, styles the row from the cart page data and the shared product template, and wires the
 * buttons to the CartListener. The minus and plus handlers check the minimum, the stock and the
 * per-product maximum, change the holder's quantity, write it back into the CartData through
 * updateQuantity and only then tell the listener. The delivery labels and the per-product limit
 * read Constants.getCartDataArrayList(), whose order must match the adapter's positions.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartThreeBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder of the third cart item design: a card with a delete button and an edit label;
 * swiping does not delete in this design (see CartParentAdapter).
 */
public class CartThreeHolder extends RecyclerView.ViewHolder {
    CartAdapter.CartListener listener;
    Context context;
    /**
     * Working quantity for the bound row; it is reset from the CartData on every bind and changed
     * by the plus and minus handlers.
     */
    int quantity = 1;
    /**
     * Kept from bind so updateQuantity can recompute the total without parsing the prices again.
     */
    float price = 0, extraPrice = 0.0f, total_price = 0.0f;
    ItemCartThreeBinding itemView;

    public CartThreeHolder(ItemCartThreeBinding itemView, Context context, CartAdapter.CartListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every view state is set on both paths, because the holder is recycled and would otherwise
     * keep the previous item's looks; the click handlers capture the bind-time position i.
     */
    @SuppressLint("SetTextI18n")
    public void bind(CartParentData cartParentData, final CartData cartData, int i) {
        // Changes the CartData itself, so the previous item's label compared below depends on that
        // item having been bound already.
        if (cartData.getDelivery_count().equals("1000"))
            cartData.setDelivery_label("Standard Delivery");

        // Labels are shown only when the cart mixes delivery types, one per run of equal labels.
        boolean isLabel = false;
        for (CartData model : Constants.getCartDataArrayList()) {
            if (!model.getDelivery_count().equals(cartData.getDelivery_count())) {
                isLabel = true;
                break;
            }
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.cartThreeCv.getLayoutParams();
        // The label shows only on the first item of a run; with the labels A, A, B in a mixed
        // cart, items 0 and 2 get one and item 1 does not.
        if (isLabel && (i == 0 || !Constants.getCartDataArrayList().get(i - 1).getDelivery_label().equals(cartData.getDelivery_label()))) {
            itemView.cartLabel.setVisibility(View.VISIBLE);
            itemView.cartLabel.setText(cartData.getDelivery_label());
            params.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        } else {
            itemView.cartLabel.setVisibility(View.GONE);
            params.topMargin = 0;
        }
        // The margin change takes effect only once the params are set back on the card.
        itemView.cartThreeCv.setLayoutParams(params);

        itemView.productName.setText(cartData.getProduct_name());
        // Only the visibility depends on the title; its text is set either way.
        if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
            itemView.selectedVariantNameTv.setVisibility(View.GONE);
        } else {
            itemView.selectedVariantNameTv.setVisibility(View.VISIBLE);
        }
        itemView.selectedVariantNameTv.setText(cartData.getSelectVariant().getTitle());

        if (!cartData.getProduct_image().isEmpty()) {
            Glide.with(context).load(cartData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // Clearing the view cancels any pending load and drops the previous row's image from
            // the recycled view.
            Glide.with(context).clear(itemView.productImg);
        }

        // Float.parseFloat throws on an empty or non-numeric price, and nothing in bind catches
        // it.
        price = Float.parseFloat(cartData.getProductPrice());
        extraPrice = Float.parseFloat(cartData.getExtraPrice());
        quantity = cartData.getProductQuantity();
        // Price 10.5 with an extra price of 2 and quantity 3 gives 37.5, shown as "37.50"; the
        // grouping flag turns 1234.5 into "1,234.50".
        total_price = (price + extraPrice) * quantity;
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));
        itemView.quantityTv.setText(quantity + "");

        // The radius is only ever set to zero here, never put back, so this relies on the corner
        // style staying the same for the whole session.
        if (Constants.app_corners_style.equals("square")) {
            itemView.cartThreeCv.setRadius(0);
            itemView.cartItemDeleteIv.setRadius(0);
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        // The stroke is 1 pixel in the page's primary color, or the theme color when none is set.
        gd.setStroke(1, cartParentData.getPrimary_color().isEmpty() ? context.getResources().getColor(R.color.App_theme_color) : Color.parseColor(cartParentData.getPrimary_color()));
        itemView.linearLayout.setBackground(gd);
        itemView.minusTv.setBackground(counterBackground(cartParentData.getCounter_minus_background_color()));
        itemView.plusTv.setBackground(counterBackground(cartParentData.getCounter_add_background_color()));
        // A counter whose icon color is empty falls back to white; counterBackground falls back to
        // the theme color for the background.
        itemView.minusTv.setColorFilter(cartParentData.getCounter_minus_icon_color().isEmpty() ? context.getResources().getColor(R.color.white) : Color.parseColor(cartParentData.getCounter_minus_icon_color()));
        itemView.plusTv.setColorFilter(cartParentData.getCounter_add_icon_color().isEmpty() ? context.getResources().getColor(R.color.white) : Color.parseColor(cartParentData.getCounter_add_icon_color()));
        if (!cartParentData.getSecondary_color().isEmpty()) {
            itemView.quantityTv.setTextColor(Color.parseColor(cartParentData.getSecondary_color()));
        }
        if (!cartParentData.getProduct_title_color().isEmpty()) {
            itemView.productName.setTextColor(Color.parseColor(cartParentData.getProduct_title_color()));
        }
        if (!cartParentData.getProduct_variant_color().isEmpty()) {
            itemView.selectedVariantNameTv.setTextColor(Color.parseColor(cartParentData.getProduct_variant_color()));
        }
        if (!cartParentData.getProduct_price_color().isEmpty()) {
            itemView.totalPrice.setTextColor(Color.parseColor(cartParentData.getProduct_price_color()));
        }

        // The badge shows the percentage off; a row not for sale shows "Sold Out" instead.
        float compareAtPrice = Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice());
        float variantPrice = Float.parseFloat(cartData.getSelectVariant().getPrice());
        cartData.setDiscount(compareAtPrice < variantPrice);
        if (cartData.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            itemView.offCartPriceTv.setText("-" + String.format("%.0f", 100 - (compareAtPrice / variantPrice) * 100) + "%");
        } else {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }
        if (!cartData.getAvailableForSale().equals("true")) {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
            itemView.offCartPriceTv.setText("Sold Out");
        }
        // The Sold Out overlay follows isSold(), independently of the availability string checked
        // above.
        itemView.soldOutTv.setVisibility(cartData.isSold() ? View.VISIBLE : View.GONE);
        itemView.soldBackView.setVisibility(cartData.isSold() ? View.VISIBLE : View.GONE);

        // Both badges are hidden first, so a recycled row shows one only when this item qualifies.
        itemView.preOrderTv.setVisibility(View.GONE);
        itemView.callPriceTv.setVisibility(View.GONE);
        // A missing key or a malformed color stops the badge work at that point; if the pre-order
        // part throws, the call-for-price part is skipped.
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                // The template flag must be exactly "1" for pre-order variants to get the badge.
                if (cartData.getSelectVariant().isPreOrder() && settings.getString("pre_order_product").equals("1")) {
                    itemView.preOrderTv.setVisibility(View.VISIBLE);
                    itemView.preOrderTv.setText(settings.getString("pre_order_bagdge_text"));
                    itemView.preOrderTv.setBackgroundColor(Color.parseColor(settings.getString("pre_order_badge_background_color")));
                    itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_badge_text_color")));
                }
                if (cartData.getSelectVariant().isCallForPriceFound()) {
                    itemView.callPriceTv.setVisibility(View.VISIBLE);
                    itemView.callPriceTv.setText(settings.getString("call_for_price_product_card_text"));
                    itemView.callPriceTv.setBackgroundColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                    itemView.callPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Tapping the card and tapping the edit label both report an item click.
        itemView.cartThreeCv.setOnClickListener(v -> listener.onItemClick(cartData, i));
        itemView.labelEdit.setOnClickListener(v -> listener.onItemClick(cartData, i));
        // Both delete views report a minus with the remove flag set, whatever the quantity.
        itemView.deleteIv.setOnClickListener(v -> listener.onCartMinus(cartData, i, true));
        itemView.cartItemDeleteIv.setOnClickListener(v -> listener.onCartMinus(cartData, i, true));

        // The limit starts at 1, a product minimum replaces it and a variant minimum replaces
        // that; non-numeric limits throw NumberFormatException.
        itemView.minusTv.setOnClickListener(v -> {
            int minLimit = 1;
            if (!cartData.getMinimumLimitedQty().isEmpty())
                minLimit = Integer.parseInt(cartData.getMinimumLimitedQty());
            if (!cartData.getSelectVariant().getMinimumLimitedQty().isEmpty())
                minLimit = Integer.parseInt(cartData.getSelectVariant().getMinimumLimitedQty());
            // With a minimum of 2, quantity 3 drops to 2 and reports a minus without removal; at 2
            // the press asks the listener to remove the line.
            if (quantity > minLimit) {
                --quantity;
                // The quantity is stored in the CartData before the listener runs, so the listener
                // already sees the new value.
                updateQuantity(cartData);
                listener.onCartMinus(cartData, i, false);
            } else {
                listener.onCartMinus(cartData, i, true);
            }
        });
        itemView.plusTv.setOnClickListener(v -> {
            // Stock is checked first; when it is used up, the press falls through to onError.
            if (quantity < Integer.parseInt(cartData.getSelectVariant().getQuantityAvailable())) {
                // The limit starts at 99, a product maximum replaces it and a variant maximum
                // replaces that.
                int maxLimit = 99;
                if (!cartData.getProductMaxLimit().isEmpty())
                    maxLimit = Integer.parseInt(cartData.getProductMaxLimit());
                if (!cartData.getSelectVariant().getVariantMaxLimit().isEmpty())
                    maxLimit = Integer.parseInt(cartData.getSelectVariant().getVariantMaxLimit());
                // Other variants of the same product count against the same limit.
                int cartProductQuantity = 0;
                for (CartData model : Constants.getCartDataArrayList()) {
                    if (cartData.getProduct_id().equals(model.getProduct_id()) && !cartData.getSelectVariant().getVariantId().equals(model.getSelectVariant().getVariantId())) {
                        cartProductQuantity += model.getProductQuantity();
                    }
                }
                // The strict test caps the product total at maxLimit after the increment: with a
                // maximum of 5, another variant holding 3 and this line at 1, the press gives 2;
                // the next press gives 3 + 2 = 5, which is not below 5, so onError runs.
                if (cartProductQuantity + quantity < maxLimit) {
                    ++quantity;
                    updateQuantity(cartData);
                    listener.onCartPlus(cartData, i);
                    return;
                }
            }
            // Reached both when stock runs out and when the limit is hit, with an empty message in
            // both cases.
            listener.onError(cartData, "");
        });

        // Runs last, so the attribute list is rebuilt for this item on every bind.
        initSelectedVariantRv(cartData);
    }

    /**
     * Changes only this row's views and its CartData; the listener call that follows is left to
     * the caller.
     */
    @SuppressLint("SetTextI18n")
    private void updateQuantity(CartData cartData) {
        itemView.quantityTv.setText(quantity + "");
        cartData.setProductQuantity(quantity);
        total_price = (price + extraPrice) * quantity;
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));
    }

    /**
     * An empty color falls back to the theme color; the corners follow the same square or rounded
     * rule as the quantity box.
     */
    private GradientDrawable counterBackground(String color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color.isEmpty() ? context.getResources().getColor(R.color.App_theme_color) : Color.parseColor(color));
        gd.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        return gd;
    }

    /**
     * Turns each custom attribute into a label and value pair for the small list under the product
     * and sets a new adapter on every call.
     */
    private void initSelectedVariantRv(CartData cartData) {
        ArrayList<SelectedVariantData> selectedVariantDataArrayList = new ArrayList<>();
        for (CustomAttributesData customAttributesData : cartData.getCustomAttributesDataArrayList()) {
            SelectedVariantData selectedVariantData = new SelectedVariantData();
            selectedVariantData.setKey(customAttributesData.getAttribute_label());
            // Only "1" counts as multi-select, and its selections are joined as "Red, Blue"; any
            // other value shows the single saved value.
            if (customAttributesData.getMulti_select().equals("1")) {
                selectedVariantData.setValue(String.join(", ", customAttributesData.getSelectionList()));
            } else {
                selectedVariantData.setValue(customAttributesData.getSavedValue());
            }
            selectedVariantDataArrayList.add(selectedVariantData);
        }
        itemView.selectedVariantsRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        itemView.selectedVariantsRv.setAdapter(new SelectedVariantAdapter(context, selectedVariantDataArrayList));
    }
}
