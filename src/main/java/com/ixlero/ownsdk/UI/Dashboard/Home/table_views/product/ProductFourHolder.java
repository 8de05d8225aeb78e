/*
 * A RecyclerView row holder that draws one product block: a header title, a "view all" label or a
 * countdown badge, an optional card background, and a nested list of the block's products. bind
 * styles the header and label from the block's fonts and colours and sets margins by whether a
 * card is shown. It then picks a two-column grid or a horizontal list by block type and routes
 * clicks to headerInterface. For horizontal lists the first fully visible item is written back
 * into the block and restored on the next bind. When the block's timer is on, the holder registers
 * itself for ticks, and onUpdateTime redraws the label on the UI thread only while that block is
 * still the bound one.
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
 * Implementing TimerListener lets SliderHeader.startTimer deliver countdown ticks straight to this
 * holder.
 */
public class ProductFourHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    ItemSlideProductsBinding itemView;
    Context context;
    ProductListener listener;
    SlideHeaderInterface headerInterface;
    /**
     * Tallest measured height of the nested list seen on a scroll state change; it only grows and
     * is not reset by bind, so it carries over when the holder is reused.
     */
    int minHeight = 0;
    /**
     * The block from the latest bind; onUpdateTime compares against it by reference to drop ticks
     * from blocks this holder no longer shows.
     */
    SliderHeader boundBlock;

    public ProductFourHolder(ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }

    /**
     * showViewAll only toggles the label's visibility; position is handed unchanged to the nested
     * adapters and to both headerInterface callbacks.
     */
    public void bind(boolean showViewAll, SliderHeader blockData, int position) {

        // Set before startTimer is called further down, so the first tick already matches the
        // bound block.
        boundBlock = blockData;
        itemView.headerName.setText(blockData.getHeader_name());
        // The underline is applied here, and later the timer and button branches clear it with
        // setPaintFlags(0); the plain branch adds it again.
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Theme colours go first, so the timer, button or text styles below can still override the
        // label colour.
        changeColors();

        if (showViewAll) {
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        } else {
            itemView.viewAllTv.setVisibility(View.GONE);
        }

        // The font file is read from the app's files directory by the matched file name. The style
        // comes from substrings of that name. "Bold Italic" is tested first because such a name
        // also contains "Bold" and "Italic": "X Bold Italic.ttf" gives BOLD_ITALIC and "X
        // Bold.ttf" gives BOLD.
        if (!blockData.getTitle_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, blockData.getTitle_font());
            if (fontData != null) {
                File downloaded_file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.headerName.setTypeface(Typeface.createFromFile(downloaded_file));

                if (fontData.getFileName().contains("Bold Italic"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.BOLD_ITALIC);
                else if (fontData.getFileName().contains("Bold"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.headerName.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.ITALIC);

                // The size string is parsed as an integer, scaled by getFontSizeWithScreenSizes
                // and applied as raw pixels; a non-numeric size throws NumberFormatException here.
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));

            }
        }

        // Same lookup and style rules as the title font, applied to the view-all label.
        if (!blockData.getContent_font().isEmpty()) {
            FontData fontData = Constants.getMatchedFont(context, blockData.getContent_font());
            if (fontData != null) {

                File downloaded_file = new File(context.getFilesDir(), fontData.getFileName());
                itemView.viewAllTv.setTypeface(Typeface.createFromFile(downloaded_file));

                if (fontData.getFileName().contains("Bold Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.BOLD_ITALIC);
                else if (fontData.getFileName().contains("Bold"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.BOLD);
                else if (fontData.getFileName().contains("Italic"))
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(downloaded_file), Typeface.ITALIC);

                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(fontData.getSize())));

            }
        }

        // The card fill starts white and is replaced by card_colour when one is given. It gets a
        // _9sdp radius, or square corners under the square style, and a 1px dark grey stroke;
        // without a card the background is cleared.
        if (blockData.getShow_card().equals("YES")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getCard_colour().isEmpty()) {
                drawable.setColor(Color.parseColor(blockData.getCard_colour()));
            }

            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));

            if (Constants.app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }

            drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            itemView.defaultCellView.setBackground(drawable);
        } else {
            itemView.defaultCellView.setBackgroundResource(0);
        }
        // These casts require all three views to sit inside LinearLayout parents; smallestPadding
        // is _10sdp and spaceChange is _12sdp.
        int smallestPadding = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int spaceChange = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams addressChangeLayoutParamsDot = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams viewPagerParam = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();

        // With a card, the outer view is inset by spaceChange at the sides with _8sdp below. The
        // inner view gets smallestPadding on its top and sides. The list gets smallestPadding at
        // the start and bottom and _2sdp at the end. Start and end are set after setMargins so
        // relative margins match the absolute ones.
        if (blockData.getShow_card().equals("YES")) {
            mainLayoutParams.setMargins(spaceChange, 0, spaceChange, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            mainLayoutParams.setMarginStart(spaceChange);
            mainLayoutParams.setMarginEnd(spaceChange);

            addressChangeLayoutParamsDot.setMargins(smallestPadding, smallestPadding, smallestPadding, 0);
            addressChangeLayoutParamsDot.setMarginEnd(smallestPadding);
            addressChangeLayoutParamsDot.setMarginStart(smallestPadding);

            viewPagerParam.setMargins(smallestPadding, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), smallestPadding);
            viewPagerParam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            viewPagerParam.setMarginStart(smallestPadding);
        } else {
            // Without a card the outer view spans the full width. The list's end margin becomes
            // _4sdp, because a relative end margin takes precedence over the right margin set just
            // before.
            mainLayoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            mainLayoutParams.setMarginStart(0);
            mainLayoutParams.setMarginEnd(0);

            addressChangeLayoutParamsDot.setMarginStart(spaceChange);
            addressChangeLayoutParamsDot.setMarginEnd(spaceChange);

            viewPagerParam.setMargins(spaceChange, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            viewPagerParam.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            viewPagerParam.setMarginStart(spaceChange);
        }

        // When no block colour is given the root background is cleared, so a recycled holder
        // does not keep the previous block's colour.
        if (!blockData.getBlock_colour().isEmpty()) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getBlock_colour().isEmpty()) {
                drawable.setColor(Color.parseColor(blockData.getBlock_colour()));
            }
            itemView.getRoot().setBackground(drawable);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // Assigning the params back requests a layout so the changed margins take effect.
        itemView.defaultCellView.setLayoutParams(mainLayoutParams);
        itemView.innerViewCl.setLayoutParams(addressChangeLayoutParamsDot);
        itemView.slideProductRv.setLayoutParams(viewPagerParam);

        // Nested scrolling is turned off so the nested list does not take part in nested scrolling
        // with the list that holds this row.
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);

        itemView.slideProductRv.clearOnScrollListeners();
        // Grid blocks use a two-column GridLayoutManager with the vertical adapter, and all other
        // types use a horizontal list. PREVENT_WHEN_EMPTY holds back saved layout state until the
        // adapter has items.
        if (blockData.getType() == SliderHeader.product_grid_4) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductFourVerticalAdapter dayProductAdapter = new ProductFourVerticalAdapter(context, blockData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(dayProductAdapter);
            dayProductAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ProductTypeFourAdapter dayProductAdapter = new ProductTypeFourAdapter(context, blockData.getSliderDataArrayList(), listener, position);
            itemView.slideProductRv.setAdapter(dayProductAdapter);
            dayProductAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // A new listener is added on every bind of this branch; listeners from earlier binds
            // are cleared above, so only the current blockData receives scroll state.
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Raising the minimum height to the tallest height seen keeps the row from
                    // shrinking when shorter items scroll in. For example, after heights of 300
                    // then 240, the minimum stays 300.
                    super.onScrollStateChanged(recyclerView, newState);

                    int measuredHeight = recyclerView.getMeasuredHeight();
                    if (minHeight < measuredHeight) {
                        minHeight = measuredHeight;
                        recyclerView.setMinimumHeight(measuredHeight);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // The cast holds because this branch installed a LinearLayoutManager. When no
                    // item is fully visible, findFirstCompletelyVisibleItemPosition returns
                    // NO_POSITION (-1), and that value is stored as well.
                    LinearLayoutManager layout = (LinearLayoutManager) itemView.slideProductRv.getLayoutManager();
                    int visiblePosition = layout.findFirstCompletelyVisibleItemPosition();
                    blockData.setScrollState(visiblePosition);
                }
            });

            // A saved state of 0 is the list's starting position, so only other values trigger a
            // scroll on rebind.
            if (blockData.getScrollState() != 0) {
                ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(blockData.getScrollState(), 0);
            }
        }

        // The whole row reports a header click, while the label reports a view-all click; both
        // capture this bind's blockData and position.
        itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderClick(blockData, position));

        itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(blockData, position));

        // Countdown mode removes the underline and draws the label as a padded badge in the timer
        // colours with a _5sdp radius, or square corners. Its text is filled in by onUpdateTime as
        // ticks arrive.
        if (blockData.getShow_timer().equals("YES")) {
            itemView.viewAllTv.setPaintFlags(0);

            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor(blockData.getTimer_background_color()));

            gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

            if (Constants.app_corners_style.equals("square")) {
                gd2.setCornerRadius(0);
            }

            itemView.viewAllTv.setBackground(gd2);
            itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getTimer_text_color()));
            // This holder is registered as the listener; onUpdateTime ignores ticks for any block
            // other than the one it shows now.
            blockData.startTimer(blockData, this);
        } else {
            // Padding and background are reset first, so a holder last bound to a timer or button
            // block does not keep that styling.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(blockData.getView_all_text());

            // "button" draws a pill with a _25sdp radius and no underline, and "text" only changes
            // the colour. Any other value keeps the underline and the colour set by changeColors.
            if (blockData.getView_all_style().equals("button")) {
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(blockData.getView_all_button_background_color()));

                gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));

                if (Constants.app_corners_style.equals("square")) {
                    gd2.setCornerRadius(0);
                }

                itemView.viewAllTv.setBackground(gd2);
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            } else if (blockData.getView_all_style().equals("text")) {
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_text_color()));
            }
        }
    }

    /**
     * Colours come from the global app_colors JSON under design_blocks; if that key is absent or
     * null, nothing changes. A JSONException is caught and logged, so a missing
     * view_all_button_text leaves the heading colour already applied. An invalid colour string
     * from Color.parseColor is not caught.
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
    public void onUpdateTime(SliderHeader sliderHeader, long days, long hours, long minutes, long seconds, boolean ended) {
        ((AppCompatActivity) context).runOnUiThread(() -> {
            // The check runs inside the posted task, so a rebind between the tick and its
            // execution is also caught.
            if (sliderHeader != boundBlock) {
                return;
            }
            // When the countdown ends, the badge styling is applied again from the ticking block
            // and the text is fixed to "Sale Ends".
            if (ended) {
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                GradientDrawable gd2 = new GradientDrawable();
                gd2.setColor(Color.parseColor(sliderHeader.getTimer_background_color()));

                gd2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                if (Constants.app_corners_style.equals("square")) {
                    gd2.setCornerRadius(0);
                }

                itemView.viewAllTv.setBackground(gd2);
                itemView.viewAllTv.setTextColor(Color.parseColor(sliderHeader.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");
            } else if (days > 0) {
                itemView.viewAllTv.setText(days + ":" + hours + ":" + minutes + ":" + seconds);
            } else if (hours > 0) {
                itemView.viewAllTv.setText(hours + ":" + minutes + ":" + seconds);
            } else if (minutes > 0) {
                itemView.viewAllTv.setText(minutes + ":" + seconds);
            } else {
                itemView.viewAllTv.setText("" + seconds);
            }
        });
    }
}
