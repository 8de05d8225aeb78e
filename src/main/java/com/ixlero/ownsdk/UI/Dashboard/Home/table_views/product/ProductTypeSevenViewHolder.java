/*
 * Binds one product card in a RecyclerView list: cart quantity, name, image, favourite heart,
 * prices with a discount badge, stock state, pre-order and call-for-price text, colour swatches,
 * and the configurable sale, new and custom labels. Each bind reads shared state held in Constants
 * (cart list, favourites list, app_json, app_colors, product_card, product_template,
 * app_corners_style) and writes the cart and favourite flags back onto the ProductData before it
 * uses them. The order of steps matters: the stock block sets default theme colours, changeColors
 * then overrides them from design_blocks, call-for-price hides the cart controls and rewrites the
 * price, and label placement comes last, editing the constraints of defaultLayoutParent. Taps are
 * forwarded to the ProductListener with the product and the page it came from.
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
import com.ixlero.ownsdk.databinding.ItemProdTypeSevenBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder is reused by the RecyclerView for many products in turn, so bind sets or resets every
 * view state it depends on rather than relying on layout defaults.
 */
public class ProductTypeSevenViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cart quantity of the product bound most recently; it starts at 1, is overwritten at the
     * start of every bind, and feeds quantityTv and, for products with variants, the round
     * add-to-cart button.
     */
    public int quantity = 1;
    /**
     * Used for resources, Glide requests, font lookup and the swatch adapter.
     */
    Context context;
    /**
     * Receives the card and call-for-price taps set up at the end of bind.
     */
    ProductListener listener;
    /**
     * Generated view binding for the card; its root is the view handed to the RecyclerView.
     */
    public ItemProdTypeSevenBinding itemView;
    /**
     * Replaced with a new adapter each time initProdSwatches runs for a product that has colours.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * Passes the binding root to RecyclerView.ViewHolder so the list recycles that view, and keeps
     * the binding, context and listener for later binds.
     */
    public ProductTypeSevenViewHolder(ItemProdTypeSevenBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * page is handed back unchanged through both listener callbacks, so the receiver knows which
     * page the product belongs to.
     */
    public void bind(int position, ProductData productData, int page) {
        // Cart state is reset to quantity 1 and not in cart before matching, so a ProductData
        // object bound earlier does not keep stale cart state. The loop does not break, so when
        // several cart entries share the product id the last one wins. Example: cart holds id "A"
        // with quantity 3, product "A" gets cartQuantity 3 and cartAvailable true; product "B"
        // stays at 1 and false.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        quantity = productData.getCartQuantity();
        // The int is turned into a String first because TextView.setText(int) treats its argument
        // as a string resource id.
        itemView.quantityTv.setText("" + quantity);
        itemView.productName.setText(productData.getProduct_name());


        // The delivery label shows only for a non-empty label. Its background is
        // second_primary_color when delivery_count is exactly "0" and the theme colour for any
        // other value, with 6sdp rounded corners that the square style resets to 0 afterwards.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());
            GradientDrawable drawable = new GradientDrawable();
            if (productData.getDelivery_count().equals("0")) {
                drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(drawable);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        try {
            // Title size comes from app_json as a whole-number string, is scaled by 1.85 and, on
            // tablets, by another 1.3125, and is applied in raw pixels. The int cast truncates at
            // each step: "10" gives (int)18.5 = 18, and on a tablet (int)(18 * 1.3125) =
            // (int)23.625 = 23 px.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                double coeff = 1.85;
                int size = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * coeff);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    coeff = 1.3125;
                    size = (int) (size * coeff);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            // Only the value "1" switches the title to Roboto bold; any other value leaves the
            // typeface as it is.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface tf = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(tf, Typeface.BOLD);
                }
            }


        } catch (JSONException e) {
            // A JSON error here is only logged; the rest of bind still runs.
            e.printStackTrace();
        }

        if (!productData.getProduct_image().isEmpty()) {
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, so scrolling back to a card reloads from cache.
            Glide.with(context)
                    .load(productData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // On success the placeholder background is removed from productImg;
                        // returning false still lets Glide put the drawable into the view.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL, clearing cancels any pending request and empties the view, so a
            // recycled card does not show the previous product's picture.
            Glide.with(context).clear(itemView.productImg);
        }


        // The favourite flag is found by matching product ids against the favourites list,
        // stopping at the first match, and is stored on productData before choosing the filled or
        // outline heart.
        Boolean favourite = false;
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            for (ProductData favData : Constants.getFavouriteDataArrayList()) {
                if (favData.getProduct_id().equals(productData.getProduct_id())) {
                    favourite = true;
                    break;
                }
            }
            productData.setFavourite(favourite);
        } else {
            productData.setFavourite(false);
        }

        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both prices arrive as strings. discount and dis stay 0 unless the product is discounted,
        // and later feed the sale label text and the has_discount_greater rule.
        float discount = 0;
        float dis = 0;
        float dis_price = Float.parseFloat(productData.getDiscountPrice());
        float org_price = Float.parseFloat(productData.getOriginalPrice());

        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and adds grouping separators for the current locale,
            // so 12345.6 shows as "12,346" after the currency.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Strike-through is added by OR-ing the paint flag, keeping the other paint flags of
            // the view.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            // dis is the amount off and discount the percentage off. Example: original 200,
            // discounted 150 gives dis = 50 and discount = 100 - 150 / 200 * 100 = 25, shown as
            // "-25%".
            dis = org_price - dis_price;
            discount = 100.0f - dis_price / org_price * 100.0f;
            itemView.textView5.setText("-" + String.format("%.0f", discount) + "%");
        } else {
            // The strike-through flag is cleared with AND NOT because a recycled view may still
            // carry it from a discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // In square style the discount badge gets a flat pink background and the image card loses
        // its rounded corners.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.holo_pink_light));
            drawable.setCornerRadius(0);
            itemView.textView5.setBackground(drawable);
            itemView.imgCard.setRadius(0);
        }


        itemView.preOrderTv.setVisibility(View.GONE);
        // Anything other than the exact string "true" counts as not for sale. A sold-out card gets
        // a black overlay with 8sdp corners (0 in square style), the sold-out icon, and hidden
        // quantity controls.
        if (!productData.getAvailableForSale().equals("true")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.black));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            } else {
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            }
            itemView.alphaView.setBackground(drawable);
            itemView.alphaView.setVisibility(View.VISIBLE);
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the stepper's space in the layout, so the card
            // height does not change between products.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            GradientDrawable drawable_oval = new GradientDrawable();
            drawable_oval.setColor(Color.rgb(192, 192, 192));
            drawable_oval.setShape(GradientDrawable.OVAL);
            drawable_oval.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable_oval.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(drawable_oval);
            // The add-to-cart button is given its grey "Unavailable" look and then hidden for
            // sold-out products.
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.GONE);
        } else {
            itemView.alphaView.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
            // A 2 px stroke in the theme colour outlines the quantity stepper.
            drawable.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(drawable);
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.quantityTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
            GradientDrawable drawable_oval = new GradientDrawable();
            drawable_oval.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable_oval.setShape(GradientDrawable.OVAL);
            drawable_oval.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawable_oval.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(drawable_oval);
            itemView.addToCartTv.setText("+");
            // Four cases: with variants the round button is always shown, holding the cart
            // quantity when the product is in the cart and "+" otherwise, and the stepper stays
            // hidden. Without variants, an in-cart product shows the stepper and hides the button;
            // otherwise the button shows "+".
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("" + quantity);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            } else {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("+");
                }
            }


            // The pre-order tag is set visible here only. It is hidden before the availability
            // check, so a recycled holder does not keep it from an earlier bind.
            if (productData.isPreOrder()) {
                // The pre-order tag also needs a product_template whose settings have
                // pre_order_product set to "1"; its text is upper-cased and coloured from the
                // settings.
                if (Constants.product_template != null) {
                    try {
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        if (settings.getString("pre_order_product").equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // colour, which is caught with the JSONException.
                            itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                        }

                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Swatches are built only when the product has colours; the adapter is given the product's
        // selected colour swatches.
        if (productData.getColorDataArrayList().size() > 0) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // The root background is reset to the rounded border on every bind; in square style it is
        // then replaced by a flat white fill with a 1 px dark grey stroke.
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(drawable);
        }
        // Runs after the stock block and the price colours, so design_blocks colours, when
        // configured, win over the defaults set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // Call-for-price hides both cart controls whatever the stock block chose, then lets
        // setCallForPriceSettings decide the button and rewrite the price.
        if (productData.isCallForPriceFound()) {

            itemView.linearLayout.setVisibility(View.GONE);
            itemView.addToCartTv.setVisibility(View.GONE);

            setCallForPriceSettings(productData);
        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }


        // 6sdp margin used for every label pinned to a corner of imgCard.
        int offset = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        // With no product_card config the whole label section is skipped and the label views keep
        // their current visibility.
        if (Constants.product_card != null) {
            try {
                // The sale label needs both a discounted product and sale_label_display set to
                // "1"; otherwise all three sale views are hidden.
                if (productData.isDiscount()) {
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            // The configured font name is matched by Constants.getMatchedFont to a
                            // font file stored in the app's files directory; the same face is
                            // applied to the corner badge and to the above and below strips.
                            FontData fontData = Constants.getMatchedFont(this.context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File file = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));
                                // The style passed with the typeface is chosen by substrings of
                                // the font file name, checked in order.
                                if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                } else if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                }
                                // The configured size is scaled by
                                // Constants.getFontSizeWithScreenSizes and applied in pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }
                        // The shared "sale" drawable replaces the badge backgrounds set earlier in
                        // bind, including the square-style pink one.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders in the label text are filled from the price maths. Example
                        // with original 200 and discounted 150: "{percentage}% OFF" becomes "25%
                        // OFF" and "Save {amount_off}" becomes "Save 50". An empty template falls
                        // back to the bare percentage, "25". The result replaces the "-25%" text
                        // set in the price block.
                        String label = Constants.product_card.getString("sale_label_display_text");
                        if (label.contains("{percentage}"))
                            label = label.replace("{percentage}", String.format("%.0f", discount));
                        if (label.contains("{amount_off}"))
                            label = label.replace("{amount_off}", String.format("%.0f", dis));
                        if (label.isEmpty())
                            label = String.format("%.0f", discount);
                        itemView.textView5.setText(label);
                        itemView.belowViewSale.setText(label);
                        itemView.aboveViewSale.setText(label);
                        String top = "top";
                        String left = "left";
                        // Position values are "<vertical>_<horizontal>" or a single word like "above"/"below"
                        String[] parts = Constants.product_card.getString("sale_label_position").split("_");
                        if (parts.length > 0) {
                            top = parts[0];
                            if (parts.length > 1) {
                                left = parts[1];
                            }
                        }

                        // Each corner case clones the current constraints, clears all four anchors
                        // of the badge, pins two edges to imgCard with the offset and applies the
                        // set. Clearing first is needed because a recycled card may still have the
                        // opposite edges pinned, which would leave the badge stretched or centred.
                        // These branches do not change visibility, so the corner badge keeps the
                        // state from the price block.
                        if (top.equals("top") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("top") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("above")) {
                            // above and below hide the corner badge and show only the matching
                            // strip view; any other value hides all three.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (top.equals("below")) {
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
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label shows when new_label_display is "1" and Constants.getDaysDiff for
                // the product is at most new_label_range. Example: range "7" with a value of 5
                // shows it, with 10 hides it.
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(this.context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File file = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(file));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));
                            if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                            }
                            // Same pixel sizing as the sale label, applied to the three new-label
                            // views.
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The range setting must be a whole-number string for Integer.parseInt.
                    int new_label_range = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(productData) <= new_label_range) {
                        // Text, shared "new" background and text colour are applied to all three
                        // views, so whichever one the position picks is ready.
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        String top = "top";
                        String left = "left";
                        String[] parts = Constants.product_card.getString("new_label_position").split("_");
                        if (parts.length > 0) {
                            top = parts[0];
                            if (parts.length > 1) {
                                left = parts[1];
                            }
                        }
                        // The corner view is made visible and the strips hidden before the
                        // position branches, so the four corner cases only need to move it.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Same clear-then-pin pattern as the sale badge, applied to newLabel
                        // against imgCard.
                        if (top.equals("top") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("top") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("above")) {
                            // above and below swap the corner view for the matching strip; an
                            // unknown position hides all three.
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (top.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }

                    } else {
                        // Products outside the range, and configs with the label turned off, hide
                        // all three new-label views.
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);

                    }
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);

                }


                // The custom label icon is loaded into all three image views before the display
                // rule is checked, so whichever view the position picks already has the image.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    String top = "top";
                    String left = "left";
                    // A null position keeps the top_left default.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        String[] parts = Constants.product_card.getString("custom_label_position").split("_");
                        if (parts.length > 0) {
                            top = parts[0];
                            if (parts.length > 1) {
                                left = parts[1];
                            }
                        }
                    }


                    // Display rules: all_products always shows; has_discount needs a discounted
                    // product; has_discount_greater compares the computed percentage, which is 0
                    // for products without a discount, with a threshold (threshold "20" and a 25%
                    // discount pass); new_product uses new_product_days like the new label's
                    // range. Any other rule value shows nothing.
                    boolean allow = false;
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        allow = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (productData.isDiscount()) {
                            allow = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        if (discount >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            allow = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        int custom_label_range = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        if (Constants.getDaysDiff(productData) <= custom_label_range) {
                            allow = true;
                        }
                    }

                    // As with the new label, the corner view is shown first and the position
                    // branches either move it or swap it for a strip.
                    if (allow) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        // Same clear-then-pin pattern, this time for customImg against imgCard.
                        if (top.equals("top") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("top") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, offset);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("bottom") && left.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, offset);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, offset);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (top.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (top.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            // Unknown positions, a rule that fails, or the label turned off all
                            // hide the three custom views.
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
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Listeners are set again on every bind so a recycled holder reports the product and page
        // it is showing now, not an earlier one. The root tap also passes productImg along with
        // the product.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, productData, page);
        });
        itemView.callForPriceTv.setOnClickListener(view -> {
            listener.onCallPrice(productData, page);
        });


    }

    /**
     * Needs product_template to hold a settings object; with no template nothing here changes, so
     * the normal price stays while the cart controls remain hidden by bind.
     */
    private void setCallForPriceSettings(ProductData productData) {
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");

                // The flag only matters for sold-out products: for example, sold out with display
                // "0" leaves the button GONE and its text unset, while a product on sale always
                // shows it.
                String display = settings.getString("call_for_price_display_soldout");
                // For a sold-out product the button shows only when the flag is "1".
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || display.equals("1") ? View.VISIBLE : View.GONE);
                if (!productData.getAvailableForSale().equals("true")) {
                    if (display.equals("1")) {
                        itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
                // The price area is replaced by the call-for-price text and colour in every case,
                // and the discounted price and badge are hidden. An error from a missing key or
                // bad colour is logged, and steps done before it stay applied.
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
     * Gives the swatch list a horizontal LinearLayoutManager and a new adapter over the product's
     * selected swatches on each call, replacing the previous adapter.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Applies colours from app_colors.design_blocks and does nothing when that object is missing
     * or null. discount picks compare_price_text or product_price_text for orgPrice;
     * availableForSale must be the string "true" for the cart controls to be recoloured, so
     * sold-out cards keep the grey button from bind.
     */
    public void changeColors(boolean discount, String availableForSale) {
        try {

            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                // Product name and both prices take their colours from design_blocks, overriding
                // the colours set earlier in bind.
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (discount) {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));


                if (availableForSale.equals("true")) {
                    // The stepper becomes a white pill with 25sdp corners (0 in square style)
                    // outlined by the add-to-cart colour, and its plus and minus icons are tinted
                    // with the same colour.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable.setCornerRadius(0);
                    }
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(drawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));


                    // The quantity text sits on an add-to-cart coloured rounded block with 8sdp
                    // corners, or square corners in square style, with add_to_cart_text as its
                    // text colour.
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        drawable1.setCornerRadius(0);
                    }
                    itemView.quantityTv.setBackground(drawable1);
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));


                    // The round add-to-cart button is redrawn as an oval in the add-to-cart
                    // colour, its text taking add_to_cart_text.
                    GradientDrawable add_cart = new GradientDrawable();
                    add_cart.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    add_cart.setShape(GradientDrawable.OVAL);
                    add_cart.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        add_cart.setCornerRadius(0);
                    }
                    itemView.addToCartTv.setBackground(add_cart);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }

        } catch (JSONException e) {
            // A missing design_blocks key is only logged; colours applied before it stay in place.
            e.printStackTrace();
        }
    }

}
