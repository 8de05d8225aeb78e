/*
 * Feeds each grid cell to ShopCategoryGridViewHolder, which does the drawing and the click
 * handling. This adapter only creates holders from ItemShopGridCatBinding and passes bind the
 * shared header, the entry at the cell's index and that index. The list is kept by reference, not
 * copied, so edits by the caller show once the adapter is notified.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.databinding.ItemShopGridCatBinding;

import java.util.ArrayList;

/**
 * Feeds the four-column grid for type 28 blocks. Every cell shares the one header for its styling
 * and click callback.
 */
public class ShopCategoryGridAdapter extends RecyclerView.Adapter<ShopCategoryGridViewHolder> {
    Context context ;
    SliderHeader header ;

    /**
     * Handed to every holder at creation, so all cells report taps to the same listener.
     */
    SlideHeaderInterface headerInterface ;
    ArrayList<SuperCategoryData> categoryDataArrayList;

    public ShopCategoryGridAdapter(Context context, SliderHeader sliderHeader, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface headerInterface) {
        this.context=context ;
        header = sliderHeader ;
        this.categoryDataArrayList=categoryDataArrayList;

        this.headerInterface=headerInterface;
    }

    @NonNull
    @Override
    public ShopCategoryGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated with the parent context, but the holder is given the context
        // passed to this adapter.
        ItemShopGridCatBinding binding = ItemShopGridCatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShopCategoryGridViewHolder(binding, context , headerInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCategoryGridViewHolder holder, int position) {
        // Each cell gets its own list index as its position. A null list throws in getItemCount.
        holder.bind(header , categoryDataArrayList.get((position)) , position);
    }

    @Override
    public int getItemCount() {
        // The cell count is the list size; an empty list draws no cells.
        return categoryDataArrayList.size();
    }


}
