/*
 * Fills one product card inside a RecyclerView from a ProductData item and from app-wide settings
 * held as static state in Constants. That state includes the cart list, the favourites list, the
 * corner style and the JSON objects app_json, app_colors, product_card and product_template. bind
 * first copies cart and favourite state into the ProductData, then sets the name, image, prices
 * and the stock, cart and pre-order controls. It then calls changeColors, then
 * setCallForPriceSettings when the product needs it, and last applies the sale, new and custom
 * label overlays. Each later step can overwrite colours, text or visibility set by an earlier one,
 * so the order of these steps decides what the card finally shows.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemVerticalSellBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one bound card, so every call to bind must reset each view it touches: the holder can be
 * reused for another product that needs different state.
 */
public class HalfVerticalHolder extends RecyclerView.ViewHolder {
    /**
     * Used for resources, Glide requests, font lookup and the files directory where downloaded
     * font files are read.
     */
    Context context;
    /**
     * Generated binding for the card layout. It is public, so code outside the holder can reach
     * the same views that bind fills.
     */
    public ItemVerticalSellBinding itemView;
    /**
     * Set by bind from the product's cart quantity: 1 when the product is not in the cart,
     * otherwise the quantity stored in the matching cart entry.
     */
    public int quantity = 1;
    /**
     * Receives the card click set up at the end of bind, together with the product image view, the
     * product and its list position.
     */
    ProductListener listener;
    /**
     * Replaced by a new adapter each time initProdSwatches runs. It stays null until a product
     * with colour swatches and variants is bound.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root view becomes the holder's item view, so the RecyclerView lays out and
     * recycles that root.
     */
    public HalfVerticalHolder(@NonNull ItemVerticalSellBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs its steps in a fixed order. The steps that depend on the corner style or on
     * configuration override the defaults set before them, and most JSON problems only stop the
     * block whose catch they reach. A non-numeric price string throws NumberFormatException from
     * the price parsing below, and no catch in this method handles it.
     */
    public void bind(int viewType, ProductData data, int itemPosition) {

        // Restores the default rounded background on each bind. The square-corner branch further
        // down replaces it with a stroked rectangle.
        itemView.greyView.setBackgroundResource(R.drawable.grey_rounded);

        // Both branches first reset the product to quantity 1 and not in the cart, so a product
        // that was removed from the cart does not keep stale values on the shared ProductData.
        if (Constants.getCartDataArrayList().size() == 0) {
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        } else {
            data.setCartQuantity(1);
            data.setCartAvailable(false);

            // The loop does not break, so if several cart entries share this product id, the last
            // entry's quantity is the one kept.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(cartData.getProduct_id())) {
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }

        // The cart quantity now drives both the stepper text and the holder field.
        quantity = data.getCartQuantity();
        // Concatenating with an empty string turns the int into text. TextView.setText(int) would
        // treat the number as a string resource id instead.
        itemView.quantityTv.setText("" + quantity);

        itemView.productName.setText(data.getProduct_name());

        // An empty delivery label hides the badge, and GONE also removes the space it would take.
        if (!data.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(data.getDelivery_label());

            GradientDrawable shape = new GradientDrawable();
            // A delivery count of exactly "0" gets the secondary colour and any other value the
            // theme colour. The count is compared as text, so "00" takes the theme colour.
            if (data.getDelivery_count().equals("0")) {
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }

            // Rounded by default and then flattened when the global corner style is "square". The
            // same two-step pattern is used for every shape in this class.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(shape);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        try {
            // The key must be present and not JSON null, then its string is parsed as an integer
            // and scaled. For example, "8" gives 8 × 1.85 = 14.8, cast to 14, and on a tablet 14 ×
            // 1.3125 = 18.375, cast to 18. The result is applied in pixels.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int product_title_text_size_home_int = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    product_title_text_size_home_int = (int) (product_title_text_size_home_int * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, product_title_text_size_home_int);
            }

            // Only the exact value "1" switches the name to the bundled bold font. Any other value
            // leaves the current typeface unchanged.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface boldTypeFace = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(boldTypeFace, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            // A JSON error here only skips the title styling; binding continues with the image.
            e.printStackTrace();
        }

        // No load is started when the image URL is empty; the image view is cleared instead.
        if (!data.getProduct_image().isEmpty()) {
            // Images are cached on disk in every form Glide offers, both the original data and the
            // transformed resource.
            Glide.with(context)
                    .load(data.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once an image arrives, the placeholder background and the card's
                            // corner radius are removed so the picture fills the card. Returning
                            // false lets Glide still place the drawable into the view.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            itemView.productImgCard.setRadius(0f);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            // Cancels any load still pending for this reused view and frees its image, so a
            // product without an image does not show the previous product's picture.
            Glide.with(context).clear(itemView.productImg);
        }

        // Marks the product as favourite if any favourites entry has the same product id. break
        // keeps true once a match is found, and each earlier non-match only sets false.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            for (ProductData favProd : Constants.getFavouriteDataArrayList()) {
                if (favProd.getProduct_id().equals(data.getProduct_id())) {
                    data.setFavourite(true);
                    break;
                } else {
                    data.setFavourite(false);
                }
            }
        } else {
            data.setFavourite(false);
        }

        // The heart icon reflects the flag just computed, not a value stored earlier on the
        // product.
        if (data.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both values stay 0 for products without a discount. The sale text and the
        // "has_discount_greater" custom-label case below read them as 0 in that case.
        float discountPercentage = 0f;
        float amountOff = 0f;
        String discount_price = data.getDiscountPrice();
        String original_price = data.getOriginalPrice();

        // Both prices are parsed even when the product has no discount, because the percentage
        // calculation below needs them.
        float discountPrice = Float.parseFloat(discount_price);
        float originalPrice = Float.parseFloat(original_price);

        if (data.isDiscount()) {

            // Prices are printed as the currency string, a space, and the amount rounded to a
            // whole number with grouping. For example, 1234.5 prints as 1,235, using the device
            // locale's separator.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Adds strike-through by OR-ing the flag into the existing paint flags, so the other
            // flags are kept.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);

            // Example: original 200 and discount 150 give amountOff = 50 and discountPercentage = 100 −
            // 75 = 25. If the original price is 0, the division yields Infinity or NaN, and that
            // is what gets formatted.
            amountOff = originalPrice - discountPrice;
            discountPercentage = 100 - (discountPrice / originalPrice) * 100;
            itemView.textView5.setText("-" + String.format("%.0f", discountPercentage) + "%");

        } else {

            // Clears strike-through with AND-NOT, because a reused view may still carry it from a
            // discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // The square style replaces three things with flat versions: the grey card background (now
        // white with a 1-pixel dark border), the badge background, and the image card's radius.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.greyView.setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(context.getResources().getColor(R.color.holo_pink_light));
            shape2.setCornerRadius(0);
            itemView.textView5.setBackground(shape2);

            itemView.productImgCard.setRadius(0);
        }

        // Availability is a string, and only the exact text "true" counts as available. Any other
        // value, including "TRUE", gives the sold-out look.
        if (!data.getAvailableForSale().equals("true")) {

            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the stepper's space, so the button occupies the
            // same place in both states.
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(192, 192, 192));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");
        } else {
            itemView.soldOutIv.setVisibility(View.GONE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }
            shape.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(shape);

            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape2.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(shape2);
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants always show the button rather than the stepper. The button
            // reads "UPDATE CART" when the product is already in the cart.
            if (data.isVariantAvailable()) {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // Pre-order text replaces "ADD TO CART" only for products not yet in the cart,
                    // when the template exists and its settings set pre_order_product to "1".
                    if (data.isPreOrder() && Constants.product_template != null) {
                        try {
                            JSONObject settings = Constants.product_template.getJSONObject("settings");
                            // A missing settings key throws JSONException, and the handler leaves
                            // the "ADD TO CART" text already set.
                            if (settings.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                                // Color.parseColor throws IllegalArgumentException for a malformed
                                // colour string, which this catch handles too.
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without variants, a product in the cart shows the quantity stepper in place of
                // the button.
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // Same pre-order override as in the branch with variants, applied here to
                    // products without variants that are not yet in the cart.
                    if (data.isPreOrder() && Constants.product_template != null) {
                        try {
                            JSONObject settings = Constants.product_template.getJSONObject("settings");
                            if (settings.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // The swatch list is built and shown only when the product has colour entries and variants
        // are available. Otherwise the list is hidden and the previous adapter stays in place
        // unseen.
        if (data.getColorDataArrayList().size() > 0) {
            if (data.isVariantAvailable()) {
                initProdSwatches(data);
                itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
            } else {
                itemView.prodSwatchesRv.setVisibility(View.GONE);
            }
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Runs after the stock and cart styling, so design_blocks colours from app_colors replace
        // the theme colours set above when that block is configured.
        changeColors(data.isDiscount(), data.getAvailableForSale());

        // Runs after changeColors, so the call-for-price button and price text win over the
        // colours just applied.
        if (data.isCallForPriceFound()) {
            setCallForPriceSettings(data);
        }

        // The same margin is used for every constraint the label placement below creates, both to
        // the image card and to the parent edges.
        int _6dp = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);

        // The catch covers only JSONException. A key missing from product_card therefore skips
        // every later label step, including the new and custom labels.
        try {
            // When no product card configuration exists, all label views keep whatever state the
            // earlier steps and the layout gave them.
            if (Constants.product_card != null) {
                // The sale label is styled in three places: the overlay badge and the views above
                // and below the card. The configured position then decides which one is shown.
                if (data.isDiscount()) {
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // Placeholders are filled from the values computed earlier. For original 200
                    // and discount 150, "{percentage}% OFF" becomes "25% OFF" and "Save
                    // {amount_off}" becomes "Save 50". These numbers have no grouping, unlike the
                    // prices.
                    String sale_product_card_text = Constants.product_card.getString("sale_label_display_text");

                    if (sale_product_card_text.contains("{percentage}")) {
                        sale_product_card_text = sale_product_card_text.replace("{percentage}", String.format("%.0f", discountPercentage));
                    }

                    if (sale_product_card_text.contains("{amount_off}")) {
                        sale_product_card_text = sale_product_card_text.replace("{amount_off}", String.format("%.0f", amountOff));
                    }

                    // An empty configured text falls back to the bare rounded percentage, such as
                    // "25", with no sign or symbol.
                    if (sale_product_card_text.isEmpty()) {
                        sale_product_card_text = String.format("%.0f", discountPercentage);
                    }

                    itemView.textView5.setText(sale_product_card_text);
                    itemView.belowViewSale.setText(sale_product_card_text);
                    itemView.aboveViewSale.setText(sale_product_card_text);

                    // Only "1" shows a sale label. Any other value hides all three sale views,
                    // even for discounted products.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // The font is applied only when a font name is configured and
                        // Constants.getMatchedFont returns a match; otherwise the label views keep
                        // their current typeface and size.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                // The font file is read by its stored file name from the app's
                                // private files directory.
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));

                                // "Bold Italic" is checked first because such a file name also
                                // contains "Bold" and "Italic" and would otherwise match one of
                                // the narrower cases.
                                if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                } else if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                }
                                // The stored size is parsed as an integer, passed through
                                // Constants.getFontSizeWithScreenSizes, and applied in pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        // The position reads as a first and second word split on "_". For example,
                        // "top_right" gives "top" and "right", while "above" gives "above" and an
                        // empty second word.
                        String position = Constants.product_card.getString("sale_label_position");
                        String[] split = position.split("_");

                        String firstName = "";
                        String secondName = "";

                        // The top-left fallback applies only when split returns no pieces, as for
                        // a value made only of underscores. "top" on its own gives an empty second
                        // word and matches no corner case.
                        if (split.length > 0) {
                            firstName = split[0];
                            secondName = split.length > 1 ? split[1] : "";
                        } else {
                            firstName = "top";
                            secondName = "left";
                        }

                        // In the corner cases the badge keeps the visibility set in the discount
                        // branch above, and only its constraints change.
                        if (firstName.equals("top") && secondName.equals("left")) {

                            // Clones the parent's current constraints, then clears all four sides
                            // of the badge. Otherwise a constraint left from an earlier placement
                            // on this reused view would still pull it to the old corner.
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            // Top corners pin the badge's top to the image card's top and one side
                            // to the parent edge, with the shared margin. The bottom cases pin
                            // bottom to bottom instead.
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("top") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("left")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("above")) {
                            // "above" and "below" show the sale text in its own view outside the
                            // image and hide the overlay.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);

                        } else if (firstName.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);

                        } else {
                            // An unrecognised position hides all three sale views, so no sale
                            // label appears.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);

                        }

                    } else {
                        // Sale labels are switched off in configuration, so none of the three
                        // views is shown.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                    }

                } else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);

                }

                // The new label is styled with the same font rules and placed with the same
                // position scheme as the sale label. It also needs the product to fall within the
                // configured day range.
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));

                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));

                            if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            } else if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            }
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The configured range is parsed as whole days. For range "30", a day
                    // difference of 12 from Constants.getDaysDiff shows the label and 31 hides it.
                    String new_label_range = Constants.product_card.getString("new_label_range");
                    int dys = Integer.parseInt(new_label_range);
                    long days = Constants.getDaysDiff(data);
                    if (days <= dys) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String position = Constants.product_card.getString("new_label_position");
                        String[] split = position.split("_");

                        String firstName = "";
                        String secondName = "";

                        if (split.length > 0) {
                            firstName = split[0];
                            secondName = split.length > 1 ? split[1] : "";
                        } else {
                            firstName = "top";
                            secondName = "left";
                        }

                        // The overlay is made visible and the side views hidden first, so the four
                        // corner cases only need to move it. "above" and "below" then switch which
                        // view is shown.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Same clear-then-connect placement as for the sale badge, applied to the
                        // new label.
                        if (firstName.equals("top") && secondName.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("top") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("left")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("above")) {
                            // The new label moves to the view above the card, and the overlay is
                            // hidden.
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                            itemView.belowViewNew.setVisibility(View.GONE);

                        } else if (firstName.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);

                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);

                        }
                    } else {
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }
                
                // The icon is loaded into all three custom-label views before deciding whether any
                // of them is shown.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context)
                            .load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.customImg);

                    Glide.with(context)
                            .load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.aboveViewCustomImg);

                    Glide.with(context)
                            .load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.belowViewCustomImg);

                    String position = "";
                    String[] split;
                    String firstName = "";
                    String secondName = "";

                    // A JSON-null position defaults to top-left. Otherwise the position is split
                    // on "_" the same way as for the other labels.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        position = Constants.product_card.getString("custom_label_position");
                        split = position.split("_");
                        if (split.length > 0) {
                            firstName = split[0];
                            secondName = split.length > 1 ? split[1] : "";
                        } else {
                            firstName = "top";
                            secondName = "left";
                        }
                    } else {
                        firstName = "top";
                        secondName = "left";
                    }

                    // The custom label is shown only when the configured display case matches this product
                    boolean value = false;

                    // The display case chooses the rule. Unknown cases leave the flag false, so no
                    // custom label shows.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        value = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        value = data.isDiscount();
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // Compares against the percentage computed in the discount branch. With
                        // threshold "20", a 200→150 product at 25 shows the label, while a product
                        // without a discount counts as 0 and shows it only for a threshold of 0 or
                        // less.
                        String has_discount_greater_percentage = Constants.product_card.getString("has_discount_greater_percentage");
                        float minPercentage = Float.parseFloat(has_discount_greater_percentage);
                        value = discountPercentage >= minPercentage;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        // Uses its own day setting, separate from the new label's range, compared
                        // in the same way with Constants.getDaysDiff.
                        String new_product_days = Constants.product_card.getString("new_product_days");
                        int dys = Integer.parseInt(new_product_days);
                        long days = Constants.getDaysDiff(data);
                        value = days <= dys;
                    }

                    // Once the case matches, the overlay starts visible and the side views hidden.
                    // The position then moves the overlay or swaps it for the view above or below.
                    if (value) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);

                        if (firstName.equals("top") && secondName.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("top") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, _6dp);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("left")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.defaultLayoutParent, ConstraintSet.START, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("bottom") && secondName.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, _6dp);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.defaultLayoutParent, ConstraintSet.END, _6dp);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (firstName.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);

                        } else if (firstName.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);

                        } else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);

                        }
                    } else {
                        // The product does not match the display case, so all three custom-label
                        // views are hidden.
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                    }
                } else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Replaced on each bind, so a click reports the product and position from the latest bind,
        // not from the view's previous use.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, data, itemPosition);
        });
    }

    /**
     * Turns the add-to-cart button into a call-for-price button for available products, and for
     * sold-out ones only when call_for_price_display_soldout is "1". In every case it shows the
     * call-for-price text where the price was. Both JSON errors and malformed colour strings are
     * caught, and whatever was already applied before the failure stays.
     */
    private void setCallForPriceSettings(ProductData data) {
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");

                // Read before the branch, so a missing key stops the whole method even for
                // available products.
                String call_for_price_display_soldout = settings.getString("call_for_price_display_soldout");

                if (data.getAvailableForSale().equals("true")) {
                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                    shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape2.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(shape2);
                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                } else {

                    // For sold-out products with this setting off, the grey "Unavailable" button
                    // stays as bind left it.
                    if (call_for_price_display_soldout.equals("1")) {

                        GradientDrawable shape2 = new GradientDrawable();
                        shape2.setColor(Color.parseColor(settings.getString("call_for_price_button_background_color")));
                        shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            shape2.setCornerRadius(0);
                        }
                        itemView.addToCartTv.setBackground(shape2);
                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }

                // The original-price line now shows the upper-cased call-for-price text in the
                // button text colour. The strike-through flag set for discounted products is not
                // cleared here.
                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                // Hides the discounted price and the badge. The label block that runs afterwards
                // can still show the sale views above or below the card.
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new horizontal layout manager and a new adapter on each call, fed with the
     * product's selected colour swatches.
     */
    private void initProdSwatches(ProductData data) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, data.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // Asks the newly attached adapter to redraw all its rows.
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies design_blocks colours from app_colors, and does nothing when that object is missing
     * or JSON null. It is public, so it can be called again with new discount and availability
     * values after bind. A missing key or malformed colour in the middle leaves earlier views
     * recoloured and later ones as they were.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {

            // The product name colour is applied whenever the block exists, whatever the discount
            // or stock state.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                // The badge is recoloured only for discounted products that are in stock. The
                // struck-through price uses the compare colour when discounted and the normal
                // price colour otherwise.
                if (isDiscount) {
                    if (availableForSale.equals("true")) {
                        itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }

                // The discounted price always takes the normal price colour, even when the view is
                // hidden.
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // Stock controls are recoloured only for available products. The stepper border,
                // plus and minus icons, quantity text and button fill all share the
                // add_to_cart_background colour.
                if (availableForSale.equals("true")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.white));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0);
                    }
                    // The stepper outline is white with a 2-pixel stroke in the add-to-cart
                    // colour, and it follows the same corner rule as the button below.
                    shape.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(shape);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape2.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(shape2);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
