/*
 * Shows a slider block as a horizontal row of BannerRvAdapter items with a pager snap, a dot
 * indicator and timed auto-advance. bind sets margins, adapter, background and dot visibility,
 * then initSlider builds the Update runnable and starts a Timer. The Timer posts Update to the
 * Handler every banner_time seconds. The attach-state listener cancels the timer on detach and
 * restarts it on reattach, once bind has created Update.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.databinding.ItemBannerTwoBinding;
import com.ixlero.ownsdk.views_customs.CenterZoomLayoutManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BannerTwoHolder extends RecyclerView.ViewHolder {

    ItemBannerTwoBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    CenterZoomLayoutManager layoutManager;
    /**
     * The Timer fires on a background thread and only posts to handler. Update, which touches the
     * views, therefore runs on the Handler's looper thread.
     */
    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    Runnable Update;
    int currentPage = 0;
    /**
     * banner_time is in seconds; with 5, the first advance comes after 5000 ms and then every 5000
     * ms.
     */
    int NUM_PAGES, banner_time = 5;
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    public BannerTwoHolder(ItemBannerTwoBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.headerInterface = headerInterface;
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Resume auto-scroll for an already bound slider when the row is shown again.
                if (Update != null)
                    startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling the timer and removing any queued Update stops the slider from
                // scrolling while the row is off screen.
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader data, int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.defaultRootView.getLayoutParams();
        // Flags equal to "1" give 8sdp top or bottom margins. Anything else sets 0, which clears a
        // margin left by an earlier bind of a recycled row.
        if (data.getTop_padding().equals("1"))
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        else
            lp.topMargin = 0;

        if (data.getBottom_padding().equals("1"))
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        else
            lp.bottomMargin = 0;

        itemView.defaultRootView.setLayoutParams(lp);

        // The layout manager, adapter and snap attachment are rebuilt on every bind, so the new
        // block's banners replace the old list entirely.
        layoutManager = new CenterZoomLayoutManager(context, CenterZoomLayoutManager.HORIZONTAL, false);
        itemView.imgSlider.setLayoutManager(layoutManager);
        BannerRvAdapter sliderAdapter = new BannerRvAdapter(context, data, data.getBannerDataArrayList(), headerInterface);
        itemView.imgSlider.setAdapter(sliderAdapter);
        snapHelper.attachToRecyclerView(itemView.imgSlider);
        itemView.imgSlider.scrollToPosition(currentPage);

        // A non-empty block colour becomes a GradientDrawable background. An empty one clears the
        // background, so recycled rows lose an earlier colour.
        if (!data.getBlock_colour().isEmpty()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.white));
            if (!data.getBlock_colour().isEmpty())
                gradientDrawable.setColor(Color.parseColor(data.getBlock_colour()));
            itemView.getRoot().setBackground(gradientDrawable);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // The indicator appears only when the flag is "1" and the block has more than one banner;
        // a single banner never shows dots.
        if (data.getDisplay_pagination().equals("1")) {
            if (data.getBannerDataArrayList().size() > 1) {
                itemView.indicator.setVisibility(View.VISIBLE);
            } else {
                itemView.indicator.setVisibility(View.GONE);
            }
        } else {
            itemView.indicator.setVisibility(View.GONE);
        }
        initSlider(data, data.getBannerDataArrayList());
    }

    private void initSlider(SliderHeader data, ArrayList<BannerData> otherImages) {
        // A cancelled Timer cannot be rescheduled, so a new instance replaces it. Removing the old
        // Update first drops any post queued for the previously bound block.
        swipeTimer.cancel();
        swipeTimer = new Timer();
        handler.removeCallbacks(Update);
        NUM_PAGES = otherImages.size();
        // One dot per banner, with active and inactive colours parsed by Color.parseColor, which
        // throws on an unreadable string.
        itemView.indicator.setDotCount(otherImages.size());
        itemView.indicator.attachToRecyclerView(itemView.imgSlider);
        itemView.indicator.setSelectedDotColor(Color.parseColor(data.getPagination_dot_color_active()));
        itemView.indicator.setDotColor(Color.parseColor(data.getPagination_dot_color()));
        // auto-scroll to the next banner, wrapping back to the first
        Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            // With four banners, last fully visible positions 0, 1 and 2 each advance by one, and
            // position 3 wraps to 0. While no item is fully visible the result is -1, so the
            // slider scrolls to 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), (layoutManager.findLastCompletelyVisibleItemPosition() + 1));
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), 0);
            }
        };

        startSwipeTimer();
    }

    private void startSwipeTimer() {
        // Shared by initSlider and the attach listener, so it always tears down the current timer
        // and pending post before scheduling; this leaves one timer per holder.
        swipeTimer.cancel();
        swipeTimer = new Timer();
        handler.removeCallbacks(Update);
        int banner_Time = banner_time * 1000;
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, banner_Time, banner_Time);
    }

}
