/*
 * Renders one product card in a RecyclerView row from a ProductData and its adapter position,
 * driven by settings held in static fields of Constants. bind first works out the product's cart
 * quantity and favourite state from the shared cart and favourites lists and writes them back into
 * the ProductData. It then fills the name, image, prices, delivery label, add-to-cart controls,
 * swatches and the sale, new and custom labels. Order matters: changeColors runs after the price
 * and availability branches and overrides their colours and backgrounds, and the call-for-price
 * step runs after that so its text replaces the price. Taps on the card and on the call-for-price
 * button go to the ProductListener given at construction.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemProductThreeVerticalBinding;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewHolder for the vertical product card layout; one instance is reused by RecyclerView for many
 * products, so bind must reset every view state it may have changed for an earlier product.
 */
public class ProductThreeVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the card layout. Its name hides the inherited ViewHolder.itemView
     * field, so inside this class itemView always means the binding, and the root view is reached
     * through getRoot().
     */
    public ItemProductThreeVerticalBinding itemView;
    /**
     * Used for resources, colours, dimensions, font files and Glide requests.
     */
    Context context;
    /**
     * Receives the product tap and the call-for-price tap set up at the end of bind.
     */
    ProductListener listener;
    /**
     * Cart quantity of the bound product, rewritten on every bind from
     * ProductData.getCartQuantity(); it is 1 when the product is not in the cart.
     */
    public int quantity = 1;
    /**
     * Null until the first time swatches are shown; initProdSwatches uses the null check to add
     * its spacing decoration only once per holder.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root view is handed to the superclass so RecyclerView lays out and recycles
     * that view.
     */
    public ProductThreeVerticalHolder(ItemProductThreeVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Fills the card for productData; position is captured by the click lambdas set at the end,
     * which are replaced on each bind so they always carry the latest product and position.
     */
    public void bind(ProductData productData, int position) {


        // Both branches first reset the product to quantity 1 and not in the cart, because the
        // same ProductData may have been marked by an earlier bind. The loop does not break, so if
        // the cart holds two entries with the same product_id the later one wins: entries [A qty
        // 2, A qty 5] give quantity 5. An empty cart leaves the defaults.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData cartData1 : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData1.getProduct_id())) {
                    productData.setCartQuantity(cartData1.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // The holder keeps its own copy of the quantity so it can be read after bind without going
        // back to productData.
        quantity = productData.getCartQuantity();

        // Concatenating with an empty string turns the int into text; passing the int directly to
        // setText would make TextView treat it as a string resource id.
        itemView.quantityTv.setText("" + quantity);
        itemView.updatedQntyTv.setText("" + quantity);
        itemView.productName.setText(productData.getProduct_name());


        // The delivery label shows only for a non-empty label string; getDelivery_label must not
        // return null here. Its colour depends on whether delivery_count is exactly "0" (secondary
        // colour) or anything else (theme colour).
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());

            GradientDrawable gradientDrawable = new GradientDrawable();
            if (productData.getDelivery_count().equals("0")) {
                gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The rounded 6sdp radius is set first and replaced by 0 only when the app corner
            // style is "square"; any other style keeps it rounded.
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(gradientDrawable);

        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        try {
            // The configured size is scaled by 1.85 and truncated, then scaled again by 1.3125 on
            // tablets, and applied in raw pixels. Example: "10" gives 18 (18.5 truncated), and on
            // a tablet 23 (23.625 truncated). A value that is not an integer throws
            // NumberFormatException, which this catch block, limited to JSONException, does not
            // handle.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int size = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);

                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    size = (int) (size * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            // Bold Roboto is applied only when the flag is the string "1"; any other value leaves
            // the current typeface untouched.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface robotoFont = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(robotoFont, Typeface.BOLD);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // check for product image and load it using glide
        if (!productData.getProduct_image().isEmpty()) {
            // The image URL is loaded with every disk cache strategy enabled. When the URL is
            // empty the target is cleared instead, so a recycled row does not keep the previous
            // product's picture or a request still in flight.
            Glide.with(context)
                    .load(productData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false hands the failure back to Glide's normal handling, so
                        // the placeholder backgrounds stay in place.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        // Returning false lets Glide still put the drawable into productImg; this
                        // callback only removes the backgrounds behind it.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {

                            // Both resource and drawable backgrounds are cleared on the image and
                            // its card. If this runs after bind has finished, it also removes the
                            // white rounded background that bind sets on imgCard.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            itemView.imgCard.setBackgroundResource(0);
                            itemView.imgCard.setBackground(null);


                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }



// *************************************************check if product is favourite *********************************************************
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            for (ProductData data : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(data.getProduct_id())) {
                    productData.setFavourite(true);
                    break;
                } else {
                    productData.setFavourite(false);
                }
            }
        } else {
            productData.setFavourite(false);
        }

        // The heart icon is chosen from the flag just computed, so it always matches the
        // favourites list at bind time.
        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both prices are parsed whether or not the product is discounted; a non-numeric string
        // throws NumberFormatException out of bind.
        float discountPrice = Float.parseFloat(productData.getDiscountPrice());
        float originalPrice = Float.parseFloat(productData.getOriginalPrice());

        // These stay 0 for a product without a discount; they are reused below for the sale label
        // text and the custom label's discount threshold.
        float diffPrice = 0;
        float discountPercentage = 0;
        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and adds grouping separators for the default locale,
            // so 1999.6 prints as "2,000" with a comma-grouping locale. The original price is
            // struck through and the discounted price is shown beside it.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            diffPrice = originalPrice - discountPrice;
            // percentage off the original price
            discountPercentage = 100 - (discountPrice / originalPrice) * 100;
            // The char '-' joined with the formatted String gives a String, so the result is plain
            // text such as "-25%" rather than a numeric sum.
            itemView.textView5.setText('-' + String.format("%.0f", discountPercentage) + '%');
        } else {
            // The strike-through flag is removed explicitly because a recycled view may still
            // carry it from a discounted product; the compare price and badge are hidden.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // Reset on every bind because the Glide callback may have removed this background for the
        // previous product.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);

        // In square style the whole card gets a white background with a 1px dark grey border, the
        // discount badge gets a square pink background and the image card loses its corner radius.
        // Other styles leave the root background as it was.
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(context.getResources().getColor(R.color.holo_pink_light));
            gradientDrawable1.setCornerRadius(0);
            itemView.textView5.setBackground(gradientDrawable1);

            itemView.imgCard.setRadius(0);

        }


        itemView.preOrderTv.setVisibility(View.GONE);
        // Availability is a string compared with "true" case-sensitively, so any other value,
        // including "True", takes the sold-out branch.
        if (productData.getAvailableForSale().equals("true")) {

            itemView.soldOutIv.setVisibility(View.GONE);
            // This background and the square variant below are replaced by changeColors whenever
            // the design_blocks colours are present.
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_drawable);

            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
                gradientDrawable.setCornerRadius(0);
                itemView.addToCartTv.setBackground(gradientDrawable);
            }


            // White tints are the defaults for the stepper and cart icons; changeColors later
            // recolours the stepper buttons and cart icon when design_blocks exists.
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.addToCartIv.setColorFilter(context.getResources().getColor(R.color.white));
            // Exactly one control is visible: a variant product already in the cart shows only the
            // quantity badge, a simple product in the cart shows the plus/minus stepper, and a
            // product not in the cart shows the add button. INVISIBLE rather than GONE keeps each
            // hidden control's space, so the visible one stays in the same place.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }

            } else {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }

            // The pre-order label is only made visible here; it is hidden before the availability
            // check so a recycled holder does not keep showing it.
            if (productData.isPreOrder() && Constants.product_template != null) {
                try {
                    JSONObject jsonObject = Constants.product_template.getJSONObject("settings");

                    String pre_order_product = jsonObject.getString("pre_order_product");
                    if (pre_order_product.equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(jsonObject.getString("pre_order_button_text").toUpperCase());
                        itemView.preOrderTv.setTextColor(Color.parseColor(jsonObject.getString("pre_order_button_text_color")));
                    }

                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }


        } else {
            // A sold-out product shows the sold-out marker and hides all cart controls; the grey
            // background is still set so the button looks disabled if something makes it visible
            // later.
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_grey);

            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.dark_grey));
                gradientDrawable.setCornerRadius(0);
                itemView.addToCartTv.setBackground(gradientDrawable);
            }

            itemView.addToCartTv.setVisibility(View.INVISIBLE);
        }


        // The swatch list is filled only when the product has colour data; otherwise the list is
        // removed from the layout.
        if (productData.getColorDataArrayList().size() > 0) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Placed after the price and availability branches so the configured colours win over the
        // defaults set there, such as the orgPrice colour and the add-to-cart background.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());


        // Call-for-price overrides whatever the availability branch showed: all cart controls are
        // hidden and setCallForPriceSettings replaces the price text. Otherwise only the
        // call-for-price button is removed, so recycled rows lose it.
        if (productData.isCallForPriceFound()) {
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(productData);
        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }


        // Margin between a label and the edge of the image card
        int dpVal = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);

        try {
            // Without a loaded product card configuration none of the label views below are
            // touched, so they keep the visibility left by the previous bind.
            if (Constants.product_card != null) {
                // ON SALE TAG
                if (productData.isDiscount()) {
                    // The sale label needs both a discounted product and the display flag "1". It
                    // exists in three views: textView5 over the image and the aboveViewSale and
                    // belowViewSale copies, and every setting is applied to all three so that the
                    // one made visible by the position switch looks the same.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {

                            // The font is looked up by name and loaded from a file of that name in
                            // the app's private files directory. The style passed with it is
                            // chosen from the file name. If no font matches, the views keep their
                            // current typeface and size.
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {

                                File file = new File(context.getFilesDir(), fontData.getFileName());

                                itemView.textView5.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(file));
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

                                // The configured size must be an integer string; it goes through
                                // getFontSizeWithScreenSizes and is applied in raw pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        // Colour strings go through Color.parseColor, which throws
                        // IllegalArgumentException for an unparsable value; only JSONException is
                        // caught around this section.
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders are replaced with whole numbers. Example: "Save
                        // {percentage}%" with a 25% discount becomes "Save 25%", and "{amount_off}
                        // off" with prices 200 and 150 becomes "50 off". An empty text falls back
                        // to the bare percentage, here "25".
                        String sale_label_display_text = Constants.product_card.getString("sale_label_display_text");
                        if (sale_label_display_text.contains("{percentage}")) {
                            sale_label_display_text = sale_label_display_text.replace("{percentage}", String.format("%.0f", discountPercentage));
                        }
                        if (sale_label_display_text.contains("{amount_off}")) {
                            sale_label_display_text = sale_label_display_text.replace("{amount_off}", String.format("%.0f", diffPrice));
                        }
                        if (sale_label_display_text.isEmpty()) {
                            sale_label_display_text = String.format("%.0f", discountPercentage);

                        }
                        itemView.textView5.setText(sale_label_display_text);
                        itemView.belowViewSale.setText(sale_label_display_text);
                        itemView.aboveViewSale.setText(sale_label_display_text);

                        String[] split_position;
                        String y = "top";
                        String x = "left";
                        String labelPosition = Constants.product_card.getString("sale_label_position");
                        // Positions are "vertical_horizontal" pairs such as "top_left" or
                        // "bottom_right", split on the underscore into y and x.
                        split_position = labelPosition.split("_");
                        // A position with no underscore (such as "above" or "below") has a single
                        // element, so x is left empty in that case.
                        if (split_position.length > 0) {
                            y = split_position[0];
                            x = split_position.length > 1 ? split_position[1] : "";
                        }

                        // Each corner case clones the parent's current constraints, clears all
                        // four anchors of the badge, pins two edges to the matching edges of
                        // imgCard with the dpVal margin, and applies the set back. Clearing all
                        // four is needed because a recycled row may still hold anchors from
                        // another corner, and a view pinned both top and bottom would be centred
                        // between them.
                        if (y.equals("top") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("top") && x.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);

                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (y.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);

                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);

                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }


                    } else {
                        // Display flag off: all three copies are hidden even for a discounted
                        // product.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);

                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    // A product without a discount never shows a sale label, whatever the
                    // configuration says.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // NEW PRODUCT TAG
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {

                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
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

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // Both sides are whole days and the limit is inclusive. Example: with a range
                    // of "30", a difference of 30 shows the label and 31 hides it. A range that is
                    // not an integer throws NumberFormatException.
                    int daysLimit = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    int daysDifference = Constants.getDaysDiff(productData);
                    if (daysDifference <= daysLimit) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String[] split_position;
                        String y = "top";
                        String x = "left";
                        String labelPosition = Constants.product_card.getString("new_label_position");
                        split_position = labelPosition.split("_");
                        if (split_position.length > 0) {
                            y = split_position[0];
                            x = split_position.length > 1 ? split_position[1] : "";
                        }

                        // The overlay copy is made visible first and the outside copies hidden;
                        // the corner branches keep that, while "above", "below" and unknown
                        // positions change it.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // Same anchoring scheme as the sale label, applied to newLabel: all four
                        // anchors are cleared, then two edges are pinned to imgCard's edges with
                        // the dpVal margin.
                        if (y.equals("top") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("top") && x.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("above")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);

                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (y.equals("below")) {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);

                            itemView.aboveViewNew.setVisibility(View.GONE);
                        } else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }
                    } else {
                        // Product outside the day range: no copy of the new label is shown.
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                } else {
                    // Display flag off: all copies of the new label are hidden.
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }


                // CUSTOM LABEL
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    // The icon is loaded into all three image views before deciding whether the
                    // label shows, so each copy has its image ready whichever one the position
                    // switch makes visible.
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

                    String[] split_position;
                    String y = "top";
                    String x = "left";
                    // Unlike the other labels, a null position is tolerated here and keeps the
                    // top-left default.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        String labelPosition = Constants.product_card.getString("custom_label_position");
                        split_position = labelPosition.split("_");
                        if (split_position.length > 0) {
                            y = split_position[0];
                            x = split_position.length > 1 ? split_position[1] : "";
                        }
                    }

                    boolean showLabel = false;

                    // The display case decides visibility: "all_products" always shows,
                    // "has_discount" needs a discount, "has_discount_greater" compares the
                    // computed percentage with the threshold, and "new_product" uses its own day
                    // limit. Example: a 25% discount with threshold "20" shows it. Because
                    // discountPercentage is 0 without a discount, a threshold of "0" also shows it
                    // on products without a discount. Any other case hides the label.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        showLabel = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (productData.isDiscount()) {
                            showLabel = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {

                        float has_discount_greater_percentage = Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                        if (discountPercentage >= has_discount_greater_percentage) {
                            showLabel = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                        int daysLimit = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        int daysDifference = Constants.getDaysDiff(productData);
                        if (daysDifference <= daysLimit) {
                            showLabel = true;
                        }
                    }

                    if (showLabel) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        // Same four-corner anchoring as the other labels, applied to customImg
                        // against imgCard with the dpVal margin.
                        if (y.equals("top") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("top") && x.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, dpVal);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("bottom") && x.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            ConstraintLayout constraintLayout = itemView.defaultLayoutParent;

                            set.clone(constraintLayout);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, dpVal);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, dpVal);

                            set.applyTo(constraintLayout);
                        } else if (y.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);

                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (y.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);

                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);

                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    } else {
                        // The display case did not match for this product, so every copy of the
                        // custom label is hidden.
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);

                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }


                } else {
                    // Custom label turned off in the configuration: all three image views are
                    // hidden.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);

                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tap passes the image view along with the product and position so the listener can
        // use that view when opening the product.
        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg, productData, position);
        });


        // The call-for-price button reports the product and position to the listener; the button
        // is visible only when setCallForPriceSettings made it so.
        itemView.callForPriceTv.setOnClickListener(v -> {
            listener.onCallPrice(productData, position);
        });
    }


    /**
     * Reads the settings object of the product template. The button is shown for an available
     * product, or for a sold-out one only when call_for_price_display_soldout is "1"; in both
     * cases it gets the uppercased card text and configured colour. The price line always receives
     * the same text, and the discounted price and badge are hidden. Without a template nothing
     * changes. A bad key or colour stops the method part-way, and the exception is caught.
     */
    private void setCallForPriceSettings(ProductData productData) {
        if (Constants.product_template != null) {
            try {
                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");

                String call_for_price_display_soldout = jsonObject.getString("call_for_price_display_soldout");
                // Visibility is decided before the text is set, so a sold-out product with the
                // flag off hides the button and skips its text.
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || call_for_price_display_soldout.equals("1") ? View.VISIBLE : View.GONE);

                if (productData.getAvailableForSale().equals("true")) {

                    itemView.callForPriceTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                } else {
                    if (call_for_price_display_soldout.equals("1")) {
                        itemView.callForPriceTv.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));
                    }
                }

                // The call-for-price text replaces the formatted price even when the button itself
                // is hidden for a sold-out product.
                itemView.orgPrice.setText(jsonObject.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(jsonObject.getString("call_for_price_button_text_color")));

                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * A fresh flow layout manager, left-aligned with measurement caching, is set on every call.
     * The spacing decoration is added only when no adapter exists yet, because RecyclerView keeps
     * every decoration added and would otherwise stack one more margin per rebind. The adapter is
     * rebuilt each time from the product's selected colour swatches.
     */
    private void initProdSwatches(ProductData productData) {
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setAlignment(Alignment.LEFT);

        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setMeasurementCacheEnabled(true);

        itemView.prodSwatchesRv.setLayoutManager(layoutManager);

        if (productSwatchesAdapter == null) {
            itemView.prodSwatchesRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Every swatch gets a 6sdp gap on its right side only; outRect takes left,
                    // top, right, bottom in that order.
                    int margin = context.getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._6sdp);

                    // Apply the margin to the right side
                    outRect.set(0, 0, margin, 0);
                }
            });
        }


        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // The adapter is new and just attached, so this refresh only asks for a full redraw of the
        // swatch list.
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Applies the colours from the design_blocks object of the app colour configuration; without
     * that object nothing changes. The name colour and discounted price colour are set for every
     * product, the badge and compare colours only for discounted ones, and the cart controls only
     * when availableForSale is "true", so sold-out rows keep the grey styling set in bind. A
     * missing key throws JSONException and stops the rest of the method.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {

            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if (isDiscount) {
                    // The badge is tinted rather than given a new background, so the shape set
                    // earlier in bind is kept.
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }

                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                if (availableForSale.equals("true")) {
                    // The radius is 10sdp, or 0 in square style.
                    int dp10 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
                    if (Constants.app_corners_style.equals("square")) {
                        dp10 = 0;
                    }

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                    // The eight values are x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left, so only the top-left and bottom-right corners are rounded.
                    // Example: with dp10 = 20 the array is {20, 20, 0, 0, 20, 20, 0, 0}.
                    gradientDrawable.setCornerRadii(new float[]{dp10, dp10, 0, 0, dp10, dp10, 0, 0});
                    // The stepper gets a white fill with a 2px border in the add-to-cart colour,
                    // and its buttons and count use that same colour.
                    gradientDrawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(gradientDrawable);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    // The add button and the quantity badge each get their own drawable with the
                    // same fill and corner shape.
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable1.setCornerRadii(new float[]{dp10, dp10, 0, 0, dp10, dp10, 0, 0});
                    itemView.addToCartTv.setBackground(gradientDrawable1);


                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setCornerRadii(new float[]{dp10, dp10, 0, 0, dp10, dp10, 0, 0});
                    itemView.updatedQntyTv.setBackground(gradientDrawable2);

                    // The badge text and the cart icon use the add_to_cart_text colour so they
                    // contrast with the filled background.
                    itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                    itemView.addToCartIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
