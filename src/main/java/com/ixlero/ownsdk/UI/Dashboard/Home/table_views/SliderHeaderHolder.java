/*
 * Shows a horizontal banner carousel that snaps to one banner at a time and advances on its own
 * every banner_time seconds. bind sets the margins, adapter, background and pagination dots, then
 * initSlider replaces the timer and handler, builds the Update runnable and starts the timer. A
 * java.util.Timer thread fires once per period and posts Update through handler, so the scrolling
 * runs on the handler's thread. Detaching the view cancels the timer and any pending Update;
 * reattaching restarts the timer once a bind has created Update.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner.ImageSliderAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemSliderHeaderBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SliderHeaderHolder extends RecyclerView.ViewHolder {
    ItemSliderHeaderBinding itemView;
    Context context;
    /**
     * Null until the first bind; the attach listener checks this so it does not start the timer
     * before any data is bound.
     */
    Runnable Update;
    int NUM_PAGES;
    SlideHeaderInterface headerInterface;
    Timer swipeTimer = new Timer();
    /**
     * Created with no Looper argument, so it posts to the thread that created it.
     */
    Handler handler = new Handler();
    LinearLayoutManager layoutManager;
    int banner_time = 3;
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    public SliderHeaderHolder(ItemSliderHeaderBinding itemView, Context context,
                              SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Update != null)
                    startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    /**
     * A cancelled Timer cannot schedule again, so a fresh one is created each time. With
     * banner_time 3, the first advance comes after 3000 ms and then every 3000 ms.
     */
    private void startSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer = new Timer();
        final long PERIOD_MS = banner_time * 1000;
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    /**
     * A top_padding or bottom_padding of "1" gives an _8sdp margin on that side, anything else
     * gives 0. A new layout manager is created on each bind, and it is the one Update reads.
     */
    public void bind(SliderHeader sliderHeader, int pos) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)
                itemView.defaultRootView.getLayoutParams();
        if (sliderHeader.getTop_padding().equals("1")) {
            param.topMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        } else {
            param.topMargin = 0;
        }
        if (sliderHeader.getBottom_padding().equals("1")) {
            param.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        } else {
            param.bottomMargin = 0;
        }

        itemView.defaultRootView.setLayoutParams(param);
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        itemView.dashboardImgSlider.setLayoutManager(layoutManager);
        ImageSliderAdapter adapter = new ImageSliderAdapter(context
                , sliderHeader, sliderHeader.getBannerDataArrayList(),
                headerInterface,null);
        itemView.dashboardImgSlider.setAdapter(adapter);
        itemView.dashboardImgSlider.setItemAnimator(null);
        // The snap helper makes each fling settle on a single banner.
        snapHelper.attachToRecyclerView(itemView.dashboardImgSlider);

        if (Constants.app_corners_style.equals("square"))
            itemView.constraintLayout.setRadius(0);


        if (!sliderHeader.getBlock_colour().isEmpty()) {
            GradientDrawable header = new GradientDrawable();
            header.setColor(context.getResources().getColor(com.ixlero.ownsdk.R.color.white));
            if (!sliderHeader.getBlock_colour().isEmpty()) {
                header.setColor(Color.parseColor(sliderHeader.getBlock_colour()));
            }

            itemView.getRoot().setBackground(header);
        } else {
            itemView.getRoot().setBackgroundResource(0);
        }

        if (sliderHeader.getDisplay_pagination().equals("1")) {
            if (sliderHeader.getBannerDataArrayList().size() > 1)
                itemView.indicator.setVisibility(View.VISIBLE);
            else
                itemView.indicator.setVisibility(View.GONE);
        } else
            itemView.indicator.setVisibility(View.GONE);

        initSlider(sliderHeader, sliderHeader.getBannerDataArrayList());
        // Root taps report this header and its position.
        itemView.getRoot().setOnClickListener(v ->
                headerInterface.onHeaderClick(sliderHeader, pos));
    }

    private void initSlider(SliderHeader sliderHeader, ArrayList<BannerData> bannerDataArrayList) {
        // Stops the previous timer and drops any pending Update before replacing both, so a
        // rebound holder no longer advances through the old list.
        swipeTimer.cancel();
        swipeTimer = new Timer();
        handler.removeCallbacks(Update);
        handler = new Handler();

        NUM_PAGES = bannerDataArrayList.size();

        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.dashboardImgSlider);

        itemView.indicator.setSelectedDotColor(Color.parseColor(
                sliderHeader.getPagination_dot_color_active()));
        itemView.indicator.setDotColor(Color.parseColor(
                sliderHeader.getPagination_dot_color()));

        // Advance to the next banner, wrapping back to the first after the last
        Update = () -> {
            // Example with NUM_PAGES 4: a last fully visible position of 1 scrolls to 2, and 3
            // scrolls back to 0. Mid-scroll, when no item is fully visible, the position is -1 and
            // the target becomes 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider,
                        new RecyclerView.State(), layoutManager.
                                findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                    NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider,
                        new RecyclerView.State(), 0);
            }
        };

        startSwipeTimer();
    }
}
