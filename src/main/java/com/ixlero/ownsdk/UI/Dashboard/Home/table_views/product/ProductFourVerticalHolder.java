/*
 * Renders one product card in a RecyclerView grid: each bind call rewrites every view in the card
 * from a ProductData and from shared app-wide state held on Constants. That state covers the cart
 * list, the favourites list, the app JSON, the colour JSON, the product card and template
 * settings, and the corner style. bind works in a fixed order: cart and favourite flags are
 * stamped onto the data, then name, image, prices, stock/cart controls and swatches are set. After
 * that, changeColors and setCallForPriceSettings override parts of that, and last the configurable
 * sale, new and custom-image labels are styled and positioned. Because holders are recycled, every
 * branch explicitly sets the visibility and styling it depends on rather than relying on layout
 * defaults.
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
import com.ixlero.ownsdk.databinding.ItemProductFourVerticalBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for the four-column vertical product card; all rendering is driven from bind, with
 * two private helpers and changeColors called from it in a fixed order.
 */
public class ProductFourVerticalHolder extends RecyclerView.ViewHolder {
    /**
     * Generated view binding for the card layout; every view reference in this holder goes through
     * it, and its root is the view handed to the RecyclerView.ViewHolder superclass.
     */
    public ItemProductFourVerticalBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Replaced with a fresh adapter on each bind that shows swatches, so it always refers to the
     * most recently bound product's swatch list.
     */
    ProductSwatchesAdapter productSwatchesAdapter;
    /**
     * Mirrors the cart quantity of the product last bound (1 when it is not in the cart); it is
     * reassigned at the start of every bind.
     */
    public int quantity = 1;

    /**
     * Stores the binding, a Context used for resources, Glide and fonts, and the listener that
     * receives card taps; nothing is rendered until bind is called.
     */
    public ProductFourVerticalHolder(ItemProductFourVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fully redraws the card for data; it also writes the cart quantity, cart-available and
     * favourite flags back onto data, so callers see those fields updated after binding.
     * productPosition is what the tap callback reports. Any outer try blocks only cover JSON
     * lookups, so number-parsing failures in prices or label ranges propagate out of this method.
     */
    public void bind(int position, ProductData data, int productPosition) {
        // Reset to quantity 1 and not-in-cart before searching, so a product that was in the cart
        // on a previous bind does not keep stale flags; both branches start from the same reset.
        if (Constants.getCartDataArrayList().size() == 0) {
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        } else {

            data.setCartQuantity(1);
            data.setCartAvailable(false);
            // The loop has no break, so if several cart entries share this product id the last
            // one's quantity wins; matching uses equals, so getProduct_id must be non-null.
            for (CartData d : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(d.getProduct_id())) {
                    data.setCartQuantity(d.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }
        // Shows the cart quantity in the stepper text, e.g. a cart entry with quantity 3 shows
        // "3", otherwise "1".
        quantity = data.getCartQuantity();
        itemView.quantityTv.setText("" + quantity);
        itemView.productName.setText(data.getProduct_name());
        // The delivery badge is shown only for a non-empty label; its rounded background is
        // rebuilt each time so the colour choice below cannot leak between recycled cards.
        if (!data.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText("" + data.getDelivery_label());
            GradientDrawable gd = new GradientDrawable();
            // A delivery count of exactly "0" picks the secondary colour; any other string,
            // including "00", picks the theme colour.
            if (data.getDelivery_count().equals("0")) {
                gd.setColor(context.getResources().getColor(R.color.second_primary_color));
            } else {
                gd.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));
            // The square corner style overrides the 6sdp radius set just above, so the order of
            // these two calls matters.
            if (Constants.app_corners_style.equals("square")) {
                gd.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(gd);
        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }
        try {
            // The title size from the app JSON is applied only when the key exists and is not
            // null; otherwise the layout's size stays, or whatever a previous bind set on this
            // recycled view.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int textSize = Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                // Compound assignment on an int truncates after each multiply: a configured size
                // of "12" becomes 12 × 1.85 = 22.2 → 22 px, and on a tablet 22 × 1.3125 = 28.875 →
                // 28 px. The value is applied as raw pixels below.
                textSize *= 1.85;
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    textSize *= 1.3125;
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                // Only the exact string "1" turns bold on; there is no else branch, so a card that
                // was bolded earlier stays bold when reused for a config that says otherwise.
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Images are loaded only for a non-empty URL and are disk-cached with both source and
        // transformed data via DiskCacheStrategy.ALL.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context)
                    .load(data.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image is ready, the placeholder backgrounds on the image
                            // view and its card are cleared so they do not show around the loaded
                            // picture.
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
            // With no URL, clearing the view cancels any pending request for it and releases the
            // image, so a recycled card does not keep showing the previous product's picture.
            Glide.with(context).clear(itemView.productImg);
        }
        // Favourite state is recomputed from the shared favourites list on every bind by product
        // id, stopping at the first match, and written back to data before the heart icon is
        // chosen.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean fav = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(data.getProduct_id())) {
                    fav = true;
                    break;
                }
            }
            data.setFavourite(fav);
        } else {
            data.setFavourite(false);
        }
        if (data.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        // Both price strings are parsed before the discount check, so each must be a valid float
        // string even for products without a discount; percentVal and amountOff stay 0 when there
        // is no discount and are reused later by the sale label and the custom-image threshold.
        float percentVal = 0, amountOff = 0;
        float discountPrice = Float.parseFloat(data.getDiscountPrice());
        float original = Float.parseFloat(data.getOriginalPrice());
        if (data.isDiscount()) {
            // "%,.0f" rounds to whole units with the default locale's grouping separator, e.g.
            // 12345.6 becomes "12,346" in an English locale, prefixed by the app currency and a
            // space.
            itemView.orgPrice.setText(Constants.app_currency+" " +String.format("%,.0f",Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is OR-ed into the existing paint flags so other flags on the
            // price text are kept.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" " +String.format("%,.0f",Float.parseFloat(data.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            amountOff = (original - discountPrice);
            // Worked example: original 1999, discount 1500 gives amountOff 499 and percentVal 100
            // − (1500 / 1999 × 100) ≈ 24.96, shown as "-25%" because "%.0f" rounds.
            percentVal = 100 - ((discountPrice) / original) * 100;
            itemView.textView5.setText("-" + String.format("%.0f", percentVal) + "%");
        } else {
            // Clearing the strike-through flag is needed because a recycled view may still carry
            // it from a discounted product bound earlier.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" " +String.format("%,.0f",Float.parseFloat(data.getOriginalPrice())));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));
            itemView.textView5.setVisibility(View.GONE);
        }
        // The rounded-top background is set on every bind so the card image frame starts from the
        // same state; the square style then flattens the card radius and gives the discount badge
        // a square pink background.
        itemView.imgCard.setBackgroundResource(R.drawable.top_corner_rounded);
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.holo_pink_light));
            gd.setCornerRadius(0);
            itemView.textView5.setBackground(gd);
            itemView.imgCard.setRadius(0);
        }
        // Stock is compared to the exact string "true"; anything else, including "True" or an
        // empty string, is treated as sold out.
        if (!data.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the stepper's space reserved, so sold-out cards
            // keep the same height as in-stock ones.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("OUT OF STOCK");
        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            // In-stock cards get a white stepper background with a 2 px secondary-colour outline
            // and theme-tinted plus/minus icons; changeColors may later replace these tints.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.white));
            gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            if (Constants.app_corners_style.equals("square")) {
                gd.setCornerRadius(0);
            }
            gd.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
            itemView.linearLayout.setBackground(gd);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.addToCartTv.setText("ADD TO CART");
            // Products with variants never show the quantity stepper; the single button reads
            // "UPDATE CART" when the product is already in the cart, or "ADD TO CART" (or the
            // pre-order text) when it is not.
            if (data.isVariantAvailable()) {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // The pre-order text replaces the button label only when a product template is
                    // loaded and its settings have pre_order_product exactly "1". The text is
                    // upper-cased.
                    if (data.isPreOrder()) {
                        if (Constants.product_template != null) {
                            try {
                                JSONObject settings = Constants.product_template.getJSONObject("settings");
                                if (settings.getString("pre_order_product").equals("1")) {
                                    itemView.addToCartTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                                    // Color.parseColor throws IllegalArgumentException for an
                                    // unparseable colour; it is caught with JSON errors, and the
                                    // label text already set on the line above stays in place.
                                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Without variants, a product in the cart shows the quantity stepper and hides the
                // button but keeps its space. A product not in the cart shows the add button and
                // the optional pre-order text under the same rules as the variant branch.
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    if (data.isPreOrder()) {
                        if (Constants.product_template != null) {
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
        }
        // The card root always gets a square white background with a 2 px dark-grey outline,
        // regardless of the corner style used elsewhere.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(0);
        gd.setStroke(2, context.getResources().getColor(R.color.dark_grey));
        itemView.getRoot().setBackground(gd);
        // Swatches appear only when the product has colour entries and variants; initProdSwatches
        // runs before the list is made visible.
        if (data.getColorDataArrayList().size() > 0 && data.isVariantAvailable()) {
            initProdSwatches(data);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }
        // Runs after the price and stock styling, so the design_blocks colours, when present,
        // override the resource colours set above for the name, prices, badge and stepper.
        changeColors(data.isDiscount(), data.getAvailableForSale());
        // Runs after changeColors, so call-for-price text and colour take precedence over both the
        // normal price display and the themed colours.
        if (data.isCallForPriceFound()) {
            setCallForPriceSettings(data);
        }
        // 6sdp expressed in pixels; used as the offset of every corner-positioned label from the
        // image card's edges.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        try {
            // With no product card configuration, none of the label views below are touched and
            // they keep the layout's or a previous bind's state. Inside this block, any missing
            // key throws JSONException and skips every later label step.
            if (Constants.product_card != null) {
                ConstraintSet set;
                //=================== for sale label ==============================
                if (data.isDiscount()) {
                    // The sale label is configured only for discounted products with
                    // sale_label_display exactly "1"; three copies are styled identically
                    // (on-image, above and below) and the position setting picks which one shows.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            // A custom font is applied only when a non-null, non-empty font name
                            // matches a FontData from Constants.getMatchedFont; its file is read
                            // from the app's internal files directory.
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                // The style passed with the typeface follows the font file name: a
                                // name containing "Bold" gets BOLD, otherwise one containing
                                // "Italic" gets ITALIC; other names keep the plain typeface set
                                // above.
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
                                // The FontData size must be an integer string; it is converted by
                                // Constants.getFontSizeWithScreenSizes and applied as raw pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }
                        // The background from Constants.setDrawable and the configured text colour
                        // replace the badge styling set earlier, including the text colour applied
                        // by changeColors.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                        // The label template may contain {percentage} and {amount_off}
                        // placeholders: with the example above, "{percentage}% OFF" becomes "25%
                        // OFF" and "SAVE {amount_off}" becomes "SAVE 499".
                        String labelText = Constants.product_card.getString("sale_label_display_text");
                        if (labelText.contains("{percentage}")) {
                            labelText = labelText.replace("{percentage}", String.format("%.0f", percentVal));
                        }
                        if (labelText.contains("{amount_off}")) {
                            labelText = labelText.replace("{amount_off}", String.format("%.0f", amountOff));
                        }
                        // An empty template falls back to the bare rounded percentage, e.g. "25",
                        // replacing the "-25%" set in the price step.
                        if (labelText.isEmpty()) {
                            labelText = String.format("%.0f", percentVal);
                        }
                        itemView.textView5.setText("" + labelText);
                        itemView.belowViewSale.setText("" + labelText);
                        itemView.aboveViewSale.setText("" + labelText);
                        // Positions are "vertical_horizontal" strings: "top_left" gives ver "top"
                        // and hor "left", while "above" gives ver "above" and hor "". Only a value
                        // made solely of underscores splits to no elements and falls back to
                        // top-left.
                        String[] pa = Constants.product_card.getString("sale_label_position").split("_");
                        String ver, hor;
                        if (pa.length > 0) {
                            ver = pa[0];
                            hor = pa.length > 1 ? pa[1] : "";
                        } else {
                            ver = "top";
                            hor = "left";
                        }
                        // Each corner case clones the layout's current constraints, clears all
                        // four sides of the badge, then anchors two sides to the image card.
                        // Clearing first ensures no anchor from an earlier placement survives on a
                        // recycled card. Visibility is not changed here, so the badge stays as the
                        // price and call-for-price steps left it.
                        if (ver.equals("top") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);
                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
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
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }
                //========= for new label =================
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
                    // new_label_range must be an integer string, since a NumberFormatException is
                    // not caught here. The label shows when Constants.getDaysDiff(data) is at most
                    // that value; e.g. range "30" shows it for a result of 30 but not 31.
                    int days = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(data) <= days) {
                        itemView.newLabel.setText("" + Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.aboveViewNew.setText("" + Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.belowViewNew.setText("" + Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        String ver, hor;
                        String[] pa = Constants.product_card.getString("new_label_position").split("_");
                        if (pa.length > 0) {
                            ver = pa[0];
                            hor = pa.length > 1 ? pa[1] : "";
                        } else {
                            ver = "top";
                            hor = "left";
                        }
                        // The on-image label is made visible before positioning so the four corner
                        // cases only need to move it; the above, below and unknown cases then
                        // override this.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        // Same clone, clear and connect pattern as the sale badge, applied to the
                        // new label with the same margin.
                        if (ver.equals("top") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);
                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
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
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }
                } else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }
                //======== for custom image ===============
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);
                    String ver, hor;
                    // A null position defaults to top-left; a present value is split like the
                    // other labels.
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        String[] pa = Constants.product_card.getString("custom_label_position").split("_");
                        if (pa.length > 0) {
                            ver = pa[0];
                            hor = pa.length > 1 ? pa[1] : "";
                        } else {
                            ver = "top";
                            hor = "left";
                        }
                    } else {
                        ver = "top";
                        hor = "left";
                    }
                    // The display case picks when the image appears: "all_products" always,
                    // "has_discount" only for discounted products, "has_discount_greater" by
                    // percentage, and "new_product" by age. Any other value hides all three
                    // copies. Each shown case then applies the same position handling.
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        if (ver.equals("top") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("top") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("left")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            set.applyTo(itemView.defaultLayoutParent);
                        } else if (ver.equals("bottom") && hor.equals("right")) {
                            set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);
                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            set.applyTo(itemView.defaultLayoutParent);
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
                        if (data.isDiscount()) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                            if (ver.equals("top") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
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
                        // The threshold must be a float string. Because percentVal is 0 for
                        // products without a discount, a threshold of "0" shows the image on every
                        // product; with a threshold of "20", the 24.96% example qualifies.
                        if (percentVal >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                            if (ver.equals("top") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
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
                        // Uses its own new_product_days setting, separate from the new label's
                        // range, with the same at-most comparison against
                        // Constants.getDaysDiff(data).
                        int days = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        if (Constants.getDaysDiff(data) <= days) {
                            itemView.customImg.setVisibility(View.VISIBLE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                            if (ver.equals("top") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("top") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("left")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                                set.applyTo(itemView.defaultLayoutParent);
                            } else if (ver.equals("bottom") && hor.equals("right")) {
                                set = new ConstraintSet();
                                set.clone(itemView.defaultLayoutParent);
                                set.clear(R.id.customImg, ConstraintSet.TOP);
                                set.clear(R.id.customImg, ConstraintSet.START);
                                set.clear(R.id.customImg, ConstraintSet.END);
                                set.clear(R.id.customImg, ConstraintSet.BOTTOM);
                                set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, margin);
                                set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                                set.applyTo(itemView.defaultLayoutParent);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole card is the tap target; it reports the image view, the bound data and
        // productPosition to the listener, and is reattached on each bind so it always refers to
        // the current data.
        itemView.getRoot().setOnClickListener((v) -> {
            listener.onProduct(itemView.productImg, data, productPosition);
        });
    }

    /**
     * Replaces the price with call-for-price text and colour from the product template settings,
     * and hides the discounted price and badge; it does nothing when no template is loaded. The
     * button text is replaced for in-stock products, and for sold-out ones only when
     * call_for_price_display_soldout is exactly "1". A bad colour string raises
     * IllegalArgumentException, which is caught, and steps already done stay applied.
     */
    private void setCallForPriceSettings(ProductData data) {
        if (Constants.product_template != null) {
            try {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String show_btn = settings.getString("call_for_price_display_soldout");
                if (!data.getAvailableForSale().equals("true")) {
                    if (show_btn.equals("1")) {
                        itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                } else {
                    itemView.addToCartTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }
                // Unlike the button, the price text is always replaced, so a sold-out
                // call-for-price product still shows the call-for-price text in place of its
                // price.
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
     * Lays the swatches out in one horizontal row and installs a new adapter built from the
     * product's selected colour swatches, replacing any adapter from an earlier bind.
     */
    private void initProdSwatches(ProductData data) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productSwatchesAdapter = new ProductSwatchesAdapter(context, data.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // The adapter was just created and attached, so this notify only asks the list to draw
        // from the adapter's current data.
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Applies the theme colours from the design_blocks object of the app colour JSON, if that
     * object is present and not null. discount chooses between the compare-price and normal price
     * colour for the original price. sold is matched against the exact string "true" to style the
     * stepper. A JSON error stops at that point and keeps colours already applied.
     */
    public void changeColors(boolean discount, String sold) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                // For discounts the badge is tinted through its background tint list, which keeps
                // the badge drawable's shape while changing its colour.
                if (discount) {
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                // The discounted price always uses the normal price colour, even when it is
                // hidden.
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // In-stock cards rebuild the stepper background and colour the plus, minus,
                // quantity and button text with the add-to-cart colour; sold-out cards keep the
                // styling from bind, including the "OUT OF STOCK" text colour.
                if (sold.equals("true")) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(context.getResources().getColor(R.color.white));
                    gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gd.setCornerRadius(0);
                    }
                    itemView.linearLayout.setBackground(gd);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
