/*
 * Binds one home-screen product block from a SliderHeader: a header title, a "view all" link and a
 * nested product list. bind records the header in boundHeader, applies fonts, card and block
 * backgrounds and margins, and runs changeColors. It then builds either a two-column grid or a
 * horizontal list whose scroll position is saved back into the header. In timer mode the header's
 * countdown calls onUpdateTime on this holder, which posts to the UI thread and changes the view
 * only while that header is still the bound one. Taps on the root and on the link go to the
 * SlideHeaderInterface along with the bound position.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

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
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSlideProductsBinding;

import java.io.File;

import org.json.JSONException;

/**
 * Implements TimerListener so the header's countdown can push its ticks to the holder that started
 * it.
 */
public class SlideProductHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    /**
     * Tallest measured height of the horizontal list seen so far. It only grows and bind does not
     * reset it, so it carries over when this holder is rebound to another header.
     */
    int minHeight = 0;
    /**
     * Header passed to the latest bind. onUpdateTime compares each tick's header against it by
     * identity, to drop ticks from a header this holder no longer shows.
     */
    SliderHeader boundHeader;

    public SlideProductHolder(ItemSlideProductsBinding itemView, Context context,
                              SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    /**
     * isShowAll toggles the link's visibility, and pos is passed unchanged to the adapters and
     * click callbacks. The card, block-colour and timer branches each write both their on and off
     * states, because holders are recycled across headers.
     */
    public void bind(boolean isShowAll, SliderHeader sliderHeader, int pos) {
        boundHeader = sliderHeader;
        itemView.headerName.setText(sliderHeader.getHeader_name());
        // The underline is added here; the timer and button styles later remove it by clearing all
        // paint flags.
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (isShowAll) itemView.viewAllTv.setVisibility(View.VISIBLE);
        else itemView.viewAllTv.setVisibility(View.GONE);



        // Title font: the typeface is loaded from the app's files directory using the matched
        // FontData file name, then reapplied with a style picked from that name, e.g. a name
        // containing "Bold" gets Typeface.BOLD. The size is the FontData size parsed as an int, so
        // a non-numeric value throws NumberFormatException; it is scaled for the screen and
        // applied in pixels.
        if (!sliderHeader.getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, sliderHeader.getTitle_font());
            if (fontData != null) {
                itemView.headerName.setTypeface(Typeface.
                        createFromFile(new File(context.getFilesDir(),
                                fontData.getFileName())));
                if (fontData.getFileName().contains("Bold"))
                    itemView.headerName.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.headerName.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic"))
                    itemView.headerName.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.BOLD_ITALIC);

                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
            }
        }

        // Same font handling as the title, applied to the view-all link using the content font.
        if (!sliderHeader.getContent_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, sliderHeader.getContent_font());
            if (fontData != null) {
                itemView.viewAllTv.setTypeface(Typeface.
                        createFromFile(new File(context.getFilesDir(),
                                fontData.getFileName())));
                if (fontData.getFileName().contains("Bold"))
                    itemView.viewAllTv.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.ITALIC);
                else if (fontData.getFileName().contains("Bold Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.
                            createFromFile(new File(context.getFilesDir(),
                                    fontData.getFileName())), Typeface.BOLD_ITALIC);

                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , Constants.getFontSizeWithScreenSizes(context,Integer.parseInt(fontData.getSize())));
            }
        }

        // Card mode draws a rounded background with a 1px dark grey stroke. It is white unless
        // card_colour is set, and Color.parseColor throws on an unparseable colour. Corners become
        // square when the app style is "square".
        if (sliderHeader.getShow_card().equals("YES")) {
            GradientDrawable header = new GradientDrawable();
            header.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getCard_colour().isEmpty()) {
                header.setColor(Color.parseColor(sliderHeader.getCard_colour()));
            }
            header.setCornerRadius(context.getResources()
                    .getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square"))
                header.setCornerRadius(0);
            header.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(header);
        } else {
            itemView.defaultCellView.setBackgroundResource(0);
        }

        // card_margin holds _10sdp and screen_margin holds _12sdp.
        int card_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int screen_margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        LinearLayout.LayoutParams cellparam = (LinearLayout.LayoutParams)
                itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams innerparam = (LinearLayout.LayoutParams)
                itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams recyclerparam = (LinearLayout.LayoutParams)
                itemView.slideProductRv.getLayoutParams();

        if (sliderHeader.getShow_card().equals("YES")) {
            // Card mode insets the card by the screen margin on both sides and pads the content
            // inside it by card_margin. Start and end are written as well because, once set,
            // relative margins take precedence over left and right during layout.
            cellparam.setMargins(screen_margin, 0, screen_margin,
                    context.getResources()
                            .getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            cellparam.setMarginStart(screen_margin);
            cellparam.setMarginEnd(screen_margin);

            innerparam.setMargins(card_margin, card_margin, card_margin, 0);
            innerparam.setMarginEnd(card_margin);
            innerparam.setMarginStart(card_margin);

            recyclerparam.setMargins(card_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), card_margin);
            recyclerparam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            recyclerparam.setMarginStart(card_margin);
        } else {
            // Flat mode: the cell spans the full width, and the screen margin moves onto the inner
            // header row and the list instead.
            cellparam.setMargins(0, 0, 0,
                    context.getResources()
                            .getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            cellparam.setMarginStart(0);
            cellparam.setMarginEnd(0);
            innerparam.setMarginStart(screen_margin);
            innerparam.setMarginEnd(screen_margin);

            recyclerparam.setMargins(screen_margin, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            // The end margin set last (_4sdp) is the one layout uses, since relative margins
            // override the right margin passed to setMargins.
            recyclerparam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            recyclerparam.setMarginStart(screen_margin);
        }

        // An empty block colour clears the root background, so a recycled holder does not keep
        // an earlier block's colour.
        if (!sliderHeader.getBlock_colour().isEmpty()) {
            GradientDrawable header = new GradientDrawable();
            header.setColor(context.getResources().getColor(R.color.white));
            if (!sliderHeader.getBlock_colour().isEmpty()) {
                header.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }
            itemView.getRoot().setBackground(header);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // Reassigning the edited params requests a new layout, which is what makes the margin
        // changes above take effect.
        itemView.defaultCellView.setLayoutParams(cellparam);
        itemView.innerViewCl.setLayoutParams(innerparam);
        itemView.slideProductRv.setLayoutParams(recyclerparam);

        // Runs before the view-all branches below, so the design_blocks link colour remains only
        // when no timer, button or text style sets its own.
        changeColors(sliderHeader);

        // Nested scrolling is turned off so the inner list does not share its scrolling with
        // scrolling parents.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        itemView.slideProductRv.clearOnScrollListeners();
        // product_grid_0 headers get a two-column ProductAdapter grid with no scroll tracking.
        // Every other type gets a horizontal SlideProductAdapter list whose position is saved and
        // restored.
        if (sliderHeader.getType() == SliderHeader.product_grid_0) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context,2));
            ProductAdapter adapter = new ProductAdapter(context, 0, sliderHeader.getSliderDataArrayList(), listener, pos);
            itemView.slideProductRv.setAdapter(adapter);
            // PREVENT_WHEN_EMPTY keeps the RecyclerView from restoring saved scroll state until
            // the adapter has items.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.
                    StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            SlideProductAdapter adapter = new SlideProductAdapter(context
                    , sliderHeader.getSliderDataArrayList(), listener, pos);
            itemView.slideProductRv.setAdapter(adapter);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.
                    StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // Earlier listeners are cleared above, so only this bind's listener stays on a
            // recycled holder.
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Keep the list from shrinking when shorter items scroll into view
                    int height = recyclerView.getMeasuredHeight();
                    // Example: a measured height of 300 followed by 260 leaves minHeight at 300,
                    // so the list keeps a 300px minimum.
                    if (minHeight < height) {
                        minHeight = height;
                        recyclerView.setMinimumHeight(height);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The first fully visible position is stored on the header, which outlives
                    // this holder, so the position survives recycling.
                    int scrollState =
                            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPosition();
                    sliderHeader.setScrollState(scrollState);
                }
            });

            // 0 is the default start, so only a saved nonzero position is restored, aligned to the
            // list's start edge.
            if (sliderHeader.getScrollState() != 0) {
                ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager())
                        .scrollToPositionWithOffset(sliderHeader.getScrollState(), 0);
            }
        }

        // Root taps report the header itself and link taps ask for its full product list; both
        // carry the bound position.
        itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderClick(sliderHeader, pos));
        itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(sliderHeader, pos));


        // Timer mode: styles the link as a badge and starts the countdown with this holder as
        // listener, so ticks call onUpdateTime, which ignores ticks for any header other than the
        // one bound now.
        if (sliderHeader.getShow_timer().equals("YES")) {
            // Clearing all paint flags drops the underline added earlier. The link text is not set
            // here; it comes from the countdown ticks.
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                    context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            GradientDrawable viewAllButtonView = new GradientDrawable();
            viewAllButtonView.setColor(Color.parseColor(sliderHeader.getTimer_background_color()));
            viewAllButtonView.setCornerRadius(context.getResources().
                    getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square"))
                viewAllButtonView.setCornerRadius(0);

            itemView.viewAllTv.setBackground(viewAllButtonView);
            itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getTimer_text_color()));
            sliderHeader.startTimer(sliderHeader, this);
        } else {
            // Resets padding, background and underline first, since a recycled holder may still
            // carry the timer badge or the button style.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(sliderHeader.getView_all_text());

            // Button style gives a pill-shaped coloured background (_25sdp radius, or square), its
            // own text colour and no underline. Text style only recolours the underlined link. Any
            // other value keeps the colour set by changeColors.
            if (sliderHeader.getView_all_style().equals("button")) {
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                GradientDrawable viewAllButtonView = new GradientDrawable();
                viewAllButtonView.setColor(Color.parseColor(sliderHeader.getView_all_button_background_color()));
                viewAllButtonView.setCornerRadius(context.getResources().
                        getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square"))
                    viewAllButtonView.setCornerRadius(0);

                itemView.viewAllTv.setBackground(viewAllButtonView);
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            } else if (sliderHeader.getView_all_style().equals("text")) {
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getView_all_text_color()));
            }
        }
    }

    /**
     * Applies the theme's design_blocks heading and link colours from Constants.app_colors, only
     * when that key exists and is not JSON null. A missing colour key throws JSONException, which
     * is printed, and the colours not yet applied are left unchanged.
     */
    public void changeColors(SliderHeader sliderHeader) {
        try {
            if (Constants.app_colors.has("design_blocks") &&
                    !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.
                        app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the remaining days, hours, minutes and seconds. The cast requires the context to be
     * an AppCompatActivity, and all view work is posted to its UI thread.
     */
    @Override
    public void onUpdateTime(SliderHeader data, long d, long h, long m, long s, boolean isFinished) {
        ((AppCompatActivity) context).runOnUiThread(() -> {
            if (data != boundHeader) {
                return;
            }
            // When the countdown finishes, the badge styling is reapplied and the text becomes
            // "Sale Ends".
            if (isFinished) {
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                GradientDrawable viewAllButtonView = new GradientDrawable();
                viewAllButtonView.setColor(Color.parseColor(data.getTimer_background_color()));
                viewAllButtonView.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square"))
                    viewAllButtonView.setCornerRadius(0);
                itemView.viewAllTv.setBackground(viewAllButtonView);
                itemView.viewAllTv.setTextColor(Color.parseColor(data.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");
            } else {
                // Leading zero units are dropped and numbers are not zero-padded: d=0, h=2, m=5,
                // s=9 shows "2:5:9"; d=1, h=0, m=0, s=3 shows "1:0:0:3"; s=42 alone shows "42".
                if (d > 0)
                    itemView.viewAllTv.setText(d + ":" + h + ":" + m + ":" + s);
                else if (h > 0)
                    itemView.viewAllTv.setText(h + ":" + m + ":" + s);
                else if (m > 0) {
                    itemView.viewAllTv.setText(m + ":" + s);
                } else {
                    itemView.viewAllTv.setText(s + "");
                }
            }
        });
    }
}
