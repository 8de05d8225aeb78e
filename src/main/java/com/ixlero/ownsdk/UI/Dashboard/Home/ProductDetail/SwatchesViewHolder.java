/*
 * Renders one option value of a product as a swatch chip in a RecyclerView row. bind first styles
 * the chip's fill, border and text from the option's availability and selection, then lets
 * selectionColor replace that with theme colours from Constants.app_colors, and shows a line over
 * sold options. It then looks the option name up in Constants.swatch_color_library and, according
 * to Constants.color_swatches_display_type, shows a solid colour swatch, an image loaded with
 * Glide, or only the text through hideColorView. All shape, size and colour choices read the
 * global settings in Constants, so each bind reflects whatever those hold at call time.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSwatchesBinding;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds one bound swatch row; because RecyclerView reuses holders, bind sets the visibility of
 * colorView and variantImage on every path it takes.
 */
public class SwatchesViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ItemSwatchesBinding itemView;
    OptionItemListener listener;
    /**
     * Used as the red, green and blue component of Color.rgb, so disabled options get a stroke and
     * text of rgb(192,192,192), a light grey.
     */
    int disabledGrey = 192;


    /**
     * The binding's root becomes the row view; context supplies resources and the Glide request
     * scope, and listener is kept for the caller's option callbacks.
     */
    public SwatchesViewHolder(@NonNull ItemSwatchesBinding itemView, Context context, OptionItemListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }


    /**
     * The chip is styled in two passes: availability and selection first, then the swatch visual.
     * The second pass reshapes the same background drawable the first pass set.
     */
    public void bind(ProductData productData, int position, OptionHeader optionHeader, OptionData optionData, int pos) {

        itemView.itemText.setText(optionData.getName());
        // The blur image is always loaded, but only a selected, available option leaves blurView
        // visible; every other branch hides it.
        itemView.blurView.setImageResource(R.drawable.blurr);
        // This drawable becomes the row background here, and later swatch code reshapes it as
        // square or oval.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (optionData.isAvailable()) {
            // Selected options get a fixed fill and a stroke in the secondary primary colour.
            // Unselected ones get white with a dark grey stroke. Both strokes are 2 pixels wide.
            if (optionData.isSelected()) {
                gradientDrawable.setColor(Color.parseColor("#FCF2C0"));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                // The 5sdp radius is set first and then overridden to 0 when the app's corner
                // style is "square", a pattern repeated for every drawable below.
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0f);
                }
                gradientDrawable.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
                itemView.blurView.setVisibility(View.VISIBLE);

            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0f);
                }
                gradientDrawable.setStroke(2, context.getResources().getColor(R.color.dark_grey));
                itemView.blurView.setVisibility(View.GONE);
            }
            itemView.getRoot().setBackground(gradientDrawable);
            itemView.itemText.setTextColor(context.getResources().getColor(R.color.black));
            // Runs after the hard-coded colours so that theme colours, when app_colors has a
            // "product" entry, replace both the background and the text colour just set.
            selectionColor(optionData.isSelected());
            // selectionColor may have installed a new drawable; picking up the live background
            // makes the later corner and shape changes apply to the drawable actually shown, not
            // the replaced one.
            if (itemView.getRoot().getBackground() instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) itemView.getRoot().getBackground();
            }

        } else {
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0f);
            }
            gradientDrawable.setStroke(2,Color.rgb(disabledGrey,disabledGrey,disabledGrey));
            itemView.getRoot().setBackground(gradientDrawable);
            itemView.itemText.setTextColor(Color.rgb(disabledGrey,disabledGrey,disabledGrey));
            itemView.blurView.setVisibility(View.GONE);
        }

        // Sold status is independent of availability, so an unavailable option can still show the
        // red line.
        if (optionData.isSold()) {
            itemView.redLineIv.setVisibility(View.VISIBLE);
        } else {
            itemView.redLineIv.setVisibility(View.GONE);
        }
        // Any exception in the swatch set-up, such as a bad colour string in Color.parseColor, a
        // missing JSON key or a null setting, lands in the catch at the end and skips the
        // remaining steps.
        try {
            String hex_code = "";
            String image_url = "";
            // gradientDrawable1 has no fill set and is only used as blurView's background, shaped
            // to match the swatch outline.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            boolean hex_code_available = false;
            String colorType = Constants.color_swatches_display_type;

            if (Constants.swatch_color_library != null) {
                if (Constants.swatch_color_library.length() > 0) {
                    JSONArray jsonArray = Constants.swatch_color_library;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The name match ignores case and the first matching entry wins. For
                        // example, option "red" matches
                        // {"color_name":"Red","color_type":"code","color_code":"#FF0000"} and sets
                        // hex_code to "#FF0000".
                        if (optionData.getName().equalsIgnoreCase(jsonArray.getJSONObject(i).getString("color_name"))) {
                            // Entries typed "code" or "color" supply a hex string. Any other type
                            // supplies an image URL from the "image" key, so hex_code_available
                            // stays false and image_url is filled.
                            if (jsonArray.getJSONObject(i).getString("color_type").equals("code") ||
                                    jsonArray.getJSONObject(i).getString("color_type").equals("color")) {
                                hex_code = jsonArray.getJSONObject(i).getString("color_code");
                                hex_code_available = true;
                            } else {
                                image_url = jsonArray.getJSONObject(i).getString("image");
                            }
                            break;
                        }
                    }
                }
            }


            // In "color" mode a library hex wins over a library image. With neither, the chip
            // falls back to text only.
            if (colorType.equals("color")){
                itemView.colorView.setVisibility(View.VISIBLE);
                itemView.variantImage.setVisibility(View.GONE);

                if (hex_code_available){
                    GradientDrawable colorDrawable = new GradientDrawable();
                    colorDrawable.setColor(Color.parseColor(hex_code));
                    // In "square" display shape the swatch and outline get the 5sdp radius, or 0
                    // under the square corner style. Any other shape value makes them ovals, and
                    // the zeroed radii arrays have no effect on an oval.
                    if (Constants.color_swatches_display_shape.equals("square")){
                        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        colorDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gradientDrawable.setCornerRadius(0f);
                            colorDrawable.setCornerRadius(0f);
                            gradientDrawable1.setCornerRadius(0f);
                        }
                        itemView.getRoot().setBackground(gradientDrawable);
                    }else {
                        colorDrawable.setShape(GradientDrawable.OVAL);
                        colorDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        // Under the square corner style the colour fill and blur outline become
                        // rectangles, while the row background set just below keeps its oval
                        // shape.
                        if (Constants.app_corners_style.equals("square")) {
                            colorDrawable.setShape(GradientDrawable.RECTANGLE);
                            colorDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                            colorDrawable.setShape(GradientDrawable.RECTANGLE);
                            colorDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        }
                        itemView.getRoot().setBackground(gradientDrawable);
                    }
                    itemView.colorView.setBackground(colorDrawable);

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.colorView.getLayoutParams();
                    // Size is chosen by name: "medium" gives 30sdp on each side, "large" 35sdp,
                    // and any other value, including null-free unknown strings, gives 25sdp.
                    if (Constants.color_swatches_display_size.equals("medium")) {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                    } else if (Constants.color_swatches_display_size.equals("large")) {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                    } else {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                    }
                    itemView.colorView.setLayoutParams(layoutParams);
                    itemView.blurView.setBackground(gradientDrawable1);
                }else if(!image_url.isEmpty()){
                    itemView.variantImage.setVisibility(View.VISIBLE);
                    itemView.colorView.setVisibility(View.GONE);

                    // The white drawable is set as the image before Glide's request, so the view
                    // shows plain white until the image arrives rather than a recycled row's old
                    // image.
                    GradientDrawable color = new GradientDrawable();
                    color.setColor(context.getResources().getColor(R.color.white));
                    if (Constants.color_swatches_display_shape.equals("square")){
                        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        itemView.getRoot().setBackground(gradientDrawable);
                        // In square display shape the image corners use 3sdp, smaller than the
                        // 5sdp outline around it, and all corners drop to 0 under the square
                        // corner style.
                        itemView.variantImage.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp));
                        itemView.variantImage.setOval(false);
                        gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        if (Constants.app_corners_style.equals("square")) {
                            gradientDrawable.setCornerRadius(0f);
                            gradientDrawable1.setCornerRadius(0f);
                            itemView.variantImage.setCornerRadiiDP(0f,0f,0f,0f);
                        }
                        itemView.variantImage.setImageDrawable(color);
                    }else {
                        itemView.variantImage.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                                context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                        itemView.variantImage.setOval(true);
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        itemView.getRoot().setBackground(gradientDrawable);
                        gradientDrawable1.setShape(GradientDrawable.OVAL);
                        gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        // Under the square corner style the image becomes an unrounded rectangle
                        // and the blur outline a rectangle, while the row background stays an
                        // oval.
                        if (Constants.app_corners_style.equals("square")) {
                            itemView.variantImage.setOval(false);
                            itemView.variantImage.setCornerRadiiDP(0f,0f,0f,0f);
                            gradientDrawable.setShape(GradientDrawable.OVAL);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        }
                        itemView.variantImage.setImageDrawable(color);
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.variantImage.getLayoutParams();
                    if (Constants.color_swatches_display_size.equals("medium")) {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                    } else if (Constants.color_swatches_display_size.equals("large")) {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                    } else {
                        layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                        layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                    }
                    itemView.variantImage.setLayoutParams(layoutParams);
                    itemView.blurView.setBackground(gradientDrawable1);

                    // Loads asynchronously into variantImage and caches both source and
                    // transformed data on disk.
                    Glide.with(context)
                            .load(image_url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemView.variantImage);
                }else {
                    hideColorView();
                }
            }else if (colorType.equals("image")||colorType.equals("product_image")){
                itemView.variantImage.setVisibility(View.VISIBLE);
                itemView.colorView.setVisibility(View.GONE);

                GradientDrawable color = new GradientDrawable();
                color.setColor(context.getResources().getColor(R.color.white));
                if (Constants.color_swatches_display_shape.equals("square")){
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    itemView.getRoot().setBackground(gradientDrawable);
                    itemView.variantImage.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp));
                    itemView.variantImage.setOval(false);
                    gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0f);
                        gradientDrawable1.setCornerRadius(0f);
                        itemView.variantImage.setCornerRadiiDP(0f,0f,0f,0f);
                    }
                    itemView.variantImage.setImageDrawable(color);
                }else {
                    itemView.variantImage.setCornerRadiiDP(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                            context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    itemView.variantImage.setOval(true);
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    itemView.getRoot().setBackground(gradientDrawable);
                    gradientDrawable1.setShape(GradientDrawable.OVAL);
                    gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    if (Constants.app_corners_style.equals("square")) {
                        itemView.variantImage.setOval(false);
                        itemView.variantImage.setCornerRadiiDP(0f,0f,0f,0f);
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    }
                    itemView.variantImage.setImageDrawable(color);
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.variantImage.getLayoutParams();
                if (Constants.color_swatches_display_size.equals("medium")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                    layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp);
                } else if (Constants.color_swatches_display_size.equals("large")) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                    layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._35sdp);
                } else {
                    layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                    layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp);
                }
                itemView.variantImage.setLayoutParams(layoutParams);
                itemView.blurView.setBackground(gradientDrawable1);

                // here if we get urL from color pallet,
                // otherwise we get the image url from variant image
                String url_final = image_url;
                // Falls back to the image of the first variant that has a select option whose
                // value equals the option name. Unlike the library lookup this match is
                // case-sensitive, so "red" would not match "Red".
                if (image_url.isEmpty()) {
                    // The label lets the inner match leave both loops at once. Without a match,
                    // url_final stays the empty string.
                    variantLoop:
                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                            if (selectOptions.getValue().equals(optionData.getName())) {
                                url_final = variantData.getVariantImage();
                                break variantLoop;
                            }
                        }
                    }
                }

                Glide.with(context)
                        .load(url_final)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemView.variantImage);
            }else {
                hideColorView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Applies the theme's variant button colours for the selected or unselected state, using the
     * same 5sdp radius and square-corner override as bind.
     */
    public void selectionColor(boolean isSelected){
        // A missing key inside "product" raises JSONException, which is caught here, and the
        // background is not replaced. An invalid colour string instead raises
        // IllegalArgumentException, which is caught here as well.
        try {
            // Without a non-null "product" object the method changes nothing, so bind's hard-coded
            // colours stay in place.
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                // A fresh drawable is built each time, so the background bind set earlier is
                // replaced, not modified.
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (isSelected){
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background_selected")));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    if (Constants.app_corners_style.equals("square")){
                        gradientDrawable.setCornerRadius(0f);
                    }
                    gradientDrawable.setStroke(2,Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border_selected")));
                    itemView.itemText.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text_selected")));
                }else {
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background")));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    if (Constants.app_corners_style.equals("square")){
                        gradientDrawable.setCornerRadius(0f);
                    }
                    gradientDrawable.setStroke(2,Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border")));
                    itemView.itemText.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text")));
                }
                // The background is only replaced after every colour parsed, so a failure partway
                // leaves the previous background, though the text colour may already have changed
                // in that case.
                itemView.getRoot().setBackground(gradientDrawable);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverts the row to a text-only chip: both swatch visuals and the blur overlay are hidden and
     * the label is forced visible.
     */
    public void hideColorView(){
        itemView.colorView.setVisibility(View.GONE);
        itemView.variantImage.setVisibility(View.GONE);
        itemView.itemText.setVisibility(View.VISIBLE);
        itemView.blurView.setVisibility(View.GONE);
    }
}
