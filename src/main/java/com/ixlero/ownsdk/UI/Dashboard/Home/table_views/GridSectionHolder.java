/*
 * Binds one SliderHeader into a block with a title, a description and a two-column grid of
 * categories. bind sets the texts and their visibility and applies any matched fonts. It then
 * records whether either text is visible and lets changeColors apply the shared heading colour
 * from Constants.app_colors. After that it builds the card background and margins and works out
 * the pixel width left for the grid. Finally it sets the block background, reapplies the layout
 * params and attaches a new GridLayoutManager and GridCategoryAdapter. isTopMarginFound must be
 * set before the margin branch reads it, and Constants.app_corners_style and Constants.app_colors
 * are global state read on every bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category.GridCategoryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemGridCategoryBinding;

import java.io.File;

import org.json.JSONException;

/**
 * Keeps the binding, context and callback for the life of the holder; each bind rebuilds
 * backgrounds, margins, layout manager and adapter for the new item, so nothing from an earlier
 * item is reused on purpose.
 */
public class GridSectionHolder extends RecyclerView.ViewHolder {

    /**
     * Binding whose root is handed to the superclass; every view changed in bind is reached
     * through it.
     */
    ItemGridCategoryBinding itemView;
    Context context;
    /**
     * Passed on to GridCategoryAdapter; this holder sets no click listener of its own.
     */
    SlideHeaderInterface headerInterface;
    /**
     * Set on every bind: false when both header texts are hidden, so the grid drops its top
     * margin only for a header that shows no text.
     */
    boolean isTopMarginFound = true; //to know if top margin is already applied or not

    /**
     * The binding root becomes the RecyclerView item view, so the binding must be inflated before
     * the holder is created.
     */
    public GridSectionHolder(ItemGridCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());

        this.itemView=itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    /**
     * Must run on the main thread, since it changes views and layout params. Null fields in
     * sliderHeader throw here, and a malformed colour string makes Color.parseColor throw
     * IllegalArgumentException; an empty header colour is skipped.
     */
    public void bind(SliderHeader sliderHeader, final int position){

        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());
        // With an empty colour the view keeps whatever text colour it already had, which on a
        // recycled holder may come from an earlier item until changeColors runs below.
        if(!sliderHeader.getText_colour().isEmpty()) itemView.shopHeaderName.setTextColor(Color.parseColor(sliderHeader.getText_colour()));
        // Visibility is set on every bind, so a recycled holder shows or hides the header to match
        // the new item.
        itemView.shopHeaderName.setVisibility(sliderHeader.getHeader_name().isEmpty() ? View.GONE : View.VISIBLE);
        itemView.shopHeaderDesc.setText(sliderHeader.getTitle_details());
        // Same rule as the title: only a non-empty description colour is parsed and applied.
        if(!sliderHeader.getTitle_details_text_color().isEmpty()) itemView.shopHeaderDesc.setTextColor(Color.parseColor(sliderHeader.getTitle_details_text_color()));
        itemView.shopHeaderDesc.setVisibility(sliderHeader.getTitle_details().isEmpty() ? View.GONE : View.VISIBLE);

        //font
        if(!sliderHeader.getTitle_font().isEmpty()){
            // A lookup that returns null leaves the title typeface and size as they were.
            FontData fontData= Constants.getMatchedFont(context, sliderHeader.getTitle_font());

            if(fontData!=null){
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());

                // The plain typeface is set first; the checks below run in order, so a file name
                // containing "Bold" gets BOLD even when it also contains "Italic".
                itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else  if (fontData.getFileName().contains("Italic")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                // Size is given in raw pixels from the scaled value the Constants helper returns;
                // a size string that is not an integer makes Integer.parseInt throw
                // NumberFormatException.
                itemView.shopHeaderName.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        if(!sliderHeader.getDescription_font().isEmpty()){
            // The description font follows the same lookup, style and size rules as the title font
            // above.
            FontData fontData= Constants.getMatchedFont(context, sliderHeader.getDescription_font());

            if(fontData!=null){
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());

                itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else  if (fontData.getFileName().contains("Italic")) {
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                itemView.shopHeaderDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        // Read after both visibilities are set for this item; only the no-card branch below uses
        // it, to drop the grid's top margin when no header text shows.
        if((itemView.shopHeaderName.getVisibility()==View.GONE) && (itemView.shopHeaderDesc.getVisibility()==View.GONE)){
            isTopMarginFound = false; //top margin not found
        }
        else{
            isTopMarginFound = true;
        }

        // Runs after the per-item colours, so a design_blocks heading colour replaces both text
        // colours chosen from sliderHeader.
        changeColors();

        // Only the exact string "YES" shows a card: white by default, or the card colour if given,
        // with 9sdp corners (0 when the corner style is "square") and a 1 px dark grey stroke.
        if(sliderHeader.getShow_card().equals("YES")) {
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            if(!sliderHeader.getCard_colour().isEmpty()){
                shape.setColor(Color.parseColor(sliderHeader.getCard_colour()));
            }

            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if(Constants.app_corners_style.equals("square")){
                shape.setCornerRadius(0);//Square corners
            }
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(shape);

        }
        else {

            // Resource 0 removes the background, so a recycled holder does not keep a card drawn
            // for an earlier item.
            itemView.defaultCellView.setBackgroundResource(0);

        }

        int margin10, margin12;

        margin10 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        margin12 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);

        // These casts assume defaultCellView sits in a LinearLayout and the other two views in a
        // ConstraintLayout; a different parent in the layout file throws ClassCastException.
        LinearLayout.LayoutParams defaultCellParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        ConstraintLayout.LayoutParams innerCellParams = (ConstraintLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        ConstraintLayout.LayoutParams rvCellParams = (ConstraintLayout.LayoutParams) itemView.gridCategoryRv.getLayoutParams();


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels from the default display; the branches below subtract the
        // horizontal margins from it to get the grid width.
        int width = wm.getDefaultDisplay().getWidth();


        //apply margins
        int recyclerviewEndMargin;

        // Top and bottom margins are set after setMargins, so the "1" padding flags decide them
        // and the zeros passed to setMargins are replaced.
        if (sliderHeader.getShow_card().equals("YES")) {
            //With card
            defaultCellParams.setMargins(margin12, 0, margin12, 0);
            //outercontainer margin
            // top margin 1 means top margin is required
             if(sliderHeader.getTop_padding().equals("1")) defaultCellParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
             else{
                 defaultCellParams.topMargin = 0;
             }

             if(sliderHeader.getBottom_padding().equals("1")) defaultCellParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
             else defaultCellParams.bottomMargin = 0;

            // Start and end are set as well as left and right, because relative margins, once set,
            // take precedence over left and right.
            defaultCellParams.setMarginStart(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
            defaultCellParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));

            //innercontentcontainer margin
            innerCellParams.setMargins(margin10, margin10, margin10, 0);
            innerCellParams.setMarginEnd(margin10);
            innerCellParams.setMarginStart(margin10);

            //recyclerview margins
            rvCellParams.setMargins(margin10, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            // The grid gets a 2sdp end margin with a card, against 4sdp without one, and its top
            // margin is always 8sdp here, whatever isTopMarginFound holds.
            rvCellParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            rvCellParams.setMarginStart(margin10);

            // Kept so the shared subtraction after the branches removes it from the width.
            recyclerviewEndMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp);

            // For example, with a 1080 px screen, 12sdp = 36 px, 10sdp = 30 px and 2sdp = 6 px,
            // this gives 1080 - 72 - 60 = 948, then 948 - 6 = 942 px for the grid.
            width = width - (2 * margin12) - (2 * margin10);
        }
        else{
            //without card

            //outercontainer margins
            defaultCellParams.setMargins(0, 0, 0, 0);
            //outercontainer margin
            // top margin 1 means top margin is required
            if(sliderHeader.getTop_padding().equals("1")) defaultCellParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.topMargin = 0;

            if(sliderHeader.getBottom_padding().equals("1")) defaultCellParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.bottomMargin = 0;

            // Without a card the outer container spans the full width; the 12sdp side gap moves to
            // the inner container and the grid.
            defaultCellParams.setMarginStart(0);
            defaultCellParams.setMarginEnd(0);


            //innercontentcontainer margins
            innerCellParams.setMarginStart(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
            innerCellParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));

            //recyclerview margins
            if(isTopMarginFound) {
                // The 10sdp gap above the grid stays only while a header text is visible; with
                // both texts hidden the grid starts at the top of the block.
                rvCellParams.setMargins(margin12, margin10, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), 0);
            }
            else{
                rvCellParams.setMargins(margin12, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), 0);
            }
            rvCellParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            rvCellParams.setMarginStart(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));

            // For example, with a 1080 px screen, 12sdp = 36 px and 4sdp = 12 px, this gives 1080
            // - 72 = 1008, then 1008 - 12 = 996 px for the grid.
            recyclerviewEndMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp);

            //(Screen Width) - (Inner Container Margins)
            width = width - (2 * margin12);
        }
        //minus the recyclerview end margin
        width = width - recyclerviewEndMargin;

        // The root background is set when a block colour is given, and cleared otherwise so a
        // recycled root does not keep a background from an earlier bind.
        if(!sliderHeader.getBlock_colour().isEmpty()){
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            if(!sliderHeader.getBlock_colour().isEmpty()){
                shape.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }
            itemView.getRoot().setBackground(shape);
        }
        else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // The changed params objects are set back on their views so the new margins are laid out.
        itemView.defaultCellView.setLayoutParams(defaultCellParams);
        itemView.innerViewCl.setLayoutParams(innerCellParams);
        itemView.gridCategoryRv.setLayoutParams(rvCellParams);

        //common codes
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // A new two-column manager and adapter are made on every bind, so the grid always shows
        // the current item's categories.
        itemView.gridCategoryRv.setLayoutManager(gridLayoutManager);
        itemView.gridCategoryRv.setHasFixedSize(true);
        itemView.gridCategoryRv.setItemViewCacheSize(20);
        itemView.gridCategoryRv.setDrawingCacheEnabled(true);
        itemView.gridCategoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Nested scrolling is off, so a scroll gesture on the grid is not passed up to an
        // enclosing scrolling parent.
        itemView.gridCategoryRv.setNestedScrollingEnabled(false);
        // The adapter receives the computed grid width along with the header, its category list
        // and the callback.
        GridCategoryAdapter gridCategoryAdapter = new GridCategoryAdapter(context, sliderHeader,
                width, sliderHeader.getCategoryDataArrayList(), headerInterface);
        itemView.gridCategoryRv.setAdapter(gridCategoryAdapter);
    }

    /**
     * Gives both texts the "headings_text" colour when app_colors has a non-null "design_blocks"
     * object; otherwise the colours from bind stay. A malformed colour string throws
     * IllegalArgumentException, which this catch does not handle.
     */
    public void changeColors() {

        try {
            //check Json object and if key is required to be coloured or not
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.shopHeaderName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.shopHeaderDesc.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));

            }

        } catch (JSONException e) {
            // A missing "headings_text" key ends up here; the error is only printed and both
            // colours stay as they were.
            e.printStackTrace();

        }
    }

}
