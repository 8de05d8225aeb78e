/*
 * Binds one home-screen product block: a header row with a title and a view-all label, above a
 * nested product list. bind styles the header fonts, card background, margins and block colour
 * from the SliderHeader. It then attaches a two-column grid adapter for product_grid_1 blocks, or
 * a horizontal adapter for any other type. For horizontal lists, the header's scroll position is
 * restored on bind and written back as the user scrolls, so it survives recycling. When the header
 * shows a timer, the holder registers as its TimerListener, and onUpdateTime rewrites the view-all
 * label on the UI thread, guarded by boundHeader.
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
 * Implements SliderHeader.TimerListener so that a header's countdown can push ticks straight into
 * this row's view-all label.
 */
public class ProductOneHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    Context context;
    ItemSlideProductsBinding itemView;
    SlideHeaderInterface listener;
    ProductListener productListener;
    /**
     * Largest measured height of the product list seen in scroll-state changes. It is applied as
     * the list's minimum height, so the row never shrinks below it. It only grows and is not reset
     * by bind.
     */
    int minHeight = 0;
    /**
     * The header most recently passed to bind. onUpdateTime compares against it by identity, to
     * drop ticks from a header this holder no longer shows.
     */
    private SliderHeader boundHeader;
    /**
     * Listener attached by the last horizontal bind, kept so the next bind can detach it before
     * adding a new one. It is null after a grid bind.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public ProductOneHolder(ItemSlideProductsBinding itemSlideProductsBinding, Context context, SlideHeaderInterface slideHeaderInterface, ProductListener productListener1) {
        super(itemSlideProductsBinding.getRoot());
        this.itemView = itemSlideProductsBinding;
        this.context = context;
        this.listener = slideHeaderInterface;
        this.productListener = productListener1;
    }

    /**
     * showViewAll toggles the view-all label. index is handed to the adapter and to both click
     * callbacks. The timer section runs last because it overrides the label styling applied
     * earlier in this method.
     */
    public void bind(boolean showViewAll, SliderHeader sliderHeader, int index) {
        boundHeader = sliderHeader;
        itemView.headerName.setText(sliderHeader.getHeader_name());
        // The underline is added here and again in the non-timer branch below; the timer branch
        // clears it with setPaintFlags(0).
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (showViewAll)
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        else
            itemView.viewAllTv.setVisibility(View.GONE);
        // An empty title font name keeps the current typeface. Otherwise the matched font file is
        // loaded from app-private storage, and a null match leaves both typeface and size
        // unchanged.
        if (!sliderHeader.getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, sliderHeader.getTitle_font());
            if (fontData != null) {
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(fontFile));
                // The style is picked from the font file name, and "Bold Italic" is checked first
                // because such a name also contains "Bold" and "Italic". For example, "Sans Bold
                // Italic.ttf" gets BOLD_ITALIC, not BOLD.
                if (fontData.getFileName().contains("Bold Italic"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                else if (fontData.getFileName().contains("Bold"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                // The font size is stored as a string, parsed as an integer, scaled for the screen
                // and applied in raw pixels. A non-numeric size throws NumberFormatException.
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // The content font styles only the view-all label, using the same matching, style and size
        // rules as the title.
        if (!sliderHeader.getContent_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, sliderHeader.getContent_font());
            if (fontData != null) {
                File fontFile = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile));
                if (fontData.getFileName().contains("Bold Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                else if (fontData.getFileName().contains("Bold"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));
            }
        }
        // Card mode builds a rounded shape filled with R.color.white, recoloured by card_colour
        // when that is set. Color.parseColor throws IllegalArgumentException on an unparsable
        // colour string.
        if (sliderHeader.getShow_card().equals("YES")) {
            GradientDrawable shape = new GradientDrawable();

            shape.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getCard_colour().isEmpty()) {
                shape.setColor(Color.parseColor(sliderHeader.getCard_colour()));
            }

            // The rounded default is replaced by a zero radius when the app-wide corner style is
            // "square".
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square"))
                shape.setCornerRadius(0);

            // The stroke width is 1 raw pixel, not a density-scaled dimension.
            shape.setStroke(1,
                    context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(shape);
        } else
            itemView.defaultCellView.setBackgroundResource(0);

        // card_margin holds _10sdp and screen_margin holds _12sdp.
        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        // The casts require all three views to sit in LinearLayouts. The params are edited in
        // place here and only reapplied after the block-colour step.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();
        if (sliderHeader.getShow_card().equals("YES")) {
            // In card mode the card is inset by screen_margin on both sides, the header is inset
            // by card_margin inside it, and the list gets a smaller end margin. Start and end
            // margins are set alongside setMargins because relative margins take precedence over
            // left and right when the layout resolves them.
            linearParams.setMargins(screen_margin, 0, screen_margin, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            linearParams.setMarginStart(screen_margin);
            linearParams.setMarginEnd(screen_margin);

            linearParams1.setMargins(card_margin, card_margin, card_margin, 0);
            linearParams1.setMarginEnd(card_margin);
            linearParams1.setMarginStart(card_margin);

            linearParams2.setMargins(card_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), card_margin);
            linearParams2.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            linearParams2.setMarginStart(card_margin);
        } else {
            // Without a card, the outer view spans the full width, and the screen_margin inset
            // moves onto the header and list instead.
            linearParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            linearParams.setMarginStart(0);
            linearParams.setMarginEnd(0);

            linearParams1.setMarginStart(screen_margin);
            linearParams1.setMarginEnd(screen_margin);

            linearParams2.setMargins(screen_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            linearParams2.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            linearParams2.setMarginStart(screen_margin);
        }

        // An empty block colour clears the root background, so a recycled holder does not keep
        // the previous block's colour.
        if (!sliderHeader.getBlock_colour().isEmpty()) {
            GradientDrawable baseShape = new GradientDrawable();

            baseShape.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getBlock_colour().isEmpty()) {
                baseShape.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }

            itemView.getRoot().setBackground(baseShape);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // Reassigning the params is what makes the margin edits take effect, since setLayoutParams
        // requests a new layout pass.
        itemView.defaultCellView.setLayoutParams(linearParams);
        itemView.innerViewCl.setLayoutParams(linearParams1);
        itemView.slideProductRv.setLayoutParams(linearParams2);

        // changeColors runs after the card styling and before the view-all branch. The theme
        // heading colour sticks on the title, while the timer or button branch can still override
        // the label colour.
        changeColors();

        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Nested scrolling is off so the inner list does not take vertical scroll gestures from
        // the outer home list.
        itemView.slideProductRv.setNestedScrollingEnabled(false);

        if (scrollListener != null) {
            itemView.slideProductRv.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        // Grid blocks use a two-column GridLayoutManager and get no scroll listener or position
        // restore. Every other type scrolls horizontally.
        if (sliderHeader.getType() == SliderHeader.product_grid_1) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            HalfVerticalAdapter halfVerticalAdapter = new HalfVerticalAdapter(context, sliderHeader.getSliderDataArrayList(), productListener, index);
            itemView.slideProductRv.setAdapter(halfVerticalAdapter);
            // PREVENT_WHEN_EMPTY holds back restoring the list's saved state until the adapter has
            // items.
            halfVerticalAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ProductOneAdapter productOneAdapter = new ProductOneAdapter(context, sliderHeader.getSliderDataArrayList(), productListener, index);
            itemView.slideProductRv.setAdapter(productOneAdapter);
            productOneAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // A stored position of 0 is skipped, since a fresh layout manager already starts at
            // the first item. A stored 5 puts item 5 at the leading edge with no offset.
            if (sliderHeader.getScrollState() != 0) {
                ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(sliderHeader.getScrollState(), 0);
            }

            // The listener from an earlier bind is removed above, so only the current header
            // receives scroll positions.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Runs on every scroll-state change, so the minimum height ratchets up to the
                    // tallest measurement seen and never down.
                    int recMeasuredHeight = recyclerView.getMeasuredHeight();
                    if (minHeight < recMeasuredHeight) {
                        minHeight = recMeasuredHeight;
                        recyclerView.setMinimumHeight(recMeasuredHeight);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item
                    // is fully visible, and that value is stored as it is.
                    sliderHeader.setScrollState(((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            };
            itemView.slideProductRv.addOnScrollListener(scrollListener);
        }

        // A tap anywhere on the row reports the header. The view-all label has its own listener
        // and reports the all-products action instead.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onHeaderClick(sliderHeader, index);
        });

        itemView.viewAllTv.setOnClickListener(view -> {
            listener.onAllProductsClick(sliderHeader, index);
        });

        // Timer mode turns the view-all label into a padded badge coloured from the header's timer
        // colours. Its text is not set here and arrives with onUpdateTime ticks.
        if (sliderHeader.getShow_timer().equals("YES")) {
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            GradientDrawable dragShape = new GradientDrawable();

            dragShape.setColor(Color.parseColor(sliderHeader.getTimer_background_color()));
            dragShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square"))
                dragShape.setCornerRadius(0);

            itemView.viewAllTv.setBackground(dragShape);
            itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getTimer_text_color()));

            // This holder becomes the header's listener; onUpdateTime ignores ticks for any header
            // other than the one bound now.
            sliderHeader.startTimer(sliderHeader, this);
        } else {
            // Non-timer mode first resets the padding, background and underline a timer bind may
            // have left. It then styles the label by view_all_style, and any other style keeps the
            // colour from changeColors.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());
            if (sliderHeader.getView_all_style().equals("button")) {
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                GradientDrawable dragShape = new GradientDrawable();

                dragShape.setColor(Color.parseColor(sliderHeader.getView_all_button_background_color()));
                // The button radius is larger than the timer badge's, giving a pill shape unless
                // corners are square.
                dragShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square"))
                    dragShape.setCornerRadius(0);

                itemView.viewAllTv.setBackground(dragShape);
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            } else if (sliderHeader.getView_all_style().equals("text")) {
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_text_color()));
            }
        }
    }

    /**
     * Reads design_blocks from the global app colour JSON; when it is absent or null, nothing
     * changes. A missing key inside it raises JSONException, which is only logged and skips any
     * colour not yet set.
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
     * Ticks are posted to the UI thread with runOnUiThread, so the context must be an
     * AppCompatActivity or the cast throws ClassCastException.
     */
    @Override
    public void onUpdateTime(SliderHeader sliderData, long days, long hr, long min, long sec, boolean isFinish) {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (sliderData != boundHeader) {
                    return;
                }
                // On finish, the badge is restyled from the header's timer colours and the label
                // reads "Sale Ends".
                if (isFinish) {
                    itemView.viewAllTv.setPaintFlags(0);
                    itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    GradientDrawable dragShape = new GradientDrawable();

                    dragShape.setColor(Color.parseColor(sliderData.getTimer_background_color()));
                    dragShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    if (Constants.app_corners_style.equals("square"))
                        dragShape.setCornerRadius(0);

                    itemView.viewAllTv.setBackground(dragShape);
                    itemView.viewAllTv.setTextColor(Color.parseColor(sliderData.getTimer_text_color()));
                    itemView.viewAllTv.setText("Sale Ends");
                } else {
                    // Leading zero units are dropped and fields are not zero-padded. For example,
                    // days 0, hr 1, min 5, sec 9 shows "1:5:9", and min 0, sec 7 shows just "7".
                    if (days > 0) {
                        itemView.viewAllTv.setText(days + ":" + hr + ":" + min + ":" + sec);
                    } else if (hr > 0) {
                        itemView.viewAllTv.setText(hr + ":" + min + ":" + sec);
                    } else if (min > 0) {
                        itemView.viewAllTv.setText(min + ":" + sec);
                    } else {
                        itemView.viewAllTv.setText(sec + "");
                    }
                }
            });
    }
}
