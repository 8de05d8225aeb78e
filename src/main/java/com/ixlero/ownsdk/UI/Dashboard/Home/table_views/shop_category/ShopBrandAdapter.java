/*
 * Shows a horizontal row of brand logos, one cell per SuperCategoryData. Cells are inflated from
 * ItemShopBrandBinding and kept in ShopHolder. The bind loads only the entry's image and attaches
 * a tap handler that reports the section header, the entry and its index to the
 * SlideHeaderInterface. No text or colours from the header are applied here.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.shop_category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.databinding.ItemShopBrandBinding;

import java.util.ArrayList;

/**
 * The brand logos of a shop-by-brand section, in a horizontal row; a tap reports the brand with
 * its section.
 */
public class ShopBrandAdapter extends RecyclerView.Adapter<ShopBrandAdapter.ShopHolder> {

    Context context;
    SliderHeader sliderHeader;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface headerInterface;

    public ShopBrandAdapter(Context context, SliderHeader sliderHeader, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface headerInterface) {
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.categoryDataArrayList = categoryDataArrayList;
        this.headerInterface = headerInterface;
    }

    @NonNull
    @Override
    public ShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new ShopHolder(ItemShopBrandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopHolder holder, int position) {
        SuperCategoryData data = categoryDataArrayList.get(position);

        // The logo is the only content; the category name is not shown for brands.
        Glide.with(context).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.itemView.categoryImg);
        // The whole cell root is the tap target, and the lambda keeps the entry and position from
        // this bind.
        holder.itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, data, position));
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    /**
     * Keeps the binding so bind reaches the views without calling findViewById.
     */
    static class ShopHolder extends RecyclerView.ViewHolder {
        ItemShopBrandBinding itemView;

        ShopHolder(ItemShopBrandBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }
}
