/*
 * Binds one product into a card that takes half the screen width inside a RecyclerView row. bind
 * first copies cart quantity and favourite state from the shared lists in Constants onto the
 * ProductData, then fills name, image, prices and the add-to-cart or quantity controls. It then
 * calls changeColors and, if call-for-price applies, setCallForPriceSettings, and ends by styling
 * and positioning the sale, new and custom labels from the product_card JSON. The order matters
 * because later steps overwrite colours, backgrounds and texts set by earlier ones. Clicks on the
 * whole card go to the ProductListener given to the constructor.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Display;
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
import com.ixlero.ownsdk.databinding.ItemProductTwoBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one product card; a holder is bound again for each product shown in its position.
 */
public class ProductTwoViewHolder extends RecyclerView.ViewHolder {
    /**
     * The generated binding for the card layout. Because it is named itemView, it hides the View
     * field of the same name in RecyclerView.ViewHolder, so inside this class itemView always
     * means the binding.
     */
    ItemProductTwoBinding itemView;
    /**
     * Used for resources, Glide requests, fonts and system services throughout bind.
     */
    Context context;
    /**
     * Holds the cart quantity of the last bound product; bind writes it and shows it in
     * quantityTv, and nothing else in this class reads it.
     */
    int quantity = 1;
    /**
     * Receives the card click together with the image view, the product and its adapter position.
     */
    ProductListener listener;
    /**
     * Replaced with a new adapter each time initProdSwatches runs for a product with colour
     * swatches.
     */
    ProductSwatchesAdapter productSwatchesAdapter;


    /**
     * The view passed to super is the binding's root, so RecyclerView measures and recycles that
     * root view.
     */
    public ProductTwoViewHolder(@NonNull ItemProductTwoBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every visible property is set on each call, in both branches, so a reused holder does not
     * keep state from the previous product. Several steps also write flags back into productData
     * (cart quantity, cart availability, favourite) that later steps and the click listener read.
     */
    public void bind(int itemViewType, ProductData productData, int position) {
        // Width is in pixels of the default display, read on every bind.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.defaultLayoutParent.getLayoutParams();
        // Integer division runs before the multiply, so the width is rounded down to a multiple of
        // 50: 1080 gives 1080/100 = 10, times 50 = 500 pixels, not 540. The cast expects the
        // card's parent to be a LinearLayout.
        params.width = ((width / 100) * 50);
        itemView.defaultLayoutParent.setLayoutParams(params);

        // Both branches first reset the product to quantity 1 and not in cart, because productData
        // keeps these flags from earlier binds. The loop then overwrites them when a cart entry
        // has the same product id.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // The loop does not stop at the first match, so if the cart list holds several entries
            // for one id the last one wins.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // The quantity shown is 1 for products not in the cart, because of the reset above.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");


        itemView.productName.setText(productData.getProduct_name());

        // An empty label hides the view. getDelivery_label must not return null here.
        if (!productData.getDelivery_label().isEmpty()) {
            itemView.deliveryLabel.setVisibility(View.VISIBLE);
            itemView.deliveryLabel.setText(productData.getDelivery_label());

            GradientDrawable drawable = new GradientDrawable();
            // A delivery count of exactly "0" uses the second primary colour; any other string,
            // including "00", uses the theme colour.
            if(productData.getDelivery_count().equals("0")){
                drawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            }else{
                drawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            }
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp));

            // The square corner style overrides the 6sdp radius set just before it.
            if(Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            itemView.deliveryLabel.setBackground(drawable);

        } else {
            itemView.deliveryLabel.setVisibility(View.GONE);
        }

        // Both settings are optional. A missing or null key leaves the layout's size and typeface
        // untouched.
        try {
            if (Constants.app_json.has("product_title_text_size_home") && !Constants.app_json.isNull("product_title_text_size_home")) {
                int font_size = Integer.parseInt(Constants.app_json.getString("product_title_text_size_home"));
                // The configured size is scaled by 1.85 and truncated, then by 1.3125 again on
                // tablets: 10 gives 18 (18.5 truncated), and on a tablet 18 * 1.3125 = 23.625
                // becomes 23. The result is applied in pixels. A non-numeric value throws
                // NumberFormatException, which this catch does not handle.
                int scal_up = (int) (font_size * 1.85);
                if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                    scal_up = (int) (scal_up * 1.3125);
                }
                itemView.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scal_up);
            }
            // Only the string "1" switches to bold; any other value leaves the current typeface as
            // it is.
            if (Constants.app_json.has("product_title_text_bold_home") && !Constants.app_json.isNull("product_title_text_bold_home")) {

                if (Constants.app_json.getString("product_title_text_bold_home").equals("1")) {
                    Typeface robo_bold = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    itemView.productName.setTypeface(robo_bold, Typeface.BOLD);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener returns false in both callbacks, so Glide still puts the loaded or error
        // drawable into productImg itself. Loaded images are also written to the disk cache.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Once an image arrives, the view's background is removed so it does not show
                    // behind the picture.
                    itemView.productImg.setBackgroundResource(0);
                    itemView.productImg.setBackground(null);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            // With no image URL, clearing cancels any load started for this view by an earlier
            // bind and removes its drawable.
            Glide.with(context).clear(itemView.productImg);
        }

        // The product is a favourite when any entry in the shared favourites list has the same id;
        // the search stops at the first match. An empty list means not a favourite.
        if(Constants.getFavouriteDataArrayList().size() > 0){
            boolean isFavourite = false;
            for (ProductData pdd : Constants.getFavouriteDataArrayList()) {
                if (pdd.getProduct_id().equals(productData.getProduct_id())) {
                    isFavourite = true;
                    break;
                }
            }
            productData.setFavourite(isFavourite);
        }else{
            productData.setFavourite(false);
        }
        if (productData.isFavourite()) {
            itemView.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
        } else {
            itemView.favouriteProductIv.setImageResource(R.drawable.heart);
        }

        // Declared outside the discount branch so the sale label text further down can use them.
        // Both stay 0 for products without a discount.
        float percentage = 0;
        float offamount = 0;

        // Both prices are parsed before the discount check, so each must be a parseable number
        // even for products without a discount; otherwise parseFloat throws.
        float discountPrice = Float.parseFloat(productData.getDiscountPrice());
        float originalPrice = Float.parseFloat(productData.getOriginalPrice());

        if (productData.isDiscount()) {
            // "%,.0f" rounds half up to a whole number and adds grouping for the default locale,
            // so 1234.5 shows as "1,235" with an English locale.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);

            // The absolute saving: an original price of 200 with a discount price of 150 gives 50.
            offamount=originalPrice-discountPrice;
            // Same example: 150 / 200 * 100 = 75, so percentage is 25 and the badge reads "-25%".
            // This is float arithmetic, so an original price of 0 gives an infinite or NaN value
            // instead of throwing.
            percentage = 100 - ((Float.parseFloat(productData.getDiscountPrice()) / Float.parseFloat(productData.getOriginalPrice())) * 100);
            itemView.textView5.setText("-" + String.format("%.0f", percentage) + "%");
        } else {

            // The strike-through flag is removed because this TextView may still carry it from a
            // discounted product bound earlier.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);

        }

        // The rounded background is set first on every bind; the square style only overrides it
        // when selected.
        itemView.imgCard.setBackgroundResource(R.drawable.white_corner_rounded);
        // In square style the card gets a white fill with a 1-pixel dark grey border, and the sale
        // badge gets a square pink fill. The badge background can be replaced again by
        // changeColors or by the product_card settings below.
        if(Constants.app_corners_style.equals("square")){
            GradientDrawable drawable = new GradientDrawable();

            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            drawable.setStroke(1,context.getResources().getColor(R.color.dark_grey));

            itemView.getRoot().setBackground(drawable);

            GradientDrawable drawable111 = new GradientDrawable();
            drawable111.setColor(context.getResources().getColor(R.color.holo_pink_light));
            drawable111.setCornerRadius(0);

            itemView.textView5.setBackground(drawable111);

            itemView.imgCard.setRadius(0);
        }

        // Availability is matched as the exact string "true"; every other value, including "TRUE",
        // is treated as sold out. Sold-out products keep the quantity controls INVISIBLE, so they
        // still take up space, and the button text reads SOLD OUT.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("SOLD OUT");
        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);

            // The bordered background of the quantity controls is replaced by changeColors when
            // the design_blocks colours exist.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            drawable.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
            itemView.linearLayout.setBackground(drawable);

            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants never show the plus/minus controls, because a quantity change
            // needs a variant choice. Only the button text changes with cart state.
            if (productData.isVariantAvailable()) {
                // Uses the cart flag set at the top of bind from the shared cart list.
                if (productData.isCartAvailable())
                {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");

                    // The pre-order text is applied only when the product is not in the cart. It
                    // needs product_template.settings with pre_order_product equal to "1".
                    if(productData.isPreOrder()) {
                        if (Constants.product_template != null) {
                            try {
                                JSONObject settings_json=Constants.product_template.getJSONObject("settings");
                                String pre_order_product=settings_json.getString("pre_order_product");
                                // The text is set before the colour is parsed, so a malformed
                                // colour string leaves the new text in place; the
                                // IllegalArgumentException from parseColor is caught below. A
                                // missing key throws JSONException and stops this block before
                                // anything else changes.
                                if(pre_order_product.equals("1")) {
                                    itemView.addToCartTv.setText(settings_json.getString("pre_order_button_text").toUpperCase());
                                    itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("pre_order_button_text_color")));
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else
            {
                // Without variants, a product already in the cart shows the plus/minus controls in
                // place of the button. The button stays INVISIBLE, not GONE, so the card keeps its
                // height.
                if (productData.isCartAvailable()) //This function will show linear layout to increase quantity of items
                {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else  //This function will show add to cart text_view to add items in cart
                {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                    // Same pre-order rules as the variant branch above.
                    if(productData.isPreOrder()) {
                        if (Constants.product_template != null) {
                            try {
                                JSONObject settings_json=Constants.product_template.getJSONObject("settings");
                                String pre_order_product=settings_json.getString("pre_order_product");
                                if(pre_order_product.equals("1")) {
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
        }

        // The strip below the image gets a flat grey fill (192,192,192). Labels placed at the
        // bottom are anchored to its top edge.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.rgb(192, 192, 192));
        itemView.alphaCL.setBackground(gradientDrawable);
        // Swatches need both at least one colour and an available variant; otherwise the list is
        // hidden and the previous adapter stays attached.
        if (productData.getColorDataArrayList().size() > 0 && productData.isVariantAvailable()) {
            initProdSwatches(productData);
            itemView.prodSwatchesRv.setVisibility(View.VISIBLE);
        } else {
            itemView.prodSwatchesRv.setVisibility(View.GONE);
        }

        // Runs after the availability logic, so when design_blocks exists its colours replace
        // those set above. This includes the add-to-cart text colour chosen for pre-order.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // Runs after changeColors, so the call-for-price text and colour take priority over both
        // the price display and the button styling.
        if(productData.isCallForPriceFound()){
            setCallForPriceSettings(productData);
        }

        // The same 6sdp gap is used for every label anchored to the image card.
        int margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
        try {

            // With no product_card settings none of the label code runs, and the sale, new and
            // custom views keep the visibility set earlier in bind or by the layout.
            if (Constants.product_card != null) {

                // Each label exists in three views: an overlay on the image (textView5), one above
                // and one below. All three get the same background, colour and text; the position
                // setting then decides which one is visible.
                if (productData.isDiscount()) {
                    itemView.textView5.setBackground(Constants.setDrawable("sale"));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                    itemView.belowViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.belowViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));
                    itemView.aboveViewSale.setBackground(Constants.setDrawable("sale"));
                    itemView.aboveViewSale.setTextColor(Color.parseColor(Constants.product_card.getString("sale_label_text_color")));

                    // Placeholders in the configured text are filled with whole numbers: "Save
                    // {amount_off}" with prices 200 and 150 becomes "Save 50", and "{percentage}%
                    // off" becomes "25% off". This replaces the "-25%" text set earlier.
                    String display_text = Constants.product_card.getString("sale_label_display_text");
                    if (display_text.contains("{percentage}")) {
                        display_text = display_text.replace("{percentage}", String.format("%.0f", percentage));
                    }
                    if (display_text.contains("{amount_off}")) {
                        display_text = display_text.replace("{amount_off}", String.format("%.0f", offamount));
                    }
                    // An empty configured text falls back to the bare percentage, without a sign
                    // or "%".
                    if(display_text.isEmpty()){
                        display_text = String.format("%.0f", percentage);
                    }

                    itemView.textView5.setText(display_text);
                    itemView.belowViewSale.setText(display_text);
                    itemView.aboveViewSale.setText(display_text);

                    // Only "1" shows the sale label; any other value hides all three views.
                    if (Constants.product_card.getString("sale_label_display").equals("1")) {

                        // The font is optional. Without a match from getMatchedFont the label
                        // keeps its current typeface and size.
                        if (!Constants.product_card.isNull("sale_label_display_font") && !Constants.product_card.getString("sale_label_display_font").isEmpty()) {
                            FontData fontData = Constants.getMatchedFont(context, Constants.product_card.getString("sale_label_display_font"));

                            if (fontData != null) {
                                // The font file is loaded from the app's internal files directory
                                // by the stored file name, and each setTypeface call creates a new
                                // Typeface from that file.
                                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                                itemView.textView5.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.belowViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                itemView.aboveViewSale.setTypeface(Typeface.createFromFile(fontFile));
                                // The style flag comes from the file name, so a name containing
                                // "Bold" gets BOLD and the first matching branch wins. Names with
                                // neither word keep the face as loaded.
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

                                // The font's size string is parsed as an int, converted by
                                // getFontSizeWithScreenSizes and applied in pixels. A non-numeric
                                // size throws NumberFormatException, which the JSONException catch
                                // does not handle.
                                itemView.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.belowViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                                itemView.aboveViewSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            }
                        }

                        // The position is split on "_": "top_left" gives top and left, "above"
                        // gives above with the default left, and an empty string splits into one
                        // empty part, which falls through to the last branch and hides every sale
                        // view.
                        String positionValue = Constants.product_card.getString("sale_label_position");

                        String[] values = positionValue.split("_");
                        String verticalValue = "top";
                        String horizontalValue = "left";
                        if (values.length > 0) {
                            verticalValue = values[0];
                            horizontalValue = values.length > 1 ? values[1] : horizontalValue;
                        }

                        // For the four corner positions the current constraints are cloned from
                        // the parent layout, all four anchors of the badge are cleared, and two
                        // are reconnected. Without the clear, anchors left from a different
                        // position on an earlier bind would remain and pull the badge toward both
                        // sides.
                        if (verticalValue.equals("top") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("top") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.textView5, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            // Bottom positions anchor the badge's bottom to the top of the grey
                            // strip (alphaCL), so it sits on the lower edge of the image, not on
                            // the card's bottom.
                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.textView5, ConstraintSet.TOP);
                            constraintSet.clear(R.id.textView5, ConstraintSet.START);
                            constraintSet.clear(R.id.textView5, ConstraintSet.END);
                            constraintSet.clear(R.id.textView5, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.textView5, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.textView5, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("above")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.VISIBLE);
                        } else if (verticalValue.equals("below")) {
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.VISIBLE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        } else {
                            // Any position not listed above hides the sale label completely.
                            itemView.textView5.setVisibility(View.GONE);
                            itemView.belowViewSale.setVisibility(View.GONE);
                            itemView.aboveViewSale.setVisibility(View.GONE);
                        }
                    } else {
                        // Sale label turned off in settings.
                        itemView.textView5.setVisibility(View.GONE);
                        itemView.belowViewSale.setVisibility(View.GONE);
                        itemView.aboveViewSale.setVisibility(View.GONE);
                    }
                } else {
                    // Products without a discount never show a sale label.
                    itemView.textView5.setVisibility(View.GONE);
                    itemView.belowViewSale.setVisibility(View.GONE);
                    itemView.aboveViewSale.setVisibility(View.GONE);
                }

                // The new label follows the same pattern as the sale label: three views, an
                // optional font, then a position string.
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

                            itemView.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.aboveViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                            itemView.belowViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
                        }
                    }

                    // The label shows only while the product's age from getDaysDiff is within the
                    // range: with a range of 30, an age of 12 shows it and 31 hides it. A
                    // non-numeric range throws NumberFormatException.
                    int day_range = Integer.parseInt(Constants.product_card.getString("new_label_range"));
                    if (Constants.getDaysDiff(productData) <= day_range) {
                        itemView.newLabel.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.newLabel.setBackground(Constants.setDrawable("new"));
                        itemView.newLabel.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.aboveViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.aboveViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.aboveViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));
                        itemView.belowViewNew.setText(Constants.product_card.getString("new_label_display_text"));
                        itemView.belowViewNew.setBackground(Constants.setDrawable("new"));
                        itemView.belowViewNew.setTextColor(Color.parseColor(Constants.product_card.getString("new_label_text_color")));

                        String newlabel_position = Constants.product_card.getString("new_label_position");

                        String[] values = newlabel_position.split("_");
                        String verticalValue = "top";
                        String horizontalValue = "left";
                        if (values.length > 0) {
                            verticalValue = values[0];
                            horizontalValue = values.length > 1 ? values[1] : horizontalValue;
                        }
                        // The overlay is made visible before positioning, so each corner case only
                        // has to move it; the above, below and unknown cases then switch it off
                        // again.
                        itemView.newLabel.setVisibility(View.VISIBLE);
                        itemView.belowViewNew.setVisibility(View.GONE);
                        itemView.aboveViewNew.setVisibility(View.GONE);
                        // Same clear-then-connect steps as the sale badge, applied to newLabel.
                        if (verticalValue.equals("top") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("top") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.newLabel, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.newLabel, ConstraintSet.TOP);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.START);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.END);
                            constraintSet.clear(R.id.newLabel, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.newLabel, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.newLabel, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("above")) {
                            // As with the sale label, only the first part of the position is
                            // checked here.
                            itemView.newLabel.setVisibility(View.GONE);
                            itemView.belowViewNew.setVisibility(View.GONE);
                            itemView.aboveViewNew.setVisibility(View.VISIBLE);
                        } else if (verticalValue.equals("below")) {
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

                // The icon URL is loaded into all three image views before deciding whether the
                // label is shown at all.
                if (Constants.product_card.getString("custom_label_display").equals("1")) {
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.customImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.aboveViewCustomImg);
                    Glide.with(context).load(Constants.product_card.getString("custom_label_icon")).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.belowViewCustomImg);


                    // Defaults to top-left. isNull is also true when the key is missing, so a card
                    // without a custom position keeps the default instead of throwing.
                    String verticalValue = "top";
                    String horizontalValue = "left";
                    if(!Constants.product_card.isNull("custom_label_position")) {

                        String custom_label_position = Constants.product_card.getString("custom_label_position");
                        String[] values = custom_label_position.split("_");
                        if (values.length > 0) {
                            verticalValue = values[0];
                            horizontalValue = values.length > 1 ? values[1] : horizontalValue;
                        }
                    }

                    // The label shows only when the display case matches: every product,
                    // discounted products, discounts of at least a set percentage, or products
                    // within a set number of days. An unknown case hides it.
                    boolean showCustomImg=false;
                    if(Constants.product_card.getString("custom_label_display_case").equals("all_products")){
                        showCustomImg=true;
                    }else if(Constants.product_card.getString("custom_label_display_case").equals("has_discount")){
                        if(productData.isDiscount()) {
                            showCustomImg=true;
                        }
                    }else if(Constants.product_card.getString("custom_label_display_case").equals("has_discount_greater")){
                        // Compared with the percentage computed above: a threshold of 20 shows the
                        // label at a 25% discount. Non-discounted products have a percentage of 0,
                        // so they pass only when the threshold is 0 or less.
                        float discount_percentage=Float.parseFloat(Constants.product_card.getString("has_discount_greater_percentage"));
                        if(percentage>=discount_percentage){
                            showCustomImg=true;
                        }
                    }else if(Constants.product_card.getString("custom_label_display_case").equals("new_product")){
                        // Uses its own day setting (new_product_days), separate from
                        // new_label_range.
                        int day_range = Integer.parseInt(Constants.product_card.getString("new_product_days"));
                        if (Constants.getDaysDiff(productData) <= day_range) {
                            showCustomImg=true;
                        }
                    }

                    // Positioning mirrors the sale and new labels, acting on customImg and its
                    // above and below views.
                    if(showCustomImg) {
                        itemView.customImg.setVisibility(View.VISIBLE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        if (verticalValue.equals("top") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("top") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.customImg, ConstraintSet.TOP, R.id.imgCard, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("left")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.START, R.id.imgCard, ConstraintSet.START, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("bottom") && horizontalValue.equals("right")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(itemView.defaultLayoutParent);

                            constraintSet.clear(R.id.customImg, ConstraintSet.TOP);
                            constraintSet.clear(R.id.customImg, ConstraintSet.START);
                            constraintSet.clear(R.id.customImg, ConstraintSet.END);
                            constraintSet.clear(R.id.customImg, ConstraintSet.BOTTOM);

                            constraintSet.connect(R.id.customImg, ConstraintSet.BOTTOM, R.id.alphaCL, ConstraintSet.TOP, margin);
                            constraintSet.connect(R.id.customImg, ConstraintSet.END, R.id.imgCard, ConstraintSet.END, margin);
                            constraintSet.applyTo(itemView.defaultLayoutParent);
                        } else if (verticalValue.equals("above")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.VISIBLE);
                        } else if (verticalValue.equals("below")) {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.VISIBLE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        } else {
                            itemView.customImg.setVisibility(View.GONE);
                            itemView.belowViewCustomImg.setVisibility(View.GONE);
                            itemView.aboveViewCustomImg.setVisibility(View.GONE);
                        }

                    }else{
                        // Display case not met for this product.
                        itemView.customImg.setVisibility(View.GONE);
                        itemView.belowViewCustomImg.setVisibility(View.GONE);
                        itemView.aboveViewCustomImg.setVisibility(View.GONE);
                    }
                } else {
                    // Custom label turned off in settings.
                    itemView.customImg.setVisibility(View.GONE);
                    itemView.belowViewCustomImg.setVisibility(View.GONE);
                    itemView.aboveViewCustomImg.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A missing or wrong-typed key anywhere in the label section ends it at that point, so
            // labels handled later keep the state they had before this bind.
            e.printStackTrace();
        }

        // A new listener is set on every bind. It captures this bind's product and position and
        // passes the product image view along with them.
        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg, productData, position);
        });
    }

    /**
     * Overrides both the button and the price line with the call-for-price text from
     * product_template.settings. It is called only for products flagged as call-for-price.
     */
    private void setCallForPriceSettings(ProductData productData) {
        // Without a template nothing changes, and the normal price and button text stay.
        if(Constants.product_template!=null){
            try {
                JSONObject settings_json=Constants.product_template.getJSONObject("settings");
                String call_for_price_display_soldout=settings_json.getString("call_for_price_display_soldout");

                // In stock, the button always shows the call-for-price text. When sold out, it
                // does so only when call_for_price_display_soldout is "1"; otherwise it keeps SOLD
                // OUT.
                if (!productData.getAvailableForSale().equals("true")) {
                    if (call_for_price_display_soldout.equals("1")) {
                        itemView.addToCartTv.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                        itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));
                    }
                }else{
                    itemView.addToCartTv.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                    itemView.addToCartTv.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));
                }
                // The price line always shows the same text in place of the price. The discount
                // price and the sale overlay are hidden, although the above and below sale views
                // are set later by bind.
                itemView.orgPrice.setText(settings_json.getString("call_for_price_product_card_text").toUpperCase());
                itemView.orgPrice.setTextColor(Color.parseColor(settings_json.getString("call_for_price_button_text_color")));
                itemView.newPrice.setVisibility(View.GONE);
                itemView.textView5.setVisibility(View.GONE);


            } catch (JSONException | IllegalArgumentException e) {
                // A missing key or a bad colour stops here, after any text already set; earlier
                // changes are not undone.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new horizontal layout manager and adapter on every call, so swatches from a
     * previously bound product are replaced.
     */
    private void initProdSwatches(ProductData productData) {
        itemView.prodSwatchesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shows only the product's selected colour swatches.
        productSwatchesAdapter = new ProductSwatchesAdapter(context, productData.getSelectedColorSwatches());
        itemView.prodSwatchesRv.setAdapter(productSwatchesAdapter);
        // Called right after setAdapter; the new adapter draws its list either way.
        productSwatchesAdapter.notifyDataSetChanged();
    }


    /**
     * Applies colours from the design_blocks object of app_colors. Without that object nothing
     * changes. Only JSONException is caught, so an unparseable colour string throws
     * IllegalArgumentException to the caller.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {

        try {
            // The design_blocks object is looked up again for each colour read below.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                // setBackgroundColor replaces any drawable on the badge, including the
                // square-style one from bind. The product_card settings applied later in bind can
                // replace it again.
                if (isDiscount) {
                    itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // For products in stock, the quantity controls get a white rounded background
                // without the border set in bind. The plus, minus, quantity and button text all
                // use the add-to-cart colour.
                if (availableForSale.equals("true")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    itemView.linearLayout.setBackground(drawable);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                }
            }
        } catch (JSONException e) {
            // A missing colour key stops the remaining colour changes; those already applied stay.
            e.printStackTrace();
        }
    }
}
