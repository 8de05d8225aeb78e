/*
 * Binds one product to a row of the home product list. It reads the product, the shared cart and
 * favourite lists in Constants, and the app's JSON settings, then fills in the row's text, prices,
 * image, cart controls and corner labels. bind runs its sections in a fixed order, and later
 * sections overwrite views that earlier ones set: the call-for-price settings replace the button
 * and price, and the product card block decides the final visibility and placement of the sale
 * badge. bind also writes derived flags back into the ProductData. changeColors recolours many of
 * the same views from app_colors, so its colours show only if it runs after bind for that row.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import static android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;
import static com.ixlero.ownsdk.Utils.Constants.app_colors;
import static com.ixlero.ownsdk.Utils.Constants.app_corners_style;
import static com.ixlero.ownsdk.Utils.Constants.app_currency;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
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
import com.ixlero.ownsdk.databinding.ItemListProductsBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder is reused for many products as the list scrolls, so each section of bind sets every
 * view it touches in both branches, so that no state from the previous product stays visible.
 */
public class ProductListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the row layout; every view the holder changes is reached through it,
     * and its root is the view handed to RecyclerView.
     */
    ItemListProductsBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Cart quantity of the product most recently bound; bind overwrites it on each call with the
     * value it has just derived into the ProductData.
     */
    int quantity = 0;

    /**
     * Stores the binding, the context used for resources, Glide and font files, and the listener;
     * no view is filled until bind is called.
     */
    public ProductListViewHolder(ItemListProductsBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fills the row for one product. The order is fixed: border, name, cart state, delivery label,
     * title style, image, favourite, prices, sale availability, call for price, then product card
     * labels. index is not read in the body shown.
     */
    public void bind(ProductData data, int index) {

//== Border Color
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);

        // The default rounded border resource is replaced here by a white rectangle with a 1px
        // dark grey stroke and zero radius when the app's corner style is "square".
        if (app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0.0f);
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(shape);
        }

        itemView.productName.setText(data.getProduct_name());

        // Cart state is recomputed from the shared cart list on every bind. It starts at quantity
        // 1 and not in the cart, so a product absent from the cart still shows 1 in the stepper.
        if (Constants.getCartDataArrayList().size() == 0) {
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        } else {
            data.setCartQuantity(1);
            data.setCartAvailable(false);

            for (CartData item : Constants.getCartDataArrayList()) {

                // The loop does not break, so if several cart entries share this product_id, the
                // quantity of the last one wins.
                if (data.getProduct_id().equals(item.getProduct_id())) {
                    data.setCartQuantity(item.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }

//=== Cart
        quantity = data.getCartQuantity();
        // The quantity is shown as plain text; the string concatenation turns the int into its
        // decimal form, for example 3 becomes "3".
        itemView.quantityTv.setText(quantity + "");

//=== Delivery label
        if (!data.getDelivery_label().isEmpty()) {
            // The label is shown only when its text is non-empty. Otherwise it is set to GONE so
            // it takes no space in the row.
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(data.getDelivery_label());

            GradientDrawable shape =  new GradientDrawable();
            // The delivery count is compared as a string: exactly "0" picks the secondary colour,
            // and any other value, including "00", picks the theme colour.
            if (data.getDelivery_count().equals("0")){
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0f);
            }
            itemView.deliveryLabel.setBackground(shape);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

//=== Product name size and style
        try {
            // The configured size is scaled by 1.85 and truncated, then scaled by 1.3125 on
            // tablets and truncated again, and applied as pixels. For example, "9" gives 16.65, so
            // 16 px on a phone; on a tablet 16 × 1.3125 = 21.0, so 21 px. A non-integer value
            // throws NumberFormatException, which this catch does not handle.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")){
                int size = (int)(Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet"))
                    size = (int) (size * 1.3125);
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            // Bold is applied only for the exact string "1". No branch resets the typeface, so a
            // holder keeps whatever typeface it was given before.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")){
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")){
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

//=== Image
        if (!data.getProduct_image().isEmpty()) {

            // The image is cached on disk in all forms Glide supports, so a product scrolled back
            // into view can load without a new download.
            Glide.with(context)
                    .load(
                            data.getProduct_image()

                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image arrives, the placeholder background behind it is
                            // removed. Returning false lets Glide still place the drawable into
                            // the view itself; on failure it also returns false, so Glide's
                            // default failure handling applies.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            // Clearing cancels any pending load for this view and empties it, so a recycled row
            // does not keep showing the previous product's picture.
            Glide.with(context).clear(itemView.productImg);
        }

//=== Favorite
        boolean isFav = false;
        // A linear search of the shared favourites by product_id, stopping at the first match; the
        // result is written back into the product so other code reading isFavourite sees the same
        // value.
        if (Constants.getFavouriteDataArrayList().size() > 0){
            for (ProductData fav_data: Constants.getFavouriteDataArrayList()){
                if (fav_data.getProduct_id().equals(data.getProduct_id())){
                    isFav = true;
                    break;
                }
            }
        } else {
            isFav = false;
        }
        data.setFavourite(isFav);

        if (data.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

//=== Rating
        itemView.ratingBar.setVisibility(View.INVISIBLE);

//=== Price
        if (data.getDiscountPrice().isEmpty())
            data.setDiscountPrice("0");

        // The discount price is defaulted to "0" in the product itself before parsing. Both
        // strings must parse as floats; a failure here is not caught and leaves bind.
        float discountedPrice = Float.parseFloat(data.getDiscountPrice());
        float price = Float.parseFloat(data.getOriginalPrice());
        float percent = 0f;
        float offPrice = 0f;

        if (data.isDiscount()) {
            // Prices use two decimals with grouping. For example, 1234.5 becomes "1,234.50" in a
            // locale with comma grouping, prefixed by the app currency and a space.
            itemView.orgPrice.setText(app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));

            // For example, with price 200 and discounted price 150: offPrice is 50 and percent is
            // 100 − 75 = 25, shown as "-25%". Both values stay 0 when there is no discount, and
            // the product card labels below reuse them.
            offPrice = (price - discountedPrice);
            percent = 100 - (discountedPrice / price) * 100;

            itemView.textView5.setText("-" + String.format("%.0f", percent) + "%");
        } else {
            // The strike-through flag is cleared with a bitwise AND of its complement, because a
            // recycled view may still carry it from a discounted product. The other paint flags
            // are kept.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~ STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(app_currency + " " + String.format("%,.2f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);

            itemView.textView5.setVisibility(View.GONE);
        }

//=== Available for sale
        if (!data.getAvailableForSale().equals("true")) {
            // A sold-out product reuses the sale badge view for the grey "Sold Out" text. The
            // product card block below can still change that badge's text and visibility when
            // product_card is set.
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");

            // The quantity stepper is made INVISIBLE, not GONE, so it keeps its space and the row
            // height does not change between products.
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(192, 192, 192));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0f);
            }
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");

        } else {

            // For a product that can be bought, the stepper gets a white fill with a 2px
            // theme-coloured border, its plus and minus icons are tinted with the same colour, and
            // the button gets a solid theme background.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0f);
            }
            shape.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(shape);

            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape1.setCornerRadius(0f);
            }
            itemView.addToCartTv.setBackground(shape1);

            itemView.addToCartTv.setText("ADD TO CART");

            // A product with variants never shows the stepper on the card; the button reads
            // "UPDATE CART" if it is already in the cart and "ADD TO CART" otherwise.
            if (data.isVariantAvailable()) {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // The pre-order text and colour replace the default button only when the
                    // template setting "pre_order_product" is "1". A missing key or a malformed
                    // colour is caught and leaves the default text.
                    if (data.isPreOrder() && Constants.product_template != null) {
                        try {
                            JSONObject settings_json = Constants.product_template.getJSONObject("settings");

                            if (settings_json.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText(settings_json.getString("pre_order_button_text").toUpperCase());
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without variants, a product already in the cart shows the stepper in place of
                // the button. The button is made INVISIBLE, so the two share the same space.
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    if (data.isPreOrder() && Constants.product_template != null) {
                        try {
                            JSONObject settings_json = Constants.product_template.getJSONObject("settings");

                            if (settings_json.getString("pre_order_product").equals("1")) {
                                itemView.addToCartTv.setText(settings_json.getString("pre_order_button_text").toUpperCase());
                                itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("pre_order_button_text_color")));
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

//=== Call for price
        if (data.isCallForPriceFound()) {
            // This runs after the add-to-cart setup, so its button text, colours and price text
            // replace the ones just set.
            setCallForPriceSettings(data);
        }

//=== Product Card UI
        try {
            // The label section runs only when a product card configuration exists. It then
            // decides the final visibility of the sale, new and custom labels, each of which has
            // an in-image view plus separate views above and below.
            if (Constants.product_card != null) {
                if (data.isDiscount()){

                    //=== Sale
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));
                    // The sale label colour must be a colour string that Color.parseColor accepts.
                    // This catch handles only JSONException, so a malformed colour leaves bind
                    // with an IllegalArgumentException.
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // Placeholders are filled with whole numbers. With percent 25 and offPrice 50,
                    // "{percentage}% OFF" becomes "25% OFF" and "SAVE {amount_off}" becomes "SAVE
                    // 50".
                    String percentageStr = Constants.product_card.getString("sale_label_display_text");
                    if (percentageStr.contains("{percentage}")) {
                        percentageStr = percentageStr.replace("{percentage}", String.format("%.0f", percent));
                    }
                    if (percentageStr.contains("{amount_off}")) {
                        percentageStr = percentageStr.replace("{amount_off}", String.format("%.0f", offPrice));
                    }

                    // An empty display text falls back to the bare percentage, for example "25",
                    // with no sign or percent symbol.
                    if (percentageStr.isEmpty()) {
                        percentageStr = String.format("%.0f", percent);
                    }

                    itemView.textView5.setText(percentageStr);
                    itemView.belowViewSale.setText(percentageStr);
                    itemView.aboveViewSale.setText(percentageStr);

                    // When "sale_label_display" is not "1", all three sale views are hidden, even
                    // though their text and colours were already set above.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // The font is applied only when the setting is present and non-empty and a
                        // matching font entry is found. Otherwise the views keep their current
                        // typeface and size.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                // The font file is read from the app's internal files directory
                                // under the matched entry's file name, and a typeface is created
                                // from that file for each view.
                                File primaryFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(primaryFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(primaryFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(primaryFile));

                                // The style is chosen from the font's file name: a name containing
                                // "Bold" takes the first branch, and one containing "Italic" but
                                // not "Bold" takes the second.
                                if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                                } else if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                                }

                                // The entry's size must be an integer string. It is converted by
                                // Constants.getFontSizeWithScreenSizes, and the result is applied
                                // as pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        String case_status[];
                        String view;
                        String position;
                        // The position setting has the form view_position, such as "top_left" or
                        // "bottom_right". It can also be "above" or "below", with or without a
                        // suffix, which switch to the separate views placed outside the image.
                        case_status = Constants.product_card.getString("sale_label_position").split("_");

                        // For example, "top_left" gives view "top" and position "left", and
                        // "above" gives view "above" with an empty position. The fixed top-left
                        // default is used only when the split yields no parts.
                        if (case_status.length > 0) {
                            view = case_status[0];
                            position = case_status.length > 1 ? case_status[1] : "";
                        } else {
                            view = "top";
                            position = "left";
                        }

                        // The ConstraintSet copies the layout's current constraints. Clearing all
                        // four sides before connecting two matters because the holder is reused,
                        // and an anchor left from an earlier product's placement would otherwise
                        // still pull on the badge. applyTo writes the result back to the layout.
                        if (view.equals("top") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("top") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("above")) {

                            // The "above" and "below" views sit outside the image and are separate
                            // views, so the in-image badge is hidden rather than moved.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);

                        } else if (view.equals("below")) {

                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);

                        } else {

                            // Any other value, such as "bottom" alone with no side, or an unknown
                            // word, hides all three sale views.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);

                        }

                    } else {

                        // With display turned off, all three sale views are hidden; this also
                        // hides a "Sold Out" badge shown on a discounted product.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                    }

                } else {

                    // For a product without a discount, a configured product card hides the badge
                    // view, including any "Sold Out" text set on it earlier.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);

                }

                // The new label follows the same pattern as the sale label: an optional font, then
                // placement taken from a position string. It is shown only when
                // "new_label_display" is "1".
                if (Constants.product_card.getString("new_label_display").equals("1")) {

                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File primaryFile = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(primaryFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(primaryFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(primaryFile));

                            if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(primaryFile), Typeface.BOLD_ITALIC);
                            }

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The range is an integer number of days; a non-integer value throws
                    // NumberFormatException, which is not caught here.
                    int range = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                    // The label shows when the day difference reported by Constants.getDaysDiff is
                    // at most the range. For example, with range 30, a difference of 12 shows it
                    // and 31 does not.
                    if (Constants.getDaysDiff(data) <= range) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String case_status[];
                        String view;
                        String position;
                        case_status = Constants.product_card.getString("new_label_position").split("_");

                        if (case_status.length > 0) {
                            view = case_status[0];
                            position = case_status.length > 1 ? case_status[1] : "";
                        } else {
                            view = "top";
                            position = "left";
                        }

                        // Visibility is reset to the in-image label first, so the corner branches
                        // below only move it, and only the "above", "below" and fallback branches
                        // change visibility.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);

                        // The corner placements work like those of the sale badge, clearing all
                        // four anchors of newLabel before pinning it to two edges of the product
                        // image.
                        if (view.equals("top") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("top") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("above")) {

                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);

                        } else if (view.equals("below")) {

                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);

                        } else {

                            // An unrecognised position, or a corner word without a side, hides
                            // every new label view.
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

                // The custom label is an image loaded from the configured icon URL. It is loaded
                // into all three views, so the one chosen by position is ready to show.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {

                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                    String case_status[];
                    String view;
                    String position;
                    // A null position falls back to top-left, the same default used when the split
                    // yields no parts.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        case_status = Constants.product_card.getString("custom_label_position").split("_");

                        if (case_status.length > 0) {
                            view = case_status[0];
                            position = case_status.length > 1 ? case_status[1] : "";
                        } else {
                            view = "top";
                            position = "left";
                        }
                    } else {
                        view = "top";
                        position = "left";
                    }

                    // The icon stays hidden unless the display case matches. An unknown display
                    // case leaves this false, so all three custom views are hidden.
                    boolean isShowIcon = false;

                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        isShowIcon = true;
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (data.isDiscount()) {
                            isShowIcon = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        // percent is 0 for a product without a discount, so this compares 0 with
                        // the threshold. For example, with threshold "10", a 25 percent discount
                        // shows the icon.
                        if (percent >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            isShowIcon = true;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                        // This uses its own day range, "new_product_days", separate from the new
                        // label's "new_label_range", but the same getDaysDiff test.
                        int range = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                        if (Constants.getDaysDiff(data) <= range) {
                            isShowIcon = true;
                        }
                    }

                    // Placement mirrors the other labels: reset to the in-image view, then move it
                    // to a corner of the product image or swap to the above or below view.
                    if (isShowIcon) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);

                        if (view.equals("top") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("top") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.product_img, ConstraintSet.TOP, 0);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.product_img, ConstraintSet.START, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("bottom") && position.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.product_img, ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.product_img, ConstraintSet.END, 0);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (view.equals("above")) {

                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);

                        } else if (view.equals("below")) {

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

                    // With the custom label turned off, all three views are hidden, so an icon
                    // loaded for a previous product does not stay visible.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);

                }

            }
        } catch (JSONException e) {
            // A missing product card key stops the label section at that point. Labels not yet
            // reached keep whatever state the holder had from its previous bind.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the add-to-cart button and the price with the template's call-for-price text and
     * colours. A sold-out product only gets the call-for-price button when
     * "call_for_price_display_soldout" is "1", but the price text is replaced in either case.
     * Colour strings go through Color.parseColor; its IllegalArgumentException on a malformed
     * value is caught with the JSONException.
     */
    private void setCallForPriceSettings(ProductData data) {

        // Without a product template, nothing changes, and the button and price keep the values
        // bind already set.
        if (Constants.product_template != null) {
            try {
                JSONObject settings_json = Constants.product_template.getJSONObject("settings");
                String call_for_price_display_soldout = settings_json.getString("call_for_price_display_soldout");

                // For a sold-out product with the setting not "1", the grey "Unavailable" button
                // is kept, but the price text below is still replaced.
                if (!data.getAvailableForSale().equals("true")) {

                    if (call_for_price_display_soldout.equals("1")) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setColor(Color.parseColor(settings_json.getString("call_for_price_button_background_color")));
                        shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            shape.setCornerRadius(0f);
                        }
                        itemView.addToCartTv.setBackground(shape);
                        itemView.addToCartTv.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));
                    }


                } else {

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(settings_json.getString("call_for_price_button_background_color")));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0f);
                    }
                    itemView.addToCartTv.setBackground(shape);
                    itemView.addToCartTv.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));

                }

                // The price view takes the call-for-price text in upper case and the button's text
                // colour, and the discounted price and sale badge are hidden. The product card
                // block in bind can show the badge again for a discounted product.
                itemView.orgPrice.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recolours the name, prices, stepper and button from the "design_blocks" object of
     * app_colors. isDiscount selects the compare-price colour, and availableForSale must be
     * exactly "true" for the badge and cart controls to be recoloured.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {

        try {
            // Nothing is recoloured when "design_blocks" is missing or null. Each colour must be a
            // string that Color.parseColor accepts; only JSONException is caught here.
            if (app_colors.has("design_blocks") && !app_colors.isNull("design_blocks")){

                itemView.productName.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                // For a discounted product, the struck-through original price takes the
                // compare-price colour, and the badge is recoloured only when the product is for
                // sale, so the grey "Sold Out" badge is left as it is.
                if (isDiscount){
                    if (availableForSale.equals("true")) {
                        itemView.textView5.setBackgroundColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }

                    itemView.orgPrice.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }

                itemView.newPrice.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // A product that is not for sale keeps the grey button and hidden stepper set by
                // bind; only a product for sale gets the configured cart colours.
                if (availableForSale.equals("true")) {

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.white));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0f);
                    }
                    shape.setStroke(2, Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(shape);

                    itemView.plusTv.setColorFilter(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape1.setCornerRadius(0f);
                    }
                    itemView.addToCartTv.setBackground(shape1);
                    itemView.addToCartTv.setTextColor(Color.parseColor(app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                }

            }
        } catch (JSONException e) {
            // A missing colour key stops recolouring at that point, so views later in the method
            // keep the colours bind gave them.
            e.printStackTrace();
        }


    }
}
