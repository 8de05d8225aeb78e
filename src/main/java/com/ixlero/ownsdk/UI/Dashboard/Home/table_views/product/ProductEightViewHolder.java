/*
 * Binds one product to a card layout. The bind method first copies cart quantity and favourite
 * state from the lists kept in Constants into the ProductData. It then fills the name, image,
 * prices, stock and pre-order badges, swatches, call-for-price text and the sale, new and custom
 * labels. Most styling is read from JSON held in Constants (app_json, app_colors,
 * product_template, product_card) and from app_corners_style, so these must be loaded before bind
 * runs. Because holders are reused, each optional view is shown or hidden on every path, and label
 * anchors are rebuilt with ConstraintSet on each bind. Inside bind, changeColors and
 * setCallForPriceSettings run after the price block and overwrite its colors and text, and taps go
 * to the ProductListener given to the constructor.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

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
import com.ixlero.ownsdk.databinding.ItemProductEightBinding;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for one product card, built from the generated ItemProductEightBinding. It keeps no
 * per-item state between binds apart from quantity and the swatch adapter, so bind must be called
 * again for each position it is reused for.
 */
public class ProductEightViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used for resources, fonts, Glide requests and the files directory where downloaded label
     * fonts are looked up.
     */
    Context context;
    /**
     * This field hides the inherited ViewHolder.itemView View field, so inside this class itemView
     * means the binding and its child views, not the root View.
     */
    ItemProductEightBinding itemView;
    /**
     * Receives product taps and call-for-price taps; the lambdas set at the end of bind call it
     * with the model and position captured at that bind.
     */
    ProductListener listener;

    /**
     * Replaced with a new adapter each time initProdSwatches runs; it stays set from an earlier
     * bind when the current product shows no swatches.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * The binding's root becomes the ViewHolder's view; context and listener are stored for use in
     * bind.
     */
    public ProductEightViewHolder(ItemProductEightBinding binding, Context context, ProductListener listener) {
        super(binding.getRoot());
        this.itemView = binding;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Set near the start of bind to the cart quantity of the product, which is 1 when the product
     * is not found in the cart.
     */
    int quantity=1;
    /**
     * Fills every view of the card for one product and sets its click listeners, in a fixed order:
     * border, cart sync, name, delivery label, title text size, image, favourite, prices, stock
     * and pre-order, swatches, theme colors, call-for-price, labels, listeners. The parameter i is
     * not read in the shown body; position is passed on to the listener and stored in
     * Constants.scrollPosition on tap. The model itself is changed here: its cart quantity, cart
     * flag and favourite flag are overwritten.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility", "SetTextI18n", "ObsoleteSdkInt"})
    public void bind(int i, ProductData mModelValue, int position) {
        // set color border
        itemView.productImgCard.setBackgroundResource(R.drawable.light_border_rounded);
        // Square style swaps the rounded border drawable for a plain white rectangle with a 1 px
        // dark grey stroke, and also sets the card's own radius to 0, since a zero-radius
        // background alone would still be clipped by the card's corners.
        if(Constants.app_corners_style.equals("square")) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.white));
            gd.setCornerRadius(0);
            gd.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.productImgCard.setBackground(gd);
            itemView.productImgCard.setRadius(0);
        }
        // The cart list is shared app state from Constants; the model is resynced from it on every
        // bind so a reused card never keeps another product's cart state.
        ArrayList<CartData> cartDataArrayList = Constants.getCartDataArrayList();
        // check for quantity change
        if (cartDataArrayList.size() == 0) {
            // With an empty cart there is nothing to match, so the product gets the default
            // quantity of 1 and is marked as not in the cart.
            mModelValue.setCartQuantity(1);
            mModelValue.setCartAvailable(false);
        }
        else{
            // Defaults are written before the loop so a product missing from the cart ends at
            // quantity 1 and not in the cart. The loop has no break, so if two cart entries share
            // the product id the later one wins; for example entries with quantities 2 then 5
            // leave the model at 5.
            mModelValue.setCartQuantity(1);
            mModelValue.setCartAvailable(false);
            for (CartData cartData : cartDataArrayList) {
                if (mModelValue.getProduct_id().equals(cartData.getProduct_id())) {
                    mModelValue.setCartQuantity(cartData.getProductQuantity());
                    mModelValue.setCartAvailable(true);
                }
            }
        }
        // Taken after the sync above, so it is the cart quantity or the default 1.
        quantity = mModelValue.getCartQuantity();

        // set Name
        itemView.productName.setText(mModelValue.getProduct_name());


        // The delivery label is shown only for a non-empty label string; otherwise it is set to
        // GONE so a reused card does not keep an older product's label.
        if(!mModelValue.getDelivery_label().isEmpty()){
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(mModelValue.getDelivery_label());
            if(!mModelValue.getDelivery_label().isEmpty()){
                itemView.deliveryLabel.setVisibility(View.VISIBLE);
                itemView.deliveryLabel.setText(mModelValue.getDelivery_label());
                GradientDrawable shape = new GradientDrawable();
                // A delivery count of exactly "0" selects the second primary color for the badge;
                // any other string, such as "3", selects the app theme color.
                if(mModelValue.getDelivery_count().equals("0")){
                    shape.setColor(context.getResources().getColor(R.color.second_primary_color));
                }else{
                    shape.setColor(context.getResources().getColor(R.color.App_theme_color));
                }
                // Badge corners use the 6sdp dimension, unless the square corner style resets them
                // to 0 just below.
                shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

                if(Constants.app_corners_style.equals("square")){
                    shape.setCornerRadius(0);
                }
                // A new GradientDrawable is built on each bind, so color changes here never affect
                // other cards.
                itemView.deliveryLabel.setBackground(shape);
            }else{
                itemView.deliveryLabel.setVisibility(View.GONE);
            }
        }else{
            itemView.deliveryLabel.setVisibility(View.GONE);

        }
  // app_json
        try {
            // The title size applies only when the key is present and not JSON null; a non-numeric
            // value throws NumberFormatException, which the JSONException catch below does not
            // handle.
            if(Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")){
                String font_size = Constants.app_json.getString("product_title_text_size_home");
                // The configured size is scaled by 1.85 and truncated to whole pixels, then scaled
                // again by 1.3125 on tablets. Example: "14" gives 25.9, cast to 25 px; on a tablet
                // 25 × 1.3125 = 32.8125, cast to 32 px.
                int textSize = (int) (Integer.parseInt(font_size) * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                // The size is applied in raw pixels, so it is not scaled again by screen density
                // or the user's font scale.
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // Only the exact string "1" turns on bold; the bundled Roboto Bold font is then set
            // together with the BOLD style.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home") && Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                Typeface font = ResourcesCompat.getFont(context, R.font.roboto_bold);
                itemView.productName.setTypeface(font, Typeface.BOLD);
            }
        } catch (JSONException e) {
            // A JSON error here only skips the remaining title styling; bind carries on with the
            // image and prices.
            e.printStackTrace();
        }


        // set Image From Url
        if (!mModelValue.getProduct_image().isEmpty()) {
            // Glide loads the product image into productImg and caches both the source and the
            // resized result on disk.
            Glide.with(context).load(mModelValue.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // On success the placeholder background behind the image is cleared. Returning
                    // false lets Glide still set the loaded drawable on the view itself.
                    itemView.productImg.setBackgroundResource(0);
                    itemView.productImg.setBackground(null);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL, any pending request for this reused view is cancelled and the
            // view is cleared, so an older product's picture does not stay visible.
            Glide.with(context).clear(itemView.productImg);
        }


        // set favourite
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            // Linear search of the shared favourites list by product id; it stops at the first
            // match, and an empty list skips straight to not favourite.
            boolean flag = false;
            for (ProductData favouriteData : Constants.getFavouriteDataArrayList()) {
                if (favouriteData.getProduct_id().equals(mModelValue.getProduct_id())) {
                    flag = true;
                    break;
                }
            }
            // The result is written into the model, so the favourite flag follows the shared list
            // on every bind.
            mModelValue.setFavourite(flag);
        }
        else
            mModelValue.setFavourite(false);

        // The filled or outline heart is chosen from the flag just computed, not from any earlier
        // value in the model.
        if (mModelValue.isFavourite())
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        else
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);

        // prices and discount
        float discountPrice =  Float.parseFloat(mModelValue.getDiscountPrice());
        // Both prices are parsed as floats before the branch, so each product needs numeric price
        // strings whether or not it is discounted; a non-numeric string throws
        // NumberFormatException, which bind does not catch.
        float originalPrice = Float.parseFloat(mModelValue.getOriginalPrice());
        // Both stay 0 when there is no discount; the sale label text and the has_discount_greater
        // test below read them.
        float GetPercentage =0;
        float saveAmount =0;
        // A discounted product shows the original price struck through and the discounted price
        // next to it.
        if (mModelValue.isDiscount()) {
            // "%,.0f" rounds to whole units and adds locale grouping, so 1234.5 shows as 1,235 in
            // a locale that groups with commas, after the currency and a space.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(mModelValue.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR adds the strike-through flag and keeps the other paint flags.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            itemView.newPrice.setVisibility(View.VISIBLE);

            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(mModelValue.getDiscountPrice())));


             // Percentage off is the share of the original price that is saved. Example: original
             // 200 and discount 150 give 100 − 150 / 200 × 100 = 25, and saveAmount is 50. Float
             // division does not throw on a zero original price; the result is then infinite or
             // NaN.
             GetPercentage = 100 - discountPrice / originalPrice * 100;
             saveAmount = (originalPrice - discountPrice);
        }
        else
        {
            // AND with the inverted flag removes only the strike-through. This is needed because a
            // reused card may still carry it from a discounted product.
            itemView.orgPrice.setPaintFlags( itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(mModelValue.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);

        }


        // Reset first so the pre-order badge shows only when the checks below turn it on for this
        // product.
        itemView.preOrderTv.setVisibility(View.GONE);
        // Only the exact string "true" counts as in stock; any other value shows the sold-out
        // badge and skips the pre-order check.
        if (!mModelValue.getAvailableForSale().equals("true")) {
            // out of stock
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the badge's space in the layout while hiding it.
            itemView.soldOutIv.setVisibility(View.INVISIBLE);

            // Pre Order Product
            if (mModelValue.isPreOrder() && Constants.product_template != null)
                try {
                    // Pre-order needs the model flag, a loaded product template and the template
                    // setting "pre_order_product" equal to "1". The button text is uppercased, and
                    // an invalid color string throws IllegalArgumentException, which is caught
                    // here with the JSON errors.
                    JSONObject settingObj = Constants.product_template.getJSONObject("settings");
                    if (settingObj.getString("pre_order_product").equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(settingObj.getString("pre_order_button_text").toUpperCase());
                        itemView.preOrderTv.setTextColor(Color.parseColor(settingObj.getString("pre_order_button_text_color")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    // A failure only leaves the badge hidden or part-styled; bind continues.
                    e.printStackTrace();
                }
        }

        // Product Swatches
        if (mModelValue.getColorDataArrayList().size() > 0 && mModelValue.isVariantAvailable()) {
            // Swatches show only when the product has color data and variants; otherwise the row
            // is hidden.
            initProdSwatches(mModelValue);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        }
        else
            itemView.prodSwatchesRv.setVisibility(View.GONE);


        // font  and color

        changeColors(mModelValue.isDiscount(),mModelValue.getAvailableForSale());

        // Call for Price Settings
        itemView.callForPriceTv.setVisibility(View.GONE);
        // The call-for-price button is hidden first and shown again only by
        // setCallForPriceSettings, which also replaces the price text and hides the overlay sale
        // label.
        if (mModelValue.isCallForPriceFound())
            setCallForPriceSettings(mModelValue);


        // Offset used to inset every overlay label from the edges of the product image card; it
        // matches the delivery badge's corner radius.
        int radiusMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        // labels settings
        try {
            // Without a product_card config none of the sale, new or custom label views are
            // touched, so they keep their layout or earlier visibility. A missing key inside
            // throws JSONException and skips every later label block for this bind.
            if (Constants.product_card != null) {
                if (mModelValue.isDiscount()) {
                    // The sale label needs both a discount and "sale_label_display" equal to "1";
                    // every other path hides all three sale views.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            // A configured font is looked up by name; when no match is returned
                            // the labels keep their current typeface and size. The font file is
                            // read from the app's files directory under the matched file name.
                            FontData fontModelValue = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontModelValue != null) {
                                File fontFile = new File(context.getFilesDir(), fontModelValue.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                // The style flag is picked from the font file name: a name
                                // containing "Bold" gets BOLD, otherwise one containing "Italic"
                                // gets ITALIC.
                                if(fontModelValue.getFileName().contains("Bold")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                }else if(fontModelValue.getFileName().contains("Italic")){
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                }else if (fontModelValue.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                }
                                // The font's size string is parsed as an integer and converted by
                                // Constants.getFontSizeWithScreenSizes, then applied in raw pixels
                                // to all three copies.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                            }
                        }

                        // The overlay label is the default, except on a call-for-price card, whose
                        // settings above hid it. The position branches below may swap it for the
                        // above or below copy.
                        itemView.textView5.setVisibility(mModelValue.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                        // The above and below copies start hidden; only the "above" or "below"
                        // position shows one of them.
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                        // All three sale copies get the same background, color and text, so
                        // whichever one the position shows looks alike.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        // Placeholders are filled with whole numbers. Example: with 25 percent and
                        // 50 saved, "{percentage}% OFF" becomes "25% OFF" and "Save {amount_off}"
                        // becomes "Save 50". Text without placeholders is shown as is.
                        String text = Constants.product_card.getString("sale_label_display_text");
                        if (text.contains("{percentage}"))
                            text = text.replace("{percentage}", String.format("%.0f", GetPercentage));

                        if (text.contains("{amount_off}"))
                            text = text.replace("{amount_off}",  String.format("%.0f", saveAmount));

                        // An empty configured text falls back to the bare percentage, such as
                        // "25".
                        if (text.isEmpty())
                            text = String.format("%.0f", GetPercentage);

                        itemView.textView5.setText(text);
                        itemView.belowViewSale.setText(text);
                        itemView.aboveViewSale.setText(text);


                        // The position is split on underscores: "top_left" gives top and left, and
                        // "above" gives above with an empty second part. An empty string splits to
                        // one empty part and ends in the final else.
                        String[] salePosition = Constants.product_card.getString("sale_label_position").split("_");
                        String upDownGravity, leftRightGravity;

                        // The top and left default is reached only when the split yields no parts,
                        // as it does for a value made only of underscores, such as "_".
                        if (salePosition.length > 0) {
                            upDownGravity = salePosition[0];
                            leftRightGravity = salePosition.length > 1 ? salePosition[1] : "";
                        } else {
                            upDownGravity = "top";
                            leftRightGravity = "left";
                        }

                        // For corner positions the label's four anchors are all cleared before two
                        // new ones are connected to the image card. Without the clear, anchors
                        // left by a previous bind of this reused card could remain, for example
                        // top and bottom together, which would centre the label.
                        if (upDownGravity.equals("top") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("top") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (upDownGravity.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            itemView.textView5.setVisibility(mModelValue.isCallForPriceFound() ? View.GONE : View.VISIBLE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }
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

                // The new label needs "new_label_display" equal to "1" and the product within the
                // configured day range; otherwise all three new-label views are hidden.
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    // Same font handling as the sale label: an unmatched font name leaves the
                    // typeface and size unchanged.
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontModelValue = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontModelValue != null) {
                            File fontFile = new File(context.getFilesDir(), fontModelValue.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            if(fontModelValue.getFileName().contains("Bold")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            }else if(fontModelValue.getFileName().contains("Italic")){
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            }else if (fontModelValue.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontModelValue.getSize())));
                        }
                    }

                    // "new_label_range" must be an integer string; the label shows when the
                    // product's Constants.getDaysDiff value is at or below it, so with a range of
                    // 30 a value of 30 still shows it.
                    int new_product_days = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if( Constants.getDaysDiff(mModelValue) <= new_product_days){
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        // Parsed as for the sale label, but an unknown or empty position here
                        // hides all three copies instead of keeping the overlay.
                        String[] newPosition = Constants.product_card.getString("new_label_position").split("_");
                        String upDownGravity, leftRightGravity;

                        if (newPosition.length > 0) {
                            upDownGravity = newPosition[0];
                            leftRightGravity = newPosition.length > 1 ? newPosition[1] : "";
                        } else {
                            upDownGravity = "top";
                            leftRightGravity = "left";
                        }
                        // The overlay is the default; the position branches may hide it or swap it
                        // for the above or below copy.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Corner placement rebuilds all four anchors against the image card for
                        // the same reason as the sale label.
                        if (upDownGravity.equals("top") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("top") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (upDownGravity.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            // Unrecognised position: no new-label copy is shown.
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

                // The custom label is an image from "custom_label_icon", loaded into all three
                // copies up front, so whichever one is shown already has its request started.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);
                    String[] customPosition;
                    String upDownGravity, leftRightGravity;

                    // A JSON-null position falls back to top and left, and an empty string ends in
                    // the final else, which hides all three copies.
                    if (!Constants.product_card.isNull("custom_label_position") && (customPosition = Constants.product_card.getString("custom_label_position").split("_")).length > 0) {
                        upDownGravity = customPosition[0];
                        leftRightGravity = customPosition.length > 1 ? customPosition[1] : "";
                    } else {
                        upDownGravity = "top";
                        leftRightGravity = "left";
                    }
                    // Visibility depends on "custom_label_display_case"; an unknown case leaves
                    // this false and hides the label.
                    boolean isLabelsVisible = false;
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        isLabelsVisible = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        isLabelsVisible = mModelValue.isDiscount();
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // The threshold is compared with the percentage computed in the price
                        // block, which is 0 for a product without a discount. Example: threshold
                        // "20" and 25 percent off shows the label; 15 percent does not.
                        isLabelsVisible = GetPercentage >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        // This case reads "new_product_days", a different key from the
                        // "new_label_range" used by the new label.
                        int new_product_days = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        isLabelsVisible = Constants.getDaysDiff(mModelValue) <= new_product_days;
                    }

                    if (isLabelsVisible) {
                        // The overlay image is the default; the position branches below may move
                        // it, swap it or hide it.
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        // Corner placement rebuilds all four anchors of the custom image against
                        // the image card, as for the other labels.
                        if (upDownGravity.equals("top") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("top") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.productImgCard, ConstraintSet.TOP, radiusMargin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.LEFT, R.id.productImgCard, ConstraintSet.LEFT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("bottom") && leftRightGravity.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.childViewCl);
                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.LEFT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.RIGHT);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.productImgCard, ConstraintSet.BOTTOM, radiusMargin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.RIGHT, R.id.productImgCard, ConstraintSet.RIGHT, radiusMargin);
                            constraintSet.applyTo(itemView.childViewCl);
                        } else if (upDownGravity.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (upDownGravity.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            // Unrecognised position: no custom-label copy is shown.
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    } else {
                        // Case not met for this product, so every copy is hidden so a reused card
                        // does not keep it.
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }
                } else {
                    // Custom labels switched off in the config: all copies hidden.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);

                }
            }
        } catch (JSONException e) {
            // A JSON error stops the label blocks wherever it happened; views not yet reached keep
            // their earlier state, while the click listeners below are still set.
            e.printStackTrace();
        }
        // Listeners are replaced on each bind, so they always carry the current model and
        // position. The position is stored in shared state before the listener is called, and the
        // image view is passed along with the product.
        itemView.getRoot().setOnClickListener(v -> {
            Constants.scrollPosition = position;
            listener.onProduct(itemView.productImg, mModelValue, position);

        });

        // The call-for-price button forwards the same model and position to the listener.
        itemView.callForPriceTv.setOnClickListener(v -> listener.onCallPrice(mModelValue, position));


    }

    /**
     * Shows the call-for-price text in place of the price. On a sold-out product the button is
     * shown, with its text, only when "call_for_price_display_soldout" is "1". Nothing runs when
     * product_template is null.
     */
    private void setCallForPriceSettings(ProductData mModelValue) {
        // With no product template the button stays hidden and the prices are left as the price
        // block set them.
        if (Constants.product_template != null)
            try {
                JSONObject settingObj = Constants.product_template.getJSONObject("settings");
                String callForPriceSoldOut = settingObj.getString("call_for_price_display_soldout");
                // The button is visible for an in-stock product, or for a sold-out one when the
                // sold-out setting is "1". Its text and color are set only on those same paths.
                itemView.callForPriceTv.setVisibility(mModelValue.getAvailableForSale().equals("true") || callForPriceSoldOut.equals("1") ? View.VISIBLE : View.GONE);

                if (!mModelValue.getAvailableForSale().equals("true")) {
                    if (callForPriceSoldOut.equals("1")) {
                        itemView.callForPriceTv.setText(settingObj.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settingObj.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.callForPriceTv.setText(settingObj.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settingObj.getString("call_for_price_button_text_color")));
                }

                // The original price view always shows the call-for-price text uppercased, whether
                // the button is visible or not; the discounted price and the overlay sale label
                // are hidden.
                itemView.orgPrice.setText(settingObj.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settingObj.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                // A missing key or invalid color string stops the settings part-way and leaves the
                // remaining views as they were.
                e.printStackTrace();
            }

    }


    /**
     * Swatches scroll horizontally. A new adapter is built from the product's selected color
     * swatches on each call, so nothing from a previous product's list is kept.
     */
    private void initProdSwatches(ProductData mModelValue) {

        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        productSwatchesAdapter = new ProductSwatchesAdapter(context, mModelValue.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // notifyDataSetChanged asks the new adapter to draw its whole list.
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies theme text colors from the "design_blocks" object in app_colors: the product name
     * color, the compare-price or normal price color on the original price depending on
     * isDiscount, and the normal price color on the discounted price. When the object is missing
     * or JSON null nothing changes, so the colors set in bind stay. A missing key throws
     * JSONException, which is caught, and any colors not yet set keep their earlier values.
     */
    public void changeColors(boolean isDiscount, String checkStock){
        try {
            // has and isNull are both checked, since a key holding JSON null would fail when read
            // as an object.
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                // With a discount the struck-through original price gets the compare-price color;
                // without one it gets the normal price color.
                if (isDiscount) {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                if (checkStock.equals("true")) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        if(Constants.app_corners_style.equals("square")){
                            gradientDrawable.setCornerRadius(0);
                        }
                        gradientDrawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));



                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if(Constants.app_corners_style.equals("square")){
                        gradientDrawable1.setCornerRadius(0);
                    }


                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setShape(GradientDrawable.OVAL);
                    gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if(Constants.app_corners_style.equals("square")){
                        gradientDrawable2.setCornerRadius(0);
                    }
                }

            }
        } catch (JSONException e) {
            // Only JSON errors are caught here; a color string that Color.parseColor cannot read
            // throws IllegalArgumentException back to bind.
            e.printStackTrace();
        }
    }

}
