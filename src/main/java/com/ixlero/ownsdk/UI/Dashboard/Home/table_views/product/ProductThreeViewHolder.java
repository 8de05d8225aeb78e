/*
 * Renders one product as a card in a RecyclerView row. bind reads the shared cart and favourite
 * lists and the static JSON settings held in Constants, and writes cart and favourite state back
 * onto the ProductData. It then fills in the name, image, prices, stock controls, colour swatches
 * and the sale, new and custom labels. Order matters: stock styling comes before changeColors,
 * whose colours replace it, and call-for-price runs after both so its hiding of cart controls
 * wins. Swatches go through initProdSwatches, which keeps one adapter field across rebinds, and
 * clicks go to the ProductListener given at construction.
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
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.ixlero.ownsdk.databinding.ItemProductThreeBinding;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.Alignment;
import com.ixlero.ownsdk.external_dependencies.FlowLayoutManager.FlowLayoutManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder is reused for different products, so many branches in bind set state both ways, for
 * example clearing strike-through when there is no discount, so that it does not carry over from
 * the previous product.
 */
public class ProductThreeViewHolder extends RecyclerView.ViewHolder {
    Context context;
    /**
     * This field has the same name as the inherited ViewHolder field, so within this class
     * itemView means the generated binding. The plain View passed to super is the binding's root.
     */
    ItemProductThreeBinding itemView;
    ProductListener listener;
    /**
     * Quantity shown for the bound product. It is reset on each bind from the matching cart entry,
     * or to 1 when the product is not in the cart.
     */
    int quantity = 1;
    /**
     * Null until the first bind that has colour swatches. initProdSwatches uses that null check to
     * add the spacing decoration only once, then replaces the adapter on every swatch bind.
     */
    ProductSwatchesAdapter productSwatchesAdapter;

    /**
     * The binding's root becomes the ViewHolder's item view. The context is used for resources,
     * Glide and fonts, and the listener receives card and call-for-price clicks.
     */
    public ProductThreeViewHolder(ItemProductThreeBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Called on every (re)bind with the product and its adapter position. The click lambdas at the
     * end capture that position, so they report the position as it was at bind time.
     */
    public void bind(ProductData data, int position) {
        // Raw pixel width of the default display, used just below to size the card to about half
        // the screen.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.defaultLayoutParent.getLayoutParams();
        // Integer division runs first, so the width comes out as a multiple of 50. A 1080 px
        // screen gives 1080 / 100 = 10, then 10 * 50 = 500 px rather than 540.
        params.width = width / 100 * 50;
        itemView.defaultLayoutParent.setLayoutParams(params);

        //cart related
        if (Constants.getCartDataArrayList().size() == 0) {
            // Cart state is recomputed on every bind, so changes to the shared cart list since the
            // last bind show up. With an empty cart the product gets quantity 1 and is marked as
            // not in the cart.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else {
            // Defaults are written first and then overwritten by the loop. The loop has no break,
            // so if several cart entries share this product id, the last one's quantity is kept. A
            // product with no match keeps quantity 1 and not-in-cart.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (data.getProduct_id().equals(cartData.getProduct_id())) {
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }
        // Both quantity views get the same number. A variant product already in the cart shows
        // updatedQntyTv, while a non-variant product in the cart shows linearLayout instead.
        quantity = data.getCartQuantity();
        itemView.quantityTv.setText("" + quantity);
        itemView.updatedQntyTv.setText("" + quantity);
        //cart related

        itemView.productName.setText(data.getProduct_name());

        // The delivery label appears only when its text is non-empty. Its pill colour depends on
        // delivery_count: the second primary colour for the exact string "0", and the app theme
        // colour for any other string.
        if (!data.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(data.getDelivery_label());
            GradientDrawable shape = new GradientDrawable();
            if (data.getDelivery_count().equals("0")) {
                shape.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else {
                shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            // A 6sdp corner radius is set first and then zeroed for the square corner style, so
            // square-style apps get a sharp-edged label.
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }

            itemView.deliveryLabel.setBackground(shape);
        }else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        try {
            // Each title setting applies only when its key is present and not null. Otherwise the
            // title keeps whatever size and typeface the view already has.
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int size = Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                // The configured size is scaled by 1.85, truncated, and applied in pixels. A size
                // of 14 gives 25.9, cut to 25 px on phones; on tablets 25 * 1.3125 = 32.8125,
                // giving 32 px.
                double updatedSize = (int) (size * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    int size1 = (int) (updatedSize * 1.3125);
                    itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1);
                }else {
                    itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) updatedSize);
                }
            }

            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {
                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    // Only the exact string "1" switches the title to the bundled Roboto bold
                    // font, with bold style on top.
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(typeface, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!data.getProduct_image().isEmpty()) {
            // On a successful load, onResourceReady removes the placeholder backgrounds from both
            // the image and its card. Both callbacks return false, so Glide still puts the result
            // into the view itself. DiskCacheStrategy.ALL caches both the source and the
            // transformed image.
            Glide
                    .with(context)
                    .load(data.getProduct_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            itemView.productImg.setBackgroundResource(0);
                            itemView.productImg.setBackground(null);
                            itemView.imgCard.setBackgroundResource(0);
                            itemView.imgCard.setBackground(null);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        }else {
            // With no image URL, any pending load into this reused view is cancelled and its
            // current image cleared, so another product's picture is not left showing.
            Glide.with(context).clear(itemView.productImg);
        }

        //favorite
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            // Favourite state is matched by product id against the shared favourites list and
            // stored on the data object. The loop stops at the first match, and an empty list
            // means not favourite.
            boolean isFavourite = false;
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                if (productData.getProduct_id().equals(data.getProduct_id())) {
                    isFavourite = true;
                    break;
                }
            }
            data.setFavourite(isFavourite);
        }else {
            data.setFavourite(false);
        }

        if (data.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        }else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }
        //favorite


        float newPrice = Float.parseFloat(data.getDiscountPrice());
        // Both prices are parsed from strings on every bind, even without a discount. percentage
        // and discount stay 0 unless the discount branch runs, and the sale label and custom label
        // rules further down reuse these two values.
        float orgPrice = Float.parseFloat(data.getOriginalPrice());
        float percentage = 0;
        float discount = 0;
        if (data.isDiscount()) {
            // "%,.0f" prints whole units with the default locale's grouping, so 1234.5 becomes
            // "1,235" in an English locale. The app currency and a space come before it.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Strike-through is added by OR-ing the paint flag and removed in the other branch by
            // AND-ing its complement, because the flag stays on the view across rebinds.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            // Worked case: an original price of 200 and a discount price of 150 give discount 50
            // and percentage 100 - (150 / 200 * 100) = 25, shown as "-25%". "%.0f" rounds, so 24.6
            // shows as 25.
            discount = (orgPrice - newPrice);
            percentage = 100 - ((newPrice / orgPrice) * 100);
            itemView.textView5.setText("-" + String.format("%.0f", percentage) + "%");



        }else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // The image card always gets the rounded white background first. The square style then
        // replaces the root background with a white rectangle with a 1 px dark grey border,
        // flattens the discount badge and sets the card radius to 0.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(shape);

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(context.getResources().getColor(R.color.holo_pink_light));
            shape1.setCornerRadius(0);
            itemView.textView5.setBackground(shape1);
            itemView.imgCard.setRadius(0);
        }


        // The pre-order tag is hidden up front, so it shows only when the pre-order check further
        // down passes for this product.
        itemView.preOrderTv.setVisibility(View.GONE);
        // Any availableForSale value other than the exact string "true", including "false" or an
        // empty string, takes the sold-out path.
        if (!data.getAvailableForSale().equals("true")) {
            //sold-out
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            // Sold-out products hide the stepper, the quantity badge and the add button as
            // INVISIBLE rather than GONE, so the views keep their space. The grey background is
            // still set on the add button before it is hidden.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_grey);
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable shape1 = new GradientDrawable();
                shape1.setColor(context.getResources().getColor(R.color.dark_grey));
                shape1.setCornerRadius(0);
                itemView.addToCartTv.setBackground(shape1);
            }
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
        }else {
            //available
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_drawable);
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable shape1 = new GradientDrawable();
                shape1.setColor(context.getResources().getColor(R.color.App_theme_color));
                shape1.setCornerRadius(0);
                itemView.addToCartTv.setBackground(shape1);
            }
            // The controls are tinted white here. When design_blocks colours exist, changeColors
            // later replaces the plus, minus and icon tints and the add button background.
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.addToCartIv.setColorFilter(context.getResources().getColor(R.color.white));
            // Only one control shows. A variant product in the cart shows the quantity badge, a
            // non-variant product in the cart shows the plus/minus stepper, and any product not in
            // the cart shows the add button.
            if (data.isVariantAvailable()) {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }else {
                if (data.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }

            //preorder
            if (data.isPreOrder()) {
                // The pre-order tag needs both the product flag and the template setting
                // pre_order_product equal to "1". The button text is upper-cased and its colour
                // parsed from the template. An invalid colour string throws
                // IllegalArgumentException, caught here along with JSON errors, after the text is
                // already set.
                try {
                    if (Constants.product_template != null) {
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        String pre_order_product = settings.getString("pre_order_product");
                        if (pre_order_product.equals("1")) {
                            itemView.preOrderTv.setVisibility(View.VISIBLE);
                            itemView.preOrderTv.setText(settings.getString("pre_order_button_text").toUpperCase());
                            itemView.preOrderTv.setTextColor(Color.parseColor(settings.getString("pre_order_button_text_color")));
                        }
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            //preorder
        }

        // The swatch row shows only when the product has colour data, and it is filled by
        // initProdSwatches before being made visible.
        if (data.getColorDataArrayList().size() > 0) {
            initProdSwatches(data);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        }else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // This runs after the stock styling above, so when design_blocks colours exist, its
        // backgrounds and tints override the defaults set there.
        changeColors(data.isDiscount(), data.getAvailableForSale());

        //call for price
        if(data.isCallForPriceFound()) {
            // Call-for-price hides all three cart controls, whatever the stock logic chose.
            // setCallForPriceSettings then decides whether its own button shows and replaces the
            // price text.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
            setCallForPriceSettings(data);
        }else {
            itemView.callForPriceTv.setVisibility(View.GONE);
        }


        // Margin in pixels between a label and the image card edges, used for every corner
        // placement below.
        int _6sdp = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);

        try {
            // All label settings come from the product_card JSON; when it is null, none of the
            // sale, new or custom label views are touched. getString on a missing key throws
            // JSONException, which ends the whole block at that point and skips any later labels.
            if (Constants.product_card != null) {
                //sale label
                if (data.isDiscount()) {
                    // The sale label applies only to discounted products with sale_label_display
                    // "1". Any other case hides all three sale views: textView5, anchored to the
                    // image card, and the above and below variants.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {
                        //fonts work
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            // The font is looked up by name and loaded from a file under the app's
                            // files directory. Nothing changes if no matching font is found.
                            FontData fontData =  Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));
                            if (fontData != null) {
                                File typeFontsDir = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(typeFontsDir));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(typeFontsDir));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(typeFontsDir));

                                // "Bold Italic" must be tested before "Bold" and "Italic", because
                                // a name containing it also contains each of those words. A name
                                // with none of them keeps the plain style set just above.
                                if (fontData.getFileName().contains("Bold Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                                }else if (fontData.getFileName().contains("Bold")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                                }else if (fontData.getFileName().contains("Italic")) {
                                    itemView.textView5.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                                    itemView.belowViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                                    itemView.aboveViewSale.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                                }

                                // The font's size string is parsed as an integer and passed
                                // through the shared screen-size scaling before being applied in
                                // pixels.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            }
                        }

                        // These calls replace the badge background and text colour set earlier by
                        // the square style and by changeColors.
                        itemView.textView5.setBackground(Constants.setDrawable("sale"));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                        itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                        // Placeholders in the template are filled in. "{percentage}% OFF" with a
                        // 25 % discount becomes "25% OFF", and "Save {amount_off}" with a discount
                        // of 50 becomes "Save 50". An empty template falls back to the bare
                        // percentage, here "25".
                        String displaySaleLabelText = Constants.product_card.getString("sale_label_display_text");

                        if (displaySaleLabelText.contains("{percentage}")) {
                            displaySaleLabelText = displaySaleLabelText.replace("{percentage}", String.format("%.0f", percentage));
                        }

                        if (displaySaleLabelText.contains("{amount_off}")) {
                            displaySaleLabelText = displaySaleLabelText.replace("{amount_off}", String.format("%.0f", discount));
                        }

                        if (displaySaleLabelText.isEmpty()) {
                            displaySaleLabelText = String.format("%.0f", percentage);
                        }

                        itemView.textView5.setText(displaySaleLabelText);
                        itemView.belowViewSale.setText(displaySaleLabelText);
                        itemView.aboveViewSale.setText(displaySaleLabelText);

                        String labelPosition = Constants.product_card.getString("sale_label_position");
                        // The position has the form "vertical_horizontal". "top_right" splits into
                        // top and right, while a single word such as "above" leaves the horizontal
                        // part at its default "left". Any words after the second are ignored.
                        String split[] = labelPosition.split("_");
                        String topOrBottom = "top", rightOrLeft = "left";

                        if (split.length > 0) {
                            topOrBottom = split[0];
                            rightOrLeft = split.length > 1 ? split[1] : rightOrLeft;
                        }

                        // Each corner case clones the card layout's current constraints, clears
                        // all four anchors of the badge, and pins it to two edges of the image
                        // card with a 6sdp margin. These branches leave the badge's visibility as
                        // the price block set it.
                        if (topOrBottom.equals("top") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("top") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.textView5, ConstraintSet.TOP);
                            set.clear(R.id.textView5, ConstraintSet.START);
                            set.clear(R.id.textView5, ConstraintSet.END);
                            set.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            set.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("above")){
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        }else if (topOrBottom.equals("below")){
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }else {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }

                    }else {
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);

                    }
                }else {
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }
                //sale label

                //new label
                if (Constants.product_card.getString("new_label_display").equals("1")) {
                    //fonts work
                    if (!Constants.product_card.isNull("new_label_display_font") && !Constants.product_card.getString("new_label_display_font").isEmpty()) {
                        // Same font lookup and style order as the sale label, applied to the three
                        // new label views.
                        FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("new_label_display_font"));
                        if (fontData != null) {
                            File typeFontsDir = new File(context.getFilesDir(), fontData.getFileName());
                            itemView.newLabel.setTypeface(Typeface.createFromFile(typeFontsDir));
                            itemView.aboveViewNew.setTypeface(Typeface.createFromFile(typeFontsDir));
                            itemView.belowViewNew.setTypeface(Typeface.createFromFile(typeFontsDir));

                            if (fontData.getFileName().contains("Bold Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD_ITALIC);
                            }else if (fontData.getFileName().contains("Bold")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.BOLD);
                            }else if (fontData.getFileName().contains("Italic")) {
                                itemView.newLabel.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                                itemView.aboveViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                                itemView.belowViewNew.setTypeface(Typeface.createFromFile(typeFontsDir), Typeface.ITALIC);
                            }

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The product counts as new when Constants.getDaysDiff returns at most
                    // new_label_range. With a range of 30, a value of 30 still shows the label and
                    // 31 hides it.
                    int new_label_range = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(data) <= new_label_range) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));


                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String labelPosition = Constants.product_card.getString("new_label_position");
                        String split[] = labelPosition.split("_");
                        String topOrBottom = "top", rightOrLeft = "left";

                        if (split.length > 0) {
                            topOrBottom = split[0];
                            rightOrLeft = split.length > 1 ? split[1] : rightOrLeft;
                        }
                        // Unlike the sale label, the on-image new label is made visible here and
                        // the above and below variants are hidden. The position branches then only
                        // move it or switch to a variant.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        // Same corner anchoring as the sale badge, applied to newLabel. An
                        // unmatched position hides all three new label views.
                        if (topOrBottom.equals("top") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);

                        }else if (topOrBottom.equals("top") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);

                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.newLabel, ConstraintSet.TOP);
                            set.clear(R.id.newLabel, ConstraintSet.START);
                            set.clear(R.id.newLabel, ConstraintSet.END);
                            set.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            set.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("above")){
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);

                        }else if (topOrBottom.equals("below")){
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.VISIBLE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                        }else {
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                        }
                    }else {
                        itemView.newLabel.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                    }

                }else {
                    itemView.newLabel.setVisibility(View.GONE);
                    itemView.aboveViewNew.setVisibility(View.GONE);
                    itemView.belowViewNew.setVisibility(View.GONE);
                }
                //new label

                //custom label
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    // The same icon URL is loaded into all three custom label views, so whichever
                    // placement is chosen already has its image. Visibility is decided afterwards.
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


                    // Unlike the other labels, a null custom_label_position is accepted, and the
                    // icon then defaults to the top-left corner.
                    String labelPosition = null;
                    String topOrBottom = "top", rightOrLeft = "left";
                    if (!Constants.product_card.isNull("custom_label_position")) {
                        labelPosition = Constants.product_card.getString("custom_label_position");
                        String split[] = labelPosition.split("_");
                        if (split.length > 0){
                            topOrBottom = split[0];
                            rightOrLeft = split.length > 1 ? split[1] : rightOrLeft;
                        }
                    }

                    // display stays false for any custom_label_display_case other than the four
                    // strings handled below.
                    boolean display = false;
                    if (Constants.product_card.getString("custom_label_display_case").equals("all_products")) {

                        display = true;
                    }else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount")) {

                        if (data.isDiscount()){
                            display = true;
                        }else {
                            display = false;
                        }
                    }else if (Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")) {

                        // The computed discount percentage is compared with the configured
                        // threshold, inclusively, so 25 % passes a threshold of "20" or "25". A
                        // product without a discount has percentage 0, so it passes only with a
                        // threshold of 0 or less.
                        if (percentage >= Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"))) {
                            display = true;
                        }else {
                            display = false;
                        }
                    }else if (Constants.product_card.getString("custom_label_display_case").equals("new_product")) {

                        // This case uses its own new_product_days setting, separate from
                        // new_label_range, with the same inclusive day comparison.
                        int new_label_days = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        if (Constants.getDaysDiff(data) <= new_label_days) {
                            display = true;
                        }else {
                            display = false;
                        }
                    }

                    // The on-image icon follows display, and both variants are hidden first. The
                    // branches below then move the icon or swap to a variant.
                    itemView.customImg.setVisibility(display ? View.VISIBLE : View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);

                    if (display) {
                        if (topOrBottom.equals("top") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("top") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, _6sdp);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("left")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("bottom") && rightOrLeft.equals("right")) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(itemView.defaultLayoutParent);

                            set.clear(R.id.customImg, ConstraintSet.TOP);
                            set.clear(R.id.customImg, ConstraintSet.START);
                            set.clear(R.id.customImg, ConstraintSet.END);
                            set.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            set.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.imgCard, ConstraintSet.BOTTOM, _6sdp);
                            set.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, _6sdp);

                            set.applyTo(itemView.defaultLayoutParent);
                        }else if (topOrBottom.equals("above")){
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        }else if (topOrBottom.equals("below")){
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }
                    }else {
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }

                }else {
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
                //custom label
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Listeners are set on every bind, so they capture the current data and position. The root
        // click also passes the product image view to the listener.
        itemView.getRoot().setOnClickListener(v -> listener.onProduct(itemView.productImg, data, position));

        itemView.callForPriceTv.setOnClickListener(v -> listener.onCallPrice(data, position));
    }

    /**
     * Fills the call-for-price button and the price text from the product template's settings, and
     * does nothing when product_template is null. JSON errors and invalid colour strings are
     * caught, which can leave the views partly updated.
     */
    private void setCallForPriceSettings(ProductData data) {
        try {
            if (Constants.product_template != null) {
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String call_for_price_display_soldout = settings.getString("call_for_price_display_soldout");
                // The button shows for available products, and for sold-out products only when
                // call_for_price_display_soldout is "1". For example, availableForSale "false"
                // with the setting "0" gives GONE.
                itemView.callForPriceTv.setVisibility(data.getAvailableForSale().equals("true") || call_for_price_display_soldout.equals("1") ? View.VISIBLE : View.GONE);

                // For a sold-out product the button shows, with its text and colour, only when the
                // soldout setting is "1".
                if (!data.getAvailableForSale().equals("true")) {
                    if (call_for_price_display_soldout.equals("1")) {
                        itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                    }
                }else {
                    itemView.callForPriceTv.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.callForPriceTv.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                }

                // The original price text is replaced by the same upper-cased button text and
                // colour, and the discount price and badge are hidden, so neither price figure
                // stays in the card's price views.
                itemView.orgPrice.setText(settings.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);

            }
        } catch (JSONException | IllegalArgumentException e){
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds the swatch list for the current product. Each call creates a fresh left-aligned
     * flow layout manager with measurement caching, then a new adapter over the product's selected
     * colour swatches.
     */
    private void initProdSwatches(ProductData data) {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setMeasurementCacheEnabled(true);
        itemView.prodSwatchesRv.setLayoutManager(flowLayoutManager);



        // The decoration is added only while the adapter field is still null, that is, on this
        // holder's first swatch bind. RecyclerView adds the offsets of every attached decoration
        // together, so adding one per bind would widen the gaps each time.
        if (productSwatchesAdapter == null) {
            itemView.prodSwatchesRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each swatch gets a 6sdp gap on its right and none on the other sides.
                    int _6sdp = context.getResources().getDimensionPixelOffset(com.intuit.sdp.R.dimen._6sdp);
                    outRect.set(0, 0, _6sdp, 0);
                }
            });
        }

        // A new adapter replaces the old one on each call, so the previous product's swatches are
        // not reused.
        productSwatchesAdapter = new ProductSwatchesAdapter(context, data.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        productSwatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the app's design_blocks colour scheme and changes nothing when that key is missing
     * or null. For discounted products it tints the badge and gives the original price the
     * compare-price colour; otherwise the original price takes the normal price colour.
     */
    public void changeColors(boolean discount, String availableForSale) {

        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if (discount) {
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                }else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }

                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // Cart control colours are set only for available products, so sold-out items keep
                // the grey styling applied in bind.
                if (availableForSale.equals("true")) {
                    int _10sdp = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);

                    // The square corner style sets the radius to 0, giving plain rectangles for
                    // all three shapes below.
                    if (Constants.app_corners_style.equals("square")) {
                        _10sdp = 0;
                    }

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.white));
                    // Radii come in x/y pairs per corner, in the order top-left, top-right,
                    // bottom-right, bottom-left. Putting 10sdp in the first and third pairs rounds
                    // only the top-left and bottom-right corners.
                    shape.setCornerRadii(new float[] { _10sdp, _10sdp, 0, 0, _10sdp, _10sdp, 0, 0 });
                    // The stepper gets a white fill with a 2 px border in the add-to-cart colour,
                    // while the add button and the quantity badge below are filled with that
                    // colour.
                    shape.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(shape);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));



                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape1.setCornerRadii(new float[] { _10sdp, _10sdp, 0, 0, _10sdp, _10sdp, 0, 0 });
                    itemView.addToCartTv.setBackground(shape1);

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape2.setCornerRadii(new float[] { _10sdp, _10sdp, 0, 0, _10sdp, _10sdp, 0, 0 });
                    itemView.updatedQntyTv.setBackground(shape2);

                    // Text and icon on the filled controls use add_to_cart_text, a separate
                    // setting from the fill colour add_to_cart_background.
                    itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                    itemView.addToCartIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
