/*
 * Shows a horizontal row of shop-by-category cards, one cell per SuperCategoryData. Cells come
 * from ItemShopCategoryBinding and are kept in ShopHolder. Each bind sets the name, applies the
 * header's block text colour when one is set, loads the image through Glide and attaches the tap
 * handler. The header and the listener are fixed at construction and shared by every cell.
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
import com.ixlero.ownsdk.databinding.ItemShopCategoryBinding;

import java.util.ArrayList;

/**
 * The category cards of a shop-by-category section, in a horizontal row: the image with the name
 * under it; a tap reports the category with its section.
 */
public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ShopHolder> {

    Context context;
    SliderHeader sliderHeader;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface headerInterface;

    public ShopCategoryAdapter(Context context, SliderHeader sliderHeader, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface headerInterface) {
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.categoryDataArrayList = categoryDataArrayList;
        this.headerInterface = headerInterface;
    }

    @NonNull
    @Override
    public ShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopHolder(ItemShopCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopHolder holder, int position) {
        // The entry for this index; an index outside the list would throw here, which is why
        // getItemCount returns the list size.
        SuperCategoryData data = categoryDataArrayList.get(position);
        holder.itemView.categoryName.setText(data.getCategory_name());
        // This section uses block_text_color, not the text_colour field the grid and staggered
        // cells use. An empty value keeps the layout colour.
        if (!sliderHeader.getBlock_text_color().isEmpty()) {
            holder.itemView.categoryName.setTextColor(Color.parseColor(sliderHeader.getBlock_text_color()));
        }
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so rebinding
        // avoids another download.
        Glide.with(context).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.itemView.categoryImg);
        // Taps anywhere on the card report the header, the entry and the position from the latest
        // bind.
        holder.itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, data, position));
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    /**
     * Holds the binding for direct view access during bind.
     */
    static class ShopHolder extends RecyclerView.ViewHolder {
        ItemShopCategoryBinding itemView;

        ShopHolder(ItemShopCategoryBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }
}
