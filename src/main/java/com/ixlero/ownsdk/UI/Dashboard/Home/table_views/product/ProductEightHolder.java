/*
 * Binds one slider-header block of products into a row of an outer RecyclerView: a header title, a
 * view-all label that can instead show a countdown, optional card and block backgrounds, and a
 * nested product list. bind applies text, fonts loaded from files in app storage, backgrounds and
 * margins, then picks a two-column grid or a horizontal list adapter by block type. For horizontal
 * lists the first fully visible item index is written back into the block, so a later bind can
 * scroll back to it. When the block shows a timer, the holder registers itself as its
 * TimerListener, and onUpdateTime rewrites the label on the UI thread with the remaining time.
 * boundBlock links these two paths: every bind sets it and every tick checks it.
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

/**
 * The same instance is rebound to different blocks as the outer list recycles rows, so each
 * styling branch in bind sets both of its cases rather than relying on the layout defaults.
 */
public class ProductEightHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    ItemSlideProductsBinding itemView;
    Context context;
    ProductListener listener;
    SlideHeaderInterface headerInterface;
    /**
     * Largest measured height seen for the nested list. It lives on the holder and is never reset,
     * so it carries across binds and only grows.
     */
    int minHeight = 0;
    /**
     * Block from the most recent bind. onUpdateTime compares it by reference, so ticks from a
     * timer started for an earlier block are dropped.
     */
    SliderHeader boundBlock;
    public ProductEightHolder(@NonNull ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }

    /**
     * viewAll only controls the label's visibility. position is passed unchanged to the nested
     * adapters and the click callbacks.
     */
    public void bind(boolean viewAll, SliderHeader singleData, int position) {
        boundBlock = singleData;
        itemView.headerName.setText(singleData.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Theme colours are applied first, so the per-block view-all colours set further down take
        // precedence over them.
        changeColors();
        if(viewAll){
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        }
        else {
            itemView.viewAllTv.setVisibility(View.GONE);
        }
        
        // An empty font name keeps the current typeface. The matched font file is read from the
        // app's files directory, and its name also picks the style. "Bold Italic" is tested before
        // "Bold" because a name holding both words also contains "Bold". The size is parsed as an
        // integer and scaled for the screen, so a non-numeric size throws NumberFormatException.
        if(!singleData.getTitle_font().isEmpty()){
            FontData fontData = Constants.getMatchedFont(context, singleData.getTitle_font());
            if(fontData != null){
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(fontFile));
                if(fontData.getFileName().contains("Bold Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }
                else if(fontData.getFileName().contains("Bold")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                }
                else if(fontData.getFileName().contains("Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                }
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // Same steps as the title font, applied to the view-all label using the content font.
        if(!singleData.getContent_font().isEmpty()){
            FontData fontData = Constants.getMatchedFont(context, singleData.getContent_font());
            
            if(fontData != null){
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile));
                if(fontData.getFileName().contains("Bold Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                }
                else if(fontData.getFileName().contains("Bold")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                }
                else if(fontData.getFileName().contains("Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                }
                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // show_card must equal exactly "YES"; any other value clears the cell background. White is
        // the default fill, and card_colour replaces it when given. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse. Corners are 9sdp unless the app-wide
        // style is "square".
        if(singleData.getShow_card().equals("YES")){
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            if (!singleData.getCard_colour().isEmpty()) {
                shape.setColor(Color.parseColor(singleData.getCard_colour()));
            }
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square")) {
                shape.setCornerRadius(0);
            }
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(shape);
        }
        else {
            itemView.defaultCellView.setBackgroundResource(0);
        }

        // The margins depend on the card choice. With a card, the cell gets 12sdp sides and an
        // 8sdp bottom, and the inner views get 10sdp. Without one, the cell spans the full width
        // and the inner views get 12sdp sides. These are the views' own LayoutParams, edited in
        // place and reapplied further down.
        int dim1 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int dim2 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();
        if(singleData.getShow_card().equals("YES")){
            // Start and end margins are set after setMargins because on MarginLayoutParams they
            // resolve over left and right. For example, the list's end margin becomes 2sdp with a
            // card and 4sdp without one.
            params.setMargins(dim2, 0, dim2, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            params.setMarginStart(dim2);
            params.setMarginEnd(dim2);

            params1.setMargins(dim1, dim1 ,dim1, 0);
            params1.setMarginEnd(dim1);
            params1.setMarginStart(dim1);

            params2.setMargins(dim1, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), dim1);
            params2.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            params2.setMarginStart(dim1);
        }
        else {
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            params.setMarginStart(0);
            params.setMarginEnd(0);

            // Without a card, only the inner view's start and end margins change; its top and
            // bottom keep whatever values they currently hold.
            params1.setMarginStart(dim2);
            params1.setMarginEnd(dim2);

            params2.setMargins(dim2, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            // This 4sdp end margin resolves over the 2sdp right value passed to setMargins on the
            // line above.
            params2.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            params2.setMarginStart(dim2);
        }
        // A block background is set only when a colour is given; otherwise the root background is
        // cleared so a recycled holder does not keep the previous block's colour.
        if(!singleData.getBlock_colour().isEmpty()){
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            if (!singleData.getBlock_colour().isEmpty()) {
                shape.setColor(Color.parseColor(singleData.getBlock_colour()));
            }
            itemView.getRoot().setBackground(shape);
        }
        else {
            itemView.getRoot().setBackgroundResource(0);
        }
        // Setting the edited params back requests a new layout pass with the changed margins.
        itemView.defaultCellView.setLayoutParams(params);
        itemView.innerViewCl.setLayoutParams(params1);
        itemView.slideProductRv.setLayoutParams(params2);


        // Nested-list settings: fixed size, a cache of 20 item views and no item animator. Nested
        // scrolling is off, so vertical flings go to the outer list.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        itemView.slideProductRv.setItemAnimator(null);
        // product_grid_8 blocks get a two-column grid, and every other type gets a horizontal
        // list. A new adapter is built on each bind from the block's slider data.
        // PREVENT_WHEN_EMPTY holds back restored state until that adapter has items.
        if(singleData.getType() == SliderHeader.product_grid_8){
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductEightVerticalAdapter adapter = new ProductEightVerticalAdapter(context, singleData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }
        else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ProductTypeEightAdapter adapter = new ProductTypeEightAdapter(context, singleData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // Listeners from earlier binds are removed first, so only the listener for the current
            // block writes into its data object.
            itemView.slideProductRv.clearOnScrollListeners();
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The measured height is raised into the minimum height whenever it grows. For
                    // example, heights of 300, 340, then 320 leave the minimum at 340, so the row
                    // does not shrink when shorter items scroll in.
                    int currentHeight = recyclerView.getMeasuredHeight();
                    if(minHeight < currentHeight){
                        minHeight = currentHeight;
                        recyclerView.setMinimumHeight(currentHeight);
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Saves the first fully visible index into the block on every scroll. When no
                    // item is fully visible, findFirstCompletelyVisibleItemPosition returns
                    // RecyclerView.NO_POSITION (-1), and that value is stored as well.
                    singleData.setScrollState(((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            });
            // A saved index of 0 needs no scroll, since a fresh layout already starts at the first
            // item. Any other value is restored with offset 0, aligning that item with the list's
            // start edge.
            if(singleData.getScrollState() != 0){
                ((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(singleData.getScrollState(), 0);
            }
        }
        // Both click listeners are replaced on each bind, so they capture this bind's block and
        // position.
        itemView.getRoot().setOnClickListener(v-> headerInterface.onHeaderClick(singleData, position));
        itemView.viewAllTv.setOnClickListener(v->{
            headerInterface.onAllProductsClick(singleData, position);
        });

        // The timer style gives the label padding and a rounded background in the timer colours,
        // with no underline. No text is set here; it arrives with the onUpdateTime ticks.
        if(singleData.getShow_timer().equals("YES")){
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(singleData.getTimer_background_color()));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

            if(Constants.app_corners_style.equals("square")){
                gradientDrawable.setCornerRadius(0);
            }
            itemView.viewAllTv.setBackground(gradientDrawable);
            itemView.viewAllTv.setTextColor(Color.parseColor(singleData.getTimer_text_color()));
            
            // Starting the timer hands this holder to the data object as its TimerListener.
            // onUpdateTime ignores updates for any block other than the one this holder shows.
            singleData.startTimer(singleData, this);
        }
        else {
            // Padding, background and underline are reset first, since an earlier bind of this
            // holder may have left timer or button styling behind.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(singleData.getView_all_text());
            
            // "button" adds a padded background with 25sdp corners (square when the app style says
            // so) in the button colours. "text" sets only the text colour. Any other style keeps
            // the colour from changeColors.
            if(singleData.getView_all_style().equals("button")){
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(singleData.getView_all_button_background_color()));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if(Constants.app_corners_style.equals("square")){
                    gradientDrawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(gradientDrawable);

                itemView.viewAllTv.setTextColor(Color.parseColor(singleData.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            }
            else if(singleData.getView_all_style().equals("text")){
                itemView.viewAllTv.setTextColor(Color.parseColor(singleData.getView_all_text_color()));
            }
        }
    }

    /**
     * Reads design_blocks from the app-wide colour JSON, and the has and isNull checks skip it
     * when absent or null. A missing inner key throws JSONException, which is caught and printed.
     * If the heading key is missing, the view-all colour is not set either. Bad colour strings
     * throw IllegalArgumentException, which this catch does not handle.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The timer may call this off the main thread, so the work is posted via runOnUiThread. That
     * cast requires the holder to be built with an AppCompatActivity context, or it throws
     * ClassCastException. The boundBlock check runs inside the posted task, so it sees whatever
     * block is bound when the task actually runs.
     */
    @Override
    public void onUpdateTime(SliderHeader blockData, long d, long h, long m, long s, boolean isFinished) {
        ((AppCompatActivity)context).runOnUiThread(() -> {
            if(blockData != boundBlock){
                return;
            }
            // When the countdown ends, the timer styling is reapplied and the label shows the
            // fixed text "Sale Ends".
            if(isFinished){
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(blockData.getTimer_background_color()));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                if(Constants.app_corners_style.equals("square")){
                    gradientDrawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(gradientDrawable);
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");
            }
            else {
                // Leading zero units are dropped and values are not zero-padded. For example, d=0,
                // h=2, m=5, s=9 shows "2:5:9", and d=1, h=0, m=0, s=3 shows "1:0:0:3". When d, h
                // and m are all zero, only the seconds are shown, such as "0".
                if(d > 0){
                    itemView.viewAllTv.setText(d+":"+h+":"+m+":"+s);
                }
                else if(h > 0){
                    itemView.viewAllTv.setText(h+":"+m+":"+s);
                }
                else if(m > 0){
                    itemView.viewAllTv.setText(m+":"+s);
                }
                else{
                    itemView.viewAllTv.setText(s+"");
                }
            }
        });
    }
}
