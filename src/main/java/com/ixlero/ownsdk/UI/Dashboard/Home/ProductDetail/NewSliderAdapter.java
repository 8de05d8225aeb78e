/*
 * Shows a product's image list in one of two layouts, chosen once by the constructor's type. Every
 * row gets the same view type, so onCreateViewHolder builds either all thumbnail holders or all
 * full-image holders, and onBindViewHolder tells them apart by holder class. Images load through
 * Glide with full disk caching, and a tap on any row hands the product and the tapped ImageData to
 * the shared ImagePagerListener. The adapter never changes an image's selected flag itself, so the
 * frame moves only after the caller updates the flags and calls setData or a notify method.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.databinding.ItemImageSliderFullBinding;
import com.ixlero.ownsdk.databinding.ItemNewSliderBinding;

import java.util.ArrayList;

/**
 * The product's images in a list. Type 0: thumbnails beside the main image, the selected one
 * framed; type 1: full-size pages of a vertical slider. A tap is passed to the listener.
 */
public class NewSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ProductData productData;
    int type;
    ArrayList<ImageData> imageDataArrayList;
    ImagePagerAdapter.ImagePagerListener listener;

    public NewSliderAdapter(Context context, ProductData productData, int type, ArrayList<ImageData> imageDataArrayList, ImagePagerAdapter.ImagePagerListener listener) {
        this.context = context;
        this.productData = productData;
        this.type = type;
        this.imageDataArrayList = imageDataArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row; the adapter keeps
     * using whatever list it was last given.
     */
    public void setData(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns this same value: type 1 gives full-size pages, and any other
        // value gives thumbnails.
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FullImageHolder(ItemImageSliderFullBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return new ThumbHolder(ItemNewSliderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageData imageData = imageDataArrayList.get(position);
        if (holder instanceof ThumbHolder) {
            ItemNewSliderBinding binding = ((ThumbHolder) holder).binding;
            // A fresh drawable on each bind means a recycled thumbnail never keeps the stroke of
            // an image that was selected before. It has a white fill, with a 3-pixel border only
            // around the selected image.
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(context.getResources().getColor(R.color.white));
            if (imageData.isSelected()) {
                frame.setStroke(3, context.getResources().getColor(R.color.second_primary_color));
            }
            binding.productImageIv.setBackground(frame);
            Glide.with(context).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.productImageIv);
            // The lambda captures this row's imageData, so the tap reports the image bound here
            // rather than looking it up by position again.
            binding.getRoot().setOnClickListener(v -> listener.onImageTab(productData, imageData));
        } else {
            ItemImageSliderFullBinding binding = ((FullImageHolder) holder).binding;
            Glide.with(context).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.productImageIv);
            binding.getRoot().setOnClickListener(v -> listener.onImageTab(productData, imageData));
        }
    }

    @Override
    public int getItemCount() {
        return imageDataArrayList.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ItemNewSliderBinding binding;

        ThumbHolder(ItemNewSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class FullImageHolder extends RecyclerView.ViewHolder {
        ItemImageSliderFullBinding binding;

        FullImageHolder(ItemImageSliderFullBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
