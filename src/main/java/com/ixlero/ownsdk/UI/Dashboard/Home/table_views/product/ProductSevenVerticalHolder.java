/*
 * Binds one product record into a card row of a RecyclerView, using the product, the global cart
 * and favourite lists, and the JSON configuration kept in Constants. bind runs top to bottom: it
 * writes the cart quantity, cart flag and favourite flag back onto the ProductData, fills name,
 * image and prices, then picks between the sold-out overlay and the add-to-cart controls. After
 * that, changeColors and the call-for-price settings override some of those colours and
 * visibilities, and product_card settings place the sale, new and custom labels with
 * ConstraintSet. The order matters because later steps overwrite what earlier steps set on the
 * same views. Row and call-for-price clicks are forwarded to the ProductListener with the position
 * given to bind.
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
import com.ixlero.ownsdk.databinding.ItemProdSevenVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is reused for many products as the RecyclerView recycles rows, so bind resets the
 * views it styles rather than assuming a fresh layout.
 */
public class ProductSevenVerticalHolder extends RecyclerView.ViewHolder {
    /**
     * Declared with the same name as the ViewHolder's own itemView field, this field hides it:
     * inside this class itemView is the generated binding, and the row's root view is reached
     * through itemView.getRoot().
     */
    public ItemProdSevenVerticalBinding itemView;
    Context context;
    /**
     * Quantity shown for the current product, reassigned on every bind from the cart. It is 1 when
     * the product is not in the cart and the cart quantity otherwise, and it feeds both quantityTv
     * and, for variant products, the round add button.
     */
    public int quantity=1;
    /**
     * Replaced by a new adapter on each bind of a product that has colour data. It stays null
     * until the first such bind and keeps its last value while products without colours are bound.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    ProductListener listener;


    /**
     * Passes the binding's root to super so the RecyclerView manages the inflated layout. The
     * context supplies resources, fonts and Glide requests, and the listener receives row and
     * call-for-price clicks.
     */
    public ProductSevenVerticalHolder(ItemProdSevenVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener=listener;

    }

    /**
     * Applies everything for one product in a fixed order, and later blocks can overwrite earlier
     * ones. Cart and favourite state are resolved first, then name and image, then prices and
     * availability, then the swatches, root background, design colours and call-for-price state,
     * and last the configurable labels and click listeners. adapterPosition is captured by the
     * listeners as it was at this call.
     */
    public void bind(int viewType, ProductData productData, int adapterPosition) {

        // Both branches start the product at quantity 1 and not in the cart, so flags left on the
        // same ProductData by an earlier bind are cleared before a cart match is applied. With an
        // empty cart these defaults are final.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);

        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // The loop does not stop at the first match, so if the cart holds two entries with the
            // same product id, the later entry's quantity is the one kept. equals is called on the
            // product's id, so that id must be non-null.
            for (CartData cartData : Constants.getCartDataArrayList()
            ) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        // Example: a cart entry with quantity 3 leaves quantity at 3 and quantityTv shows "3". A
        // product not in the cart shows "1".
        quantity=productData.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");
        itemView.productName.setText(productData.getProduct_name());
        // The delivery label is shown only for a non-empty label string, and getDelivery_label
        // must not return null. The badge is second_primary_color when the delivery count string
        // is exactly "0" and App_theme_color otherwise.
        if (!productData.getDelivery_label().isEmpty()){
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());
            GradientDrawable shape=new GradientDrawable();
            if (productData.getDelivery_count().equals("0")){
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else{
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The rounded radius is set first and then replaced by 0 in square style, so both
            // corner styles share one drawable.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if(Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(shape);
        }else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        // Title size and weight come from app_json only when each key is present and not JSON
        // null. The catch handles JSONException only, so a size string that is not an integer
        // throws NumberFormatException out of bind.
        try {
            if (Constants.app_json.has("product_title_text_size_home") &&
                    !Constants.app_json.isNull("product_title_text_size_home")) {
                // The configured value is scaled by 1.85 and truncated to whole pixels, then
                // scaled again on tablets. Example: "14" gives 25 (from 25.9), and on a tablet 25
                // × 1.3125 = 32.8125, which gives 32 px, applied in raw pixels.
                int textSize = (int) (Integer.parseInt(Constants.app_json.getString("product_title_text_size_home")) * 1.85);
                if(DeviceUtils.getDeviceType(context).equals("tablet")){
                    double scaleFactor = 1.3125;
                    textSize = (int) (textSize * scaleFactor);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            }
            if (Constants.app_json.has("product_title_text_bold_home") &&
                    !Constants.app_json.isNull("product_title_text_bold_home")) {
                // Only the string "1" switches the title to bold. Any other value leaves the
                // current typeface unchanged rather than resetting it to regular.
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface fontBold = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(fontBold, Typeface.BOLD);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Products with an empty image string load nothing, and the image view is cleared.
        if (!productData.getProduct_image().isEmpty()) {
            // With DiskCacheStrategy.ALL, Glide keeps both the downloaded source and the resized
            // result on disk, so rebinding the same URL while scrolling can be served without the
            // network.
            Glide.with(context).load(productData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image arrives, the view's background is removed, so any
                            // background drawn behind the image no longer shows. Returning false
                            // in both callbacks lets Glide go on with its default handling:
                            // placing the drawable on success and its normal error path on
                            // failure.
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
        // Favourite state is recomputed from the global favourites list on every bind and stored
        // on the ProductData, so isFavourite on this object matches the list at the time of this
        // call. Matching is by product id and does not stop at the first hit.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean available = false;
            for (ProductData favourite : Constants.getFavouriteDataArrayList()
            ) {
                if (favourite.getProduct_id().equals(productData.getProduct_id())) {
                    available = true;
                }
            }
            productData.setFavourite(available);
        } else {
            productData.setFavourite(false);
        }
        // The heart icon is set in both cases, so a recycled row never keeps the previous
        // product's heart.
        if (productData.isFavourite() == true) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);

        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);

        }

        // Both prices are parsed before the discount flag is checked, so both strings must be
        // numeric even for products without a discount, or Float.parseFloat throws.
        float newPriceValue = Float.parseFloat(productData.getDiscountPrice());
        float orgPriceValue = Float.parseFloat(productData.getOriginalPrice());
        // These stay 0 for products without a discount. Later they fill the sale-label
        // placeholders and the has_discount_greater threshold test for the custom label.
        float discount = 0;
        float percentage = 0;
        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and adds the default locale's grouping separator, for
            // example 2000 formats as "2,000" in an English locale, prefixed by the app currency
            // and a space.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            // Example: original 2000 and discounted 1500 give discount 500 and percentage 100 -
            // (1500 / 2000 × 100) = 25, so textView5 reads "-25%". The sale-label section may
            // later replace this text.
            discount = orgPriceValue - newPriceValue;
            percentage = 100 - ((newPriceValue / orgPriceValue) * 100);
            itemView.textView5.setText("-" + String.format("%.0f", percentage) + "%");
        } else {
            // The strike-through flag is removed explicitly, since a recycled row may still carry
            // it from a discounted product. The other paint flags are kept by masking out only
            // that bit.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // In square style the sale badge gets a flat pink background and the image card loses its
        // rounding. When the sale label is enabled in product_card, the badge background is
        // replaced again further down.
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor( context.getResources().getColor(R.color.holo_pink_light) );
            drawable.setCornerRadius(0);
            itemView.textView5.setBackground(drawable);
            itemView.imgCard.setRadius(0);
        }
        // Hidden first on every bind. Only the available branch below can show it again, and only
        // for pre-order products.
        itemView.preOrderTv.setVisibility(View.GONE);
        // Availability is a string and only the exact value "true" counts as available. Anything
        // else, including an empty string, takes the sold-out path.
        if (!productData.getAvailableForSale().equals("true")) {
            GradientDrawable drawable= new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.black));
            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            else {
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            }
            itemView.alphaView.setBackground(drawable);

            // The sold-out path shows the dark overlay and sold-out image and makes the quantity
            // stepper INVISIBLE, so it keeps its space in the layout.
            itemView.alphaView.setVisibility(View.VISIBLE);
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor( Color.rgb(192, 192, 192) );
            shape.setShape(GradientDrawable.OVAL);
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }
            // The add button is given a grey background and the text "Unavailable", but is then
            // hidden, so none of that styling is visible in this branch.
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.GONE);
        } else {
            // The available branch first clears the sold-out overlay a recycled row may carry,
            // then styles the stepper as a theme-coloured pill with a 2 px stroke and white icons.
            // changeColors may later replace these colours when design_blocks are configured.
            itemView.alphaView.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            GradientDrawable drawable= new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            drawable.setStroke(2,context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(drawable);
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.quantityTv.setTextColor(context.getResources().getColor(R.color.white));
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));

            GradientDrawable shape = new GradientDrawable();
            shape.setColor( context.getResources().getColor(R.color.App_theme_color) );
            shape.setShape(GradientDrawable.OVAL);
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
            if (Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);
            }
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("+");

            // Variant products never show the stepper: the round button shows the cart quantity
            // when the product is in the cart, and "+" otherwise. Products without variants show
            // the stepper when in the cart and "+" when not. Example: a variant product in the
            // cart with quantity 2 shows "2" on the button.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText(quantity+"");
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
            }//Pre-Order
            // The pre-order label is only considered for available products, and only when the
            // template enables it with "1". A bad colour string throws IllegalArgumentException,
            // which is caught with the JSONException.
            if (productData.isPreOrder()){
                // When product_template is null the pre-order label stays hidden. Missing settings
                // keys throw JSONException, which is caught here after any earlier setter in the
                // try has already run.
                if (Constants.product_template!=null){
                    try {
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        if (settings.getString("pre_order_product").equals("1")){
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            // The button text is upper-cased with the default locale before
                            // display.
                            itemView.preOrderTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                            itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                        }

                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The swatch list gets a new horizontal adapter each time a product with colours is bound.
        // When there are none, the list is hidden but the old adapter stays attached.
        if (productData.getColorDataArrayList().size() > 0) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }
        // The root background is reset to the rounded border drawable first, then replaced in
        // square style by a white fill with a 1 px dark grey stroke.
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        if (Constants.app_corners_style.equals("square")){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor( context.getResources().getColor(R.color.white) );
            drawable.setCornerRadius(0);
            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(drawable);
        }
        // Runs after the discount and availability styling so the design_blocks colours override
        // the theme colours set above. For example, a discounted price turns from holo_pink_light
        // to compare_price_text.
        changeColors(productData.isDiscount(),productData.getAvailableForSale());
        // Checked after all other control styling so that call-for-price wins: the stepper and add
        // button are hidden whatever the cart state chose. Otherwise the call-for-price button is
        // hidden so a recycled row does not keep it.
        if (productData.isCallForPriceFound()) {
            itemView.linearLayout.setVisibility(View.GONE);
            itemView.addToCartTv.setVisibility(View.GONE);
            setCallForPriceSettings(productData);

        } else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }
        // One margin, in pixels, is used for every corner placement of the sale, new and custom
        // labels against the image card.
        int margin=context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        try {
            // When product_card is null this whole section is skipped. The sale badge then keeps
            // the visibility set by the discount block, and the new and custom labels keep
            // whatever state the row had before.
            if (Constants.product_card!=null){
                if (productData.isDiscount()){
                    // The sale label needs a discounted product and the setting "1". Otherwise all
                    // three sale views are hidden, even though the discount block showed
                    // textView5.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // Each label exists in three views: one drawn over the image, plus one
                        // placed above and one placed below it. Fonts, colours and text are
                        // applied to all three, and the position setting decides which one is
                        // visible.
                        if (!(Constants.product_card.isNull("sale_label_display_font")) && !(Constants.product_card.getString("sale_label_display_font").isEmpty())) {
                            FontData font = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (font != null) {
                                // The font file is resolved by name inside the app's internal
                                // files directory. Its style is chosen by substring of the file
                                // name, checked in the order written, and the first match wins.
                                // Names matching none keep the plain typeface set just above.
                                File fontFile = new File(context.getFilesDir(), font.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                // Apply bold or italic styles
                                if (font.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                } else if (font.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                } else if (font.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                }
                                // The font size must be an integer string. Its pixel size comes
                                // from Constants.getFontSizeWithScreenSizes and is applied in raw
                                // pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                            }
                        }
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        // Color.parseColor throws IllegalArgumentException for a malformed colour.
                        // Only JSONException is caught around this section, so such a value leaves
                        // bind.
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        // Placeholders are filled from the values computed with the prices.
                        // Example: with percentage 25 and discount 500, "{percentage}% OFF"
                        // becomes "25% OFF" and "Save {amount_off}" becomes "Save 500". An empty
                        // setting falls back to the bare percentage, "25", without a percent sign.
                        String text=Constants.product_card.getString("sale_label_display_text");
                        if (text.contains("{percentage}")){
                            text=text.replace("{percentage}",String.format("%.0f", percentage));
                        }
                        if (text.contains("{amount_off}")){
                            text=text.replace("{amount_off}",String.format("%.0f", discount));
                        }
                        if (text.isEmpty()){
                            text=String.format("%.0f", percentage);
                        }
                        itemView.textView5.setText(text);
                        itemView.belowViewSale.setText(text);
                        itemView.aboveViewSale.setText(text);
                        String position=Constants.product_card.getString("sale_label_position");
                        String position_vertical;
                        String position_horizontal;
                        // The position string is split on underscores: "top_right" gives "top" and
                        // "right", and "above" gives "above" and "". An empty string gives one
                        // empty part and so lands in the final branch that hides all three views.
                        // A string of only underscores gives no parts and falls back to "top" and
                        // "left".
                        String[] parts = position.split("_");
                        if (parts.length > 0) {
                            position_vertical = parts[0];
                            position_horizontal = parts.length > 1 ? parts[1] : "";

                        } else {
                            position_vertical = "top";
                            position_horizontal = "left";
                        }
                        // Each corner case clones the current constraints, clears all four anchors
                        // of the badge and connects two of them to the matching edges of imgCard.
                        // Clearing first stops an anchor from an earlier placement, such as TOP
                        // when moving to the bottom, from conflicting. These branches change
                        // constraints only; visibility stays as set before.
                        if (position_vertical.equals("top") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }else if(position_vertical.equals("top") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if (position_vertical.equals("above")){
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        }else if (position_vertical.equals("below")){
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }else{
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }
                    }
                    else{
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                }
                else{
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }
                //New Label Section
                if (Constants.product_card.getString("new_label_display").equals("1")){
                    if (!(Constants.product_card.isNull("new_label_display_font")) && !(Constants.product_card.getString("new_label_display_font").isEmpty())) {
                        FontData font = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (font != null) {
                            File fontFile = new File(context.getFilesDir(), font.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile));
                            // Apply bold or italic styles
                            if (font.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (font.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            } else if (font.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }
                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(font.getSize())));
                        }
                    }
                    int days=Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    int diffValue=Constants.getDaysDiff(productData);
                    if(diffValue<=days){

                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String position=Constants.product_card.getString("new_label_position");
                        String position_vertical;
                        String position_horizontal;
                        String[] parts = position.split("_");
                        if (parts.length > 0) {
                            position_vertical = parts[0];
                            position_horizontal = parts.length > 1 ? parts[1] : "";

                        } else {
                            position_vertical = "top";
                            position_horizontal = "left";
                        }
                        // Unlike the sale section, the overlay is made visible and the outside
                        // variants hidden before placement. The four corner branches therefore end
                        // with only the overlay showing, and "above", "below" or unknown values
                        // then adjust from that state.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        if (position_vertical.equals("top") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }else if(position_vertical.equals("top") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if (position_vertical.equals("above")){
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        }else if (position_vertical.equals("below")){
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        }else{
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }

                    }else{
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                }
                else{
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }
                //Custom Label Section
                if (Constants.product_card.getString("custom_label_display").equals("1")){
                    // The icon is requested for all three image views whether or not the label
                    // ends up shown. Visibility alone decides which one appears.
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.belowViewCustomImg);

                    String position_vertical;
                    String position_horizontal;
                    // A missing or JSON-null position defaults to top left. The same split rules
                    // as the other labels apply otherwise.
                    if(!Constants.product_card.isNull("custom_label_position")){
                        String position=Constants.product_card.getString("custom_label_position");
                        String[] parts = position.split("_");
                        if (parts.length > 0) {
                            position_vertical = parts[0];
                            position_horizontal = parts.length > 1 ? parts[1] : "";

                        } else {
                            position_vertical = "top";
                            position_horizontal = "left";
                        }
                    }else{
                        position_vertical = "top";
                        position_horizontal = "left";
                    }
                    // show starts false, so an unrecognised display case hides the label.
                    // "has_discount_greater" compares the computed percentage with the threshold.
                    // Example: threshold "20" shows the label at 25 but not at 0, which is the
                    // value for any product without a discount. "new_product" uses its own day
                    // limit, separate from new_label_range.
                    boolean show=false;

                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")){
                        show=true;
                    }else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                        if (productData.isDiscount()){
                            show=true;
                        }else{
                            show=false;
                        }

                    }else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                        if (percentage >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))){
                            show=true;
                        }else {
                            show=false;
                        }
                    } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {
                        int days=Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        int diffValue = Constants.getDaysDiff(productData);
                        if (diffValue <= days) {
                            show=true;
                        }else{
                            show=false;
                        }
                    }
                    // When shown, placement works as for the new label: the overlay is shown first
                    // and the outside variants are hidden, then constraints or variant visibility
                    // are applied.
                    if (show){

                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        if (position_vertical.equals("top") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }else if(position_vertical.equals("top") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("left")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin); // Align to the left of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if(position_vertical.equals("bottom") && position_horizontal.equals("right")){
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin); // Align to the right of imgCard
                            set.applyTo(itemView.defaultLayoutParent);
                        }
                        else if (position_vertical.equals("above")){
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        }else if (position_vertical.equals("below")){
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }else{
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    }else{
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }
                }else{
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Listeners are replaced on every bind and capture this bind's ProductData and position.
        // The row click also passes the product image view to onProduct.
        itemView.getRoot().setOnClickListener(v ->
                listener.onProduct(itemView.productImg, productData,adapterPosition));
        itemView.callForPriceTv.setOnClickListener(v ->
                listener.onCallPrice(productData, adapterPosition));

    }

    /**
     * Replaces the price line with the configured call-for-price text and colour, and hides the
     * discounted price and sale badge. Nothing is changed when product_template is null, and
     * callForPriceTv then keeps its earlier visibility.
     */
    private void setCallForPriceSettings(ProductData productData){
        if (Constants.product_template!=null){
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String display_sold_out= settings.getString("call_for_price_display_soldout");
                // For unavailable products the button shows only when
                // call_for_price_display_soldout is "1".
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || display_sold_out.equals("1") ? View.VISIBLE : View.GONE);
                // For a sold-out product with the flag not "1", the button is hidden and its text
                // and colour are left as they were. In every other case the text is upper-cased
                // and coloured from the settings.
                if (!(productData.getAvailableForSale().equals("true"))){
                    if (display_sold_out.equals("1")){
                        itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }else{
                    itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
                // The original-price view is given the call-for-price text whatever the
                // availability, so no numeric price is shown on these cards.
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
     * Each call creates a new horizontal, non-reversed layout manager and a new adapter over the
     * product's selected colour swatches.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }
    /**
     * Applies the design_blocks colours when that object is present and not null. The name is
     * always recoloured, the original price uses the compare colour only for discounted products,
     * and the add-to-cart controls are restyled only when available is exactly "true", so sold-out
     * products keep the grey styling from bind. A malformed colour throws
     * IllegalArgumentException, which the JSONException catch does not handle.
     */
    public void changeColors(boolean discount,String available) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (discount) {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                if (available.equals("true")){
                    // The stepper becomes a white pill outlined in the add-to-cart colour, with
                    // plus and minus tinted in that colour. This replaces the theme-coloured pill
                    // and white icons set in bind.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        drawable.setCornerRadius(0);
                    }
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(drawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    // The quantity number sits on a filled rounded rectangle in the add-to-cart
                    // colour, with text in add_to_cart_text, so it stays readable on the white
                    // stepper.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                    if (Constants.app_corners_style.equals("square")){
                        shape.setCornerRadius(0);
                    }
                    itemView.quantityTv.setBackground(shape);
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                    // The round add button takes the add-to-cart background and text colours. It
                    // is flat-cornered in square style, like the other shapes.
                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape2.setShape(GradientDrawable.OVAL);
                    shape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._120sdp));
                    if (Constants.app_corners_style.equals("square")){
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
