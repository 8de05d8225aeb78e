/*
 * Binds one row of a home-screen list that shows two category tiles side by side, a left panel and
 * a right panel, each with a name, a description and an image. bind takes the section's
 * SliderHeader for colours, a SuperCategoryData holding both panels' categories, and the row's
 * position and the list size. From these it sets text colours, downloaded fonts, image frame
 * sizes, rounded card backgrounds, Glide images and tap handlers. changeColors runs inside bind
 * after the header colours, so a global design_blocks colour overrides the header colour on the
 * left name. The binding, context and listener are set once in the constructor and reused on every
 * bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.ixlero.ownsdk.databinding.ItemStaggeredTwoCategoryBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StaggeredTwoCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * This field hides RecyclerView.ViewHolder's own itemView field, so inside this class itemView
     * means the generated binding, while the root View passed to super is reached through
     * itemView.getRoot().
     */
    ItemStaggeredTwoCategoryBinding itemView;
    Context context;
    /**
     * Receives taps on both tiles through onHeaderCategoryClick, along with the header data and
     * this row's position.
     */
    SlideHeaderInterface listener;

    public StaggeredTwoCategoryViewHolder(@NonNull ItemStaggeredTwoCategoryBinding itemView, Context context, SlideHeaderInterface listener) {
        // The binding's root becomes the holder's view, which RecyclerView lays out and recycles.
        super(itemView.getRoot());

        this.itemView = itemView;
        this.context = context;
        this.listener = listener;

    }

    /**
     * position and totalDataSize only choose the bottom margin of the left card, and position is
     * passed back in tap callbacks.
     */
    public void bind(SliderHeader data, SuperCategoryData categoryData, int position, int totalDataSize) {
        itemView.categoryName.setText(categoryData.getFirstPanelCategory().getCategory_name());
        itemView.categoryDesc.setText(categoryData.getFirstPanelCategory().getCategory_desc());

        // The header colour is applied only when non-empty; an empty value leaves whatever colour
        // the view already has, which on a recycled holder can come from an earlier bind.
        // Color.parseColor throws IllegalArgumentException for a string it can't read.
        if(!data.getText_colour().isEmpty()) {
            itemView.categoryName.setTextColor(Color.parseColor(data.getText_colour()));
        }

        if(!data.getTitle_details_text_color().isEmpty()) {
            itemView.categoryDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
        }

        // A font is applied only when the category names one and Constants.getMatchedFont finds
        // it; on a null match the view keeps its current typeface and size.
        if(!categoryData.getFirstPanelCategory().getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, categoryData.getFirstPanelCategory().getTitle_font());
            if (fontData != null) {
                // The font file is read by name from the app's internal files directory, so it
                // must already have been saved there.
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.categoryName.setTypeface(Typeface.createFromFile(fontFile));

                // The style comes from the first keyword found in the file name: a name containing
                // "Bold" gets BOLD, otherwise one containing "Italic" gets ITALIC, otherwise the
                // plain typeface set above stays.
                if (fontData.getFileName().contains("Bold")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                // The size string is parsed to an int, scaled by
                // Constants.getFontSizeWithScreenSizes, and applied as raw pixels so Android does
                // not scale it again as sp; a non-numeric size throws NumberFormatException.
                itemView.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        // Same font steps for the description, driven by the first panel's description_font.
        if(!categoryData.getFirstPanelCategory().getDescription_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, categoryData.getFirstPanelCategory().getDescription_font());
            if (fontData != null) {
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.categoryDesc.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                itemView.categoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        // The right panel repeats the left panel's text, colour and font steps using the second
        // panel's category, while both panels share the header's colours.
        itemView.rightCategoryName.setText(categoryData.getSecondPanelCategory().getCategory_name());
        itemView.rightCategoryDesc.setText(categoryData.getSecondPanelCategory().getCategory_desc());

        if(!data.getText_colour().isEmpty()) {
            itemView.rightCategoryName.setTextColor(Color.parseColor(data.getText_colour()));
        }

        if(!data.getTitle_details_text_color().isEmpty()) {
            itemView.rightCategoryDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
        }

        if(!categoryData.getSecondPanelCategory().getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, categoryData.getSecondPanelCategory().getTitle_font());
            if (fontData != null) {
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.rightCategoryName.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                itemView.rightCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        if(!categoryData.getSecondPanelCategory().getDescription_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, categoryData.getSecondPanelCategory().getDescription_font());
            if (fontData != null) {
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                itemView.rightCategoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        //size
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.categoryLeftImg.getLayoutParams();
        // A size of "large" makes the image frame 70sdp square; any other value gives 50sdp. Both
        // frames read the same size value, so the two tiles always match.
        if(categoryData.getSize().equals("large")) {
            layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
            layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
        }else{
            layoutParams.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
            layoutParams.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
        }
        // Assigning the mutated params back makes the view request a new layout with the new width
        // and height.
        itemView.categoryLeftImg.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) itemView.categoryRightImg.getLayoutParams();
        if(categoryData.getSize().equals("large")) {
            layoutParams2.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
            layoutParams2.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._70sdp);
        }else{
            layoutParams2.width = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
            layoutParams2.height = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
        }
        itemView.categoryRightImg.setLayoutParams(layoutParams2);

        // The left image is loaded into categoryImg, a view distinct from the categoryLeftImg
        // frame sized above. DiskCacheStrategy.ALL caches both the downloaded data and the decoded
        // result.
        Glide.with(context)
                .load(categoryData.getFirstPanelCategory().getCategory_image())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success the view's background is cleared so only the loaded drawable
                        // shows; returning false still lets Glide put the drawable into the view.
                        itemView.categoryImg.setBackgroundResource(0);
                        itemView.categoryImg.setBackground(null);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.categoryImg);

        // Same loading for the right tile's image into rightCategoryImg.
        Glide.with(context)
                .load(categoryData.getSecondPanelCategory().getCategory_image())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        itemView.rightCategoryImg.setBackgroundResource(0);
                        itemView.rightCategoryImg.setBackground(null);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.rightCategoryImg);

        // Must stay after the header colour steps, because it can overwrite the left name's
        // colour.
        changeColors();

        //colored card
        GradientDrawable coloredCardShape = new GradientDrawable();
        // Cards default to white and take the header's tile colour when one is given.
        coloredCardShape.setColor(context.getResources().getColor(R.color.white));
        if(!data.getTile_color().isEmpty()) {
            coloredCardShape.setColor(Color.parseColor(data.getTile_color()));
        }
        // Corners are 8sdp unless Constants.app_corners_style is "square", which gives sharp
        // corners.
        coloredCardShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if(Constants.app_corners_style.equals("square"))
            coloredCardShape.setCornerRadius(0);
        itemView.firstCardCell.setBackground(coloredCardShape);

        //category img
        GradientDrawable categoryImgShape = new GradientDrawable();
        categoryImgShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if(Constants.app_corners_style.equals("square"))
            categoryImgShape.setCornerRadius(0);
        itemView.categoryLeftImg.setBackground(categoryImgShape);

        //colored card
        GradientDrawable coloredCardShape2 = new GradientDrawable();
        coloredCardShape2.setColor(context.getResources().getColor(R.color.white));
        if(!data.getTile_color().isEmpty()) {
            coloredCardShape2.setColor(Color.parseColor(data.getTile_color()));
        }
        coloredCardShape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if(Constants.app_corners_style.equals("square"))
            coloredCardShape2.setCornerRadius(0);
        itemView.thirdCardCell.setBackground(coloredCardShape2);

        //category img 2
        GradientDrawable categoryImgShape2 = new GradientDrawable();
        categoryImgShape2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if(Constants.app_corners_style.equals("square"))
            categoryImgShape2.setCornerRadius(0);
        itemView.categoryRightImg.setBackground(categoryImgShape2);

        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) itemView.firstCardCell.getLayoutParams();
        // Only the last row gets the smaller gap: with totalDataSize 5, position 4 gets a 2sdp
        // bottom margin and positions 0 to 3 get 8sdp. Only the left card's margin is set.
        if(position == totalDataSize-1){
            layoutParams3.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp);
        }else{
            layoutParams3.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        }
        itemView.firstCardCell.setLayoutParams(layoutParams3);

        // Each tap builds a new SuperCategoryData carrying six fields of the first panel's
        // category, so the listener gets a single category rather than the two-panel object.
        // position is the value captured at bind time.
        itemView.firstCardCell.setOnClickListener(v->{
            SuperCategoryData superCategoryData = new SuperCategoryData();
            superCategoryData.setCategory_id(categoryData.getFirstPanelCategory().getCategory_id());
            superCategoryData.setCategory_name(categoryData.getFirstPanelCategory().getCategory_name());
            superCategoryData.setPage_title(categoryData.getFirstPanelCategory().getPage_title());
            superCategoryData.setType(categoryData.getFirstPanelCategory().getType());
            superCategoryData.setWeb_identifier(categoryData.getFirstPanelCategory().getWeb_identifier());
            superCategoryData.setInner_identifier(categoryData.getFirstPanelCategory().getInner_identifier());

            listener.onHeaderCategoryClick(data, superCategoryData, position);
        });

        // The right tile is thirdCardCell, and its tap reports the same header and row position as
        // the left one.
        itemView.thirdCardCell.setOnClickListener(v->{
            SuperCategoryData superCategoryData2 = new SuperCategoryData();
            superCategoryData2.setCategory_id(categoryData.getSecondPanelCategory().getCategory_id());
            superCategoryData2.setCategory_name(categoryData.getSecondPanelCategory().getCategory_name());
            superCategoryData2.setPage_title(categoryData.getSecondPanelCategory().getPage_title());
            superCategoryData2.setType(categoryData.getSecondPanelCategory().getType());
            superCategoryData2.setWeb_identifier(categoryData.getSecondPanelCategory().getWeb_identifier());
            superCategoryData2.setInner_identifier(categoryData.getSecondPanelCategory().getInner_identifier());

            listener.onHeaderCategoryClick(data, superCategoryData2, position);
        });

    }

    /**
     * Reads the app-wide colour JSON in Constants.app_colors; when a design_blocks object exists,
     * its product_name_text colour is set on the left category name only.
     */
    public void changeColors() {
        try {
            // Both checks are needed: the key can be present with a JSON null value, and
            // getJSONObject would throw on it.
            if (Constants.app_colors.has("design_blocks")  && !Constants.app_colors.isNull("design_blocks")) {
                JSONObject object = Constants.app_colors.getJSONObject("design_blocks");
                itemView.categoryName.setTextColor(Color.parseColor(object.getString("product_name_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
