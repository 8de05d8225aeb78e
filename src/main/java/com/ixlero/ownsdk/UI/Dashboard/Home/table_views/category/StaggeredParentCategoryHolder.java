/*
 * Binds one staggered category block: an optional header name and description above a nested
 * vertical list of category tiles. Each header text is hidden when empty, and whether both are
 * hidden decides the nested list's top margin. When show_card is "YES" the block is drawn as a
 * bordered card inset from the screen edges, and the header and list take inner card margins.
 * Otherwise the card background is removed and the header and list take the screen margins. Each
 * bind creates a new StaggeredCategoryAdapter for the block's categories and passes it the same
 * SlideHeaderInterface, so taps on tiles and on the block reach one listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemStaggeredParentBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StaggeredParentCategoryHolder extends RecyclerView.ViewHolder {

    ItemStaggeredParentBinding itemView;
    Context context;

    /**
     * Shared with the nested adapter, so it receives both block taps and tile taps.
     */
    SlideHeaderInterface headerInterface;

    /**
     * Set on every bind: false when both header texts are hidden, so only such a block uses the
     * no-top-margin layout.
     */
    boolean isTopMarginFound = true;

    public StaggeredParentCategoryHolder(ItemStaggeredParentBinding itemView , Context context , SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;

        this.headerInterface = listener;
    }

    /**
     * Order matters here. Visibility is set first because the isTopMarginFound check reads it, and
     * that flag must be known before the list margins are chosen further down.
     */
    public void bind(SliderHeader data , int position) {

        itemView.shopHeaderName.setText(data.getHeader_name());
        // Like the tile holder, the text colours are parsed only when set; a malformed colour
        // string still throws here.
        if (!data.getText_colour().isEmpty()){
            itemView.shopHeaderName.setTextColor(Color.parseColor(data.getText_colour()));
        }
        // Hidden views are made visible again when a recycled holder binds data that has text.
        if (data.getHeader_name().isEmpty()){itemView.shopHeaderName.setVisibility(View.GONE);}
        else {itemView.shopHeaderName.setVisibility(View.VISIBLE);}

        itemView.shopHeaderDesc.setText(data.getTitle_details());
        if (!data.getTitle_details_text_color().isEmpty()){
            itemView.shopHeaderDesc.setTextColor(Color.parseColor(data.getTitle_details_text_color()));
        }
        if (data.getTitle_details().isEmpty()){
            itemView.shopHeaderDesc.setVisibility(View.GONE);
        }else{
            itemView.shopHeaderDesc.setVisibility(View.VISIBLE);
        }


        if (itemView.shopHeaderName.getVisibility() == View.GONE && itemView.shopHeaderDesc.getVisibility() == View.GONE){
            isTopMarginFound = false;
        }else{
            isTopMarginFound = true;
        }

        // Same font lookup as the tile holder: the typeface comes from the files directory, the
        // style comes from "Bold" or "Italic" in the file name, and the size string must parse as
        // an integer.
        if (!data.getTitle_font().isEmpty()){
            FontData font = Constants.getMatchedFont(context,data.getTitle_font());
            if (font != null){
                File file = new File(context.getFilesDir(), font.getFileName());
                itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file));
                if (font.getFileName().contains("Bold")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if (font.getFileName().contains("Italic")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }else if (font.getFileName().contains("Bold Italic")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }
                itemView.shopHeaderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context ,Integer.parseInt(font.getSize())));
            }
        }


        // Same handling for the description font.
        if (!data.getDescription_font().isEmpty()){
            FontData font = Constants.getMatchedFont(context,data.getDescription_font());
            if (font != null){
                File file = new File(context.getFilesDir(), font.getFileName());
                itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file));
                if (font.getFileName().contains("Bold")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if (font.getFileName().contains("Italic")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }else if (font.getFileName().contains("Bold Italic")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }
                itemView.shopHeaderDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context ,Integer.parseInt(font.getSize())));
            }
        }




        // The card is white unless card_colour is set. Its corner radius is _9sdp, or 0 for the
        // "square" style, and it has a 1px dark_grey stroke. Without a card, resource 0 removes
        // any background left by a previous bind.
        if (data.getShow_card().equals("YES")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!data.getCard_colour().isEmpty()){
                drawable.setColor(Color.parseColor(data.getCard_colour()));
            }
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(drawable);
        }else{
            itemView.defaultCellView.setBackgroundResource(0);
        }

        // card_margin spaces the content inside the card, and screen_margin insets the card or the
        // header from the screen edges.
        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);



        // All four casts require these views to sit directly in LinearLayout parents. The params
        // are edited in place and applied together after the background step.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemView.shopHeaderName.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) itemView.shopHeaderDesc.getLayoutParams();
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) itemView.categoryRv.getLayoutParams();




        // top_padding and bottom_padding add _8sdp only when they equal "1"; any other value gives
        // 0. In card mode the card is inset by screen_margin; the name gets card_margin on top and
        // sides, the description only on its sides, and the list on all four sides.
        if (data.getShow_card().equals("YES")) {

            if (data.getTop_padding().equals("1")){
                layoutParams1.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            }else{
                layoutParams1.topMargin = 0;
            }
            if (data.getBottom_padding().equals("1")) {
                layoutParams1.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                layoutParams1.bottomMargin = 0;
            }
            layoutParams1.setMarginStart(screen_margin);
            layoutParams1.setMarginEnd(screen_margin);

            // Start and end are set as well, so the relative margins hold the same values as left
            // and right.
            layoutParams2.setMargins(card_margin, card_margin, card_margin, 0);
            layoutParams2.setMarginEnd(card_margin);
            layoutParams2.setMarginStart(card_margin);

            layoutParams3.setMarginEnd(card_margin);
            layoutParams3.setMarginStart(card_margin);

            layoutParams4.setMargins(card_margin, card_margin, card_margin, card_margin);
            layoutParams4.setMarginEnd(card_margin);
            layoutParams4.setMarginStart(card_margin);

        }else{
            // Without a card the cell spans the full width and the texts are inset by
            // screen_margin. For example, when both texts are empty isTopMarginFound is false, so
            // the list's top margin is 0 instead of card_margin and the list starts at the top of
            // the cell.
            if (data.getTop_padding().equals("1")){
                layoutParams1.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            }else{
                layoutParams1.topMargin = 0;
            }
            if (data.getBottom_padding().equals("1")) {
                layoutParams1.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                layoutParams1.bottomMargin = 0;
            }
            layoutParams1.setMarginStart(0);
            layoutParams1.setMarginEnd(0);


            layoutParams2.setMarginStart(screen_margin);
            layoutParams2.setMarginEnd(screen_margin);


            layoutParams3.setMarginEnd(screen_margin);
            layoutParams3.setMarginStart(screen_margin);

            if (isTopMarginFound){
                layoutParams4.setMargins(screen_margin, card_margin, screen_margin, 0);
            }else{
                layoutParams4.setMargins(screen_margin, 0, screen_margin, 0);
            }
            layoutParams4.setMarginEnd(screen_margin);
            layoutParams4.setMarginStart(screen_margin);

        }

        // The root background is replaced when block_colour is set and cleared otherwise, so a
        // recycled root does not keep an earlier background.
        if (!data.getBlock_colour().isEmpty()){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            if (!data.getBlock_colour().isEmpty()){
                gradientDrawable.setColor(Color.parseColor(data.getBlock_colour()));
            }
            itemView.getRoot().setBackground(gradientDrawable);
        }else{
            itemView.getRoot().setBackgroundResource(0);
        }


        // Setting the params back on each view applies all the margin changes made above.
        itemView.defaultCellView.setLayoutParams(layoutParams1);
        itemView.shopHeaderName.setLayoutParams(layoutParams2);
        itemView.shopHeaderDesc.setLayoutParams(layoutParams3);
        itemView.categoryRv.setLayoutParams(layoutParams4);


        // The nested list does not scroll on its own, so the outer list handles scrolling. It
        // keeps up to 20 off-screen views cached and gets a new vertical LinearLayoutManager on
        // every bind.
        itemView.categoryRv.setHasFixedSize(true);
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.VERTICAL , false));
        // A new adapter is built on every bind from this block's header and category list, so a
        // recycled holder never shows the previous block's tiles.
        StaggeredCategoryAdapter slideHeaderCategory = new StaggeredCategoryAdapter(context ,data, data.getCategoryDataArrayList(),headerInterface);
        itemView.categoryRv.setAdapter(slideHeaderCategory);


        // Taps on the block outside the tiles report the header and its position through
        // onHeaderClick.
        itemView.getRoot().setOnClickListener((view) ->{
            headerInterface.onHeaderClick(data,position);
        });
    }


    /**
     * Applies design_blocks.headings_text from the global app_colors to the header name. A missing
     * key is caught and printed, leaving the colour unchanged.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                JSONObject design_blocks = Constants.app_colors.getJSONObject("design_blocks");
                itemView.shopHeaderName.setTextColor(Color.parseColor(design_blocks.getString("headings_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
