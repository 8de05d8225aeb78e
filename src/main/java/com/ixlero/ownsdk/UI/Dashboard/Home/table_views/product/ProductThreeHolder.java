/*
 * Binds one product block from a SliderHeader into a row: the heading, a view-all control that can
 * instead show a sale countdown, an optional card frame with matching margins, and a nested
 * product list. The nested list is a two-column grid for product_grid_3 blocks and a horizontal
 * list otherwise, and the horizontal list writes its first fully visible position back into the
 * block so a rebind can restore it. The holder registers itself as the block's TimerListener, and
 * the block pushes countdown values to onUpdateTime. Because holders are reused, bind records the
 * current block in boundBlock, and timer updates for any other block are dropped. Clicks on the
 * row and on the view-all control go to the SlideHeaderInterface with the block and its adapter
 * position.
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

public class ProductThreeHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {

    ItemSlideProductsBinding itemView;
    /**
     * Largest measured height of the horizontal list. It is kept across binds because it belongs
     * to the holder, not the block.
     */
    int minHeight = 0;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    /**
     * Set at the start of each bind. onUpdateTime checks identity against it so that a timer still
     * running for an earlier block cannot overwrite this row.
     */
    SliderHeader boundBlock;

    public ProductThreeHolder(ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface header, ProductListener productListener) {
        super(itemView.getRoot());
        this.context = context;
        this.headerInterface = header;
        this.itemView = itemView;
        this.listener = productListener;
    }

    public void bind(boolean showViewAll, SliderHeader blockData, int bindingAdapterPosition) {
        // This is assigned before startTimer is called further down, so the first tick already
        // passes the check in onUpdateTime.
        boundBlock = blockData;
        itemView.headerName.setText(blockData.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The global theme colors are applied first. The timer, button and text styles below then
        // override the view-all text color where they apply.
        changeColors();
        if (showViewAll) {
            itemView.viewAllTv.setVisibility(View.VISIBLE);
        } else {
            itemView.viewAllTv.setVisibility(View.GONE);
        }

        // An empty font name skips styling, and so does a font with no match from getMatchedFont.
        // The font file is read from the app's files directory under the matched file name.
        if (!blockData.getTitle_font().isEmpty()) {
            FontData data = Constants.getMatchedFont(context, blockData.getTitle_font());
            if (data != null) {
                File file = new File(context.getFilesDir(), data.getFileName());
                Typeface typeface1 = Typeface.createFromFile(file);
                itemView.headerName.setTypeface(typeface1);

                // "Bold Italic" must be tested before "Bold", because a name such as "X Bold
                // Italic.ttf" also contains "Bold" and would otherwise get only BOLD.
                if (data.getFileName().contains("Bold Italic")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                } else if (data.getFileName().contains("Bold")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (data.getFileName().contains("Italic")) {
                    itemView.headerName.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }
                // The font size string must parse as an integer, otherwise Integer.parseInt
                // throws. The screen-scaled result is applied as raw pixels.
                itemView.headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(data.getSize())));

            }

        }

        if (!blockData.getContent_font().isEmpty()) {
            FontData data = Constants.getMatchedFont(context, blockData.getContent_font());
            if (data != null) {
                File file = new File(context.getFilesDir(), data.getFileName());
                Typeface typeface1 = Typeface.createFromFile(file);
                itemView.viewAllTv.setTypeface(typeface1);

                if (data.getFileName().contains("Bold Italic")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                } else if (data.getFileName().contains("Bold")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                } else if (data.getFileName().contains("Italic")) {
                    itemView.viewAllTv.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                }
                itemView.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(context, Integer.parseInt(data.getSize())));

            }

        }

        // Only the exact string "YES" turns on the card. The card is white unless card_colour is
        // given, has a 9sdp radius (0 under square corners) and a 1px dark-grey outline.
        if (blockData.getShow_card().equals("YES")) {
            GradientDrawable horizontal_drawable = new GradientDrawable();
            horizontal_drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getCard_colour().isEmpty()) {
                horizontal_drawable.setColor(Color.parseColor(blockData.getCard_colour()));
            }
            horizontal_drawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp));
            if (Constants.app_corners_style.equals("square")) {
                horizontal_drawable.setCornerRadius(0);
            }
            horizontal_drawable.setStroke(1, context.getResources().getColor(R.color.dark_grey));


            itemView.defaultCellView.setBackground(horizontal_drawable);
        } else {
            // A resource id of 0 clears any card background left over from a previous block.
            itemView.defaultCellView.setBackgroundResource(0);
        }
        int marginInPixels = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
        int marginInPixels2 = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
        // These casts require all three views to sit in LinearLayouts. The params are changed in
        // place here and only take effect when they are set back further down.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.defaultCellView.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsInner = (LinearLayout.LayoutParams) itemView.innerViewCl.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsProductRv = (LinearLayout.LayoutParams) itemView.slideProductRv.getLayoutParams();

        // With a card, the outer view is inset 12sdp on each side with an 8sdp bottom gap, and the
        // heading area and list are inset 10sdp inside it. Start and end margins are set as well
        // as left and right, and they take precedence when the layout direction is resolved.
        if (blockData.getShow_card().equals("YES")) {
            // Set the top, left, right, and bottom margins
            layoutParams.setMargins(marginInPixels2, 0, marginInPixels2, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            layoutParams.setMarginStart(marginInPixels2);
            layoutParams.setMarginEnd(marginInPixels2);

            layoutParamsInner.setMargins(marginInPixels, marginInPixels, marginInPixels, 0);
            layoutParamsInner.setMarginEnd(marginInPixels);
            layoutParamsInner.setMarginStart(marginInPixels);

            layoutParamsProductRv.setMargins(marginInPixels, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), marginInPixels);
            layoutParamsProductRv.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp));
            layoutParamsProductRv.setMarginStart(marginInPixels);
        } else {
            // Without a card, the outer view has only the 8sdp bottom gap, and the heading and
            // list start 12sdp from the edge.
            layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);

            layoutParamsInner.setMarginStart(marginInPixels2);
            layoutParamsInner.setMarginEnd(marginInPixels2);

            layoutParamsProductRv.setMargins(marginInPixels2, 0, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp), 0);
            layoutParamsProductRv.setMarginEnd(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            layoutParamsProductRv.setMarginStart(marginInPixels2);
        }

        // With no block color the root background is cleared, so a reused holder doesn't keep the
        // previous block's color.
        if (!blockData.getBlock_colour().isEmpty()) {
            GradientDrawable vertical_drawable = new GradientDrawable();
            vertical_drawable.setColor(context.getResources().getColor(R.color.white));
            if (!blockData.getBlock_colour().isEmpty()) {
                vertical_drawable.setColor(Color.parseColor(blockData.getBlock_colour()));
            }

            itemView.getRoot().setBackground(vertical_drawable);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // The changed params are reassigned so each view requests a new layout with them.
        itemView.defaultCellView.setLayoutParams(layoutParams);
        itemView.innerViewCl.setLayoutParams(layoutParamsInner);
        itemView.slideProductRv.setLayoutParams(layoutParamsProductRv);

        // setHasFixedSize tells the RecyclerView that adapter changes don't alter its own size. Up
        // to 20 off-screen item views are kept ready for reuse without rebinding.
        itemView.slideProductRv.setHasFixedSize(true);

        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The inner list does not take part in nested scrolling with its scrolling parent.
        itemView.slideProductRv.setNestedScrollingEnabled(false);


        // The clear also matters on the grid path, where no new listener is added, so a holder
        // that last showed a horizontal block stops saving scroll state.
        itemView.slideProductRv.clearOnScrollListeners();
        if (blockData.getType() == SliderHeader.product_grid_3) {
            // A new adapter is built on every bind from the block's product list, and the row's
            // position is passed along to it.
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));

            ProductThreeVerticalAdapter three_adapter = new ProductThreeVerticalAdapter(context, blockData.getSliderDataArrayList(), listener, bindingAdapterPosition);
            itemView.slideProductRv.setAdapter(three_adapter);
            // PREVENT_WHEN_EMPTY holds back restoring the saved layout state until the adapter has
            // items.
            three_adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            ProductTypeThreeAdapter three_adapter = new ProductTypeThreeAdapter(context, blockData.getSliderDataArrayList(), listener, bindingAdapterPosition);
            itemView.slideProductRv.setAdapter(three_adapter);
            three_adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // Listeners from earlier binds are cleared above, so a reused holder keeps only this
            // one.
            itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Keep the list from shrinking once it has grown
                    int currentHeight = recyclerView.getMeasuredHeight();
                    if (minHeight < currentHeight) {
                        minHeight = currentHeight;
                        recyclerView.setMinimumHeight(currentHeight);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The position is stored on the block and not on the holder, so it survives
                    // the holder being reused for another row.
                    final int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    blockData.setScrollState(firstCompletelyVisibleItemPosition);
                }
            });

            // 0 is the start of the list, where a fresh layout already is, so only non-zero
            // positions are scrolled to. The offset 0 aligns the item with the list's start edge.
            if (blockData.getScrollState() != 0) {
                ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(blockData.getScrollState(), 0);

            }
        }
        itemView.getRoot().setOnClickListener(v -> {
            headerInterface.onHeaderClick(blockData, bindingAdapterPosition);
        });

        itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(blockData, bindingAdapterPosition));

        // In timer mode the view-all control becomes a non-underlined, padded badge in the timer
        // colors. Its text is then written by onUpdateTime.
        if (blockData.getShow_timer().equals("YES")) {

            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            GradientDrawable drawablebg = new GradientDrawable();
            drawablebg.setColor(Color.parseColor(blockData.getTimer_background_color()));
            drawablebg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            if (Constants.app_corners_style.equals("square")) {
                drawablebg.setCornerRadius(0);
            }
            itemView.viewAllTv.setBackground(drawablebg);
            itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getTimer_text_color()));
            blockData.startTimer(blockData, this);
        } else {
            // Padding, background and underline are reset first, because a reused holder may have
            // last shown a timer or button.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText(blockData.getView_all_text());

            // "button" gives a pill with a 25sdp radius (square under square corners) and no
            // underline. "text" only recolors. Any other style keeps the underline and the theme
            // color from changeColors.
            if (blockData.getView_all_style().equals("button")) {
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));

                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setColor(Color.parseColor(blockData.getView_all_button_background_color()));
                drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable2.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(drawable2);
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_button_text_color()));
                itemView.viewAllTv.setPaintFlags(0);
            } else if (blockData.getView_all_style().equals("text")) {
                itemView.viewAllTv.setTextColor(Color.parseColor(blockData.getView_all_text_color()));
            }
        }

    }

    /**
     * The colors are read from the shared Constants.app_colors JSON only when it has a non-null
     * "design_blocks" object. A missing key inside it throws JSONException, which is caught here,
     * and the views keep their previous colors.
     */
    public void changeColors() {

        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                // block colors
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpdateTime(SliderHeader block, long days, long hours, long minutes, long seconds, boolean expired) {
        ((AppCompatActivity) context).runOnUiThread(() -> {
            if (block != boundBlock) {
                return;
            }

            // On expiry the badge styling is applied again and the fixed text "Sale Ends" replaces
            // the countdown.
            if (expired) {
                itemView.viewAllTv.setPaintFlags(0);
                itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

                GradientDrawable drawablebg = new GradientDrawable();
                drawablebg.setColor(Color.parseColor(block.getTimer_background_color()));
                drawablebg.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawablebg.setCornerRadius(0);
                }
                itemView.viewAllTv.setBackground(drawablebg);
                itemView.viewAllTv.setTextColor(Color.parseColor(block.getTimer_text_color()));
                itemView.viewAllTv.setText("Sale Ends");

            } else {
                // Leading zero units are dropped and values are not zero-padded. For example, 1
                // day, 2 hours, 5 minutes and 7 seconds shows "1:2:5:7", while 0 days, 0 hours, 3
                // minutes and 9 seconds shows "3:9", and 9 seconds alone shows "9".
                if (days > 0) {
                    itemView.viewAllTv.setText(days + ":" + hours + ":" + minutes + ":" + seconds);
                } else if (hours > 0) {
                    itemView.viewAllTv.setText(hours + ":" + minutes + ":" + seconds);
                } else if (minutes > 0) {
                    itemView.viewAllTv.setText(minutes + ":" + seconds);
                } else {
                    itemView.viewAllTv.setText(seconds + "");
                }
            }
        });
    }
}
