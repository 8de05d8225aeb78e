/*
 * Loads each image into a page with Glide and, while attached, follows scrolling to record which
 * page has come to rest. The orientation chosen at construction selects the page layout, and
 * SliderHolder keeps only the image view, so binding is the same for both layouts. The scroll
 * listener is added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, so it
 * runs only while the adapter is set on a RecyclerView. It writes the resting position into
 * customProdTempData through setImageIndex.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.databinding.ItemImageSlideOneBinding;
import com.ixlero.ownsdk.databinding.ItemImageSliderTwoBinding;

import java.util.ArrayList;

/**
 * Snapping image slider of the template's gallery block, one image a page; vertical pages for the
 * vertical design, horizontal otherwise. The page in view is kept as the block's image index, so a
 * rebind returns to it; a tap opens the image through the listener.
 */
public class ImageSliderTwoAdapter extends RecyclerView.Adapter<ImageSliderTwoAdapter.SliderHolder> {

    Context context;
    CustomProdTempData customProdTempData;
    ProductData productData;
    int orientation;
    ArrayList<ImageData> imageDataArrayList;
    ImagePagerAdapter.ImagePagerListener listener;

    public ImageSliderTwoAdapter(Context context, CustomProdTempData customProdTempData, ProductData productData, int orientation, ArrayList<ImageData> imageDataArrayList, ImagePagerAdapter.ImagePagerListener listener) {
        this.context = context;
        this.customProdTempData = customProdTempData;
        this.productData = productData;
        this.orientation = orientation;
        this.imageDataArrayList = imageDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * One listener instance lives for the adapter's lifetime, so the object removed on detach is
     * the same one added on attach.
     */
    private final RecyclerView.OnScrollListener pageListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The page is read only once scrolling has stopped; while dragging or settling, the
            // page under the centre is still changing.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
            // The child under the centre point is the page in view. For a 1080 by 600 slider that
            // point is (540, 300), which lies inside the snapped page whichever way the slider
            // scrolls.
            android.view.View page = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
            // If nothing is under the centre, for example with an empty list, the stored index
            // stays as it was.
            if (page == null) return;
            int position = recyclerView.getChildAdapterPosition(page);
            // NO_POSITION comes back for a view whose adapter position is unknown, so the index is
            // written only for a real page.
            if (position != RecyclerView.NO_POSITION) customProdTempData.setImageIndex(position);
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(pageListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removed before the superclass call, the reverse of the order on attach, so a detached
        // slider stops writing the image index.
        recyclerView.removeOnScrollListener(pageListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public SliderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (orientation == RecyclerView.VERTICAL) {
            ItemImageSlideOneBinding binding = ItemImageSlideOneBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SliderHolder(binding.getRoot(), binding.productImageIv);
        }
        ItemImageSliderTwoBinding binding = ItemImageSliderTwoBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SliderHolder(binding.getRoot(), binding.productImageIv);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderHolder holder, int position) {
        ImageData imageData = imageDataArrayList.get(position);
        Glide.with(context).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.productImageIv);
        holder.itemView.setOnClickListener(v -> listener.onImageTab(productData, imageData));
    }

    @Override
    public int getItemCount() {
        return imageDataArrayList.size();
    }

    static class SliderHolder extends RecyclerView.ViewHolder {
        android.widget.ImageView productImageIv;

        SliderHolder(android.view.View view, android.widget.ImageView productImageIv) {
            super(view);
            this.productImageIv = productImageIv;
        }
    }
}
