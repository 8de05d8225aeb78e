/*
 * Binds one home-screen product block (a SliderHeader) into a row: header text and fonts, optional
 * card and block backgrounds, margins, and a nested product RecyclerView. The nested list is a
 * two-column grid for product_grid_6 and a horizontal list otherwise, and the horizontal list
 * writes its scroll position back into the block. Header and view-all clicks go to
 * SlideHeaderInterface, and product events go to the ProductListener handed to the adapters. When
 * the block's show_timer is "YES", the view-all label becomes a countdown badge, and onUpdateTime
 * rewrites it on the UI thread. Holders are recycled, so bind sets both branches of most styles
 * instead of relying on the view's earlier state.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.annotation.SuppressLint;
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

public class ProductSixHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    ItemSlideProductsBinding itemView;
    Context context;
    ProductListener listener;
    SlideHeaderInterface headerInterface;
    /**
     * Largest measured height of the horizontal list seen by this holder. bind never resets it, so
     * it carries over when the holder is rebound to another block.
     */
    int minHeight=0;
    /**
     * Block from the latest bind. onUpdateTime compares against it by identity, so ticks from a
     * timer started for an earlier block on this recycled holder are dropped.
     */
    SliderHeader boundBlock;
    /**
     * The context is used for resources, files and fonts, and is cast to AppCompatActivity in
     * onUpdateTime. It must therefore be an activity of that type whenever a timer runs.
     */
    public ProductSixHolder(ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }
    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    public void bind(boolean show_view_all, SliderHeader blockData, int position) {
        boundBlock = blockData;
        itemView.headerName.setText(blockData.getHeader_name());
        // Underline is added first; the timer and button styles below clear it again with
        // setPaintFlags(0).
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Theme colours are applied before the per-block ones, so the timer, button and text
        // styles below can override the view-all colour.
        changeColors();
        if(show_view_all){
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        }else {
            itemView.viewAllTv.setVisibility(View.GONE);
        }

        // getTitle_font() must not be null, since isEmpty() is called on it. The font file is
        // looked up by name in the app's files directory.
        if (!blockData.getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, blockData.getTitle_font());
            if (fontData != null) {

                File file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(file));
                // "Bold Italic" is tested first because any name containing it also contains
                // "Bold". A file named "X Bold Italic.ttf" gets BOLD_ITALIC, and "X Bold.ttf" gets
                // BOLD.
                if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                } else if (fontData.getFileName().contains("Bold")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);

                }
                // The size string must be a plain integer, or parseInt throws
                // NumberFormatException. It is scaled by getFontSizeWithScreenSizes and applied as
                // pixels, not sp.
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));

            }
        }
        // Same font logic as the header, but driven by the content font and applied to the
        // view-all label.
        if (!blockData.getContent_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, blockData.getContent_font());
            if (fontData != null) {
                File file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(file));
                if (fontData.getFileName().contains("Bold Italic")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                } else if (fontData.getFileName().contains("Bold")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (fontData.getFileName().contains("Italic")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);

                }
                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // Only the exact, case-sensitive string "YES" draws a card; any other value clears the
        // background that a previous bind may have set.
        if(blockData.getShow_card().equals("YES")) {
            GradientDrawable drawable = new GradientDrawable();
            // White is the default; a non-empty card colour replaces it. Color.parseColor throws
            // IllegalArgumentException on strings it cannot parse.
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getCard_colour().isEmpty()) {
                drawable.setColor(Color.parseColor(blockData.getCard_colour()));
            }

            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            // The global corner style "square" overrides the 9sdp rounding for every card.
            if(Constants.app_corners_style.equals("square"))
                drawable.setCornerRadius(0);
            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(drawable);
        }else {
            itemView.defaultCellView.setBackgroundResource(0);
        }
        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);

        // These casts require all three views to sit directly in a LinearLayout. The params
        // objects are changed in place and reassigned further down, so the new margins take
        // effect.
        LinearLayout.LayoutParams cvparams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams view_cvparams = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams rv_view_cvparams = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();

        if(blockData.getShow_card().equals("YES")) {
            // setMargins sets left and right, then start and end are set to the same values, so
            // RTL-aware resolution gives the same result either way.
            cvparams.setMargins(screen_margin, 0, screen_margin, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            cvparams.setMarginStart(screen_margin);
            cvparams.setMarginEnd(screen_margin);

            view_cvparams.setMargins(card_margin, card_margin, card_margin, 0);
            view_cvparams.setMarginEnd(card_margin);
            view_cvparams.setMarginStart(card_margin);

            rv_view_cvparams.setMargins(card_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), card_margin);
            rv_view_cvparams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            rv_view_cvparams.setMarginStart(card_margin);
        }else {

            // Without a card, the outer view loses its side margins, and the inner views take the
            // screen margin instead.
            cvparams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            cvparams.setMarginStart(0);
            cvparams.setMarginEnd(0);

            view_cvparams.setMarginStart(screen_margin);
            view_cvparams.setMarginEnd(screen_margin);

            rv_view_cvparams.setMargins(screen_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            rv_view_cvparams.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            rv_view_cvparams.setMarginStart(screen_margin);
        }
        // Without a block colour the root background is cleared so an earlier block's colour does
        // not linger.
        if(!blockData.getBlock_colour().isEmpty()){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getBlock_colour().isEmpty()) {
                drawable.setColor(Color.parseColor(blockData.getBlock_colour()));
            }
            itemView.getRoot().setBackground(drawable);
        }else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // Reassigning the mutated params requests a new layout; changing the objects alone would
        // not.
        itemView.defaultCellView.setLayoutParams(cvparams);
        itemView.innerViewCl.setLayoutParams(view_cvparams);
        itemView.slideProductRv.setLayoutParams(rv_view_cvparams);

        // Up to 20 off-screen item views are cached. Nested scrolling is off, so vertical drags go
        // to the outer list. A null animator stops change animations when the block is rebound.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        itemView.slideProductRv.setItemAnimator(null);


        // A new adapter is created on every bind around the block's own product list.
        // PREVENT_WHEN_EMPTY holds back saved scroll state until the adapter has items.
        if (blockData.getType() == SliderHeader.product_grid_6) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductSixVerticalAdapter adapter = new ProductSixVerticalAdapter(context, blockData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        } else {
            // Any type other than product_grid_6 gets a horizontal, non-reversed list with scroll
            // tracking.
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            ProductTypeSixAdapter adapter = new ProductTypeSixAdapter(context, blockData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // Listeners from earlier binds are removed first, so only the current block is written.
            itemView.slideProductRv.clearOnScrollListeners();
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Each scroll-state change raises the minimum height to the tallest height
                    // measured so far, so the row can grow but never shrink. For example, heights
                    // of 300, then 340, then 320 leave the minimum at 340.
                    int currentHeight = recyclerView.getMeasuredHeight();
                    if(minHeight<currentHeight){
                        int finalHeight = currentHeight;
                        minHeight=currentHeight;
                        recyclerView.setMinimumHeight(finalHeight);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Saves the first fully visible item index in the block, so a later bind of
                    // the same block can restore it.
                    blockData.setScrollState(((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            });
            // A saved index of 0 is the natural starting position, so only other values trigger a
            // scroll.
            if(blockData.getScrollState() != 0)
                ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(blockData.getScrollState(), 0);

        }


        // Both listeners are replaced on every bind and capture this bind's block and position.
        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(blockData, position);
        });
        itemView.viewAllTv.setOnClickListener(view -> {
            headerInterface.onAllProductsClick(blockData, position);
        });

        // Only the exact string "YES" turns the label into a timer badge: no underline, a 4sdp by
        // 14sdp padding, a 5sdp radius, and the timer colours. Both colour strings must parse.
        if (blockData.getShow_timer().equals("YES")) {
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(blockData.getTimer_background_color()));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if(Constants.app_corners_style.equals("square"))
                shape.setCornerRadius(0);
            itemView.viewAllTv.setBackground(shape);
            itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getTimer_text_color()));
            // Passes this holder to the block's timer. Its updates arrive through the
            // TimerListener method onUpdateTime.
            blockData.startTimer(blockData, this);
        } else {
            // Resets padding, background and underline, since a recycled holder may still show a
            // timer badge or a button.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(blockData.getView_all_text());
            // "button" draws a pill with a 25sdp radius and no underline. "text" only recolours
            // the label. Any other style keeps the theme colour from changeColors.
            if (blockData.getView_all_style().equals("button")) {
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(blockData.getView_all_button_background_color()));
                shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if(Constants.app_corners_style.equals("square"))
                    shape.setCornerRadius(0);
                itemView.viewAllTv.setBackground(shape);
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            } else if (blockData.getView_all_style().equals("text")) {
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_text_color()));
            }

        }
    }

    /**
     * Reads the global Constants.app_colors. If "design_blocks" is absent or null, nothing
     * changes. A JSONException is only printed, so when view_all_button_text is missing, the
     * heading colour has already been applied but the label colour is not. Unparseable colours
     * throw IllegalArgumentException, which this try block does not catch.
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

    @Override
    public void onUpdateTime(SliderHeader item, long mDays, long mHours, long m, long s, boolean flag) {
        ((AppCompatActivity) context).runOnUiThread(() -> {
            if (item != boundBlock) {
                return;
            }
            // When flag is true, the badge is restyled and shows "Sale Ends" instead of a time.
            if (flag) {
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(item.getTimer_background_color()));
                shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if(Constants.app_corners_style.equals("square"))
                    shape.setCornerRadius(0);
                itemView.viewAllTv.setBackground(shape);
                itemView.viewAllTv.setTextColor(Color.parseColor(item.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");
            } else if (mDays > 0) {
                itemView.viewAllTv.setText(mDays + ":" + mHours + ":" + m + ":" + s);
            } else if (mHours > 0) {
                itemView.viewAllTv.setText(mHours + ":" + m + ":" + s);
            } else if (m > 0) {
                itemView.viewAllTv.setText(m + ":" + s);
            } else {
                itemView.viewAllTv.setText("" + s);
            }
        });
    }
}
