/*
 * Binds one category tile inside a staggered home-screen block, setting its name, description,
 * image, text colours, fonts, card shape and bottom spacing. The style comes from two places: the
 * enclosing block's SliderHeader supplies the text and tile colours, and SuperCategoryData
 * supplies the texts, fonts and image URL. Global settings in Constants (corner style, app_colors)
 * are also read on every bind. changeColors runs after the header's colours are applied, so a
 * design_blocks colour replaces the name colour. A tap on the tile reports the header, the
 * category and the position to the SlideHeaderInterface.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemStaggeredOneCategoryBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StaggeredOneCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Binding for the tile layout; every view that bind touches is reached through it.
     */
    ItemStaggeredOneCategoryBinding itemView;
    /**
     * Used for resources, the internal files directory that holds the fonts, and Glide.
     */
    Context context;

    /**
     * Receives the tile tap through onHeaderCategoryClick.
     */
    SlideHeaderInterface listener;

    public StaggeredOneCategoryViewHolder(ItemStaggeredOneCategoryBinding itemView , Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }


    /**
     * position and totalSize are used only for the bottom margin and for the click callback; data
     * describes the enclosing block, not this tile.
     */
    public void bind(SliderHeader data, SuperCategoryData superCategoryData, int position ,int totalSize) {

        itemView.categoryName.setText(superCategoryData.getCategory_name());

        itemView.categoryDesc.setText(superCategoryData.getCategory_desc());


        // Colours are applied only when non-empty, so with an empty value the view keeps its
        // current colour, which on a recycled holder may come from an earlier bind.
        if (!data.getText_colour().isEmpty()){
            itemView.categoryName.setTextColor(Color.parseColor(data.getText_colour()));
        }

        if (!data.getTitle_details_text_color().isEmpty()){
            itemView.categoryDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
        }


        // getMatchedFont maps the font name to a FontData, and the typeface is loaded from the
        // app's files directory by that file name. A file name containing "Bold" gets BOLD,
        // otherwise one containing "Italic" gets ITALIC. The size string must be an integer,
        // because parseInt throws otherwise; it is scaled by getFontSizeWithScreenSizes and set in
        // pixels.
        if (!superCategoryData.getTitle_font().isEmpty()){
            FontData font = Constants.getMatchedFont(context,superCategoryData.getTitle_font());
            if (font != null){
                File file = new File(context.getFilesDir(), font.getFileName());
                itemView.categoryName.setTypeface(Typeface.createFromFile(file));
                if (font.getFileName().contains("Bold")){
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if (font.getFileName().contains("Italic")){
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }else if (font.getFileName().contains("Bold Italic")){
                    itemView.categoryName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }
                itemView.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context ,Integer.parseInt(font.getSize())));
            }
        }


        // Same font handling as the name, applied to the description view.
        if (!superCategoryData.getDescription_font().isEmpty()){
            FontData font = Constants.getMatchedFont(context,superCategoryData.getDescription_font());
            if (font != null){
                File file = new File(context.getFilesDir(), font.getFileName());
                itemView.categoryDesc.setTypeface(Typeface.createFromFile(file));
                if (font.getFileName().contains("Bold")){
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if (font.getFileName().contains("Italic")){
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }else if (font.getFileName().contains("Bold Italic")){
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }
                itemView.categoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context ,Integer.parseInt(font.getSize())));
            }
        }



        // Glide caches both the source and the transformed image on disk. Both callbacks return
        // false, so Glide still sets the loaded drawable, or handles the failure, on the target
        // itself.
        Glide.with(context).load(superCategoryData.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Clears any layout background once the image is ready, so the background no
                // longer shows around or behind the loaded picture.
                itemView.categoryImg.setBackgroundResource(0);
                itemView.categoryImg.setBackground(null);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);

        // Called after the SliderHeader colours, so design_blocks.product_name_text, when present,
        // overrides text_colour on the name.
        changeColors();

        // Tile background: white unless tile_color is set, with an _8sdp corner radius that is
        // dropped to 0 when app_corners_style is "square".
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(R.color.white));
        if (!data.getTile_color().isEmpty()){
            drawable.setColor(Color.parseColor(data.getTile_color()));
        }
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")){
            drawable.setCornerRadius(0);
        }
        itemView.singleCardView.setBackground(drawable);

        // The image card gets the same corner rule but no fill colour.
        GradientDrawable imageDrawable = new GradientDrawable();
        imageDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")){
            imageDrawable.setCornerRadius(0);
        }
        itemView.categoryOneImgCard.setBackground(imageDrawable);


        // The cast requires singleCardView's parent to be a LinearLayout. For example, with
        // totalSize 5, position 4 gets a _2sdp bottom margin and positions 0 to 3 get _8sdp.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) itemView.singleCardView.getLayoutParams();
        if (position == totalSize - 1){
            layoutParams1.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp);
        }else{
            layoutParams1.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        }

        itemView.singleCardView.setLayoutParams(layoutParams1);

        // The lambda captures this bind's data and position; each rebind replaces the listener.
        itemView.getRoot().setOnClickListener((view) ->{
            listener.onHeaderCategoryClick(data,superCategoryData,position);
        });
    }



    /**
     * Reads design_blocks from the global app_colors. A missing or null key leaves the colour
     * unchanged, a missing product_name_text is caught and printed, and a malformed colour string
     * is not caught here.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                JSONObject design_blocks = Constants.app_colors.getJSONObject("design_blocks");
                itemView.categoryName.setTextColor(Color.parseColor(design_blocks.getString("product_name_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
