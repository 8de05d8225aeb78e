/*
 * Fills one product card in a RecyclerView from a ProductData and from shared static settings in
 * Constants: the cart and favourite lists, app_json, app_colors, product_card and
 * product_template. bind first writes the cart quantity, cart presence and favourite state back
 * into the ProductData. It then sets the name, image, prices, stock state, swatches and colors,
 * then applies call-for-price, then the sale, new and custom labels from product_card. Each step
 * resets the views it may change, because a recycled holder still carries the previous product's
 * state. Taps reach the ProductListener only through the listeners that bind attaches at its end.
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
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.ixlero.ownsdk.databinding.ItemProductFiveBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder serves many products in turn as the list recycles it, so every visual property that
 * bind can change on one product is also set or reset for the next.
 */
public class ProductFiveViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the inherited RecyclerView.ViewHolder.itemView; inside this class the name
     * itemView means the generated binding, whose child views bind and changeColors update.
     */
    public ItemProductFiveBinding itemView;
    /**
     * Used for resources, fonts, the window service, the files directory and every Glide request
     * made by this holder.
     */
    Context context;
    /**
     * Receives product taps and call-for-price taps; it is captured by the click lambdas that bind
     * sets, not called anywhere else here.
     */
    ProductListener listener;

    /**
     * Mirrors the cart quantity of the most recently bound product. It starts at 1 and bind
     * overwrites it from productData every time before showing it.
     */
    public int quantity = 1;

    /**
     * A new adapter replaces this one on each bind whose product has color swatches; binds without
     * swatches only hide the list.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding root becomes the holder's view, so the binding must already be inflated; no view
     * state is set until the first bind.
     */
    public ProductFiveViewHolder(@NonNull ItemProductFiveBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Binds one product; id is passed back unchanged to the listener on each tap. The steps run in
     * a fixed order that matters: changeColors runs after the price branch so its colors take
     * precedence, call-for-price runs after that so its text replaces the price, and the
     * product_card section runs last so its label colors and backgrounds win over earlier ones.
     */
    public void bind(int pos, ProductData productData, int id) {

        // The default display's width in pixels is the base for the card width below.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The cast holds only while defaultLayoutParent sits inside a LinearLayout; the same
        // params object is changed and set back so the new width is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.defaultLayoutParent.getLayoutParams();
        // Integer division runs first and drops the remainder: a 1080 px screen gives 1080 / 100 =
        // 10, times 50 = 540 px, and a 1099 px screen also gives 10 * 50 = 540 px.
        layoutParams.width = (width / 100) * 50; // 50 percent of the screen width
        itemView.defaultLayoutParent.setLayoutParams(layoutParams);

        // Both branches start from quantity 1 and not-in-cart, so a product that was in the cart
        // on an earlier bind is cleared once it has left the cart.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // The loop does not stop at the first match, so if several cart entries share this
            // product id the last one's quantity wins; a product with no match keeps quantity 1
            // and not-in-cart.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // Read back from productData, which was just set above, so this is the cart quantity or 1.
        quantity = productData.getCartQuantity();

        // Concatenating with "" turns the int into its decimal text, for example 3 becomes "3".
        itemView.updatedQntyTv.setText(quantity + "");

        itemView.productName.setText(productData.getProduct_name());

        // The delivery label must not be null; an empty label hides the view, and any other text
        // shows it on a newly built background each bind.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());

            GradientDrawable gradientDrawable = new GradientDrawable();
            // Only the exact string "0" picks second_primary_color; every other count, including
            // "00" or an empty string, picks App_theme_color.
            if (productData.getDelivery_count().equals("0")) {
                gradientDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // The 6sdp radius is set first and then overwritten with 0 for the "square" corner
            // style, so square apps get sharp label corners.
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(gradientDrawable);

        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        try {
            // Checking both has and isNull skips a missing key and an explicit JSON null alike, so
            // the layout's own title size stays in place.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                // The size is stored as a string and must hold an integer; a non-integer string
                // throws NumberFormatException, which the JSONException catch below does not
                // handle.
                int textSize = Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                // Each scaling truncates toward zero: 14 becomes (int) 25.9 = 25 on a phone, and
                // on a tablet (int) (25 * 1.3125) = (int) 32.8125 = 32; the result is applied as
                // raw pixels.
                textSize = (int) (textSize * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    textSize = (int) (textSize * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                // Only the string "1" switches the title to roboto_bold; any other value leaves
                // the typeface as it is.
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }

        } catch (JSONException e) {
            // A JSON failure skips the rest of the title styling, but the bind itself goes on.
            e.printStackTrace();
        }

        // With an empty image URL, no load is started and the image view is cleared.
        if (!productData.getProduct_image().isEmpty()) {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded, transformed
            // result on disk for later loads.
            Glide.with(context).load(productData.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false tells Glide the event was not handled here, so it
                            // goes on with its own failure handling for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Clearing the background once the image is ready removes whatever
                            // backdrop the view showed while loading; returning false still lets
                            // Glide place the drawable into productImg.
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            // Clearing cancels any pending request for this recycled view and removes its image,
            // so the previous product's picture does not remain.
            Glide.with(context).clear(itemView.productImg);
        }

        // The product counts as favourite when any stored favourite shares its id; the result is
        // written into productData, so the heart icon below and the listener see the same state.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isFavourite = false;
            for (ProductData favData : Constants.getFavouriteDataArrayList()) {
                if (favData.getProduct_id().equals(productData.getProduct_id())) {
                    isFavourite = true;
                }
            }
            productData.setFavourite(isFavourite);
        } else {
            productData.setFavourite(false);
        }

        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Both price strings must parse as floats; a non-numeric or null string throws out of
        // bind, as nothing here catches it.
        float discountPrice = Float.parseFloat(productData.getDiscountPrice());
        float originalPrice = Float.parseFloat(productData.getOriginalPrice());
        float discountAmount = 0;
        float discountPercent = 0;

        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and groups thousands by the default locale, for
            // example 1999.6 becomes "2,000" in an English locale; the currency text comes first
            // with one space.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", (Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR adds the strike-through flag without disturbing the other paint flags already on
            // orgPrice.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", (Float.parseFloat(productData.getDiscountPrice()))));

            itemView.textView5.setVisibility(View.VISIBLE);

            // With an original price of 200 and a discount price of 150, the amount is 50 and the
            // percent is 100 - (150 / 200 * 100) = 25, shown as "-25%". Both values stay 0 for
            // products without a discount and are reused later by the sale label text and the
            // custom label threshold.
            discountAmount = originalPrice - discountPrice;
            discountPercent = 100 - (discountPrice / originalPrice * 100);
            itemView.textView5.setText("-" + String.format("%.0f", discountPercent) + "%");
        } else {
            // AND with the inverted flag removes a strike-through that a recycled view may still
            // carry from an earlier discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", (Float.parseFloat(productData.getOriginalPrice()))));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // The rounded background is restored each bind, before the square style may flatten the
        // card below.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);

        if (Constants.app_corners_style.equals("square")) {
            // For square corners the discount badge gets a flat pink background in place of its
            // layout drawable.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.holo_pink_light));
            gd.setCornerRadius(0);
            itemView.textView5.setBackground(gd);

            itemView.imgCard.setRadius(0);
        }

        itemView.preOrderTv.setVisibility(View.GONE);
        // Only the exact string "true" counts as available; any other value, including "false" or
        // an empty string, shows the sold-out marker.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.updatedQntyTv.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        } else {
            // The quantity view is hidden first and then set below by cart presence; INVISIBLE
            // keeps its space in the layout, while GONE removes it.
            itemView.updatedQntyTv.setVisibility(View.GONE);
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setBackgroundColor(context.getResources().getColor(R.color.App_theme_color));
            itemView.updatedQntyTv.setTextColor(context.getResources().getColor(R.color.white));

            // Both branches follow one rule: the quantity view shows only when the product is in
            // the cart, whether or not it has variants.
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

            // The pre-order label is only ever made visible here. It is hidden earlier in every
            // bind, so a recycled view does not keep it from an earlier product.
            if (productData.isPreOrder() && Constants.product_template != null) {
                try {
                    // getJSONObject and getString throw JSONException on a missing key, and
                    // Color.parseColor throws IllegalArgumentException on a bad color; both are
                    // caught, so a bad color leaves the label visible with its upper-cased text
                    // but its previous color.
                    JSONObject settings = Constants.product_template.getJSONObject("settings");
                    String pre_order_product = settings.getString("pre_order_product");
                    if (pre_order_product.equals("1")) {
                        itemView.preOrderTv.setVisibility(View.VISIBLE);
                        itemView.preOrderTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                        itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        if (productData.getColorDataArrayList().size() > 0) {
            // The swatch list is built from getSelectedColorSwatches, while the test above uses
            // getColorDataArrayList.
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Runs after the price and availability colors above, so design_blocks colors replace them
        // whenever that object is present.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // The quantity view is hidden for call-for-price products even when they are in the cart.
        if (productData.isCallForPriceFound()) {
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(productData);
        } else {
            // Hidden for other products so a recycled card does not keep the button from an
            // earlier call-for-price product.
            itemView.callForPriceTv.setVisibility(View.GONE);
        }

        // 6sdp converted to pixels, used as the gap between each corner label and the edges of
        // imgCard.
        int margins = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        // The productCard label lets the custom-label checks leave the block with break
        // productCard; the click listeners after the block are still attached in that case.
        productCard:
        {
            try {
                // With no product_card settings, this block leaves all label views as they are.
                if (Constants.product_card != null) {

                    if (productData.isDiscount()) {
                        // Only "1" shows a sale label; any other value hides all three sale label
                        // views.
                        if (Constants.product_card.getString("sale_label_display").equals("1")) {
                            // org.json's isNull is true for a missing key as well as for JSON
                            // null, so either case, or an empty font name, skips the font step.
                            if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {

                                FontData fontdata = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                                // A null match leaves the current typeface and size of the sale
                                // label views.
                                if (fontdata != null) {
                                    // The font file is read from the app's internal files
                                    // directory under the matched file name.
                                    File fontFile = new File(context.getFilesDir(), fontdata.getFileName());
                                    itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                    // The style comes from the file name: a name containing "Bold"
                                    // but not "Bold Italic" gives BOLD, one containing "Italic"
                                    // but not "Bold Italic" gives ITALIC, one containing "Bold
                                    // Italic" gives BOLD_ITALIC, and a name with none of these
                                    // keeps the plain typeface set just above.
                                    if (fontdata.getFileName().contains("Bold") && !fontdata.getFileName().contains("Bold Italic")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                                    } else if (fontdata.getFileName().contains("Italic") && !fontdata.getFileName().contains("Bold Italic")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);

                                    } else if (fontdata.getFileName().contains("Bold Italic")) {
                                        itemView.textView5.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                        itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                                        itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);

                                    }
                                    // The font size must be an integer string; it is passed
                                    // through Constants.getFontSizeWithScreenSizes and applied as
                                    // pixels.
                                    itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontdata.getSize())));
                                    itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontdata.getSize())));
                                    itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontdata.getSize())));

                                }
                            }

                            // All three sale views get the same background and text color, so
                            // whichever one the position selects looks the same.
                            itemView.textView5.setBackground(Constants.setDrawable("sale"));
                            // Color values must be strings Color.parseColor accepts, such as
                            // "#RRGGBB"; only JSONException is caught in this block.
                            itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                            itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                            itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                            itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                            itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                            String label_text = Constants.product_card.getString("sale_label_display_text");

                            if (label_text.contains("{percentage}")) {
                                // A template "{percentage}% OFF" with a 25 percent discount
                                // becomes "25% OFF", and "{amount_off}" with prices 200 and 150
                                // becomes "50"; both placeholders may appear in one template.
                                label_text = label_text.replace("{percentage}", String.format("%.0f", discountPercent));
                            }
                            if (label_text.contains("{amount_off}")) {
                                label_text = label_text.replace("{amount_off}", String.format("%.0f", discountAmount));
                            }
                            // An empty template, after replacement, falls back to the bare
                            // percent, for example "25" with no sign or symbol.
                            if (label_text.isEmpty()) {
                                label_text = String.format("%.0f", discountPercent);
                            }

                            itemView.textView5.setText(label_text);
                            itemView.belowViewSale.setText(label_text);
                            itemView.aboveViewSale.setText(label_text);

                            // For example "bottom_right" yields vertical "bottom" and horizontal
                            // "right", and "above" yields vertical "above" with the default
                            // "left".
                            String label_position = Constants.product_card.getString("sale_label_position");
                            String vertical_pos = "top";
                            String horizontal_pos = "left";
                            // A position string with no "_" has one element, so only the vertical
                            // part is read and the horizontal part keeps its default.
                            String[] label_position_array = label_position.split("_");
                            if (label_position_array.length > 0) {
                                vertical_pos = label_position_array[0];
                                if (label_position_array.length > 1) {
                                    horizontal_pos = label_position_array[1];
                                }
                            }

                            // The four corner cases keep textView5 on the image and move it;
                            // "above" and "below" switch to the views outside the image; any other
                            // pair, such as "top_center", hides all three.
                            if (vertical_pos.equals("top") && horizontal_pos.equals("left")) {

                                ConstraintSet set = new ConstraintSet();
                                // clone copies the current constraints of defaultLayoutParent,
                                // which must be a ConstraintLayout. All four anchors of the label
                                // are cleared first so constraints from an earlier position on a
                                // recycled card do not remain, then two are connected to imgCard
                                // with the margin before applyTo writes them back.
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.textView5, ConstraintSet.TOP);
                                set.clear(R.id.textView5, ConstraintSet.START);
                                set.clear(R.id.textView5, ConstraintSet.END);
                                set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                                set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                                set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("top") && horizontal_pos.equals("right")) {

                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.textView5, ConstraintSet.TOP);
                                set.clear(R.id.textView5, ConstraintSet.START);
                                set.clear(R.id.textView5, ConstraintSet.END);
                                set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                                set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                                set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("left")) {

                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.textView5, ConstraintSet.TOP);
                                set.clear(R.id.textView5, ConstraintSet.START);
                                set.clear(R.id.textView5, ConstraintSet.END);
                                set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                                set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                                set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                                set.applyTo(itemView.defaultLayoutParent);
                                
                            } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("right")) {
                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.textView5, ConstraintSet.TOP);
                                set.clear(R.id.textView5, ConstraintSet.START);
                                set.clear(R.id.textView5, ConstraintSet.END);
                                set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                                set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                                set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                                set.applyTo(itemView.defaultLayoutParent);
                                
                            } else if (vertical_pos.equals("above")) {
                                // The outside label views are used instead of textView5, which is
                                // hidden so only one sale label shows.
                                itemView.textView5.setVisibility(View.GONE);
                                itemView.belowViewSale.setVisibility(View.GONE);
                                itemView.aboveViewSale.setVisibility(View.VISIBLE);
                            } else if (vertical_pos.equals("below")) {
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
                        // Products without a discount never show a sale label, whatever
                        // product_card says.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }


                    // Only "1" shows a new label; any other value hides all three new label views.
                    if (Constants.product_card.getString("new_label_display").equals("1")) {
                        if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                            // Font lookup, style by file name and size scaling follow the same
                            // rules as the sale label above.
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                            if (fontData != null) {
                                File file = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.newLabel.setTypeface(Typeface.createFromFile(file));
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file));
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(file));
                                if (fontData.getFileName().contains("Bold") && !fontData.getFileName().contains("Bold Italic")) {
                                    itemView.newLabel.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.aboveViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                    itemView.belowViewNew.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                                } else if (fontData.getFileName().contains("Italic") && !fontData.getFileName().contains("Bold Italic")) {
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

                        // The range is in days and must be an integer string. A product whose day
                        // difference is at most the range gets the label: with range 30, a product
                        // 30 days old shows it and one 31 days old does not.
                        int new_label_range = Integer.parseInt(Constants.product_card.getString("new_label_range"));

                        int daysDiff = Constants.getDaysDiff(productData);

                        if (daysDiff <= new_label_range) {
                            itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                            itemView.newLabel.setBackground(Constants.setDrawable("new"));
                            itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                            itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                            itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                            itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                            itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                            itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                            itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                            String label_position = Constants.product_card.getString("new_label_position");

                            String vertical_pos = "top";
                            String horizontal_pos = "left";
                            // The same split rule holds for the new label: a position without "_"
                            // has one part, and the horizontal part keeps its default.
                            String[] label_position_array = label_position.split("_");
                            if (label_position_array.length > 0) {
                                vertical_pos = label_position_array[0];
                                if (label_position_array.length > 1) {
                                    horizontal_pos = label_position_array[1];
                                }
                            }

                            // The on-image label is shown and the outside views hidden before the
                            // position switch, which then flips them for "above", "below" or an
                            // unknown position.
                            itemView.newLabel.setVisibility(View.VISIBLE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);

                            // Corner positions are anchored on imgCard in the same way as the sale
                            // label, only for newLabel.
                            if (vertical_pos.equals("top") && horizontal_pos.equals("left")) {

                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.newLabel, ConstraintSet.TOP);
                                set.clear(R.id.newLabel, ConstraintSet.START);
                                set.clear(R.id.newLabel, ConstraintSet.END);
                                set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                                set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                                set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("top") && horizontal_pos.equals("right")) {

                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.newLabel, ConstraintSet.TOP);
                                set.clear(R.id.newLabel, ConstraintSet.START);
                                set.clear(R.id.newLabel, ConstraintSet.END);
                                set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                                set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                                set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("left")) {

                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.newLabel, ConstraintSet.TOP);
                                set.clear(R.id.newLabel, ConstraintSet.START);
                                set.clear(R.id.newLabel, ConstraintSet.END);
                                set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                                set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                                set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("right")) {
                                ConstraintSet set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.newLabel, ConstraintSet.TOP);
                                set.clear(R.id.newLabel, ConstraintSet.START);
                                set.clear(R.id.newLabel, ConstraintSet.END);
                                set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                                set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                                set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                                set.applyTo(itemView.defaultLayoutParent);

                            } else if (vertical_pos.equals("above")) {
                                itemView.newLabel.setVisibility(View.GONE);
                                itemView.belowViewNew.setVisibility(View.GONE);
                                itemView.aboveViewNew.setVisibility(View.VISIBLE);
                            } else if (vertical_pos.equals("below")) {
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

                    // Only "1" shows the custom label; any other value hides all three custom
                    // label views.
                    if (Constants.product_card.getString("custom_label_display").equals("1")) {

                        // The same icon URL is loaded into all three image views before the
                        // display case and position decide which one, if any, is shown.
                        Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                        Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                        Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);

                        String label_position = "top_left";
                        String vertical_pos = "top";
                        String horizontal_pos = "left";

                        // The default "top_left" applies only when the key is JSON null; a missing
                        // key makes getString throw JSONException, which ends the label setup.
                        if (!Constants.product_card.isNull("custom_label_position")) {
                            label_position = Constants.product_card.getString("custom_label_position");
                            // Here the position default "top_left" applies only when the key is
                            // JSON null. A present value without a "_" keeps the default
                            // horizontal part.
                            String[] label_position_array = label_position.split("_");
                            if (label_position_array.length > 0) {
                                vertical_pos = label_position_array[0];
                                if (label_position_array.length > 1) {
                                    horizontal_pos = label_position_array[1];
                                }
                            }
                        }


                        // "all_products" skips every filter. "has_discount",
                        // "has_discount_greater" and "new_product" each hide the three views and
                        // leave the block when the product fails them; any other case always hides
                        // them.
                        if (!Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                            if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {
                                if (!productData.isDiscount()) {
                                    itemView.customImg.setVisibility(View.GONE);
                                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                                    break productCard;
                                }
                            } else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {
                                // The threshold is parsed as a float: with "20", a 25 percent
                                // discount passes and a 15 percent one is hidden. A product
                                // without a discount has discountPercent 0, so it passes only when
                                // the threshold is 0 or below.
                                if (!(discountPercent >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage")))) {
                                    itemView.customImg.setVisibility(View.GONE);
                                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                                    break productCard;
                                }
                            } else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                                // The day count must be an integer string; a product exactly
                                // new_product_days old still passes, as only a larger difference
                                // hides the label.
                                int new_label_days = Integer.parseInt(Constants.product_card.getString("new_product_days"));

                                int daysDiff = Constants.getDaysDiff(productData);
                                if (daysDiff > new_label_days) {
                                    itemView.customImg.setVisibility(View.GONE);
                                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                                    break productCard;
                                }

                            } else {
                                itemView.customImg.setVisibility(View.GONE);
                                itemView.belowViewCustomImg.setVisibility(View.GONE);
                                itemView.aboveViewCustomImg.setVisibility(View.GONE);
                                break productCard;
                            }
                        }

                        // Reached only when the display case allows the label; the on-image view
                        // is shown first and the switch below decides where it sits.
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        // Corner positions are anchored on imgCard as for the other labels;
                        // "above" and "below" use the outside views, and any other position hides
                        // all three.
                        if (vertical_pos.equals("top") && horizontal_pos.equals("left")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (vertical_pos.equals("top") && horizontal_pos.equals("right")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margins);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("left")) {

                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margins);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (vertical_pos.equals("bottom") && horizontal_pos.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margins);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margins);
                            set.applyTo(itemView.defaultLayoutParent);

                        } else if (vertical_pos.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (vertical_pos.equals("below")) {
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

                }
            } catch (JSONException js_e) {
                // A missing product_card key stops the rest of the label setup at that point;
                // views already changed keep their new state, and the listeners below are still
                // set.
                js_e.printStackTrace();
            }
        }

        // New lambdas each bind capture this productData and id, so a recycled card reports the
        // product it now shows; productImg is handed to the listener together with the product.
        itemView.getRoot().setOnClickListener(view -> listener.onProduct(itemView.productImg, productData, id));
        // The call-for-price button reports the same product and id through its own listener
        // method.
        itemView.callForPriceTv.setOnClickListener(view -> listener.onCallPrice(productData, id));
    }

    /**
     * The call-for-price text always replaces the price. The button is shown, with its text,
     * unless the product is sold out and "call_for_price_display_soldout" is not "1".
     */
    private void setCallForPriceSettings(ProductData productData) {
        // With no product_template, nothing in this method changes any view.
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String call_for_price_display_soldout = settings.getString("call_for_price_display_soldout");
                // A sold-out product with call_for_price_display_soldout "0" gets GONE; an
                // available product gets VISIBLE whatever that setting says.
                itemView.callForPriceTv.setVisibility(productData.getAvailableForSale().equals("true") || call_for_price_display_soldout.equals("1") ? View.VISIBLE : View.GONE);
                if (productData.getAvailableForSale().equals("true")) {
                    itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                } else {
                    if (call_for_price_display_soldout.equals("1")) {
                        itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }
                // The same text also replaces the price, and newPrice and textView5 are hidden so
                // no sale price or discount badge appears beside it.
                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            } catch (JSONException | IllegalArgumentException e) {
                // A missing key or a color Color.parseColor rejects stops here; the steps before
                // the failing call stay applied.
                e.printStackTrace();
            }

        }
    }


    /**
     * A new horizontal layout manager and a new adapter are set on every call, so the list always
     * shows the swatches of the product just bound.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Colors come from the design_blocks object in app_colors; when that key is missing or JSON
     * null nothing changes. isAvailable is compared with the exact string "true".
     */
    public void changeColors(boolean isOnSale, String isAvailable) {

        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (isOnSale) {
                    // The tint recolors whatever background textView5 has now; the product_card
                    // section later in bind may set a new background and text color on it.
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                    // On sale, orgPrice is the struck-through old price and takes
                    // compare_price_text; otherwise it is the only price and takes
                    // product_price_text.
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));

                } else {

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                }
                // newPrice always uses product_price_text, whether or not it is visible.
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Add-to-cart colors are applied only to available products, replacing the theme
                // colors set in bind.
                if (isAvailable.equals("true")) {
                    itemView.updatedQntyTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            // A missing key inside design_blocks stops the remaining color changes; colors already
            // set stay.
            e.printStackTrace();
        }
    }

}
