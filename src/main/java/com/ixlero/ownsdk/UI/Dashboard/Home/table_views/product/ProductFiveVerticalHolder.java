/*
 * Fills one vertical product card in a RecyclerView from a ProductData record and from app-wide
 * settings held in static Constants state: the cart list, the favourites list, app_json,
 * app_colors, product_template, product_card and the corner style. bind is the entry point. It
 * first copies cart quantity and favourite status onto the ProductData. It then fills the name,
 * delivery label, image, prices, stock and pre-order state, swatches and theme colours, and
 * finally the sale, new and custom badges, which are pinned around imgCard with ConstraintSet. The
 * order of these steps matters because later steps overwrite what earlier ones set: changeColors
 * recolours the prices, and setCallForPriceSettings replaces the formatted price text. Card and
 * call-for-price clicks go to the ProductListener together with the position passed into bind.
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
import com.ixlero.ownsdk.databinding.ItemProdFiveVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewHolder that keeps the generated binding, the Context used for resources, Glide requests and
 * font files, and the listener that receives clicks. All its views are reached through the
 * binding.
 */
public class ProductFiveVerticalHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the inherited ViewHolder.itemView of the same name. Inside this class
     * itemView therefore always means the binding, and the root View is reached through getRoot().
     */
    public ItemProdFiveVerticalBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Reset on every bind to the product's cart quantity, which is 1 unless a cart entry with the
     * same product id exists.
     */
    public int quantity = 1;
    /**
     * Replaced with a new adapter by initProdSwatches each time a product with colour data is
     * bound. It is left as it was when the product has none.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root goes to the superclass so RecyclerView measures and recycles the inflated
     * card layout. The binding, context and listener are kept for bind.
     */
    public ProductFiveVerticalHolder(ItemProdFiveVerticalBinding itemView,
                                     Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * position is captured by the click lambdas at the end and handed to the listener. Calls made
     * later on this holder therefore report the position of the most recent bind. The ProductData
     * passed in is modified: its cart quantity, cart flag and favourite flag are overwritten here.
     */
    public void bind(int mPosition, ProductData productData, int position) {
        // Both branches first reset the product to quantity 1 and not in the cart. A value left on
        // this ProductData by an earlier bind therefore does not survive once the product is no
        // longer in the cart.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // Product ids are compared with equals, so getProduct_id must not be null. The loop
            // has no break, so with duplicate cart entries the last match wins. For example,
            // entries with quantities 2 and then 5 leave quantity 5.
            for (CartData cart : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cart.getProduct_id())) {
                    productData.setCartQuantity(cart.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }


        // bind the data with view

        quantity = productData.getCartQuantity();
        // String concatenation turns the int into text, so a cart quantity of 3 shows "3".
        itemView.updatedQntyTv.setText(quantity + "");

        itemView.productName.setText(productData.getProduct_name());


        // getDelivery_label must not be null because isEmpty is called on it. An empty label
        // removes the view with GONE, so it takes no space.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());
            // A new GradientDrawable is built on each bind, so colour and corner changes never
            // leak into another card's background.
            GradientDrawable shape3 = new GradientDrawable();
            // The colour is chosen by an exact string match. A delivery_count of "0" gives
            // second_primary_color, and any other string, "00" included, gives App_theme_color.
            if (productData.getDelivery_count().equals("0")) {
                shape3.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape3.setColor(context.getResources().getColor(R.color.App_theme_color));
            }


            // The rounded 6sdp radius is set first. The "square" corner style then overwrites it
            // with 0, so square cards get sharp label corners.
            shape3.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape3.setCornerRadius(0f);
            }
            itemView.deliveryLabel.setBackground(shape3);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }




        try {
            // The title size is read only when the key exists and is not JSON null. The value must
            // be an integer string, because only JSONException is caught around this block. It is
            // scaled and truncated to int at each step. For example, "10" gives 18 (from 18.5),
            // and on a tablet 23 (from 23.625). The unit is raw pixels.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int size = Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                size = (int) (size * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    size = (int) (size * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            // Bold is applied only when the value is exactly "1". The bundled roboto_bold font is
            // combined with the BOLD style flag.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home") && Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                Typeface mTypeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                itemView.productName.setTypeface(mTypeface, Typeface.BOLD);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An image load starts only for a non-empty URL. With an empty URL the image view is
        // cleared.
        if (!productData.getProduct_image().isEmpty()) {
            // Returning false from both callbacks leaves Glide to do its normal work: on success
            // it puts the drawable into productImg itself, and on failure it runs its usual error
            // handling. DiskCacheStrategy.ALL keeps both the source data and the transformed
            // result in the disk cache.
            Glide.with(context).load(productData.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    // Once a real image is ready, any background the image view had from the
                    // layout is removed, so it no longer shows behind the product picture.
                    itemView.productImg.setBackgroundResource(0);


                    itemView.productImg.setBackground(null);

                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no URL, Glide's clear cancels any request still pending on this recycled view
            // and drops the image it showed. Without this, the previous product's picture could
            // appear on this card.
            Glide.with(context).clear(itemView.productImg);
        }


        // The favourites list is scanned for the same product id and the scan stops at the first
        // match. An empty list skips the scan, and both branches store the result, so the flag is
        // always recomputed.
        boolean isFound = false;
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            for (ProductData fb : Constants.getFavouriteDataArrayList()) {
                if (!fb.getProduct_id().equals(productData.getProduct_id())) {
                } else {
                    isFound = true;
                    break;
                }
            }
            productData.setFavourite(isFound);
        } else {

            productData.setFavourite(isFound);
        }

        // The heart icon follows the flag just stored. This keeps a recycled view from showing the
        // previous product's favourite state.
        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both prices are parsed as float strings on every bind, discounted or not. They must be
        // numeric, since no catch surrounds this parsing.
        float dp = Float.parseFloat(productData.getDiscountPrice());
        float op = Float.parseFloat(productData.getOriginalPrice());

        // discount and diff stay 0 for products without a discount. Both are used again further
        // down, in the sale badge text and in the has_discount_greater check for the custom label.
        float discount = 0f;
        float diff = 0f;

        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and adds the default locale's grouping separators. For
            // example, 12500 shows as "12,500" in an English locale, prefixed with
            // Constants.app_currency and a space.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is OR-ed into the existing paint flags, so other flags such
            // as anti-aliasing are kept.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            // Worked example: original 200 and discounted 150 give diff 50. discount = 100 - (150
            // / 200 × 100) = 25, and the badge reads "-25%".
            diff = op - dp;
            discount = (100f - ((dp / op) * 100f));
            itemView.textView5.setText("-" + String.format("%.0f", discount) + "%");
        } else {
            // The strike-through bit is removed with AND-NOT because the view may have been struck
            // through for a discounted product bound earlier. The price then shows in black unless
            // changeColors recolours it.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // Every card starts with the rounded white background. With the "square" style, the card
        // radius and the discount badge shape are flattened. The sale badge setup further down can
        // still replace textView5's background with its own drawable.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.holo_pink_light));
            shape.setCornerRadius(0);
            itemView.textView5.setBackground(shape);

            itemView.imgCard.setRadius(0);
        }


        // The pre-order text is hidden first and shown again only by the pre-order branch. A
        // recycled card therefore never keeps it by accident.
        itemView.preOrderTv.setVisibility(View.GONE);
        // The product counts as in stock only when the string is exactly "true". Anything else,
        // "True" included, shows the sold-out view and hides the quantity badge.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.updatedQntyTv.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        } else {
            // For in-stock products soldOutIv is INVISIBLE rather than GONE, so the layout keeps
            // its space. The quantity badge colours set here may later be replaced by changeColors
            // with the design_blocks add-to-cart colours.
            itemView.updatedQntyTv.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setBackgroundColor(context.getResources().getColor(R.color.App_theme_color));
            itemView.updatedQntyTv.setTextColor(context.getResources().getColor(R.color.white));

            // In both variant cases the quantity badge is VISIBLE only when the product is in the
            // cart. Otherwise it is INVISIBLE and keeps its layout space.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                } else {
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                }
            } else {
                if (productData.isCartAvailable()) {
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                } else {
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                }
            }

            // Pre-order text appears only for in-stock pre-order products, and only when the
            // template's settings have pre_order_product equal to "1". The text is upper-cased.
            // IllegalArgumentException is caught as well, because Color.parseColor throws it for
            // an unparseable colour string.
            if (productData.isPreOrder()) {
                if (Constants.product_template != null) {
                    try {
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        if (settings.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                            itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }



        // Swatches are shown only when the product has colour data. The adapter itself is fed
        // getSelectedColorSwatches, and the list is removed with GONE otherwise.
        if (productData.getColorDataArrayList().size() > 0) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }


        // changeColors runs after the price and stock setup, so any design_blocks colours override
        // the fixed resource colours set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());


        // Call-for-price hides the quantity badge even when the product is in the cart. It runs
        // after the price setup so its text can replace the formatted price. Otherwise the
        // call-for-price button is removed with GONE.
        if (productData.isCallForPriceFound()) {
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(productData);
        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }



        // The 6sdp size is reused as the margin between each badge and the imgCard edge it is
        // pinned to.
        int radius = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        //Badges work
        try {
            // All badge work needs product_card. Every getString below throws JSONException when
            // its key is missing. That jumps to the catch at the end and skips all badge steps
            // after the failing one, while views already changed keep their new state.
            if (Constants.product_card != null) {
                // The sale badge is considered only for discounted products, and only when
                // sale_label_display is exactly "1". Every other case hides all three sale views:
                // the overlay textView5 and the inline aboveViewSale and belowViewSale.
                if (productData.isDiscount()) {
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // A font is applied only when the font name is present, not JSON null and
                        // not empty, and when getMatchedFont returns a match. The typeface is
                        // loaded from a file of that name in the app's internal files directory.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));

                                // The style flag is picked from the font file name, checked in
                                // this order: a name containing "Bold" gets BOLD, otherwise one
                                // containing "Italic" gets ITALIC. With neither, the plain
                                // typeface set just above stays.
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
                                // The size stored with the font must be an integer string. It is
                                // scaled by Constants.getFontSizeWithScreenSizes and applied in
                                // raw pixels to all three sale views.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }


                        // The sale drawable replaces whatever background textView5 had, including
                        // the flat shape set for the square corner style. The text colour comes
                        // from sale_label_text_color and must parse as a colour.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders are filled from the values computed in the price block.
                        // With original 200 and discounted 150, "Save {percentage}%" becomes "Save
                        // 25%" and "{amount_off} off" becomes "50 off". An empty label falls back
                        // to the bare percentage, "25".
                        String labelText = Constants.product_card.getString("sale_label_display_text");
                        if (labelText.contains("{percentage}")) {
                            labelText = labelText.replace("{percentage}", String.format("%.0f", discount));
                        }
                        if (labelText.contains("{amount_off}")) {
                            labelText = labelText.replace("{amount_off}", String.format("%.0f", diff));
                        }
                        if (labelText.isEmpty()) {
                            labelText = String.format("%.0f", discount);
                        }
                        itemView.textView5.setText(labelText);
                        itemView.belowViewSale.setText(labelText);
                        itemView.aboveViewSale.setText(labelText);

                        String pos = Constants.product_card.getString("sale_label_position");
                        String ver = "top";
                        String hor = "left";
                        // Positions are encoded as "vertical_horizontal". For example,
                        // "bottom_right" gives ver "bottom" and hor "right". The defaults apply
                        // only to parts the split does not yield.
                        String[] parts = pos.split("_");
                        // split always returns at least one element, so ver is always taken from
                        // the string. "above" gives ver "above" and keeps hor "left". An empty
                        // position gives ver "", which matches no branch and hides all three sale
                        // views.
                        if (parts.length > 0) {
                            ver = parts[0];
                            hor = parts.length > 1 ? parts[1] : hor;
                        }




                        // Each corner branch copies the current constraints of defaultLayoutParent
                        // and clears all four anchors of the badge. It then pins two edges to
                        // imgCard with the radius margin. The clearing matters: an anchor left
                        // from a previous position on a recycled card would otherwise pull the
                        // badge toward the wrong edge. textView5 is already VISIBLE from the price
                        // block, so these branches only move it.
                        if (ver.equals("top") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet1.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (ver.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }
                    } else {
                        // sale_label_display is not "1", so no sale badge is shown in any of its
                        // three places.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    // A product without a discount shows no sale badge, whatever the settings.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new badge does not depend on the discount. It needs new_label_display to be
                // exactly "1", and otherwise all three new views are hidden. Its font handling
                // follows the same rules as the sale badge.
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));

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
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // new_label_range must be an integer string. The badge is shown when
                    // Constants.getDaysDiff(productData) is at most the range. For example, range
                    // 30 shows it for a result of 12 and hides it for 45.
                    int range = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(productData) <= range) {

                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        // The position string is split the same way as the sale position: the
                        // first part is vertical, the second horizontal, and the defaults are top
                        // and left.
                        String pos = Constants.product_card.getString("new_label_position");
                        String ver = "top";
                        String hor = "left";
                        String[] parts = pos.split("_");
                        if (parts.length > 0) {
                            ver = parts[0];
                            hor = parts.length > 1 ? parts[1] : hor;
                        }


                        // The overlay label is made VISIBLE before the position branches. The
                        // corner branches only move it, and "above" and "below" then swap it for
                        // an inline copy.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);


                        // Same corner pinning as for the sale badge, applied to newLabel. Old
                        // anchors are cleared before two edges are pinned to imgCard with the
                        // radius margin.
                        if (ver.equals("top") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet1.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (ver.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }

                    } else {
                        // The product falls outside the configured range, so the new badge is
                        // hidden in all three places.
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                } else {
                    // new_label_display is not "1", so the new badge is hidden everywhere.
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }

                // When the custom label is enabled, its icon URL is loaded into all three image
                // views as three separate Glide requests, each cached on disk. Which of the three
                // stays visible depends on the display case and position below.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    String pos = "top-left";
                    String ver = "top";
                    String hor = "left";
                    // Without a position (JSON null), ver and hor keep their top and left
                    // defaults, so the icon goes to the top-left corner. A present value is split
                    // on "_" like the other badges.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        pos = Constants.product_card.getString("custom_label_position");
                        String[] parts = pos.split("_");
                        if (parts.length > 0) {
                            ver = parts[0];
                            hor = parts.length > 1 ? parts[1] : hor;
                        }
                    }

                    // The display case decides which products get the custom icon. "all_products"
                    // shows it on every card. "has_discount" shows it only on discounted cards.
                    // "has_discount_greater" compares against a threshold. "new_product" uses an
                    // age range. Any other value hides it.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);


                        // Each display case repeats the same placement: clear customImg's four
                        // anchors, pin two edges to imgCard with the radius margin, and apply the
                        // result to defaultLayoutParent.
                        if (ver.equals("top") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                            constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            ConstraintSet constraintSet1 = new ConstraintSet();
                            constraintSet1.clone(itemView.defaultLayoutParent);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                            constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                            constraintSet1.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (ver.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        // Uses the product's discount flag, not the computed percentage, so any
                        // discount at all qualifies.
                        if (productData.isDiscount()) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);

                            if (ver.equals("top") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("above")) {
                                itemView.customImg.setVisibility(View.GONE);
                                itemView.belowViewCustomImg.setVisibility(View.GONE);
                                itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                            } else if (ver.equals("below")) {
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
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // The threshold must be a numeric string. discount is the percentage
                        // computed in the price block and stays 0 for products without a discount.
                        // With a threshold of "20", a 25% discount shows the icon and a 15%
                        // discount hides it.
                        if (discount >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);

                            if (ver.equals("top") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("above")) {
                                itemView.customImg.setVisibility(View.GONE);
                                itemView.belowViewCustomImg.setVisibility(View.GONE);
                                itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                            } else if (ver.equals("below")) {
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
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        // This case reads its own range key, new_product_days, not
                        // new_label_range. The custom icon and the new badge can therefore use
                        // different limits with the same getDaysDiff result.
                        int range = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        if (Constants.getDaysDiff(productData) <= range) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);

                            if (ver.equals("top") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(itemView.defaultLayoutParent);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.TOP);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.START);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.END);
                                constraintSet1.clear(R.id.customImg, ConstraintSet.BOTTOM);

                                constraintSet1.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, radius);
                                constraintSet1.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, radius);
                                constraintSet1.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("above")) {
                                itemView.customImg.setVisibility(View.GONE);
                                itemView.belowViewCustomImg.setVisibility(View.GONE);
                                itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                            } else if (ver.equals("below")) {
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
                        // Any display case value not listed above hides the custom icon in all
                        // three places.
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }
                } else {
                    // custom_label_display is not "1", so the custom icon is hidden everywhere.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            // A missing key anywhere in the badge block ends it here. The click listeners below
            // are still attached, because they come after this try.
            e.printStackTrace();
        }

        // clicks

        itemView.getRoot().setOnClickListener(v -> {
            // The lambda captures this bind's productData and position. Each bind sets a new
            // listener, so a recycled card reports the product bound last. productImg is passed
            // along with the product.
            listener.onProduct(itemView.productImg, productData, position);
        });

        itemView.callForPriceTv.setOnClickListener(v -> {
            // The button is tappable whenever it is visible. Its visibility was set by the
            // call-for-price branch or setCallForPriceSettings.
            listener.onCallPrice(productData, position);
        });


    }

    /**
     * Shows the call-for-price button and turns the price line into the same call-for-price text,
     * then hides the discounted price and the discount badge. For sold-out items the button is
     * shown, with its text, only when call_for_price_display_soldout is "1".
     */
    private void setCallForPriceSettings(ProductData productData) {
        // Nothing changes when product_template is null, and callForPriceTv then keeps whatever
        // visibility it had before.
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String callPrice = settings.getString("call_for_price_display_soldout");
                // Worked cases: an in-stock product shows the button whatever the setting. A
                // sold-out product with the setting "1" shows it. A sold-out product with any
                // other value hides it with GONE.
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || callPrice.equals("1") ? View.VISIBLE : View.GONE);
                if (!productData.getAvailableForSale().equals("true")) {
                    if (callPrice.equals("1")) {
                        itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }

                // The price line is replaced with the call-for-price text for every product that
                // reaches here, in stock or not. The discounted price and badge are hidden after
                // it.
                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new horizontal, non-reversed layout manager and a new adapter on each call. The
     * previous product's swatches are therefore never reused on a recycled card.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the design_blocks colours from Constants.app_colors. It does nothing when that
     * object is missing or JSON null, and then the resource colours set in bind stay. isDiscount
     * picks which price colour the first price line gets. availableForSale must equal "true" for
     * the add-to-cart colours to apply.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (isDiscount) {
                    // For discounted products the badge gets a tint on its background, the badge
                    // text colour, and the compare-price colour on the original price.
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    // Without a discount the original price is the only price shown, so it takes
                    // the regular product price colour.
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                // newPrice is always recoloured, even when it is GONE, so it is ready when a
                // discounted product is bound later.
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Sold-out products keep the quantity badge colours they already had, because this
                // step is skipped for them.
                if (availableForSale.equals("true")) {
                    itemView.updatedQntyTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. A missing design_blocks key skips the colour
            // steps after it, and the ones already applied stay.
            e.printStackTrace();
        }


    }
}
