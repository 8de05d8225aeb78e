/*
 * Builds a full-width banner slider for a slideshow section, one page per BannerData in the given
 * list. RecyclerView calls onCreateViewHolder to inflate a page and onBindViewHolder to fill it.
 * SliderHolder.bind sizes each page to the full screen width, loads the image with Glide, and
 * styles the title and description text from the banner's fields. When a View.OnClickListener is
 * given, every page uses it. Otherwise a tap passes the section, the banner and its position to
 * the SlideHeaderInterface listener.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemSliderOneBinding;

import java.util.ArrayList;

/**
 * The full-width banner slider of a slideshow section (design 1): one page per banner, a tap
 * reporting the banner with its section, or going to the given click listener when there is one.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SliderHolder> {

    /**
     * Used for the screen width, Glide loading and the device-type check in bind.
     */
    Context context;
    /**
     * The section these banners belong to; it is passed back only on the listener path.
     */
    SliderHeader blockData;
    /**
     * The list is held by reference, so its size and order decide the pages; changes to it show
     * only after the adapter is notified.
     */
    ArrayList<BannerData> bannerDataArrayList;
    SlideHeaderInterface listener;
    /**
     * May be null. When it is set, it replaces the per-banner callback for every page.
     */
    View.OnClickListener onClickListener;

    public ImageSliderAdapter(Context context, SliderHeader block, ArrayList<BannerData> bannerDataArrayList, SlideHeaderInterface listener, View.OnClickListener onClickListener) {
        this.context = context;
        this.blockData = block;
        this.bannerDataArrayList = bannerDataArrayList;
        this.listener = listener;
        this.onClickListener = onClickListener;
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while the parent
        // still supplies the layout params that bind resizes.
        return new SliderHolder(ItemSliderOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        // The adapter position is passed so the listener path can report which banner was chosen.
        holder.bind(bannerDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    class SliderHolder extends RecyclerView.ViewHolder {
        ItemSliderOneBinding itemView;

        SliderHolder(ItemSliderOneBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        void bind(BannerData data, int position) {
            // The banner fills the width of the slider, one page at a time.
            ViewGroup.LayoutParams params = itemView.getRoot().getLayoutParams();
            // The page takes the full display width in pixels, for example 1080 px on a 1080 px
            // screen, whatever the RecyclerView's own width is.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            itemView.getRoot().setLayoutParams(params);

            // DiskCacheStrategy.ALL caches both the downloaded image and its resized result on
            // disk, so the image is not fetched again when a page returns.
            Glide.with(context).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.dashboardImg);

            // Any alignment other than "center" or "right" falls back to START.
            int gravity = Gravity.START;
            if (data.getAlignment().equals("center")) {
                gravity = Gravity.CENTER_HORIZONTAL;
            } else if (data.getAlignment().equals("right")) {
                gravity = Gravity.END;
            }
            itemView.sliderText1.setGravity(gravity);
            itemView.sliderText2.setGravity(gravity);
            itemView.sliderText1.setText(data.getTitle());
            itemView.sliderText2.setText(data.getDescription());
            // An empty title or description hides its view entirely. Because the getters are
            // dereferenced directly, every text field must be non-null.
            itemView.sliderText1.setVisibility(data.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
            itemView.sliderText2.setVisibility(data.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            if (!data.getText_color().isEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a non-empty color must be in a form it accepts, such as "#RRGGBB".
                itemView.sliderText1.setTextColor(Color.parseColor(data.getText_color()));
                itemView.sliderText2.setTextColor(Color.parseColor(data.getText_color()));
            }
            // The text size is scaled to pixels, larger on tablets.
            if (!data.getText_size().isEmpty()) {
                // Integer.parseInt throws NumberFormatException on a non-integer value. For
                // example, "14" becomes 14 * 2 = 28 px on a phone and 14 * 6 = 84 px on a tablet.
                int size = Integer.parseInt(data.getText_size());
                int finalSize = DeviceUtils.getDeviceType(context).equals("tablet") ? size * 6 : size * 2;
                itemView.sliderText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
                itemView.sliderText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
            }
            // The shared listener receives only the clicked view, so this path does not report
            // which banner or position was tapped.
            if (onClickListener != null) {
                itemView.getRoot().setOnClickListener(onClickListener);
            } else {
                // The lambda captures this bind's data and position, so a recycled holder reports
                // the banner it was last bound to.
                itemView.getRoot().setOnClickListener(v -> listener.onBannerClick(blockData, data, position));
            }
        }
    }
}
