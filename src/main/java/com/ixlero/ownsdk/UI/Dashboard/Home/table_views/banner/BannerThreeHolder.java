/*
 * Shows one slider block as a horizontal, snapping list of BannerThreeAdapter cards with a dot
 * indicator and auto-advance. bind applies margins, adapter, background and indicator visibility,
 * then initSlider sets up the Update runnable and starts the timer. A Timer task posts Update to
 * the Handler at a fixed interval, and the attach listener stops this while the row is off screen
 * and restarts it on return.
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

public class BannerThreeHolder extends RecyclerView.ViewHolder {

    ItemBannerTwoBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    CenterZoomLayoutManager layoutManager;
    /**
     * java.util.Timer runs its task on its own background thread. The task only posts Update to
     * handler, so scrolling happens on the thread whose looper the Handler was created with.
     */
    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    int currentPage = 0;
    /**
     * banner_time is in seconds: with 5, the timer first fires after 5000 ms and then every 5000
     * ms.
     */
    int NUM_PAGES, banner_time = 5;
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    public BannerThreeHolder(ItemBannerTwoBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        // Update is null until the first bind, so attaching an unbound row starts nothing.
        // Detaching cancels the timer and any queued post.
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                if (Update != null) handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader data, int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.defaultRootView.getLayoutParams();
        // A padding flag of "1" gives an 8sdp margin. Any other value resets it to 0, so a
        // recycled row does not keep an earlier margin.
        if (data.getTop_padding().equals("1"))
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        else
            lp.topMargin = 0;

        if (data.getBottom_padding().equals("1"))
            lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        else
            lp.bottomMargin = 0;

        itemView.defaultRootView.setLayoutParams(lp);

        // A new layout manager and adapter are built on every bind, so nothing from a previously
        // bound block's slider carries over.
        layoutManager = new CenterZoomLayoutManager(context, CenterZoomLayoutManager.HORIZONTAL, false);
        itemView.imgSlider.setLayoutManager(layoutManager);
        BannerThreeAdapter sliderAdapter = new BannerThreeAdapter(context, data, data.getBannerDataArrayList(), headerInterface);
        itemView.imgSlider.setAdapter(sliderAdapter);
        snapHelper.attachToRecyclerView(itemView.imgSlider);
        // Resets the fresh layout manager to the first banner before the list itself is scrolled.
        layoutManager.scrollToPosition(0);
        itemView.imgSlider.scrollToPosition(currentPage);

        // An empty block colour clears the background with resource 0, so a recycled row does not
        // show an earlier block's colour.
        if (!data.getBlock_colour().isEmpty()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.white));
            if (!data.getBlock_colour().isEmpty())
                gradientDrawable.setColor(Color.parseColor(data.getBlock_colour()));
            itemView.getRoot().setBackground(gradientDrawable);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        // The dots show only when the flag is "1" and there are at least two banners.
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
        // A cancelled Timer cannot schedule again, so a new one is made. removeCallbacks runs
        // before Update is reassigned, which drops a post still queued from the previous bind.
        swipeTimer.cancel();
        swipeTimer = new Timer();
        handler.removeCallbacks(Update);
        NUM_PAGES = otherImages.size();
        itemView.indicator.setDotCount(otherImages.size());
        itemView.indicator.attachToRecyclerView(itemView.imgSlider);
        itemView.indicator.setSelectedDotColor(Color.parseColor(data.getPagination_dot_color_active()));
        itemView.indicator.setDotColor(Color.parseColor(data.getPagination_dot_color()));
        // auto-scroll to the next banner, wrapping back to the first
        Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            // With three banners, a last fully visible position of 0 scrolls to 1, then 1 to 2,
            // and 2 back to 0. Mid-scroll, when no item is fully visible, the position is -1 and
            // the slider scrolls to 1-1+1, which is 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), (layoutManager.findLastCompletelyVisibleItemPosition() + 1));
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), 0);
            }
        };

        startSwipeTimer();
    }

    private void startSwipeTimer() {
        // Called from both initSlider and the attach listener, so it first cancels the running
        // timer and any pending post; this leaves only one timer driving the holder.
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

    Runnable Update;

}
