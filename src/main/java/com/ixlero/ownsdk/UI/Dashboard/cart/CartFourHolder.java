/*
 * Renders one cart line in the "four" card style and handles its quantity buttons. bind fills the
 * row from a CartData item and the section's CartParentData theme colours, reading the global cart
 * list in Constants to decide the delivery-group header and the per-product quantity cap. The
 * price and quantity fields hold the state of the last bind, and the click lambdas registered in
 * bind read and update them. Quantity changes are written straight into the CartData object and
 * then reported through CartAdapter.CartListener. initSelectedVariantRv finishes each bind by
 * listing the item's custom attributes in a nested RecyclerView.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCartFourBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CartFourHolder extends RecyclerView.ViewHolder {
    ItemCartFourBinding itemView;

    Context context;
    CartAdapter.CartListener listener;

    /**
     * Row state set by bind and changed by the minus and plus lambdas. Each bind overwrites it, so
     * a recycled holder never carries another item's quantity or price into its buttons.
     */
    int quantity = 1;
    int radius = 0;
    float price = 0, extraPrice = 0, total_price = 0;

    public CartFourHolder(ItemCartFourBinding itemView, Context context, CartAdapter.CartListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        radius = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp);

    }

    /**
     * position and arraySize are this item's index and the count in the list being shown. position
     * is also used as an index into Constants.getCartDataArrayList(), so rows must appear in that
     * list's order.
     */
    public void bind(CartParentData cartParentData, CartData cartData, int position, int arraySize) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.cardView2.getLayoutParams();

        // Only the last row gets the larger bottom margin, which leaves space below the final
        // card. Every other row gets a 1sdp gap.
        if (position == arraySize - 1) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        } else {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        }

        itemView.cardView2.setLayoutParams(layoutParams);
        // This mutates the shared CartData object, so the label is also seen by later binds that
        // compare labels of neighbouring items.
        if (cartData.getDelivery_count().equals("1000")) {
            cartData.setDelivery_label("Standard Delivery");
        }

        ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) itemView.cartLabel.getLayoutParams();

        // true when the cart holds items with differing delivery counts
        boolean checkData = false;
        // The loops compare delivery counts across the global list and stop at the first mismatch.
        // For example, counts "1", "1", "2" give i=0, j=2 unequal, so checkData becomes true. A
        // single-item cart never shows headers.
        if (Constants.getCartDataArrayList().size() == 1) {
            checkData = false;
        } else {
            for (int i = 0; i < Constants.getCartDataArrayList().size(); i++) {
                if (!checkData) {
                    for (int j = 1; j < Constants.getCartDataArrayList().size(); j++) {
                        CartData cartData1 = Constants.getCartDataArrayList().get(i);
                        CartData cartData2 = Constants.getCartDataArrayList().get(j);

                        if (cartData1.getDelivery_count().equals(cartData2.getDelivery_count())) {
                            checkData = false;
                        } else {
                            checkData = true;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // A header label is shown only when the cart mixes delivery counts. The first row shows
        // its label if it is non-empty. A later row shows its label only when it differs from the
        // previous item's label, so each run of equal labels gets exactly one header.
        if (position == 0) {
            if (checkData) {
                if (!cartData.getDelivery_label().isEmpty()) {
                    itemView.cartLabel.setVisibility(View.VISIBLE);
                    itemView.cartLabel.setText(cartData.getDelivery_label());
                    linearLayoutParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
                } else {
                    itemView.cartLabel.setVisibility(View.GONE);
                    linearLayoutParams.topMargin = 0;
                }
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                linearLayoutParams.topMargin = 0;
            }
        } else {
            if (checkData) {
                if (Constants.getCartDataArrayList().get(position - 1).getDelivery_label().equals(cartData.getDelivery_label())) {
                    itemView.cartLabel.setVisibility(View.GONE);
                    linearLayoutParams.topMargin = 0;
                } else {
                    itemView.cartLabel.setVisibility(View.VISIBLE);
                    itemView.cartLabel.setText(cartData.getDelivery_label());
                    linearLayoutParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
                }
            } else {
                itemView.cartLabel.setVisibility(View.GONE);
                linearLayoutParams.topMargin = 0;
            }
        }

        itemView.cartLabel.setLayoutParams(linearLayoutParams);

        itemView.productName.setText(cartData.getProduct_name());
        // A variant titled "Default Title" hides the variant name view. The text is still set, so
        // showing the view again needs no rebind.
        if (cartData.getSelectVariant().getTitle().equals("Default Title")) {
            itemView.selectedVariantNameTv.setVisibility(View.GONE);
        } else {
            itemView.selectedVariantNameTv.setVisibility(View.VISIBLE);
        }
        itemView.selectedVariantNameTv.setText(cartData.getSelectVariant().getTitle());

        // An empty image URL skips loading, and the view is cleared so a recycled row does not
        // keep the previous image.
        if (!cartData.getProduct_image().isEmpty()) {
            Glide.with(context)
                    .load(cartData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setVisibility(View.VISIBLE);
                            itemView.gifView.setVisibility(View.GONE);
                            itemView.gifView.setBackgroundResource(0);
                            itemView.gifView.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // The round style is applied first, then the square style overrides it. This order lets
        // Constants.app_corners_style "square" win, giving zero radii and no oval.
        itemView.productImg.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
        itemView.productImg.setOval(true);

        itemView.productImg.setBorderColor(context.getResources().getColor(R.color.App_theme_color));
        itemView.productImg.setBorderWidthDP(1);

        if (Constants.app_corners_style.equals("square")) {
            itemView.productImg.setCornerRadiiDP(0, 0, 0, 0);
            itemView.productImg.setOval(false);
        }

        // Float.parseFloat throws NumberFormatException on an empty or non-numeric string, so both
        // price fields must hold numbers. For example, price 10, extra 2.5 and quantity 3 give
        // 37.5, which is formatted with "%,.2f" as "37.50"; 1234.5 would show as "1,234.50".
        price = Float.parseFloat(cartData.getProductPrice());
        extraPrice = Float.parseFloat(cartData.getExtraPrice());

        total_price = (price + extraPrice) * (cartData.getProductQuantity());
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));

        quantity = cartData.getProductQuantity();
        itemView.quantityTv.setText(cartData.getProductQuantity() + "");

        // This sets the default white pill with a theme-colour outline behind the counter. The
        // primary-colour block further down replaces it when the section defines a colour.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        gradientDrawable.setStroke(1, context.getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable.setCornerRadius(0);
        }
        itemView.linearLayout.setBackground(gradientDrawable);

        itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.black));
        itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.black));


        // At quantity 1 or below, the minus button shows a bin icon, because a further tap there
        // reports a removal request rather than a decrement.
        if (quantity <= 1) {
            itemView.minusTv.setImageResource(R.drawable.bin_black);
        } else {
            itemView.minusTv.setImageResource(R.drawable.minus);
        }

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(context.getResources().getColor(R.color.App_theme_color));
        gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            gradientDrawable1.setCornerRadius(0);
        }
        itemView.quantityTv.setBackground(gradientDrawable1);

        itemView.quantityTv.setTextColor(context.getResources().getColor(R.color.white));

        // An empty discount price is normalised to "0" in the shared data object.
        if (cartData.getDiscountPrice().isEmpty()) {
            cartData.setDiscountPrice("0");
        }

        // The badge is shown when the compare-at price is lower than the variant price. It gives
        // the percentage 100 − compare/price × 100; for example, compare 80 and price 100 give 20,
        // shown as "-20%".
        float compare_at_price = Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice());
        float variantPrice = Float.parseFloat(cartData.getSelectVariant().getPrice());

        if (compare_at_price < variantPrice) {
            cartData.setDiscount(true);
        } else {
            cartData.setDiscount(false);
        }

        if (cartData.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            float discount = 100 - (compare_at_price / variantPrice) * 100;
            itemView.offCartPriceTv.setText("-" + String.format("%.0f", discount) + "%");

            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }

        if (!cartData.getAvailableForSale().equals("true")) {
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
            itemView.offCartPriceTv.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.offCartPriceTv.setText("Sold Out");
        }

        // Sold items get an overlay behind the "sold out" text. It is round, or square under the
        // square corner style.
        if (cartData.isSold()) {
            itemView.soldOutTv.setVisibility(View.VISIBLE);
            itemView.soldBackView.setVisibility(View.VISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.black));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            itemView.soldBackView.setBackground(drawable);

        } else {
            itemView.soldOutTv.setVisibility(View.GONE);
            itemView.soldBackView.setVisibility(View.GONE);

        }

        // The pre-order badge depends on the item's variant and on the "settings" object of
        // Constants.product_template. When that template is null, or pre_order_product is not "1",
        // the badge's visibility is left as it was.
        if (cartData.getSelectVariant().isPreOrder()) {
            if (Constants.product_template != null) {
                try {
                    // A missing key throws JSONException, which is logged, and the badge keeps its
                    // earlier state. Color.parseColor throws IllegalArgumentException on a
                    // malformed color, which is caught alongside JSONException below.
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    String pre_order_product = jsonObject.getString("pre_order_product");

                    if (pre_order_product.equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        String pre_order_bagdge_text = jsonObject.getString("pre_order_bagdge_text");
                        itemView.preOrderTv.setText(pre_order_bagdge_text);

                        String pre_order_badge_background_color = jsonObject.getString("pre_order_badge_background_color");
                        itemView.preOrderTv.setBackgroundColor(Color.parseColor(pre_order_badge_background_color));

                        String pre_order_badge_text_color = jsonObject.getString("pre_order_badge_text_color");
                        itemView.preOrderTv.setTextColor(Color.parseColor(pre_order_badge_text_color));

                    }

                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        } else {
            itemView.preOrderTv.setVisibility(View.GONE);
        }

        // The call-for-price label is made visible before its text and colours are read. A missing
        // key therefore leaves it visible with whatever it showed before.
        if (cartData.getSelectVariant().isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                    itemView.callPriceTv.setVisibility(View.VISIBLE);
                    String call_for_price_product_card_text = jsonObject.getString("call_for_price_product_card_text");
                    itemView.callPriceTv.setText(call_for_price_product_card_text);

                    String call_for_price_button_background_color = jsonObject.getString("call_for_price_button_background_color");
                    itemView.callPriceTv.setBackgroundColor(Color.parseColor(call_for_price_button_background_color));

                    String call_for_price_button_text_color = jsonObject.getString("call_for_price_button_text_color");
                    itemView.callPriceTv.setTextColor(Color.parseColor(call_for_price_button_text_color));

                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            itemView.callPriceTv.setVisibility(View.GONE);
        }

        // Non-empty section theme colours override the defaults set above, so these blocks must
        // run after them. Each value must be a string that Color.parseColor accepts, such as
        // "#RRGGBB". Otherwise IllegalArgumentException leaves bind.
        if (!cartParentData.getPrimary_color().isEmpty()) {
            itemView.productImg.setBorderColor(Color.parseColor(cartParentData.getPrimary_color()));

            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            gradientDrawable2.setStroke(1, Color.parseColor(cartParentData.getPrimary_color()));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable2.setCornerRadius(0);
            }
            itemView.linearLayout.setBackground(gradientDrawable2);

            GradientDrawable gradientDrawable1Secondary = new GradientDrawable();
            gradientDrawable1Secondary.setColor(Color.parseColor(cartParentData.getPrimary_color()));
            gradientDrawable1Secondary.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable1Secondary.setCornerRadius(0);
            }
            itemView.quantityTv.setBackground(gradientDrawable1Secondary);
        }

        if (!cartParentData.getCounter_minus_icon_color().isEmpty()) {
            itemView.minusTv.setColorFilter(Color.parseColor(cartParentData.getCounter_minus_icon_color()));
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

        // Listeners are replaced on every bind and capture this bind's cartData and position, so a
        // recycled holder reports its current item.
        itemView.cardView2.setOnClickListener(view -> {
            listener.onItemClick(cartData, position);
        });

        // The minimum quantity defaults to 1. A non-empty product-level minimum replaces it, and a
        // non-empty variant-level minimum replaces that, so the variant wins when both are set.
        itemView.minusTv.setOnClickListener(view -> {

            int min_qnty = 1;

            if (!cartData.getMinimumLimitedQty().isEmpty()) {
                min_qnty = Integer.parseInt(cartData.getMinimumLimitedQty());
            }

            if (!cartData.getSelectVariant().getMinimumLimitedQty().isEmpty()) {
                min_qnty = Integer.parseInt(cartData.getSelectVariant().getMinimumLimitedQty());
            }

            // Above the minimum, the quantity drops by one and the total is recomputed from the
            // stored price fields. onCartMinus gets false. At the minimum, nothing changes and
            // onCartMinus gets true, which signals that the line is already at its floor.
            if (quantity > min_qnty) {
                quantity -= 1;
                itemView.quantityTv.setText(quantity + "");

                cartData.setProductQuantity(quantity);

                total_price = (price + extraPrice) * (cartData.getProductQuantity());
                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));

                listener.onCartMinus(cartData, position, false);
            } else {
                listener.onCartMinus(cartData, position, true);
            }

            // The icon is re-evaluated against the computed minimum, not 1, so with a minimum of 2
            // the bin appears at quantity 2.
            if (quantity <= min_qnty) {
                itemView.minusTv.setImageResource(R.drawable.bin_black);
            } else {
                itemView.minusTv.setImageResource(R.drawable.minus);
            }
        });

        // The variant's available quantity must parse as an integer. Increments are refused,
        // through onError with an empty message, once quantity reaches it.
        itemView.plusTv.setOnClickListener(view -> {
            int qnty = Integer.parseInt(cartData.getSelectVariant().getQuantityAvailable());

            if (quantity < qnty) {
                // The per-product cap defaults to 99. The product maximum, then the variant
                // maximum, override it when non-empty.
                int allowedQnty = 99;

                if (!cartData.getProductMaxLimit().isEmpty()) {
                    allowedQnty = Integer.parseInt(cartData.getProductMaxLimit());
                }

                if (!cartData.getSelectVariant().getVariantMaxLimit().isEmpty()) {
                    allowedQnty = Integer.parseInt(cartData.getSelectVariant().getVariantMaxLimit());
                }

                // sum quantities of the other variants of the same product
                int total_present_qnty = 0;
                for (CartData product : Constants.getCartDataArrayList()) {
                    if (cartData.getProduct_id().equals(product.getProduct_id()) && cartData.getSelectVariant().getVariantId().equals(product.getSelectVariant().getVariantId()) || !cartData.getProduct_id().equals(product.getProduct_id())) {
                        continue;
                    }
                    total_present_qnty += product.getProductQuantity();
                }

                // The cap covers this line plus other variants of the same product. For example, a
                // cap of 5, other variants totalling 3 and quantity 2 give 5, which is not below
                // 5, so onError fires. At quantity 1 the sum is 4, and the quantity rises to 2.
                if (total_present_qnty + quantity < allowedQnty) {
                    itemView.minusTv.setImageResource(R.drawable.minus);
                    quantity += 1;
                    itemView.quantityTv.setText(quantity + "");
                    cartData.setProductQuantity(quantity);

                    total_price = (price + extraPrice) * (cartData.getProductQuantity());
                    itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));

                    listener.onCartPlus(cartData, position);
                } else {
                    listener.onError(cartData, "");
                }
            } else {
                listener.onError(cartData, "");
            }
        });

        // This runs at the end of every bind, so the attribute list always matches the bound item.
        initSelectedVariantRv(cartData);

    }

    /**
     * Each custom attribute becomes a label/value pair. Single-select attributes use their saved
     * value. Multi-select attributes join their selections with ", ", so ["Red","Blue"] becomes
     * "Red, Blue" and an empty selection becomes "". A new layout manager and adapter are
     * installed on each call.
     */
    private void initSelectedVariantRv(CartData cartData) {
        ArrayList<SelectedVariantData> selectedVariantData = new ArrayList<>();

        for (CustomAttributesData customAttributesData : cartData.getCustomAttributesDataArrayList()) {
            SelectedVariantData variantData = new SelectedVariantData();
            variantData.setKey(customAttributesData.getAttribute_label());

            if (!customAttributesData.getMulti_select().equals("1")) {
                variantData.setValue(customAttributesData.getSavedValue());
            } else {
                int i = 0;
                StringBuilder value = new StringBuilder();
                for (String s : customAttributesData.getSelectionList()) {
                    if (i == (customAttributesData.getSelectionList().size() - 1)) {
                        value.append(s);
                    } else {
                        value.append(s).append(", ");
                    }
                    i++;
                }

                variantData.setValue(value.toString());
            }

            selectedVariantData.add(variantData);
        }

        itemView.selectedVariantsRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        SelectedVariantAdapter selectedVariantAdapter = new SelectedVariantAdapter(context, selectedVariantData);
        itemView.selectedVariantsRv.setAdapter(selectedVariantAdapter);
    }
}
