/*
 * Binds a product block laid out as a fixed two-column grid, with a header title and view-all
 * label coloured from the app theme. bind attaches a grid adapter, restores and records the
 * header's scroll position through a scroll listener, and wires header and view-all taps to the
 * SlideHeaderInterface. When the header shows a timer, the holder registers with the header's
 * countdown, and onUpdateTime writes the remaining time, or "Sale Ends", into the view-all label
 * on the UI thread.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSlideProductsBinding;

import org.json.JSONException;

/**
 * Unlike ProductOneHolder, it keeps no reference to the bound header and applies no per-header
 * fonts, card, margins or colours.
 */
public class ProductOneVerticalHolder extends RecyclerView.ViewHolder implements SliderHeader.TimerListener {
    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;

    public ProductOneVerticalHolder(ItemSlideProductsBinding itemSlideProductsBinding, Context context1, SlideHeaderInterface slideHeaderInterface, ProductListener productListener) {
        super(itemSlideProductsBinding.getRoot());
        this.itemView = itemSlideProductsBinding;
        this.context = context1;
        this.headerInterface = slideHeaderInterface;
        this.listener = productListener;
    }

    /**
     * The theme text colours from changeColors are set first. The root background is replaced only
     * when corners are square; otherwise it stays as inflated or as an earlier bind left it.
     */
    public void bind(SliderHeader sliderHeader, int index) {
        itemView.headerName.setText(sliderHeader.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        changeColors();
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            shape.setStroke(1,
                    context.getResources().getColor(R.color.dark_grey));
            itemView.getRoot().setBackground(shape);
        }

        // Each bind builds a new two-span GridLayoutManager. GridLayoutManager extends
        // LinearLayoutManager, so the LinearLayoutManager casts below succeed.
        itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // index is passed to the adapter as well as to both click callbacks below.
        HalfVerticalAdapter halfVerticalAdapter = new HalfVerticalAdapter(context, sliderHeader.getSliderDataArrayList(), listener, index);
        itemView.slideProductRv.setAdapter(halfVerticalAdapter);
        halfVerticalAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // A stored position of 0 is skipped. A stored 4 scrolls so that item 4 sits at the top
        // edge with no offset.
        if (sliderHeader.getScrollState() != 0) {
            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(sliderHeader.getScrollState(), 0);
        }

        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll writes the first fully visible position back to the header, or -1
                // when no item is fully visible.
                sliderHeader.setScrollState(((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            }
        });

        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(sliderHeader, index);
        });

        itemView.viewAllTv.setOnClickListener(view -> {
            headerInterface.onAllProductsClick(sliderHeader, index);
        });

        // The timer badge has a white fill with an App_theme_color outline, and keeps the text
        // colour set by changeColors. The countdown text arrives with the first tick.
        if (sliderHeader.getShow_timer().equals("YES")) {
            itemView.viewAllTv.setPaintFlags(0);
            itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));

            GradientDrawable dragShape = new GradientDrawable();
            dragShape.setColor(context.getResources().getColor(R.color.white));
            dragShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
            dragShape.setStroke(1,
                    context.getResources().getColor(R.color.App_theme_color));
            itemView.viewAllTv.setBackground(dragShape);
            sliderHeader.startTimer(sliderHeader, this);
        } else {
            // Non-timer mode undoes the badge padding and background and shows the fixed "View
            // All" text with an underline.
            itemView.viewAllTv.setPadding(0, 0, 0, 0);
            itemView.viewAllTv.setBackground(null);
            itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            itemView.viewAllTv.setText("View All");
        }

    }

    /**
     * Uses the same theme lookup as ProductOneHolder. Nothing changes when design_blocks is
     * missing or null, and a JSONException is only logged.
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
     * View updates are posted with runOnUiThread, which requires the context to be an
     * AppCompatActivity.
     */
    @Override
    public void onUpdateTime(SliderHeader sliderData, long days, long hr, long min, long sec, boolean isFinish) {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // On finish, the white outlined badge is reapplied and the label reads "Sale
                // Ends".
                if (isFinish) {
                    itemView.viewAllTv.setPaintFlags(0);
                    itemView.viewAllTv.setPadding(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                    GradientDrawable dragShape = new GradientDrawable();
                    dragShape.setColor(context.getResources().getColor(R.color.white));
                    dragShape.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp));
                    dragShape.setStroke(1,
                            context.getResources().getColor(R.color.App_theme_color));
                    itemView.viewAllTv.setBackground(dragShape);
                    itemView.viewAllTv.setText("Sale Ends");
                } else {
                    // Only leading zero units are dropped, and values are not zero-padded. For
                    // example, days 2, hr 0, min 3, sec 4 gives "2:0:3:4".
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
