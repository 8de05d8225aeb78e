/*
 * Binds one home-screen product block (a SliderHeader) into a row: it sets the header text, fonts,
 * card and block backgrounds, margins, a nested product list and a "view all" label that shows
 * either a countdown or a styled link. bind stores the block in boundBlock, and onUpdateTime
 * compares against it, so timer callbacks from a block that no longer owns this recycled holder
 * are ignored. The nested list is a two-column grid for product_grid_2 and otherwise a horizontal
 * list. For the horizontal list, the first fully visible position is saved into the block and
 * restored on the next bind. Row and label clicks go to SlideHeaderInterface, and the adapters
 * receive the ProductListener for item clicks.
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
 * The holder also implements SliderHeader.TimerListener, so a block's timer can push countdown
 * values straight into this row's label.
 */
public class ProductTwoHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {

    ItemSlideProductsBinding itemView;
    SlideHeaderInterface headerInterface;
    Context context;
    /**
     * Largest measured height of the horizontal list seen so far on a scroll-state change. It only
     * ever grows, and bind does not reset it.
     */
    int minHeight=0;
    ProductListener listener;
    /**
     * The block from the latest bind call. onUpdateTime compares by reference (!=), not equals, so
     * only the exact bound instance updates the label.
     */
    SliderHeader boundBlock;


    /**
     * onUpdateTime casts context to AppCompatActivity to reach the UI thread, so the context
     * passed here must be an activity of that type.
     */
    public ProductTwoHolder(@NonNull ItemSlideProductsBinding itemView, Context context,SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }


    /**
     * showViewAll only toggles the label's visibility. position is passed unchanged to both
     * adapters and to both header callbacks.
     */
    public void bind(
            boolean showViewAll,
            SliderHeader blockData,
            int position) {

        // Set before startTimer runs further down, so the first timer update already matches
        // boundBlock.
        boundBlock = blockData;
        itemView.headerName.setText(blockData.getHeader_name());
        // The underline is the default. The timer and "button" styles below clear it again with
        // setPaintFlags(0).
        itemView.viewAllTv.setPaintFlags(
                itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
         // Theme colours are applied first, so the block-specific text colours set later in bind
         // override them.
         changeColors();

        if(showViewAll){
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        }else{
            itemView.viewAllTv.setVisibility(View.GONE);
        }

        // Title font: the matched font file is loaded from the app's internal files directory, and
        // its style comes from substrings of the file name. "Bold Italic" is tested before "Bold"
        // because a name such as "X Bold Italic.ttf" also contains "Bold" and would otherwise get
        // only BOLD. getSize must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        if(!blockData.getTitle_font().isEmpty()){
            FontData fontData = Constants.getMatchedFont(context, blockData.getTitle_font());
            if(fontData!=null) {
                File file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(file));

                if(fontData.getFileName().contains("Bold Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }else if(fontData.getFileName().contains("Bold")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if(fontData.getFileName().contains("Italic")){
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }

                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }

        // Same font lookup, style and size steps as for the title, applied to the "view all" label
        // using the content font.
        if(!blockData.getContent_font().isEmpty()){
            FontData fontData = Constants.getMatchedFont(context, blockData.getContent_font());
            if(fontData!=null) {
                File file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(file));

                if(fontData.getFileName().contains("Bold Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                }else if(fontData.getFileName().contains("Bold")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                }else if(fontData.getFileName().contains("Italic")){
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }

                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }



        // The equals check is case-sensitive, so only "YES" draws a card. The card fill is white
        // unless card_colour is set, its corners are 9sdp (0 in square style), and it has a
        // 1-pixel dark grey stroke.
        if(blockData.getShow_card().equals("YES")) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));

            if (!blockData.getCard_colour().isEmpty()) {
                gradientDrawable.setColor(Color.parseColor(blockData.getCard_colour()));
            }

            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));

            if(Constants.app_corners_style.equals("square")){
                gradientDrawable.setCornerRadius(0);
            }

            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(gradientDrawable);
        }else{
            // Resource id 0 removes any card drawn for a previous block on this recycled holder.
            itemView.defaultCellView.setBackgroundResource(0);
        }

        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);


        // These casts need each of the three views to sit in a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams innerViewParams = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();

        // With a card, the card is inset from the screen edge by screen_margin and its content is
        // inset inside it by card_margin. Without one, the cell spans the full width and the
        // content alone is inset by screen_margin.
        if(blockData.getShow_card().equals("YES")) {
            layoutParams.setMargins(screen_margin, 0, screen_margin, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            layoutParams.setMarginStart(screen_margin);
            // The start/end values are set after setMargins, so they take over the left/right
            // values once the layout direction is resolved.
            layoutParams.setMarginEnd(screen_margin);

            innerViewParams.setMargins(card_margin, card_margin, card_margin, 0);
            innerViewParams.setMarginEnd(card_margin);
            innerViewParams.setMarginStart(card_margin);

            recyclerViewParams.setMargins(card_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp),card_margin );
            recyclerViewParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            recyclerViewParams.setMarginStart(card_margin);
        }else{
            layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);

            innerViewParams.setMarginStart(screen_margin);
            innerViewParams.setMarginEnd(screen_margin);

            recyclerViewParams.setMargins(screen_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp),0 );
            // This end margin (4sdp) replaces the 2sdp right margin passed to setMargins just
            // above.
            recyclerViewParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            recyclerViewParams.setMarginStart(screen_margin);
        }

        // The block background is cleared when the colour is empty, so a recycled holder does not
        // keep the previous block's background.
        if (!blockData.getBlock_colour().isEmpty()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));

            if (!blockData.getBlock_colour().isEmpty()) {
                gradientDrawable.setColor(Color.parseColor(blockData.getBlock_colour()));
            }
            itemView.getRoot().setBackground(gradientDrawable);

        }else{
            itemView.getRoot().setBackground(null);
        }

        // Reassigning the mutated params makes the views lay out again with the new margins.
        itemView .defaultCellView.setLayoutParams(layoutParams);
        itemView .innerViewCl.setLayoutParams(innerViewParams);
        itemView .slideProductRv.setLayoutParams(recyclerViewParams);

        // Up to 20 off-screen item views are cached. Nested scrolling is turned off so vertical
        // drags go to the enclosing list instead of this nested one.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);

        // A new adapter is built on every bind from the block's current item list, so no adapter
        // state carries over between blocks.
        if (blockData.getType() == SliderHeader.product_grid_2) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductTwoVerticalAdapter adapter = new ProductTwoVerticalAdapter(context, blockData.getSliderDataArrayList(),listener,position);
            itemView.slideProductRv.setAdapter(adapter);
            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter
            // has items.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
            ProductTypeTwoAdapter adapter = new ProductTypeTwoAdapter(context, blockData.getSliderDataArrayList(),listener,position);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // Listeners from earlier binds are cleared before a new one is added, so only the
            // listener for the current blockData runs.
            itemView.slideProductRv.clearOnScrollListeners();
            // The horizontal list tracks its height and scroll position; the grid branch adds no
            // scroll listener.
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Raising the minimum height to the tallest measurement so far keeps the row
                    // from shrinking when shorter items scroll into view.
                    int height = recyclerView.getMeasuredHeight();
                    if(minHeight < height){
                        minHeight = height;
                        recyclerView.setMinimumHeight(height);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The position is stored in the block rather than in the holder, so it
                    // survives the holder being recycled for another block.
                    blockData.setScrollState(((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            });
            // 0 is skipped because a freshly attached list already starts at the first item.
            if(blockData.getScrollState() != 0){
                ((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(blockData.getScrollState(), 0);
            }
        }

        // Both click handlers capture this bind's blockData and position, and rebinding replaces
        // them.
        itemView.getRoot().setOnClickListener(v -> {
            headerInterface.onHeaderClick(blockData, position);
        });

        itemView.viewAllTv.setOnClickListener(v -> {
            headerInterface.onAllProductsClick(blockData, position);
        });

        // Timer style: the label becomes a pill with the timer colours and no underline. Its text
        // is not set here; it comes from onUpdateTime.
        if(blockData.getShow_timer().equals("YES")){
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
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

            // The holder registers itself as the listener; onUpdateTime ignores updates for any
            // block other than the one currently bound.
            blockData.startTimer(blockData, this);

        }else{
            // Padding and background are reset because this holder may previously have shown a
            // timer or button-styled block.
            itemView.viewAllTv.setPadding(0,0,0,0);
            itemView.viewAllTv.setBackground(null);

            itemView.viewAllTv.setPaintFlags(
                    itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(blockData.getView_all_text());

            // "button" style: a pill with 25sdp corners (square when the app uses square corners)
            // and no underline. Any other style value keeps the theme text colour from
            // changeColors.
            if(blockData.getView_all_style().equals("button")){


                itemView.viewAllTv.setPadding(
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(blockData.getView_all_button_background_color()));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                if(Constants.app_corners_style.equals("square")){
                    gradientDrawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(gradientDrawable);
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_button_text_color()));

                itemView.viewAllTv.setPaintFlags(0);

            }else if(blockData.getView_all_style().equals("text")){
                // The "text" style keeps the underline and changes only the text colour.
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_text_color()));
            }
        }

    }

    /**
     * Reads the global app colour JSON. If design_blocks is absent or null, nothing changes. A
     * missing inner key throws a JSONException, which is caught and logged, so any colour already
     * set stays. An unparsable colour string makes Color.parseColor throw
     * IllegalArgumentException, which is not caught here.
     */
    public void changeColors(){
        try{
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));

            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The UI work is posted to the activity's UI thread, since view updates must happen there. The
     * identity check runs inside the posted task, so a rebind that happens before the task runs
     * still drops the stale update.
     */
    @Override
    public void onUpdateTime(SliderHeader header, long days, long hours, long minutes, long seconds, boolean isFinished) {
        ((AppCompatActivity)context).runOnUiThread(() -> {
            if(header != boundBlock){
                return;
            }
            // When the timer finishes, the pill style is reapplied and the countdown is replaced
            // by the fixed text "Sale Ends".
            if(isFinished){
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(header.getTimer_background_color()));
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                if(Constants.app_corners_style.equals("square")){
                    gradientDrawable.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(gradientDrawable);
                itemView.viewAllTv.setTextColor(Color.parseColor(header.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");
            }else{
                // Leading zero units are omitted from the countdown text
                if(days > 0){
                    itemView.viewAllTv.setText(days +":" +hours+":"+minutes+":"+seconds);
                }else if(hours > 0){
                    // For example, days=0, hours=2, minutes=5, seconds=9 shows "2:5:9". Units are
                    // not zero-padded.
                    itemView.viewAllTv.setText(hours +":"+minutes+":"+seconds);
                }else if(minutes > 0){
                    itemView.viewAllTv.setText(minutes+":"+seconds);
                }else {
                    // With seconds only, concatenating with "" turns the number into text, so 7
                    // shows as "7".
                    itemView.viewAllTv.setText(seconds +"");
                }
            }
        });
    }
}
