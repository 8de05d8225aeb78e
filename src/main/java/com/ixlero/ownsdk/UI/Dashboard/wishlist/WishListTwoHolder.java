/*
 * Binds one wishlist product into a card row of a RecyclerView, styling its image, name, price,
 * stock state and action button. bind drives the work in a fixed order: base styling, stock and
 * pre-order state, prices, then changeColors for theme colours, then setCallForPriceSettings for
 * call-for-price products. Later steps may overwrite the button and price views that earlier steps
 * set. All theming comes from shared static configuration in Constants (corner style, product
 * template, app colours, currency). Clicks are handed to a WishListAdapter.WishListListener
 * supplied at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemWishlistTwoBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binding plus the context and listener passed to the constructor. bind may run many
 * times on the same holder as rows are recycled, so it resets visibility and text on each call.
 */
public class WishListTwoHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the inherited ViewHolder.itemView, which is a View, so inside this class
     * itemView means the binding and the root view is reached through getRoot().
     */
    ItemWishlistTwoBinding itemView;
    Context context;
    WishListAdapter.WishListListener listener;
    CardView cardView2;

    public WishListTwoHolder(ItemWishlistTwoBinding itemView, Context context,
                             WishListAdapter.WishListListener listener) {
        // The superclass needs the root view so RecyclerView can lay out and recycle the row.
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        cardView2 = itemView.cardView2;

    }

    /**
     * Each later step can replace addToCartTv and totalPrice styling from an earlier one, so
     * moving a block changes which colours and texts win.
     */
    public void bind(final ProductData data, final int position) {
        itemView.productName.setText(data.getProduct_name());
        // For an empty image URL the pending request is cleared, so a recycled view does not keep
        // the previous product's image.
        if (!data.getProduct_image().isEmpty()) {
            // DiskCacheStrategy.ALL keeps both the fetched and the decoded image on disk, so
            // rebinding the same product after scrolling avoids another download.
            Glide.with(context)
                    .load(data.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image arrives, the placeholder background is removed;
                            // returning false below still lets Glide put the drawable into
                            // productImg.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);

                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }
        // Only the exact value "square" flattens the image card; any other style keeps the radius
        // from the layout.
        if (Constants.app_corners_style.equals("square")) {
            itemView.productImgCard.setRadius(0);
        }
        itemView.cartItemDeleteIv.setColorFilter(context.getResources().getColor(R.color.white));

        // The parent background is rebuilt on every bind with an 8sdp radius, or none for square
        // corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.holo_pink_light)); // Changes this drawbale to use a single color instead of a gradient

        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            gd.setCornerRadius(0);
        }
        itemView.parentView.setBackground(gd);
        itemView.preOrderTv.setVisibility(View.GONE);
        // availableForSale is a string flag: only exact "true" counts as in stock, so "false",
        // "True" or an empty string all take the out-of-stock branch.
        if (!data.getAvailableForSale().equals("true")) {
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setColor(context.getResources().getColor(R.color.dark_grey)); // Changes this drawbale to use a single color instead of a gradient

            gd1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd1.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gd1);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("OUT OF STOCK");
            itemView.soldOutTv.setVisibility(View.VISIBLE);
        } else {
            GradientDrawable gd11 = new GradientDrawable();
            gd11.setColor(context.getResources().getColor(R.color.second_primary_color)); // Changes this drawbale to use a single color instead of a gradient

            gd11.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd11.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(gd11);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.addToCartTv.setText("ADD TO CART");
            itemView.soldOutTv.setVisibility(View.INVISIBLE);
            // preOrderTv is hidden before the stock check and shown only for pre-order items whose
            // template enables the badge.
            if (data.isPreOrder()) {
                if (Constants.product_template != null) {
                    try {
                        JSONObject json = Constants.product_template.getJSONObject("settings");
                        // getString throws JSONException when a badge key is missing; the catch
                        // below then stops styling midway, leaving earlier views already changed.
                        if (json.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(json.getString("pre_order_bagdge_text"));
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // colour. That is caught alongside JSONException below.
                            itemView.preOrderTv.setBackgroundColor(Color.parseColor(json.getString("pre_order_badge_background_color")));
                            itemView.preOrderTv.setTextColor(Color.parseColor(json.getString("pre_order_badge_text_color")));

                            // The button starts with the theme colour and is overridden only by a
                            // non-empty template colour; isNull is true for both a missing key and
                            // JSON null, so these button keys are optional while the badge keys
                            // above are required.
                            GradientDrawable cartBtn = new GradientDrawable();
                            cartBtn.setColor(context.getResources().getColor(R.color.second_primary_color)); // Changes this drawbale to use a single color instead of a gradient

                            if (!json.isNull("pre_order_button_background_color") && !json.getString("pre_order_button_background_color").isEmpty()) {
                                cartBtn.setColor(Color.parseColor(json.getString("pre_order_button_background_color")));
                            }

                            // Pre-order buttons use a 25sdp pill radius instead of the 4sdp used
                            // for the normal and out-of-stock buttons.
                            cartBtn.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                            if (Constants.app_corners_style.equals("square")) {
                                cartBtn.setCornerRadius(0);
                            }
                            itemView.addToCartTv.setBackground(cartBtn);
                            if (!json.isNull("pre_order_button_text_color") && !json.getString("pre_order_button_text_color").isEmpty()) {
                                itemView.addToCartTv.setTextColor(Color.parseColor(json.getString("pre_order_button_text_color")));
                            }
                            if (!json.isNull("pre_order_button_text") && !json.getString("pre_order_button_text").isEmpty()) {
                                itemView.addToCartTv.setText(json.getString("pre_order_button_text"));
                            }
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                itemView.preOrderTv.setVisibility(View.GONE);
            }
        }
        // An empty discount or original price is replaced with "0" on the data object itself, so
        // the change persists beyond this bind and keeps parseFloat from failing on an empty string.
        if (data.getDiscountPrice().isEmpty()) {
            data.setDiscountPrice("0");
        }
        if (data.getOriginalPrice().isEmpty()) {
            data.setOriginalPrice("0");
        }
        float dPrice = Float.parseFloat(data.getDiscountPrice());
        // Assumes both prices parse as numbers; a non-numeric original price makes
        // Float.parseFloat throw NumberFormatException and aborts the bind.
        float originalPrice = Float.parseFloat(data.getOriginalPrice());
        if (data.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            // Example: discount 75 and original 100 give 75 / 100 * 100 = 75, and 100 - 75 = 25,
            // shown as "-25%"; 79.99 of 100 gives 20.01, and "%.0f" rounds it to "-20%".
            itemView.offCartPriceTv.setText("-" + String.format("%.0f",
                    100.0f - (dPrice / originalPrice * 100.0f)) + "%");
            // "%,.2f" groups thousands in the default locale, so 1234.5 shows as "1,234.50" in an
            // English locale, after the currency and a space.
            itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getDiscountPrice())));
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else {
            itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getOriginalPrice())));
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);

        }
        if (!data.getAvailableForSale().equals("true")) {
            itemView.soldOutTv.setVisibility(View.VISIBLE);

        }
        itemView.totalPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
        // The card click passes the product together with its image view.
        itemView.cardView2.setOnClickListener(v -> {
            listener.onWishListParent(data, itemView.productImg);
        });
        // Runs after the stock and pre-order styling, so when design_blocks exists and the item is
        // in stock, its add-to-cart colours replace those set above, pre-order button colours
        // included.
        changeColors(data.isDiscount(), data.getAvailableForSale());
        // Called last so its button text, price text and hidden discount badge override all
        // earlier styling.
        if (data.isCallForPriceFound()) {
            setCallForPriceSettings(data);
        }
        // In-stock items go to onWishListItem; any other item goes to onCallForPrice, whether or
        // not the product is a call-for-price product.
        itemView.addToCartTv.setOnClickListener(v -> {
            if (data.getAvailableForSale().equals("true")) {
                listener.onWishListItem(data, itemView.productImg);
            } else {
                listener.onCallForPrice(data);
            }
        });
    }

    /**
     * Restyles the button and price for a call-for-price product from the template settings;
     * without a template nothing changes, and a missing key or malformed colour stops it midway.
     */
    private void setCallForPriceSettings(ProductData data) {
        if (Constants.product_template != null) {
            try {
                JSONObject json = Constants.product_template.getJSONObject("settings");
                // Read before any view is touched, so a template without this key changes nothing.
                String isSoldOutValue = json.getString("call_for_price_display_soldout");
                if (data.getAvailableForSale().equals("true")) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(json.getString("call_for_price_button_background_color"))); // Changes this drawbale to use a single color instead of a gradient

                    gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gd.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gd);
                    itemView.addToCartTv.setText(json.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(json.getString("call_for_price_button_text_color")));
                } else {
                    // A sold-out product gets the call-for-price button only when the template
                    // sets this flag to "1"; otherwise the grey OUT OF STOCK button from bind
                    // stays.
                    if (isSoldOutValue.equals("1")) {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(json.getString("call_for_price_button_background_color"))); // Changes this drawbale to use a single color instead of a gradient

                        gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gd.setCornerRadius(0);
                        }
                        itemView.addToCartTv.setBackground(gd);
                        itemView.addToCartTv.setText(json.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(json.getString("call_for_price_button_text_color")));
                    }
                }
                // The price is replaced with the call-for-price text whatever the stock state, and
                // the discount badge is removed from layout.
                itemView.totalPrice.setText(json.getString("call_for_price_product_card_text").toUpperCase());
                itemView.totalPrice.setTextColor(Color.parseColor(json.getString("call_for_price_button_text_color")));
                itemView.offCartPriceTv.setVisibility(View.GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies theme colours from the design_blocks object in Constants.app_colors; it does nothing
     * when that object is missing or null, and catches only JSONException, so a missing colour key
     * stops the remaining assignments.
     */
    public void changeColors(boolean isDiscount, String isAvailableForSale) {
        try {
            // has is false for a missing key and isNull is true for JSON null, so both are checked
            // before getJSONObject.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                        getString("product_name_text")));

                if (isDiscount) {
                    if (isAvailableForSale.equals("true")) {
                        itemView.offCartPriceTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                                getString("discount_badge_background")));
                        itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                                getString("discount_badge_text")));
                    }
                    itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                            getString("compare_price_text")));
                }
                // Runs for every product once design_blocks exists, so offCartPriceTv text ends
                // with product_price_text whatever isDiscount is.
                itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                        getString("product_price_text")));

                // Only in-stock items get the themed button; out-of-stock items keep the dark grey
                // button set in bind.
                if (isAvailableForSale.equals("true")) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                            getString("add_to_cart_background"))); // Changes this drawbale to use a single color instead of a gradient

                    gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gd.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(gd);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                            getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
