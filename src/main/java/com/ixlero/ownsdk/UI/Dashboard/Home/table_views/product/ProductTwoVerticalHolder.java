/*
 * Fills one RecyclerView row with a product: name, image, prices, discount badge, cart and
 * favourite state, stock and call-for-price text, colour swatches, and three configurable labels
 * (sale, new, custom). Before drawing, bind reads shared global state from Constants: the cart and
 * favourite lists, app_json, app_colors, product_template, product_card and the corner style. It
 * also writes the cart quantity, cart-available and favourite flags back onto the ProductData it
 * is given. bind then calls changeColors, setCallForPriceSettings and initProdSwatches, and each
 * later step can overwrite text, colour or visibility set by an earlier one, so the order of steps
 * matters. Most branches set views both visible and hidden, because a recycled holder still shows
 * the previous product until every view is set again. A tap on the row is forwarded to
 * ProductListener.onProduct.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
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
import com.ixlero.ownsdk.databinding.ItemProductTwoVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created once per row view and bound again each time the RecyclerView reuses it for a different
 * product, so nothing here may assume a fresh layout.
 */
public class ProductTwoVerticalHolder extends RecyclerView.ViewHolder {
    /**
     * This public field hides ViewHolder's own itemView field, which is the root View, so inside
     * this class itemView means the generated binding. The root view is reached through
     * itemView.getRoot().
     */
    public ItemProductTwoVerticalBinding itemView;
    /**
     * Mirrors the number shown in quantityTv; every bind overwrites it from the product's cart
     * quantity, which is 1 when the product is not in the cart.
     */
    public int quantity=1;

    Context context;
    ProductListener listener;
    /**
     * Replaced by a new adapter instance each time initProdSwatches runs; it stays null for rows
     * that never showed swatches.
     */
    ProductSwatchesAdapter productSwatchesAdapter;



    /**
     * Passes the binding's root to the ViewHolder so RecyclerView measures and recycles that view;
     * the context is later used for resources, Glide and font files, and the listener receives row
     * taps.
     */
    public ProductTwoVerticalHolder(@NonNull ItemProductTwoVerticalBinding itemView,Context context,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context = context;
        this.listener = listener;

    }

    /**
     * pos is used only in the click callback. Every call recomputes all views from productData and
     * the current Constants state, so cart or favourite changes show up on the next rebind.
     */
    public void bind(ProductData productData, int pos) {

        // CHECK CART AVAILABLE
        //CHECK PRODUCT COUNT IN CART
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);

        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData pp : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(pp.getProduct_id())) {
                    productData.setCartQuantity(pp.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // quantity + "" turns the int into a String; TextView.setText(int) would treat the number
        // as a string resource id instead.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");

        itemView.productName.setText(productData.getProduct_name());

        // The label shows only for non-empty text; isEmpty is called directly, so
        // getDelivery_label must not return null here.
        if (!productData.getDelivery_label().isEmpty()) {

            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());

            GradientDrawable shape = new GradientDrawable();
            // delivery_count is compared as the string "0", so a value such as "00" or "" takes
            // the App_theme_color branch.
            if (productData.getDelivery_count().equals("0")) {
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The rounded radius is set first and then replaced by 0 in square style, so the
            // square check has to stay after this line.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }

            itemView.deliveryLabel.setBackground(shape);

        } else {

            // GONE rather than INVISIBLE, so a row without a label also gives up the label's
            // space, even if this view last showed another product's label.
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        try {
            // SET PRODUCT NAME TEXT SIZE
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                // Example: "product_title_text_size_home" = "14" gives 14 × 1.85 = 25.9, truncated
                // to 25 by the int cast.
                int textSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);

                // Tablets scale once more: 25 × 1.3125 = 32.8125, truncated to 32.
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                // COMPLEX_UNIT_PX applies the number as raw pixels, with no density or user
                // font-scale conversion.
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // SET PRODUCT NAME TEXT BOLD
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home") && Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                // Only the value "1" turns bold on. Nothing here resets the typeface when it is
                // off, so a recycled row keeps whatever typeface it already had.
                Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                itemView.productName.setTypeface(typeface, Typeface.BOLD);
            }

        } catch (JSONException e) {
            // A JSONException only skips the name styling and bind carries on. A non-numeric size
            // makes Integer.parseInt throw NumberFormatException, which this catch does not
            // handle.
            e.printStackTrace();
        }

        // With an empty image URL no request is made, and the view is cleared instead.
        if (!productData.getProduct_image().isEmpty()) {
            // Caches both the original and the decoded image on disk, so rows that scroll back
            // into view reload from cache.
            Glide
                    .with(context)
                    .load(productData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image has loaded, any background on the image view is
                            // removed so only the product picture shows. Returning false from both
                            // callbacks lets Glide go on to set the drawable, or handle the
                            // failure, itself.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);

        } else {
            // Clearing cancels any request still pending for an earlier product on this recycled
            // view and removes its drawable, so the old picture cannot appear on this product.
            Glide.with(context).clear(itemView.productImg);
        }

        //CHECK isFavourite
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean fav = false;
            for (ProductData productData1 : Constants.getFavouriteDataArrayList()) {
                if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                    fav = true;
                }
            }
            productData.setFavourite(fav);
        } else {
            productData.setFavourite(false);
        }

        // The filled or outlined heart is set on every bind, so a reused row never keeps the
        // previous product's icon.
        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both prices are parsed before the discount check because amountOff and discount are
        // reused later by the sale label text and the "has_discount_greater" rule; for a product
        // without a discount they stay 0. A price string that is not a number throws
        // NumberFormatException out of bind.
        float discountedPrice = Float.parseFloat(productData.getDiscountPrice());
        float originalPrice = Float.parseFloat(productData.getOriginalPrice());
        float discount = 0;
        float amountOff = 0;
        if (productData.isDiscount()) {
            // "%,.0f" rounds to a whole number and adds grouping separators for the default
            // locale. Example: 2000 becomes "2,000" and 1499.6 becomes "1,500".
            itemView.orgPrice.setText(Constants.app_currency +" "+ (String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is ORed in here and cleared with AND NOT in the other
            // branch, because a recycled view may still carry it from a discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency +" "+ (String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice()))));

            itemView.textView5.setVisibility(View.VISIBLE);
            amountOff = originalPrice - discountedPrice;
            // Example: original 2000 and discounted 1500 give amountOff 500 and discount 100 −
            // (1500 / 2000 × 100) = 25, shown as "-25%".
            discount = 100 - ((discountedPrice / originalPrice) * 100);
            itemView.textView5.setText("-" + String.format("%.0f", discount) + "%");
        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency +" "+ (String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // The rounded card background is reset on every bind before the square-style check, so
        // switching styles is decided fresh each time.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);
        // SET SQURE STYLE
        if (Constants.app_corners_style.equals("square")) {

            GradientDrawable gg = new GradientDrawable();
            gg.setColor(context.getResources().getColor(R.color.white));
            gg.setCornerRadius(0);
            gg.setStroke(1, context.getResources().getColor(R.color.dark_grey));

            itemView.getRoot().setBackground(gg);

            GradientDrawable gg2 = new GradientDrawable();
            gg2.setColor(context.getResources().getColor(R.color.holo_pink_light));
            gg2.setCornerRadius(0);

            itemView.textView5.setBackground(gg2);

            // Removes the card's corner rounding so the image matches the square row border.
            itemView.imgCard.setRadius(0);


        }

        //IF PRODUCT IS UNAVAILABLE
        if (!productData.getAvailableForSale().equals("true")) {

            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("SOLD OUT");

        } else {

            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            //SET THEME COLOR IN QUANTITY SELECT
            GradientDrawable gg = new GradientDrawable();
            gg.setColor(context.getResources().getColor(R.color.white));
            gg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gg.setCornerRadius(0);

            }
            gg.setStroke(2, context.getResources().getColor(R.color.second_primary_color));

            itemView.linearLayout.setBackground(gg);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            // Default button text, set before the variant and cart branches that may change it.
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants never show the quantity stepper here. The button reads
            // "UPDATE CART" when the product is already in the cart and "ADD TO CART" otherwise.
            if (productData.isVariantAvailable()) {

                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // CHECKING FOR PRE ORDER PRODUCT
                    if (productData.isPreOrder() && Constants.product_template!=null) {
                        try {
                            JSONObject settings = Constants.product_template.getJSONObject("settings");
                            if (settings.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText((settings.getString("pre_order_button_text")).toUpperCase());
                                // Color.parseColor throws IllegalArgumentException for an
                                // unrecognised colour string; it is caught together with
                                // JSONException. The button text may already have been replaced
                                // when the colour fails.
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                            }

                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // For a product without variants that is in the cart, the stepper shows and the
                // button becomes INVISIBLE, keeping its space so the row height does not jump.
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                     // Checking for Pre Order Product
                    if (productData.isPreOrder() && Constants.product_template!=null) {
                        try {
                            JSONObject settings = Constants.product_template.getJSONObject("settings");
                            if (settings.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText((settings.getString("pre_order_button_text")).toUpperCase());
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                            }

                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        }

        // A new light grey drawable is made on every bind, so this row's background is never
        // shared with another row.
        GradientDrawable gg = new GradientDrawable();
        gg.setColor(Color.rgb(192, 192, 192));
        itemView.alphaCL.setBackground(gg);

        // Swatches appear only when the product has colours and variants are available; otherwise
        // the list is hidden, though its old adapter stays attached.
        if (productData.getColorDataArrayList().size() > 0 && productData.isVariantAvailable()) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Runs after the price and stock steps so the design_blocks colours override the price
        // colours set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // IF CALL FOR PRICE FOUND
        if (productData.isCallForPriceFound()) {
            setCallForPriceSettings(productData);
        }


        // gapValue is the margin used by every ConstraintSet connection below, for all three label
        // groups.
        int gapValue = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        // PUT SALE LABEL ACCORDING TO THE POSITION
        try {
            // When product_card is null the whole label section is skipped, and none of the sale,
            // new or custom label views is changed in this bind.
            if (Constants.product_card != null) {

                // SETTING LABELS SETTINGS

                //<------------------ SALE LABEL CHECKING ------------------------>//

                if (productData.isDiscount()) { // product has sale

                    // SET BACKGROUND DRAWABLE
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));

                    // SET TEXT COLOR
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // SET BACKGROUND DRAWABLE
                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));

                    // SET TEXT COLOR
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // SET BACKGROUND DRAWABLE
                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));

                    // SET TEXT COLOR
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // SET TEXT AS PER THE SETTINGS
                    String str = Constants.product_card.getString("sale_label_display_text");

                    // Placeholder example: "{percentage}% OFF" with discount 25 becomes "25% OFF",
                    // and "Save {amount_off}" with amountOff 500 becomes "Save 500".
                    if (str.contains("{percentage}")) {
                        str = str.replace("{percentage}", String.format("%.0f", discount));
                    }
                    if (str.contains("{amount_off}")) {
                        str = str.replace("{amount_off}", String.format("%.0f", amountOff));
                    }
                    // An empty template falls back to the bare percentage, e.g. "25", so the badge
                    // never renders empty.
                    if (str.isEmpty()) {
                        str = String.format("%.0f", discount);
                    }

                    itemView.textView5.setText(str);
                    itemView.belowViewSale.setText(str);
                    itemView.aboveViewSale.setText(str);

                    // CHECK IF DISPLAY SETTINGS IS ON OR OFF
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // CHECK SETTINGS FOR FONTS
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));

                            if (fontData != null) { // found a match
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());

                                // SET FONT FAMILY
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));

                                // SET FONT STYLE ACCORDING TO THE SELECTED FONT
                                if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                } else if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                }

                                // The stored size is parsed from the FontData string, passed
                                // through getFontSizeWithScreenSizes and applied as raw pixels. A
                                // non-numeric size throws NumberFormatException.
                                int fontSize = Integer.parseInt(fontData.getSize());

                                // SET FONT SIZE WITH REFERENCE TO DEVICES
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));

                            }

                        }

                        String position = Constants.product_card.getString("sale_label_position");

                        String a = "top";
                        String b = "left";

                        // Example: "bottom_right" gives a = "bottom" and b = "right", while
                        // "above" gives a = "above" and leaves b at "left". An empty position
                        // splits into one empty string, so a becomes "" and the final else hides
                        // the sale views.
                        String[] mm = position.split("_");

                        if (mm.length > 0) {
                            a = mm[0];
                        }
                        if (mm.length > 1) {
                            b = mm[1];
                        }

                        // Each corner case copies the current constraints of defaultLayoutParent
                        // and clears all four sides of textView5, so no anchor from an earlier
                        // bind survives. It then pins the badge to the matching imgCard corner
                        // with a gapValue margin, and applyTo writes the constraints back.
                        if (a.equals("top") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.textView5, ConstraintSet.TOP);
                            cs.clear(R.id.textView5, ConstraintSet.START);
                            cs.clear(R.id.textView5, ConstraintSet.END);
                            cs.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            cs.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("top") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.textView5, ConstraintSet.TOP);
                            cs.clear(R.id.textView5, ConstraintSet.START);
                            cs.clear(R.id.textView5, ConstraintSet.END);
                            cs.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            cs.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.textView5, ConstraintSet.TOP);
                            cs.clear(R.id.textView5, ConstraintSet.START);
                            cs.clear(R.id.textView5, ConstraintSet.END);
                            cs.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            // Bottom positions anchor the badge's bottom to the top of alphaCL,
                            // not to the bottom of imgCard, so the badge sits just above that grey
                            // strip.
                            cs.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.textView5, ConstraintSet.TOP);
                            cs.clear(R.id.textView5, ConstraintSet.START);
                            cs.clear(R.id.textView5, ConstraintSet.END);
                            cs.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            cs.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("above")) {

                            // "above" and "below" move the text to separate views and hide the
                            // badge that overlays the image; the corner cases leave textView5 with
                            // the visibility set earlier in bind.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);

                        } else if (a.equals("below")) {

                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);

                        } else {

                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }


                    } else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }

                } else {
                    // Products without a discount hide all three sale views, whatever the
                    // product_card settings say.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                //<------------------ NEW LABEL CHECKING ------------------------>//

                if (Constants.product_card.getString("new_label_display").equals("1")) { // IF DISPLAY SETTINGS IS ON

                    // CHECK SETTINGS FOR FONTS
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));

                        if (fontData != null) { // found a match
                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());

                            // SET FONT FAMILY
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));


                            // SET FONT STYLE ACCORDING TO THE SELECTED FONT
                            if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }

                            int fontSize = Integer.parseInt(fontData.getSize());

                            // SET FONT SIZE WITH REFERENCE TO DEVICES
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Constants.getFontSizeWithScreenSizes(context, fontSize)));

                        }

                    }

                    // new_label_range is parsed as an int and compared with Constants.getDaysDiff
                    // for this product. Example: range "30" shows the label for a difference of 12
                    // and hides it for 45.
                    int prodDateInside = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    if (Constants.getDaysDiff(productData) <= prodDateInside) {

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

                        String a = "top";
                        String b = "left";

                        String[] mm = position.split("_");

                        if (mm.length > 0) {
                            a = mm[0];
                        }
                        if (mm.length > 1) {
                            b = mm[1];
                        }

                        // The default is the overlaid label shown and the other two hidden; the
                        // corner branches keep this default, and only "above", "below" or an
                        // unknown position change it.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // checking if label is at top left

                        if (a.equals("top") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.newLabel, ConstraintSet.TOP);
                            cs.clear(R.id.newLabel, ConstraintSet.START);
                            cs.clear(R.id.newLabel, ConstraintSet.END);
                            cs.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            cs.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("top") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.newLabel, ConstraintSet.TOP);
                            cs.clear(R.id.newLabel, ConstraintSet.START);
                            cs.clear(R.id.newLabel, ConstraintSet.END);
                            cs.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            cs.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.newLabel, ConstraintSet.TOP);
                            cs.clear(R.id.newLabel, ConstraintSet.START);
                            cs.clear(R.id.newLabel, ConstraintSet.END);
                            cs.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            // As for the sale badge, bottom corners sit above alphaCL, with
                            // gapValue as the spacing.
                            cs.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.newLabel, ConstraintSet.TOP);
                            cs.clear(R.id.newLabel, ConstraintSet.START);
                            cs.clear(R.id.newLabel, ConstraintSet.END);
                            cs.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            cs.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("above")) {

                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);

                        } else if (a.equals("below")) {

                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);

                        } else {

                            // An unknown position such as "middle" hides all three new-label
                            // views.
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

                //<------------------ CUSTOM LABEL CHECKING ------------------------>//

                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    // The icon URL is loaded into all three image views before the display case is
                    // checked, so each already holds the icon and visibility alone decides which
                    // one shows.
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


                    // isNull is also true when the key is missing, so a missing or null
                    // custom_label_position keeps the default top-left corner.
                    String position = "top";

                    String a = "top";
                    String b = "left";

                    if (!Constants.product_card.isNull("custom_label_position")) {

                        position = Constants.product_card.getString("custom_label_position");

                        String[] mm = position.split("_");

                        if (mm.length > 0) {
                            a = mm[0];
                        }
                        if (mm.length > 1) {
                            b = mm[1];
                        }

                    }

                    boolean showImage = false;

                    // An unrecognised display case leaves showImage false, so the custom label
                    // stays hidden.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        showImage = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (productData.isDiscount()) {
                            showImage = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // Compares with the discount computed earlier. Example: discount 25 and
                        // threshold "20" show the label. A product without a discount has discount
                        // 0, so a threshold of "0" would still show it.
                        if (discount >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            showImage = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                        // Uses new_product_days, not new_label_range, so the custom label and the
                        // new label can use different day limits.
                        int prodDateInside = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        if (Constants.getDaysDiff(productData) <= prodDateInside) {
                            showImage = true;
                        }
                    }

                    if (showImage) {

                        // Overlay by default; the position branches below either keep it, pin it
                        // to a corner, or swap it for the above or below image.
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        if (a.equals("top") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.customImg, ConstraintSet.TOP);
                            cs.clear(R.id.customImg, ConstraintSet.START);
                            cs.clear(R.id.customImg, ConstraintSet.END);
                            cs.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            cs.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("top") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.customImg, ConstraintSet.TOP);
                            cs.clear(R.id.customImg, ConstraintSet.START);
                            cs.clear(R.id.customImg, ConstraintSet.END);
                            cs.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            cs.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("left")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.customImg, ConstraintSet.TOP);
                            cs.clear(R.id.customImg, ConstraintSet.START);
                            cs.clear(R.id.customImg, ConstraintSet.END);
                            cs.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            // Bottom corners anchor to the top of alphaCL, like the other two
                            // label groups.
                            cs.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("bottom") && b.equals("right")) {

                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(itemView.defaultLayoutParent);
                            cs.clear(R.id.customImg, ConstraintSet.TOP);
                            cs.clear(R.id.customImg, ConstraintSet.START);
                            cs.clear(R.id.customImg, ConstraintSet.END);
                            cs.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            cs.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, gapValue);
                            cs.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, gapValue);
                            cs.applyTo(itemView.defaultLayoutParent);

                        } else if (a.equals("above")) {

                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);

                        } else if (a.equals("below")) {

                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        } else {

                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        }

                    } else {

                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }

                } else {
                    // Custom label display off hides all three image views, even though no icon
                    // was loaded in this bind.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }


            }
        } catch (JSONException e) {
            // One missing key ends the rest of the label block, so label groups after the failing
            // key keep their state from the previous bind. Color.parseColor and parseInt failures
            // are not JSONExceptions and are not caught here.
            e.printStackTrace();
        }

        // The listener is replaced on every bind, so a tap always reports this bind's productData
        // and pos, together with the image view.
        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg, productData, pos);
        });
    }

    /**
     * Only acts when product_template exists. The price line always becomes the call-for-price
     * text. The button becomes that text for in-stock products, and for sold-out products only
     * when call_for_price_display_soldout is "1"; otherwise it keeps "SOLD OUT".
     */
    private void setCallForPriceSettings(ProductData productData){
        try {

            if (!(Constants.product_template == null)) {
                JSONObject settings = Constants.product_template.getJSONObject("settings");

                // Read before the branches, so a missing key throws JSONException and nothing in
                // this method changes.
                String sold = settings.getString("call_for_price_display_soldout");

                if (productData.getAvailableForSale().equals("true")) {
                    itemView.addToCartTv.setText((settings.getString("call_for_price_product_card_text")).toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                } else {
                    if (sold.equals("1")) {
                        itemView.addToCartTv.setText((settings.getString("call_for_price_product_card_text")).toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }

                // The price text is replaced without clearing the strike-through flag, so a
                // discounted product keeps its strike-through styling.
                itemView.orgPrice.setText((settings.getString("call_for_price_product_card_text")).toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));

                // The discounted price and the discount badge are hidden because no price is
                // shown.
                itemView.newPrice.setVisibility(View.GONE);

                itemView.textView5.setVisibility(View.GONE);

            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a horizontal list from the product's selected colour swatches, with a new layout
     * manager and adapter on every call. bind calls it only when the product has colours and
     * variants are available.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(
                context,
                productData.getSelectedColorSwatches()
        );
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * isAvail is compared with "true" exactly, matching the stock check in bind. Nothing happens
     * when app_colors has no design_blocks entry or it is null.
     */
    public void changeColors(boolean isDiscount,String isAvail) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                // PRODUCT NAME TEXT COLOR
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                // setBackgroundColor replaces the badge's drawable with a flat colour, losing the
                // square or rounded shape until the product_card block in bind sets its own
                // drawable.
                if (isDiscount) {
                    // BACKGROUND COLOR OF DISCOUNT BADGE
                    itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                    // TEXT COLOR OF DISCOUNT BADJE
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    // ORIGINAL PRODUCT PRICE COLOR
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                // PROUCT NEW PRICE COLOR
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // For in-stock rows, the stepper background is rebuilt without the border that
                // bind added, and the plus, minus, quantity and button text all take the
                // add_to_cart_background colour. Sold-out rows keep the button colour set earlier.
                if (isAvail.equals("true")) {
                    //SET THEME COLOR IN QUANTITY SELECT
                    GradientDrawable gg = new GradientDrawable();
                    gg.setColor(context.getResources().getColor(R.color.white));
                    gg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gg.setCornerRadius(0);

                    }
                    itemView.linearLayout.setBackground(gg);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                }

            }

        } catch (JSONException e) {
            // Only JSONException is caught; an unparseable colour makes Color.parseColor throw
            // IllegalArgumentException, which leaves this method and bind.
            e.printStackTrace();
        }
    }

}
