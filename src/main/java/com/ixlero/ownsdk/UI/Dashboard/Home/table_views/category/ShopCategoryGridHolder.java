/*
 * Binds one home-screen block: a header made of a name line and a description line, with a nested
 * grid of category cells below it. bind styles the two header texts from the SliderHeader's
 * colours and fonts and records whether either text is visible. It then applies the global heading
 * colour, draws the optional card and block backgrounds, and sets margins that depend on card mode
 * and on that visibility. Last, it picks a four-column or two-column grid and a matching adapter
 * by the header's type. The same SlideHeaderInterface goes to the nested adapter for cell clicks
 * and is used here for clicks on the whole block.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemShopCategoryGridBinding;

import java.io.File;

import org.json.JSONException;

public class ShopCategoryGridHolder extends RecyclerView.ViewHolder {
    /**
     * Generated view binding whose root is handed to the RecyclerView.ViewHolder constructor;
     * every header, card and grid view is reached through it.
     */
    ItemShopCategoryGridBinding itemView;
    Context context;
    /**
     * Passed on to each nested grid adapter built in bind and also receives the block-level click.
     */
    SlideHeaderInterface headerInterface;
    /**
     * Set on every bind: false when both header texts are hidden, so only such a header takes the
     * smaller grid top margin.
     */
    boolean isTopMarginFound=true;

    public ShopCategoryGridHolder(ItemShopCategoryGridBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());

        this.itemView = itemView ;
        this.context= context ;
        this.headerInterface=headerInterface;
    }

    /**
     * Every Color.parseColor call here throws IllegalArgumentException on a malformed colour
     * string; an empty header colour is skipped.
     */
    public void bind(SliderHeader sliderHeader , int position) {
        // An empty text colour leaves the name's current colour unchanged rather than resetting
        // it.
        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());
        if (!sliderHeader.getText_colour().isEmpty()){
            itemView.shopHeaderName.setTextColor(Color.parseColor(sliderHeader.getText_colour()));
        }

        // Each header text is hidden when empty and shown otherwise, so a recycled holder does not
        // keep a header hidden by an earlier bind.
        if (sliderHeader.getHeader_name().isEmpty()){
            itemView.shopHeaderName.setVisibility(View.GONE);
        } else {
            itemView.shopHeaderName.setVisibility(View.VISIBLE);
        }

        itemView.shopHeaderDesc.setText(sliderHeader.getTitle_details());
        if (!sliderHeader.getTitle_details_text_color().isEmpty()){
            itemView.shopHeaderDesc.setTextColor(Color.parseColor(sliderHeader.getTitle_details_text_color()));
        }

        if (sliderHeader.getTitle_details().isEmpty()){
            itemView.shopHeaderDesc.setVisibility(View.GONE);
        } else {
            itemView.shopHeaderDesc.setVisibility(View.VISIBLE);
        }

        // The matched font is loaded from a file of that name in the app's private files
        // directory. Its size string must parse as an int, or Integer.parseInt throws
        // NumberFormatException. The scaled size from getFontSizeWithScreenSizes is applied in
        // pixels. When no font matches, the typeface and size are left as they were.
        if (!sliderHeader.getTitle_font().isEmpty()) {
            FontData thisfontData = Constants.getMatchedFont(context , sliderHeader.getTitle_font());
            if (thisfontData != null){
                File file = new File(context.getFilesDir(), thisfontData.getFileName());

                itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file));

                // The style flag comes from substrings of the font file name, tested in this
                // order; the first test that matches wins, and a name matching none keeps the
                // plain typeface set just above.
                if (thisfontData.getFileName().contains("Bold")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file) , Typeface.BOLD);
                }else if (thisfontData.getFileName().contains("Italic")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file) , Typeface.ITALIC);
                }else if (thisfontData.getFileName().contains("Bold Italic")){
                    itemView.shopHeaderName.setTypeface(Typeface.createFromFile(file) , Typeface.BOLD_ITALIC);
                }


                itemView.shopHeaderName.setTextSize(TypedValue.COMPLEX_UNIT_PX , Constants.getFontSizeWithScreenSizes(context , Integer.parseInt(thisfontData.getSize())));

            }
        }
        // Same font loading steps as for the name, using the description font and applied to the
        // description line.
        if (!sliderHeader.getDescription_font().isEmpty()) {
            FontData thisfontData = Constants.getMatchedFont(context , sliderHeader.getDescription_font());
            if (thisfontData != null){
                File file = new File(context.getFilesDir(), thisfontData.getFileName());

                itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file));

                if (thisfontData.getFileName().contains("Bold")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file) , Typeface.BOLD);
                }else if (thisfontData.getFileName().contains("Italic")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file) , Typeface.ITALIC);
                }else if (thisfontData.getFileName().contains("Bold Italic")){
                    itemView.shopHeaderDesc.setTypeface(Typeface.createFromFile(file) , Typeface.BOLD_ITALIC);
                }


                itemView.shopHeaderDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX , Constants.getFontSizeWithScreenSizes(context , Integer.parseInt(thisfontData.getSize())));

            }
        }

        // Must run after both visibility updates above, because it reads the visibility they just
        // set; the flag is read only in the non-card margin branch below.
        if (itemView.shopHeaderName.getVisibility()==View.GONE && itemView.shopHeaderDesc.getVisibility()==View.GONE){
            isTopMarginFound=false;
        } else {
            isTopMarginFound=true;
        }

        // Runs after the header's own text colour is set, so a design_blocks heading colour from
        // the global app colours overrides it.
        changeColors();

        // Card mode is on only for the exact string "YES". The card is white, or the card colour
        // when one is given, with 9sdp corners and a 1px dark grey stroke. The global "square"
        // corner style sets the radius to 0.
        if (sliderHeader.getShow_card().equals("YES")) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.white)); // Changes this drawbale to use a single color instead of a gradient
            if (!sliderHeader.getCard_colour().isEmpty()) {
                gd.setColor(Color.parseColor(sliderHeader.getCard_colour()));
            }
            gd.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));

            if (Constants.app_corners_style.equals("square")) {
                gd.setCornerRadius(0);
            }

            gd.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(gd);
        } else {
            // Clearing to resource 0 removes a card drawn by an earlier bind of this recycled
            // holder.
            itemView.defaultCellView.setBackgroundResource(0);
        }

        // sdp dimensions scale with screen size: card_margin (10sdp) is the inset inside a card
        // and screen_margin (12sdp) the inset from the screen edges.
        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);

        // These casts require all four views to sit in a LinearLayout. The params are edited in
        // place and take effect only once they are reapplied with setLayoutParams further down.
        LinearLayout.LayoutParams defaultCellViewParam = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams shopHeaderNameParam = (LinearLayout.LayoutParams) itemView.shopHeaderName.getLayoutParams();
        LinearLayout.LayoutParams shopHeaderDescParam = (LinearLayout.LayoutParams) itemView.shopHeaderDesc.getLayoutParams();
        LinearLayout.LayoutParams shopCategoryRvParam = (LinearLayout.LayoutParams) itemView.categoryRv.getLayoutParams();

        // With a card, the card is inset by screen_margin and the texts and grid by card_margin
        // inside it. The top and bottom padding flags add 8sdp only for the exact string "1"; any
        // other value gives 0.
        if (sliderHeader.getShow_card().equals("YES")) {
            defaultCellViewParam.setMarginStart(screen_margin);

            defaultCellViewParam.setMarginEnd(screen_margin);

            if (sliderHeader.getTop_padding().equals("1")) {
                defaultCellViewParam.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                defaultCellViewParam.topMargin = 0;
            }
            if (sliderHeader.getBottom_padding().equals("1")) {
                defaultCellViewParam.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                defaultCellViewParam.bottomMargin = 0;
            }

            // setMargins sets left, top, right and bottom; the start and end calls that follow set
            // the relative margins, which Android resolves in place of left and right, so the
            // insets also hold in right-to-left layouts.
            shopHeaderNameParam.setMargins(card_margin, card_margin, card_margin, 0);
            shopHeaderNameParam.setMarginEnd(card_margin);
            shopHeaderNameParam.setMarginStart(card_margin);

            shopHeaderDescParam.setMarginEnd(card_margin);
            shopHeaderDescParam.setMarginStart(card_margin);

            // In card mode the grid always gets card_margin on top, whatever the header
            // visibility; its trailing side gets only 2sdp and its bottom 0.
            shopCategoryRvParam.setMargins(card_margin, card_margin, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            shopCategoryRvParam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            shopCategoryRvParam.setMarginStart(card_margin);
        } else {
            // Without a card, the block spans the full width, and only the header texts and grid
            // are inset by screen_margin.
            defaultCellViewParam.setMargins(0, 0, 0, 0);

            if (sliderHeader.getTop_padding().equals("1")) {
                defaultCellViewParam.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                defaultCellViewParam.topMargin = 0;
            }
            if (sliderHeader.getBottom_padding().equals("1")) {
                defaultCellViewParam.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
            } else {
                defaultCellViewParam.bottomMargin = 0;
            }

            defaultCellViewParam.setMarginStart(0);
            defaultCellViewParam.setMarginEnd(0);

            shopHeaderNameParam.setMarginStart(screen_margin);
            shopHeaderNameParam.setMarginEnd(screen_margin);
            shopHeaderDescParam.setMarginEnd(screen_margin);
            shopHeaderDescParam.setMarginStart(screen_margin);

            // Example: both header texts empty gives isTopMarginFound false, so the grid's top
            // margin is 0 instead of 10sdp and no gap is left where the header would be.
            if (isTopMarginFound) {
                shopCategoryRvParam.setMargins(screen_margin, card_margin, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), 0);
            } else {
                shopCategoryRvParam.setMargins(screen_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), 0);

            }

            shopCategoryRvParam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            shopCategoryRvParam.setMarginStart(screen_margin);
        }

        // When the block colour is empty, the root background is cleared, so a recycled holder
        // does not keep one from an earlier bind.
        if (!sliderHeader.getBlock_colour().isEmpty()) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.white)); // Changes this drawbale to use a single color instead of a gradient
            if (!sliderHeader.getBlock_colour().isEmpty()) {
                gd.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }
            itemView.getRoot().setBackground(gd);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // Reapplying the edited params is what makes the margin changes above take effect on the
        // next layout pass.
        itemView.defaultCellView.setLayoutParams(defaultCellViewParam);
        itemView.shopHeaderName.setLayoutParams(shopHeaderNameParam);
        itemView.shopHeaderDesc.setLayoutParams(shopHeaderDescParam);
        itemView.categoryRv.setLayoutParams(shopCategoryRvParam);


        // Nested scrolling is turned off so scroll gestures are left to the outer list that holds
        // this block.
        itemView.categoryRv.setHasFixedSize(true);
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);

        // Type 28: four-column category grid, type 29: two-column side-image grid
        if (sliderHeader.getType() == SliderHeader.SHOP_CATEGORY_GRID) {
            itemView.categoryRv.setLayoutManager(new GridLayoutManager(context, 4));

            ShopCategoryGridAdapter shopCategoryGridAdapter = new ShopCategoryGridAdapter(context , sliderHeader , sliderHeader.getCategoryDataArrayList() , headerInterface);
            itemView.categoryRv.setAdapter(shopCategoryGridAdapter);
        }else if (sliderHeader.getType() == SliderHeader.SIDE_IMAGE_CATEGORY) {
            itemView.categoryRv.setLayoutManager(new GridLayoutManager(context, 2));

            SideImageCategoryAdapter sideImageCategoryAdapter = new SideImageCategoryAdapter(context, sliderHeader,sliderHeader.getCategoryDataArrayList(), headerInterface);
            itemView.categoryRv.setAdapter(sideImageCategoryAdapter);
        }

        // The click reports the header together with the adapter position passed to bind.
        itemView.getRoot().setOnClickListener(v->              headerInterface.onHeaderClick(sliderHeader , position));
    }


    /**
     * Applies the "headings_text" colour from the global app_colors to the header name, but only
     * when "design_blocks" is present and non-null. A missing "headings_text" key throws
     * JSONException, which is caught and printed, leaving the colour unchanged. A malformed colour
     * string throws IllegalArgumentException, which is not caught here.
     */
    public void changeColors(){
        try {
            if (Constants.app_colors.has("design_blocks" ) && !Constants.app_colors.isNull("design_blocks")){
                itemView.shopHeaderName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
