/*
 * Renders each banner of one slider block as a card. bind loads the image through Glide, styles
 * the overlay and corners from the global corner style, and pins the text block to the top, center
 * or bottom with a ConstraintSet. It then aligns, colours and sizes the title and description, and
 * sends clicks to the listener along with the block and the position. The inner holder reads the
 * adapter's context, list, block and listener directly, so one adapter instance serves one block's
 * banners.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.ItemSliderThreeBinding;

import java.util.ArrayList;

/**
 * Holds the block, its banner list and the listener as given. The item count and the single-banner
 * height rule both read the list's size at the time of each call.
 */
public class BannerThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<BannerData> bannerDataArrayList;
    SlideHeaderInterface listener;
    SliderHeader blockData;

    public BannerThreeAdapter(Context context, SliderHeader block, ArrayList<BannerData> bannerDataArrayList, SlideHeaderInterface listener) {
        this.context = context;
        this.blockData = block;
        this.bannerDataArrayList = bannerDataArrayList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same SliderHolder, so the cast in onBindViewHolder always
        // holds.
        ItemSliderThreeBinding itemView = ItemSliderThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SliderHolder) holder).bind(bannerDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    class SliderHolder extends RecyclerView.ViewHolder {
        ItemSliderThreeBinding itemView;
        int margin = 0;

        public SliderHolder(ItemSliderThreeBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
            // Converted to pixels once per holder and reused by every bind as the gap between the
            // text block and the card edge.
            margin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
        }

        public void bind(BannerData data, int position) {
            Glide.with(context).load(data.getImage()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure as usual. The placeholder
                    // background stays, because only a successful load clears it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // drop the placeholder background once the image is shown
                    itemView.dashboardImg.setBackgroundResource(0);
                    itemView.dashboardImg.setBackground(null);
                    // Returning false means Glide still puts the drawable into dashboardImg
                    // itself; this listener only clears the background.
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.dashboardImg);

            // app_corners_style is global, so the radius is zeroed for every banner when it is
            // "square". Any other value keeps the layout's own radius.
            if (Constants.app_corners_style.equals("square")) {
                itemView.imageCardView.setRadius(0);
            }

            // a single banner takes a fixed, larger height
            if (bannerDataArrayList.size() == 1) {
                // Replaces the root's params outright: full width, 250sdp tall, a 6sdp left margin
                // and 1sdp on the other three sides. With two or more banners, the inflated params
                // are left untouched.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._250sdp));
                params.leftMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp);
                params.topMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
                params.rightMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
                params.bottomMargin = context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
                itemView.getRoot().setLayoutParams(params);
            }

            itemView.getRoot().setBackgroundResource(R.drawable.white_corner_rounded);
            // A fresh overlay drawable is built on each bind: the theme colour, 10sdp corners (0
            // when "square") and a 1px white stroke. This matches the card's corner style.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp));
            if (Constants.app_corners_style.equals("square")) {
                gradientDrawable.setCornerRadius(0);
            }
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.white));
            itemView.alphaView.setBackground(gradientDrawable);

            // Each branch starts from a clone of the current layout, so a constraint set by an
            // earlier bind of a recycled holder stays unless cleared here; "top" clears BOTTOM,
            // "center" sets both edges and the bottom default clears TOP.
            if (data.getPosition().equals("top")) {
                ConstraintSet set = new ConstraintSet();
                set.clone(itemView.sliderParent);
                set.connect(R.id.layoutPositionLL, ConstraintSet.TOP, R.id.sliderParent, ConstraintSet.TOP, margin);
                set.clear(R.id.layoutPositionLL, ConstraintSet.BOTTOM);
                set.applyTo(itemView.sliderParent);
            } else if (data.getPosition().equals("center")) {
                ConstraintSet set = new ConstraintSet();
                set.clone(itemView.sliderParent);
                set.clear(R.id.layoutPositionLL, ConstraintSet.BOTTOM);
                set.connect(R.id.layoutPositionLL, ConstraintSet.TOP, R.id.sliderParent, ConstraintSet.TOP, margin);
                set.connect(R.id.layoutPositionLL, ConstraintSet.BOTTOM, R.id.sliderParent, ConstraintSet.BOTTOM, margin);
                set.applyTo(itemView.sliderParent);
            } else {
                ConstraintSet set = new ConstraintSet();
                set.clone(itemView.sliderParent);
                set.clear(R.id.layoutPositionLL, ConstraintSet.TOP);
                set.connect(R.id.layoutPositionLL, ConstraintSet.BOTTOM, R.id.sliderParent, ConstraintSet.BOTTOM, margin);
                set.applyTo(itemView.sliderParent);
            }

            // "center" centres horizontally and "right" maps to END. Any other value falls back to
            // START, so both lines always get an explicit gravity.
            if (data.getAlignment().equals("center")) {
                itemView.sliderText1.setGravity(Gravity.CENTER_HORIZONTAL);
                itemView.sliderText2.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (data.getAlignment().equals("right")) {
                itemView.sliderText1.setGravity(Gravity.END);
                itemView.sliderText2.setGravity(Gravity.END);
            } else {
                itemView.sliderText1.setGravity(Gravity.START);
                itemView.sliderText2.setGravity(Gravity.START);
            }

            // An empty title or description is hidden with GONE. A non-empty one is set VISIBLE
            // again, which a recycled holder needs after an earlier empty banner.
            if (!data.getTitle().isEmpty()) {
                itemView.sliderText1.setVisibility(View.VISIBLE);
                itemView.sliderText1.setText(data.getTitle());
            } else {
                itemView.sliderText1.setVisibility(View.GONE);
            }

            if (!data.getDescription().isEmpty()) {
                itemView.sliderText2.setVisibility(View.VISIBLE);
                itemView.sliderText2.setText(data.getDescription());
            } else {
                itemView.sliderText2.setVisibility(View.GONE);
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
            // text_color must be a colour such as "#RRGGBB".
            itemView.sliderText1.setTextColor(Color.parseColor(data.getText_color()));
            itemView.sliderText2.setTextColor(Color.parseColor(data.getText_color()));

            // text size is scaled to pixels, larger on tablets
            int size = Integer.parseInt(data.getText_size());
            int finalSize = 0;
            if (DeviceUtils.getDeviceType(context).equals("tablet")) {
                finalSize = size * 6;
            } else {
                finalSize = size * 2;
            }

            itemView.sliderText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
            itemView.sliderText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);

            // The lambda captures this bind's position and the enclosing block, so the listener
            // receives the block, the banner and its index together.
            itemView.getRoot().setOnClickListener(v -> listener.onBannerClick(blockData, data, position));
        }
    }

}
