/*
 * Binds one cart row to a CartData item, showing an optional delivery-group label, name, variant,
 * image, line total, quantity counter and badges. Views are styled first with app defaults, then
 * with any colors set in CartParentData. bind reads the shared cart list in Constants to decide
 * whether to show the label and to enforce per-product quantity limits. The holder keeps the
 * current quantity and unit prices in fields, and the plus and minus click handlers read and
 * update them. The handlers write the new quantity back into the CartData and report it to
 * CartAdapter.CartListener.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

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
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartTwoBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for a cart row; one instance is reused across many CartData items, so bind must
 * reset every view it touches.
 */
public class CartTwoHolder extends RecyclerView.ViewHolder {
    /**
     * Receives item clicks, quantity changes and limit errors; the same listener is used for every
     * bind of this holder.
     */
    CartAdapter.CartListener listener;
    Context context;
    /**
     * quantity starts as a copy of the bound item's quantity and is then changed by the plus and
     * minus handlers, which are created on each bind.
     */
    int quantity = 1, radius = 0;
    /**
     * Unit price, extra price and line total of the bound item. bind fills them and the click
     * handlers reuse them, so the total is always (price + extraPrice) * quantity.
     */
    float price = 0, extraPrice = 0.0f, total_price = 0.0f;
    ItemCartTwoBinding itemView;
    public CardView cardView;

    /**
     * Keeps the binding, context and listener for later binds; cardView exposes the row card to
     * code outside the holder.
     */
    public CartTwoHolder(ItemCartTwoBinding itemView, Context c, CartAdapter.CartListener cartListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = c;
        this.listener = cartListener;
        this.radius = c.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp);
        cardView = itemView.cardView2;
    }

    /**
     * Fills every view for one item; i is used both as the adapter position and as an index into
     * Constants.getCartDataArrayList(), so both lists must share the same order.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void bind(CartParentData cartParentData, final CartData cartData, int i) {
        // Sets the label on the CartData itself, so later rows that compare labels see "Standard
        // Delivery" for this item too.
        if (cartData.getDelivery_count().equals("1000"))
            cartData.setDelivery_label("Standard Delivery");

        boolean[] isLabel = {false};
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.cardView2.getLayoutParams();
        // A single-item cart can never mix delivery types, so the scan below is skipped.
        if (Constants.getCartDataArrayList().size() == 1) {
            isLabel[0] = false;
        } else {
            // Labels are shown only when the cart mixes different delivery types
            outerloop:
            for (int m = 0; m < Constants.getCartDataArrayList().size(); m++) {
                // Checks every pair of items and stops at the first pair whose delivery_count
                // differs; for counts 1000, 1000, 2000 the pair (0, 2) sets the flag.
                for (int n = 1; n < Constants.getCartDataArrayList().size(); n++) {
                    final CartData model1 = Constants.getCartDataArrayList().get(m);
                    final CartData model2 = Constants.getCartDataArrayList().get(n);
                    if (!(model1.getDelivery_count().equals(model2.getDelivery_count()))) {
                        isLabel[0] = true;
                        break outerloop;
                    }
                }
            }
        }

        // The first row shows the label whenever labels are on; it also gets an 8sdp top margin so
        // the label has room above the card.
        if (i == 0) {
            if (isLabel[0]) {
                itemView.cartLabel.setVisibility(View.VISIBLE);
                itemView.cartLabel.setText(cartData.getDelivery_label());
                params.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                params.topMargin = 0;
            }
        } else {
            if (isLabel[0]) {
                // A later row shows the label only when the group changes: for labels A, A, B,
                // rows 0 and 2 get a label and row 1 does not.
                if (Constants.getCartDataArrayList().get(i - 1).getDelivery_label().equals(cartData.getDelivery_label())) {
                    itemView.cartLabel.setVisibility(View.GONE);
                    params.topMargin = 0;
                } else {
                    itemView.cartLabel.setVisibility(View.VISIBLE);
                    itemView.cartLabel.setText(cartData.getDelivery_label());
                    params.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
                }
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                params.topMargin = 0;
            }
        }
        // The margin is changed on the existing params object, so it only takes effect once the
        // params are set back on the card.
        itemView.cardView2.setLayoutParams(params);

        itemView.productName.setText(cartData.getProduct_name());

        // A variant titled "Default Title" is hidden, but its text is still set so the view holds
        // the current value.
        if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
            itemView.selectedVariantNameTv.setVisibility(View.GONE);
        } else
            itemView.selectedVariantNameTv.setVisibility(View.VISIBLE);
        itemView.selectedVariantNameTv.setText(cartData.getSelectVariant().getTitle());

        // For an empty image URL the view is cleared, so a recycled view does not keep the
        // previous image.
        if (!cartData.getProduct_image().isEmpty()) {
            Glide.with(context).load(cartData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Clears the image view's background once the image arrives; returning
                            // false lets Glide still set the drawable into the view.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }
        // Rounded white frame with a thin grey stroke behind the product image; each drawable here
        // drops its radius to 0 when the app corner style is "square".
        GradientDrawable imgGd = new GradientDrawable();
        imgGd.setColor(context.getResources().getColor(R.color.white));
        imgGd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        imgGd.setStroke(1, context.getResources().getColor(R.color.dark_grey));
        if (Constants.app_corners_style.equals("square"))
            imgGd.setCornerRadius(0);
        itemView.productImgCard.setBackground(imgGd);
        // Both strings must parse as floats; for price 10.5, extra 2 and quantity 3 the total is
        // 37.5, shown as the currency followed by "37.50" with locale grouping.
        price = Float.parseFloat(cartData.getProductPrice());
        extraPrice = Float.parseFloat(cartData.getExtraPrice());
        total_price = (price + extraPrice) * cartData.getProductQuantity();
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", (total_price)));
        quantity = cartData.getProductQuantity();
        itemView.quantityTv.setText(cartData.getProductQuantity() + "");
        itemView.cartItemDeleteIv.setColorFilter(context.getResources().getColor(R.color.white));

        // Default counter styling: an outlined pill around the counter and theme-colored plus and
        // minus buttons with white icons. CartParentData colors further down may replace them.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        gd.setStroke(1, context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square"))
            gd.setCornerRadius(0);
        itemView.linearLayout.setBackground(gd);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(context.getResources().getColor(R.color.App_theme_color));
        gd1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square"))
            gd1.setCornerRadius(0);
        itemView.plusTv.setBackground(gd1);
        itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(context.getResources().getColor(R.color.App_theme_color));
        gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square"))
            gd2.setCornerRadius(0);
        itemView.minusTv.setBackground(gd2);
        itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));

        GradientDrawable gd4 = new GradientDrawable();
        gd4.setColor(context.getResources().getColor(R.color.holo_pink_light));
        gd4.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            gd4.setCornerRadius(0);
        itemView.parentView.setBackground(gd4);

        // Normalizes an empty discount price to "0" in the stored item.
        if (cartData.getDiscountPrice().isEmpty()) {
            cartData.setDiscountPrice("0");
        }
        // Both variant prices must parse as floats; the result is stored on the item so other
        // readers of isDiscount see the same value.
        float compareAtPrice = Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice());
        float variantPrice = Float.parseFloat(cartData.getSelectVariant().getPrice());
        boolean discount = compareAtPrice < variantPrice;
        cartData.setDiscount(discount);
        if (cartData.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            // Percentage shown is 100 minus compareAtPrice as a share of variantPrice, rounded to
            // whole numbers; for 80 and 100 the text is "-20%".
            @SuppressLint("DefaultLocale") String offerTitle = "-" + String.format("%.0f", 100 - (compareAtPrice / variantPrice) * 100) + "%";

            itemView.offCartPriceTv.setText(offerTitle);
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }
        // Any value other than the exact string "true" counts as not available for sale.
        if (!cartData.getAvailableForSale().equals("true")) {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
            itemView.offCartPriceTv.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.offCartPriceTv.setText("Sold Out");
        }
        if (cartData.isSold()) {
            itemView.soldOutTv.setVisibility(View.VISIBLE);
        } else
            itemView.soldOutTv.setVisibility(View.GONE);
        // The badge is shown only when the template setting pre_order_product is "1". A missing
        // key or an unparsable color is caught and logged, so the badge may be left partly styled.
        if (cartData.getSelectVariant().isPreOrder()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    if (jsonObject.getString("pre_order_product").equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(jsonObject.getString("pre_order_bagdge_text"));
                        itemView.preOrderTv.setBackgroundColor(Color.parseColor(jsonObject.getString("pre_order_badge_background_color")));
                        itemView.preOrderTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_badge_text_color")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else
            itemView.preOrderTv.setVisibility(View.GONE);

        // The call-for-price badge takes its text and colors from the product template settings;
        // it is made visible before those values are read.
        if (cartData.getSelectVariant().isCallForPriceFound()) {

            if (Constants.product_template != null) {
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
        } else
            itemView.callPriceTv.setVisibility(View.GONE);

        // Each non-empty CartParentData color replaces the default drawn above. Color.parseColor
        // expects a color string such as "#RRGGBB" or a named color.
        if (!cartParentData.getPrimary_color().isEmpty()) {
            GradientDrawable gd3 = new GradientDrawable();
            gd3.setColor(context.getResources().getColor(R.color.white));
            gd3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            gd3.setStroke(1, Color.parseColor(cartParentData.getPrimary_color()));
            if (Constants.app_corners_style.equals("square"))
                gd3.setCornerRadius(0);
            itemView.linearLayout.setBackground(gd3);
        }
        if (!cartParentData.getCounter_minus_background_color().isEmpty()) {
            GradientDrawable gd6 = new GradientDrawable();
            gd6.setColor(Color.parseColor(cartParentData.getCounter_minus_background_color()));
            gd6.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square"))
                gd6.setCornerRadius(0);
            itemView.minusTv.setBackground(gd6);
        }
        if (!cartParentData.getCounter_minus_icon_color().isEmpty()) {
            itemView.minusTv.setColorFilter(Color.parseColor(cartParentData.getCounter_minus_icon_color()));
        }
        if (!cartParentData.getCounter_add_background_color().isEmpty()) {
            GradientDrawable gd5 = new GradientDrawable();
            gd5.setColor(Color.parseColor(cartParentData.getCounter_add_background_color()));
            gd5.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square"))
                gd5.setCornerRadius(0);
            itemView.plusTv.setBackground(gd5);
        }
        if (!cartParentData.getCounter_add_icon_color().isEmpty()) {
            itemView.plusTv.setColorFilter(Color.parseColor(cartParentData.getCounter_add_icon_color()));
        }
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
        // Listeners are replaced on every bind and capture this bind's cartData and i, so clicks
        // always act on the item currently shown.
        itemView.cardView2.setOnClickListener(v -> {
            listener.onItemClick(cartData, i);
        });

        itemView.minusTv.setOnClickListener(v -> {

            // The lower limit defaults to 1; a product minimum replaces it, and a variant minimum,
            // if set, takes precedence over both.
            int minLimit = 1;
            if (!cartData.getMinimumLimitedQty().isEmpty())
                minLimit = Integer.parseInt(cartData.getMinimumLimitedQty());
            if (!cartData.getSelectVariant().getMinimumLimitedQty().isEmpty())
                minLimit = Integer.parseInt(cartData.getSelectVariant().getMinimumLimitedQty());
            // Above the limit the quantity drops by one, the total is recomputed and the listener
            // gets false. At or below the limit nothing changes locally and the listener gets
            // true.
            if (quantity > minLimit) {
                --quantity;
                itemView.quantityTv.setText(quantity + "");
                cartData.setProductQuantity(quantity);
                total_price = (price + extraPrice) * cartData.getProductQuantity();

                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", (total_price)));
                listener.onCartMinus(cartData, i, false);
            } else {
                listener.onCartMinus(cartData, i, true);
            }
        });
        itemView.plusTv.setOnClickListener(v -> {
            int cartProductQuantity = 0;
            // Adding is allowed only while quantity is below the variant's available stock, parsed
            // as an integer.
            if (quantity < Integer.parseInt(cartData.getSelectVariant().getQuantityAvailable())) {
                // The upper limit defaults to 99; a product maximum replaces it, and a variant
                // maximum takes precedence over both.
                int maxLimit = 99;
                if (!cartData.getProductMaxLimit().isEmpty())
                    maxLimit = Integer.parseInt(cartData.getProductMaxLimit());
                if (!cartData.getSelectVariant().getVariantMaxLimit().isEmpty())
                    maxLimit = Integer.parseInt(cartData.getSelectVariant().getVariantMaxLimit());

                // Count the other variants of the same product already in the cart
                for (final CartData model : Constants.getCartDataArrayList()) {
                    // Skips this row's own variant and every other product, so only other variants
                    // of the same product are summed.
                    if ((cartData.getProduct_id().equals(model.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(model.getSelectVariant().getVariantId()))
                            || (!cartData.getProduct_id().equals(model.getProduct_id())))
                        continue;
                    cartProductQuantity += model.getProductQuantity();
                }
                // The new total for the product must stay within maxLimit. With a limit of 5 and 2
                // units in other variants, quantity 2 can rise to 3, but quantity 3 cannot, since
                // 2 + 3 is not below 5.
                if ((cartProductQuantity + quantity) < maxLimit) {
                    ++quantity;
                    itemView.quantityTv.setText(quantity + "");
                    cartData.setProductQuantity(quantity);
                    total_price = (price + extraPrice) * cartData.getProductQuantity();
                    itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", (total_price)));
                    listener.onCartPlus(cartData, i);
                } else {
                    // Both refusal paths call onError with an empty message, leaving the response
                    // to the listener.
                    listener.onError(cartData, "");
                }
            } else {
                listener.onError(cartData, "");
            }
        });
        initSelectedVariantRv(cartData);
    }

    /**
     * Turns the item's custom attributes into label/value rows and shows them in the nested list.
     * A new layout manager and adapter are attached on every bind, and an empty attribute list
     * gives an empty list.
     */
    private void initSelectedVariantRv(CartData cartData) {
        ArrayList<SelectedVariantData> selectedVariantDataArrayList = new ArrayList<>();
        for (CustomAttributesData customAttributesData : cartData.getCustomAttributesDataArrayList()) {
            SelectedVariantData selectedVariantData = new SelectedVariantData();
            selectedVariantData.setKey(customAttributesData.getAttribute_label());
            int i = 0;
            // Multi-select attributes join their selections with ", " and no trailing separator,
            // so Red, Blue, Green becomes "Red, Blue, Green". Other attributes use the saved
            // value.
            if (customAttributesData.getMulti_select().equals("1")) {
                StringBuilder selected = new StringBuilder();
                for (String selection : customAttributesData.getSelectionList()) {
                    if (i == customAttributesData.getSelectionList().size() - 1)
                        selected.append(selection);
                    else
                        selected.append(selection).append(", ");
                    // i counts the selections so the last one is written without a separator.
                    i++;
                }
                selectedVariantData.setValue(selected.toString());
            } else
                selectedVariantData.setValue(customAttributesData.getSavedValue());

            selectedVariantDataArrayList.add(selectedVariantData);
        }
        // Vertical, non-reversed list, one row per attribute in the order of the item's attribute
        // list.
        itemView.selectedVariantsRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        SelectedVariantAdapter selectedVariantAdapter = new SelectedVariantAdapter(context, selectedVariantDataArrayList);
        itemView.selectedVariantsRv.setAdapter(selectedVariantAdapter);
    }

}
