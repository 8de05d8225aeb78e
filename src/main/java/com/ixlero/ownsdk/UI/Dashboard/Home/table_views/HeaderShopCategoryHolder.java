/*
 * Binds one SliderHeader into a block with a title, a description and a horizontal list of shop
 * categories. bind sets the texts, visibility and matched fonts, records whether either text is
 * visible, and then runs changeColors. It then builds the optional card background, sets the
 * margins of the container, texts and list, and sets the block background. Last it reapplies the
 * layout params and attaches a new ShopCategoryAdapter. Margins depend on isTopMarginFound being
 * set earlier in the same bind, and Constants.app_corners_style and Constants.app_colors are read
 * as global state.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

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
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.shop_category.ShopCategoryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.HeaderShopCategoryBinding;

import java.io.File;

import org.json.JSONException;

/**
 * Each bind rebuilds backgrounds, margins, layout manager, adapter and click listener for the new
 * item, so a recycled holder carries nothing over except text colours left when no colour is
 * given.
 */
public class HeaderShopCategoryHolder extends RecyclerView.ViewHolder {

    HeaderShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    /**
     * Set on every bind: false when both header texts are hidden, so only such an item takes the
     * no-top-margin layout.
     */
    boolean isTopMarginFound = true; //to know if top margin is already applied or not

    /**
     * The binding root becomes the RecyclerView item view; context and callback are kept for use
     * in bind.
     */
    public HeaderShopCategoryHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());

        this.itemView=itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    /**
     * Null fields, or colour strings that Color.parseColor cannot read, throw while binding; an
     * empty header colour is skipped. The texts are hidden when empty and shown otherwise.
     */
    public void bind(SliderHeader sliderHeader, final int position){
        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());

        // An empty colour leaves the title's current colour, which changeColors may then replace.
        if(!sliderHeader.getText_colour().isEmpty()) itemView.shopHeaderName.setTextColor(Color.parseColor(sliderHeader.getText_colour()));
        if(sliderHeader.getHeader_name().isEmpty()) itemView.shopHeaderName.setVisibility(View.GONE);
        else itemView.shopHeaderName.setVisibility(View.VISIBLE);

        itemView.shopHeaderDesc.setText(sliderHeader.getTitle_details());

        if(!sliderHeader.getTitle_details_text_color().isEmpty()) itemView.shopHeaderDesc.setTextColor(Color.parseColor(sliderHeader.getTitle_details_text_color()));

        if(sliderHeader.getTitle_details().isEmpty()) itemView.shopHeaderDesc.setVisibility(View.GONE);
        else itemView.shopHeaderDesc.setVisibility(View.VISIBLE);

        //font
        if(!sliderHeader.getTitle_font().isEmpty()){
            // A null lookup result leaves the title's typeface and size unchanged.
            FontData fontData= Constants.getMatchedFont(context, sliderHeader.getTitle_font());

            if(fontData!=null){
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());

                // The plain typeface is set first; the style checks run in order, so a file name
                // containing "Bold" takes BOLD even if it also contains "Italic".
                itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile));

                if (fontData.getFileName().contains("Bold")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                } else  if (fontData.getFileName().contains("Italic")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                } else if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }

                // Pixel size comes from the Constants helper given the parsed size; a size that is
                // not an integer makes Integer.parseInt throw NumberFormatException.
                itemView.shopHeaderName.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        if(!sliderHeader.getDescription_font().isEmpty()){
            // The description uses the same lookup, style and size rules as the title.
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

        // Uses the visibilities just set, so the result always matches this item's texts.
        if((itemView.shopHeaderName.getVisibility()==View.GONE) && (itemView.shopHeaderDesc.getVisibility()==View.GONE)){
            isTopMarginFound = false; //top margin not found
        }
        else isTopMarginFound = true;

        // Runs after the per-item colours, so a design_blocks heading colour replaces the title
        // colour chosen from sliderHeader.
        changeColors();

        // Only the exact string "YES" shows a card: white or the card colour, with 9sdp corners (0
        // for "square") and a 1 px dark grey stroke.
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

            // Resource 0 clears the card, so a recycled holder does not keep one from an earlier
            // item.
            itemView.defaultCellView.setBackgroundResource(0);

        }

        int margin10, margin12;

        margin10 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        margin12 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);

        // All four casts assume LinearLayout parents in the layout file; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams defaultCellParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams headerCellParams = (LinearLayout.LayoutParams) itemView.shopHeaderName.getLayoutParams();
        LinearLayout.LayoutParams descriptionCellParams = (LinearLayout.LayoutParams) itemView.shopHeaderDesc.getLayoutParams();
        LinearLayout.LayoutParams rvCellParams = (LinearLayout.LayoutParams) itemView.categoryRv.getLayoutParams();

        // With a card, the padding flag "1" gives an 8sdp top or bottom margin and anything else
        // gives 0, and the card sits 12sdp in from each side.
        if (sliderHeader.getShow_card().equals("YES")) {
            //with card
            if (sliderHeader.getTop_padding().equals("1")) defaultCellParams.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.topMargin = 0;

            if(sliderHeader.getBottom_padding().equals("1")) defaultCellParams.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.bottomMargin = 0;

            defaultCellParams.setMarginStart(margin12);
            defaultCellParams.setMarginEnd(margin12);

            // Start and end are set along with left and right, since relative margins, once set,
            // take precedence.
            headerCellParams.setMargins(margin10, margin10, margin10, 0);
            headerCellParams.setMarginEnd(margin10);
            headerCellParams.setMarginStart(margin10);

            // Only the sides are set here, so the description keeps the top and bottom margins
            // from its layout or an earlier bind.
            descriptionCellParams.setMarginEnd(margin10);
            descriptionCellParams.setMarginStart(margin10);

            // With a card the list has 10sdp on all four sides, whatever isTopMarginFound holds.
            rvCellParams.setMargins(margin10, margin10, margin10, margin10);
            rvCellParams.setMarginEnd(margin10);
            rvCellParams.setMarginStart(margin10);

        } else {
            // Without a card the padding flags work as above, but the container spans the full
            // width and the 12sdp side gap moves to the texts and the list.
            if ( sliderHeader.getTop_padding().equals("1")) defaultCellParams.topMargin =
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.topMargin = 0;

            if (sliderHeader.getBottom_padding().equals("1")) defaultCellParams.bottomMargin =
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            else defaultCellParams.bottomMargin = 0;

            defaultCellParams.setMarginStart(0);
            defaultCellParams.setMarginEnd(0);

            headerCellParams.setMarginStart(margin12);
            headerCellParams.setMarginEnd(margin12);

            descriptionCellParams.setMarginEnd(margin12);
            descriptionCellParams.setMarginStart(margin12);

            // The 10sdp gap above the list is kept only while some header text is visible.
            if(isTopMarginFound) rvCellParams.setMargins(margin12, margin10, margin12, 0);
            else rvCellParams.setMargins(margin12, 0, margin12, 0);
            // Relative margins are set again so they match the left and right values just given.
            rvCellParams.setMarginEnd(margin12);
            rvCellParams.setMarginStart(margin12);
        }

        // Cleared when the colour is empty, so a recycled root does not show the block colour
        // from an earlier item.
        if(!sliderHeader.getBlock_colour().isEmpty()){
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            if(!sliderHeader.getBlock_colour().isEmpty()){
                shape.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }
            itemView.getRoot().setBackground(shape);
        }
        else itemView.getRoot().setBackgroundResource(0);

        // The changed params are set back on each view so the new margins are laid out.
        itemView.defaultCellView.setLayoutParams(defaultCellParams);
        itemView.shopHeaderName.setLayoutParams(headerCellParams);
        itemView.shopHeaderDesc.setLayoutParams(descriptionCellParams);
        itemView.categoryRv.setLayoutParams(rvCellParams);

        // The heading colour is applied a second time, after the layout params are set.
        changeColors();

        ShopCategoryAdapter shopCategoryAdapter;
        // A new horizontal manager and adapter are made on every bind, so the list shows only this
        // item's categories; nested scrolling is turned off below.
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemView.categoryRv.setHasFixedSize(true);
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);
        shopCategoryAdapter = new ShopCategoryAdapter(context, sliderHeader,//Shop category for SHOP_CATEGORY
                sliderHeader.getCategoryDataArrayList(), headerInterface);
        itemView.categoryRv.setAdapter(shopCategoryAdapter);
        // This holder always hides the indicator.
        itemView.indicator.setVisibility(View.GONE);

        // The lambda captures the header and the position passed to this bind, and replaces any
        // listener from an earlier bind.
        itemView.getRoot().setOnClickListener(view -> headerInterface.onHeaderClick(sliderHeader, position));

    }

    /**
     * Only the title takes the "headings_text" colour; the description keeps its colour from bind.
     * A missing key is caught and printed, but a malformed colour string throws
     * IllegalArgumentException, which is not caught.
     */
    public void changeColors() {

        try {
            //check Json object and if key is required to be coloured or not
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.shopHeaderName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));

            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

}
