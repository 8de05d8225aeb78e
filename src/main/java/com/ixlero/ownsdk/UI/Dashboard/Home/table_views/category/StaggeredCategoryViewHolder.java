/*
 * Fills one three-panel category row: each of the first, second and third panels of a
 * SuperCategoryData gets name and description text, header colours, an optional font loaded from
 * app storage, a Glide image, a tile background and a click handler. bind runs these steps in a
 * fixed order and then calls changeColors, which may replace the first panel's name colour with
 * one from the app-wide colour JSON, so it has to run after the header colours are applied.
 * Styling also reads static settings from Constants, such as the corner style and font lookup. A
 * tap hands a trimmed SuperCategoryData for that panel, the header and the row position to the
 * SlideHeaderInterface.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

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
import com.ixlero.ownsdk.databinding.ItemStaggeredCategoryBinding;

import java.io.File;

import org.json.JSONException;

public class StaggeredCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's binding, through which every view is reached; it is named itemView although it is
     * the binding, not the root View held by the base class.
     */
    ItemStaggeredCategoryBinding itemView;
    Context context;
    /**
     * Receives the tap from any of the three panels in this row.
     */
    SlideHeaderInterface listener;

    public StaggeredCategoryViewHolder(@NonNull ItemStaggeredCategoryBinding binding,Context context,SlideHeaderInterface listener) {
        super(binding.getRoot());
        itemView = binding;
        this.context = context;
        this.listener=listener;
    }

    /**
     * Called by StaggeredCategoryAdapter for rows whose cell type is 3; position and size are the
     * row index and list length, used for the last-row margin and returned on click. Holders are
     * recycled, so any step below that sits behind a condition leaves its view as the previously
     * bound row set it when the condition fails.
     */
    public void bind(SliderHeader header, SuperCategoryData superCategoryData, int position, int size) {

        // First panel: text comes from the first panel's category, while colours come from the
        // header rather than the category.
        itemView.categoryName.setText(superCategoryData.getFirstPanelCategory().getCategory_name());
        itemView.categoryDesc.setText(superCategoryData.getFirstPanelCategory().getCategory_desc());

        // An empty colour string keeps the current colour; a non-empty one must be in a form
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
        // IllegalArgumentException.
        if (!header.getText_colour().isEmpty())
            itemView.categoryName.setTextColor(Color.parseColor(header.getText_colour()));

        if (!header.getTitle_details_text_color().isEmpty())
            itemView.categoryDesc.setTextColor(Color.parseColor(header.getTitle_details_text_color()));

        // A font is applied only when the category names one and Constants.getMatchedFont returns
        // a FontData for it; otherwise the TextView keeps its typeface and size.
        if (!superCategoryData.getFirstPanelCategory().getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getFirstPanelCategory().getTitle_font());
            if (fontData!=null) {
                // The font is read from the app's internal files directory under the FontData file
                // name, so that file has to be stored there before bind runs.
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.categoryName.setTypeface(Typeface.createFromFile(font));
                // The style is picked from the file name: one containing "Bold" gets BOLD,
                // otherwise one containing "Italic" gets ITALIC, so "Title-Italic.ttf" ends up
                // ITALIC, and a name with neither keeps the plain typeface set on the line above.
                if (fontData.getFileName().contains("Bold"))
                    itemView.categoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.categoryName.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.categoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                // The FontData size is parsed with Integer.parseInt, so a non-numeric size throws
                // NumberFormatException; the value returned by
                // Constants.getFontSizeWithScreenSizes is applied as raw pixels because of
                // COMPLEX_UNIT_PX.
                itemView.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // The description font goes through the same lookup, style and size steps as the title
        // font, but on the description TextView.
        if (!superCategoryData.getFirstPanelCategory().getDescription_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getFirstPanelCategory().getDescription_font());
            if (fontData!=null) {
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.categoryDesc.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold"))
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.categoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                itemView.categoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }


        // Second panel: the same text, colour and font steps as the first, reading
        // getSecondPanelCategory and writing the right-hand views.
        itemView.rightCategoryName.setText(superCategoryData.getSecondPanelCategory().getCategory_name());
        itemView.rightCategoryDesc.setText(superCategoryData.getSecondPanelCategory().getCategory_desc());

        if (!header.getText_colour().isEmpty())
            itemView.rightCategoryName.setTextColor(Color.parseColor(header.getText_colour()));

        if (!header.getTitle_details_text_color().isEmpty())
            itemView.rightCategoryDesc.setTextColor(Color.parseColor(header.getTitle_details_text_color()));


        if (!superCategoryData.getSecondPanelCategory().getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getSecondPanelCategory().getTitle_font());
            if (fontData!=null) {
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.rightCategoryName.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold"))
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.rightCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                itemView.rightCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        if (!superCategoryData.getSecondPanelCategory().getDescription_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getSecondPanelCategory().getDescription_font());
            if (fontData!=null) {
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold"))
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.rightCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                itemView.rightCategoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }


        // Third panel: the same steps again on the third views.
        itemView.thirdCategoryName.setText(superCategoryData.getThirdPanelCategory().getCategory_name());
        itemView.thirdCategoryDesc.setText(superCategoryData.getThirdPanelCategory().getCategory_desc());

        if (!header.getText_colour().isEmpty())
            itemView.thirdCategoryName.setTextColor(Color.parseColor(header.getText_colour()));

        if (!header.getTitle_details_text_color().isEmpty())
            itemView.thirdCategoryDesc.setTextColor(Color.parseColor(header.getTitle_details_text_color()));


        if (!superCategoryData.getThirdPanelCategory().getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getThirdPanelCategory().getTitle_font());
            if (fontData!=null) {
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.thirdCategoryName.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold"))
                    itemView.thirdCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.thirdCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.thirdCategoryName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                itemView.thirdCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        if (!superCategoryData.getThirdPanelCategory().getDescription_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context,superCategoryData.getThirdPanelCategory().getDescription_font());
            if (fontData!=null) {
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.thirdCategoryDesc.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold"))
                    itemView.thirdCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.thirdCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.thirdCategoryDesc.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);
                }
                itemView.thirdCategoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }


        // Each panel image is loaded by Glide with DiskCacheStrategy.ALL, which keeps both the
        // source data and the decoded result on disk, and the request follows the lifecycle of the
        // context given to Glide.with.
        Glide.with(context)
                .load(superCategoryData.getFirstPanelCategory().getCategory_image())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual, and the view's
                        // background is left in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once an image has arrived, the view's background is cleared, by resource
                        // id and by drawable, so it no longer shows around the picture; returning
                        // false still lets Glide put the image into the view.
                        itemView.categoryImg.setBackgroundResource(0);
                        itemView.categoryImg.setBackground(null);
                        return false;
                    }
                }) .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.categoryImg);


        // Same request for the second panel; its listener clears the background of
        // rightCategoryImg, the view this load targets.
        Glide.with(context)
                .load(superCategoryData.getSecondPanelCategory().getCategory_image())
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
                }) .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.rightCategoryImg);


        // Same request for the third panel, clearing thirdCategoryImg's background.
        Glide.with(context)
                .load(superCategoryData.getThirdPanelCategory().getCategory_image())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        itemView.thirdCategoryImg.setBackgroundResource(0);
                        itemView.thirdCategoryImg.setBackground(null);
                        return false;
                    }
                }) .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.thirdCategoryImg);


        // Has to follow the first panel's colour steps: changeColors overwrites the first name
        // colour and would itself be overwritten if called earlier.
        changeColors();

        // Tile background for the first panel: white from resources, replaced by the header tile
        // colour when that string is non-empty.
        GradientDrawable firstCardCellDrawable = new GradientDrawable();
        firstCardCellDrawable.setColor(context.getResources().getColor(R.color.white));
        if (!header.getTile_color().isEmpty()) {
            firstCardCellDrawable.setColor(Color.parseColor(header.getTile_color()));
        }
        // Corners use the 8sdp dimension and drop to 0 only when Constants.app_corners_style is
        // exactly "square"; any other value keeps them rounded.
        firstCardCellDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            firstCardCellDrawable.setCornerRadius(0f);
        itemView.firstCardCell.setBackground(firstCardCellDrawable);


        // The image card's shape only sets a corner radius; no fill colour is set on it.
        GradientDrawable categoryOneImgCardDrawable = new GradientDrawable();
        categoryOneImgCardDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square")) {
            categoryOneImgCardDrawable.setCornerRadius(0f);
        }
        itemView.categoryOneImgCard.setBackground(categoryOneImgCardDrawable);


        // The second and third tiles and their image cards repeat the first panel's colour and
        // corner rules.
        GradientDrawable secondCardCellDrawable = new GradientDrawable();
        secondCardCellDrawable.setColor(context.getResources().getColor(R.color.white));
        if (!header.getTile_color().isEmpty()) {
            secondCardCellDrawable.setColor(Color.parseColor(header.getTile_color()));
        }
        secondCardCellDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            secondCardCellDrawable.setCornerRadius(0f);
        itemView.secondCardCell.setBackground(secondCardCellDrawable);


        GradientDrawable CategorySecondImgCard = new GradientDrawable();
        CategorySecondImgCard.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            CategorySecondImgCard.setCornerRadius(0f);
        itemView.categorySecondImgCard.setBackground(CategorySecondImgCard);

        GradientDrawable thirdCardCellDrawable = new GradientDrawable();
        thirdCardCellDrawable.setColor(context.getResources().getColor(R.color.white));
        if (!header.getTile_color().isEmpty()) {
            thirdCardCellDrawable.setColor(Color.parseColor(header.getTile_color()));
        }
        thirdCardCellDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            thirdCardCellDrawable.setCornerRadius(0f);
        itemView.thirdCardCell.setBackground(thirdCardCellDrawable);


        GradientDrawable categoryThirdImgCard = new GradientDrawable();
        categoryThirdImgCard.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
        if (Constants.app_corners_style.equals("square"))
            categoryThirdImgCard.setCornerRadius(0f);
        itemView.categoryThirdImgCard.setBackground(categoryThirdImgCard);


        // The last row gets a smaller bottom margin than the others
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.firstCardCell.getLayoutParams();
        // Both branches set the margin because a recycled holder keeps the layout params of its
        // previous row; with 5 rows only position 4 gets 2sdp and positions 0 to 3 get 8sdp. Only
        // firstCardCell's params are changed.
        if (position == size - 1) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp);
        } else {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        }
        // Setting the params again makes the view lay itself out anew, so the new margin takes
        // effect.
        itemView.firstCardCell.setLayoutParams(layoutParams);


        // Listeners are replaced on each bind, so each closure holds this row's data, header and
        // position as they were at bind time.
        itemView.firstCardCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, name, page title, type and the web and inner identifiers are copied
                // into a new SuperCategoryData; other panel data, such as the image or fonts, is
                // not set on what the listener receives.
                SuperCategoryData category = new SuperCategoryData();
                category.setCategory_id(superCategoryData.getFirstPanelCategory().getCategory_id());
                category.setCategory_name(superCategoryData.getFirstPanelCategory().getCategory_name());
                category.setPage_title(superCategoryData.getFirstPanelCategory().getPage_title());
                category.setType(superCategoryData.getFirstPanelCategory().getType());
                category.setWeb_identifier(superCategoryData.getFirstPanelCategory().getWeb_identifier());
                category.setInner_identifier(superCategoryData.getFirstPanelCategory().getInner_identifier());
                // Header and row position go along with the category, and all three panels of a
                // row report the same position.
                listener.onHeaderCategoryClick(header, category,position);
            }

        });


        // Same as the first tile, built from the second panel.
        itemView.secondCardCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperCategoryData category = new SuperCategoryData();
                category.setCategory_id(superCategoryData.getSecondPanelCategory().getCategory_id());
                category.setCategory_name(superCategoryData.getSecondPanelCategory().getCategory_name());
                category.setPage_title(superCategoryData.getSecondPanelCategory().getPage_title());
                category.setType(superCategoryData.getSecondPanelCategory().getType());
                category.setWeb_identifier(superCategoryData.getSecondPanelCategory().getWeb_identifier());
                category.setInner_identifier(superCategoryData.getSecondPanelCategory().getInner_identifier());
                listener.onHeaderCategoryClick(header, category,position);
            }

        });

        // Same again for the third panel.
        itemView.thirdCardCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperCategoryData category = new SuperCategoryData();
                category.setCategory_id(superCategoryData.getThirdPanelCategory().getCategory_id());
                category.setCategory_name(superCategoryData.getThirdPanelCategory().getCategory_name());
                category.setPage_title(superCategoryData.getThirdPanelCategory().getPage_title());
                category.setType(superCategoryData.getThirdPanelCategory().getType());
                category.setWeb_identifier(superCategoryData.getThirdPanelCategory().getWeb_identifier());
                category.setInner_identifier(superCategoryData.getThirdPanelCategory().getInner_identifier());
                listener.onHeaderCategoryClick(header, category,position);
            }

        });

    }

    /**
     * Applies the app-wide design_blocks colour to the first panel's name only; the second and
     * third names keep the header colour.
     */
    public void changeColors() {

        try {
            // Runs only when the key is present and not JSON null; otherwise the colour set in
            // bind stays.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                // getJSONObject and getString throw JSONException when design_blocks isn't an
                // object or product_name_text is missing.
                itemView.categoryName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

            }


        } catch (JSONException e) {
            // The exception is only printed, and the name keeps the colour bind gave it.
            e.printStackTrace();
        }

    }

}
