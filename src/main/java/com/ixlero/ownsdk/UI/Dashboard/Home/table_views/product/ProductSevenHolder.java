/*
 * Binds one product slider block (a SliderHeader) to a row made of a header title, a "view all"
 * label and a nested product RecyclerView. bind() applies fonts, the card and block backgrounds
 * and margins, then installs a 2-column grid adapter or a horizontal list adapter, and sends
 * clicks to headerInterface. When the block shows a timer, bind() hands this holder to
 * SliderHeader.startTimer, and later ticks arrive through onUpdateTime. onUpdateTime posts to the
 * UI thread and drops ticks from any header other than boundBlock, which is the one stored by the
 * latest bind. For horizontal lists the first fully visible item index is saved into the
 * SliderHeader and restored on the next bind.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSlideProductsBinding;

import java.io.File;

import org.json.JSONException;

public class ProductSevenHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener{
    ItemSlideProductsBinding itemView;
    Context context;
    ProductListener listener;
    SlideHeaderInterface headerInterface;
    /**
     * Largest measured height of the product list seen in scroll-state changes. It only grows and
     * bind never resets it, so it carries across every block this holder is reused for.
     */
    int minHeight=0;
    /**
     * Header from the most recent bind. onUpdateTime compares ticks against it by reference to
     * ignore timers of blocks this holder no longer shows.
     */
    SliderHeader boundBlock;

    /**
     * The context supplies resources and the files directory for fonts. onUpdateTime also casts it
     * to AppCompatActivity, so it must be one when a timer runs.
     */
    public ProductSevenHolder(ItemSlideProductsBinding itemView, Context context,SlideHeaderInterface headerInterface,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
        this.headerInterface=headerInterface;
    }
    /**
     * The position is passed unchanged to the product adapters and to both click callbacks, so it
     * is the adapter position at bind time, not at click time.
     */
    public void bind(boolean isViewAllShow, SliderHeader sliderHeader, int position){
        boundBlock = sliderHeader;
        itemView.headerName.setText(sliderHeader.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Runs before the font and view-all styling, so the later setTextColor calls for timer,
        // button or text styles override these design-block colours.
        changeColors();
        if (isViewAllShow){
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        }else {
            itemView.viewAllTv.setVisibility(View.GONE);
        }
        // Font files are read from getFilesDir() under the FontData file name. "Bold Italic" is
        // tested before "Bold" because a name containing "Bold Italic" would also match "Bold";
        // for example "X Bold Italic.ttf" gets BOLD_ITALIC.
        if (!sliderHeader.getTitle_font().isEmpty()){
            FontData fontData= Constants.getMatchedFont(context,sliderHeader.getTitle_font());
            if (fontData!=null){
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);

                }else if (fontData.getFileName().contains("Bold")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);

                }else if (fontData.getFileName().contains("Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);


                }
                // The size string is parsed as an int (a non-numeric value throws
                // NumberFormatException), scaled for the screen, and applied in raw pixels.
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
            }
        }
        // The same font lookup as for the title, applied to the view-all label using the content
        // font.
        if (!sliderHeader.getContent_font().isEmpty()){

            FontData fontData= Constants.getMatchedFont(context,sliderHeader.getContent_font());
            if (fontData!=null){
                File font = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(font));
                if (fontData.getFileName().contains("Bold Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(font), Typeface.BOLD_ITALIC);

                }else if (fontData.getFileName().contains("Bold")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(font), Typeface.BOLD);

                }else if (fontData.getFileName().contains("Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(font), Typeface.ITALIC);


                }
                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
            }
        }

        // The card is white unless a card colour is given, with 9sdp corners (0 for the "square"
        // style) and a 1px dark grey stroke. Without a card, setBackgroundResource(0) removes any
        // background left from an earlier bind.
        if (sliderHeader.getShow_card().equals("YES")){
            GradientDrawable drawable_bg = new GradientDrawable();
            drawable_bg.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getCard_colour().isEmpty()){
                drawable_bg.setColor(Color.parseColor(sliderHeader.getCard_colour()));

            }
            drawable_bg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square")){
                drawable_bg.setCornerRadius(0);
            }
            drawable_bg.setStroke(1,context.getResources().getColor(R.color.dark_grey));

            itemView.defaultCellView.setBackground(drawable_bg);
        }
        else {
            itemView.defaultCellView.setBackgroundResource(0);


        }
        // With a card, the outer cell gets 12sdp sides and 8sdp bottom, the inner view 10sdp, and
        // the list 10sdp start, 2sdp end and 10sdp bottom. Without a card, the outer cell keeps
        // only the 8sdp bottom. The list then gets 12sdp start and 4sdp end, because the later
        // setMarginEnd replaces the 2sdp passed to setMargins.
        int slideWidthMargin=context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int slideWidthNormal=context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        LinearLayout.LayoutParams slideLayParams= (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams slideInnerLayParams= (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams productLayParams= (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();

        if (sliderHeader.getShow_card().equals("YES")){
            slideLayParams.setMargins(slideWidthNormal,0,slideWidthNormal,context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            slideLayParams.setMarginStart(slideWidthNormal);
            slideLayParams.setMarginEnd(slideWidthNormal);
            slideInnerLayParams.setMargins(slideWidthMargin,slideWidthMargin,slideWidthMargin,0);
            slideInnerLayParams.setMarginEnd(slideWidthMargin);
            slideInnerLayParams.setMarginStart(slideWidthMargin);
            productLayParams.setMargins(slideWidthMargin,0,context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp),slideWidthMargin);
            productLayParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            productLayParams.setMarginStart(slideWidthMargin);

        }else {
            slideLayParams.setMargins(0,0,0,context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            slideLayParams.setMarginStart(0);
            slideLayParams.setMarginEnd(0);
            slideInnerLayParams.setMarginStart(slideWidthNormal);
            slideInnerLayParams.setMarginEnd(slideWidthNormal);
            productLayParams.setMargins(slideWidthNormal,0,context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp),0);
            productLayParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            productLayParams.setMarginStart(slideWidthNormal);
        }

        // When the block colour is empty the root background is cleared, so a reused holder does
        // not keep the previous block's colour.
        if (!sliderHeader.getBlock_colour().isEmpty()){
            // The inner check repeats the outer one, so the white default is always replaced by
            // the block colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getBlock_colour().isEmpty()){
                drawable.setColor(Color.parseColor(sliderHeader.getBlock_colour()));

            }
            itemView.getRoot().setBackground(drawable);
        }else {
            itemView.getRoot().setBackgroundResource(0);
        }
        // The params objects were changed in place, so they are set back on their views to trigger
        // a new layout.
        itemView.defaultCellView.setLayoutParams(slideLayParams);
        itemView.innerViewCl.setLayoutParams(slideInnerLayParams);

        itemView.slideProductRv.setLayoutParams(productLayParams);
        // Nested scrolling is off so vertical scrolling stays with the parent list. Up to 20
        // offscreen product views are cached.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);

        itemView.slideProductRv.clearOnScrollListeners();
        // The grid type uses two columns and gets no scroll listener or position restore. Every
        // other type scrolls horizontally.
        if (sliderHeader.getType()==SliderHeader.product_grid_7){
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context,2));
            ProductSevenVerticalAdapter adapter=new ProductSevenVerticalAdapter(context,sliderHeader.getSliderDataArrayList(),listener,position);
            itemView.slideProductRv.setAdapter(adapter);
            // PREVENT_WHEN_EMPTY holds back restoring saved layout state until the adapter has
            // items.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            ProductTypeSevenAdapter adapter=new ProductTypeSevenAdapter(context,sliderHeader.getSliderDataArrayList(),listener,position);

            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // Listeners from earlier binds are cleared above, so only this listener writes to the
            // header it was bound with.
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Stops the horizontal list from shrinking when shorter items scroll into
                    // view. For example, heights 300 then 250 leave the minimum at 300.
                    int viewHeight = recyclerView.getMeasuredHeight();
                    if (minHeight<viewHeight) {
                        minHeight=viewHeight;
                        recyclerView.setMinimumHeight(viewHeight); // set minimum height to last measured height

                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Runs on every scroll delta and stores the first completely visible index in
                    // the header, which bind reads back later.
                    LinearLayoutManager visibleLayoutManager= (LinearLayoutManager) itemView.slideProductRv.getLayoutManager();
                    int firstCompletelyVisibleItemPosition = visibleLayoutManager.findFirstCompletelyVisibleItemPosition();
                    sliderHeader.setScrollState(firstCompletelyVisibleItemPosition);

                }
            });
            // Zero is the default start, so restoring is skipped for it. An offset of 0 aligns the
            // saved item with the list's start edge.
            if (sliderHeader.getScrollState()!=0){
                LinearLayoutManager visibleLayoutManager= (LinearLayoutManager) itemView.slideProductRv.getLayoutManager();
                visibleLayoutManager.scrollToPositionWithOffset(sliderHeader.getScrollState(),0);
            }
        }
        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(sliderHeader,position);
        });
        itemView.viewAllTv.setOnClickListener(view -> {
            headerInterface.onAllProductsClick(sliderHeader,position);
        });
        // In timer mode the underline is dropped and the label becomes a 5sdp rounded pill in the
        // timer colours. Its text comes only from onUpdateTime ticks.
        if (sliderHeader.getShow_timer().equals("YES")){
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(sliderHeader.getTimer_background_color()));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")){
                drawable.setCornerRadius(0);
            }
            itemView.viewAllTv.setBackground(drawable);
            itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getTimer_text_color()));
            sliderHeader.startTimer(sliderHeader,this);

        }else {

            // Resets padding, background and underline that an earlier timer or button bind may
            // have left. "button" gives a 25sdp pill without underline, "text" only recolours, and
            // any other style keeps the colour set by changeColors.
            itemView.viewAllTv.setPadding(0,0,0,0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());
            if (sliderHeader.getView_all_style().equals("button")){
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(sliderHeader.getView_all_button_background_color()));
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")){
                    drawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(drawable);
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            }else if (sliderHeader.getView_all_style().equals("text"))
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_text_color()));

        }


    }
    /**
     * Reads the design_blocks object from Constants.app_colors. A missing or null key leaves the
     * current colours, and a JSONException is printed and ignored. An invalid colour string makes
     * Color.parseColor throw IllegalArgumentException, which this catch does not handle.
     */
    public void changeColors(){
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks may arrive off the main thread, so the work is posted with runOnUiThread. The
     * reference check runs inside the posted block, after any rebind that happened before it
     * executes.
     */
    @Override
    public void onUpdateTime(SliderHeader sliderHeader,long day, long hour, long minute, long second, boolean isFinished) {
        ((AppCompatActivity)context).runOnUiThread(() -> {
            if(sliderHeader != boundBlock){
                return;
            }
            // On finish the timer styling is re-applied and the text becomes "Sale Ends".
            // Otherwise the largest nonzero unit leads and values are not zero-padded: 0 days, 2
            // hours, 5 minutes and 9 seconds shows "2:5:9", and 7 seconds alone shows "7".
            if(isFinished){
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(sliderHeader.getTimer_background_color()));
                drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square")){
                    drawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(drawable);
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");

            }else if(day>0){
                itemView.viewAllTv.setText(day+":"+hour+":"+minute+":"+second);


            }else if(hour>0){
                itemView.viewAllTv.setText(hour+":"+minute+":"+second);


            }else if(minute>0){
                itemView.viewAllTv.setText(minute+":"+second);
            }else {
                itemView.viewAllTv.setText(second + "");
            }
        });

    }

}
