/*
 * Feeds a header's category list into SideImageCategoryViewHolder cells. Each created holder gets
 * the adapter's context and listener, and each bind passes the same header together with the
 * category at that position. The item count is the list's size, so an empty list shows no cells.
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
import com.ixlero.ownsdk.databinding.ItemSideImageCatBinding;

import java.util.ArrayList;

public class SideImageCategoryAdapter extends RecyclerView.Adapter<SideImageCategoryViewHolder> {
    Context context ;
    SliderHeader header ;

    SlideHeaderInterface headerInterface ;
    ArrayList<SuperCategoryData> categoryDataArrayList;

    /**
     * The list is kept by reference, so later changes to it show up only after the RecyclerView is
     * notified.
     */
    public SideImageCategoryAdapter(Context context, SliderHeader sliderHeader, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface headerInterface) {
        this.context=context ;
        header = sliderHeader ;
        this.categoryDataArrayList=categoryDataArrayList;

        this.headerInterface=headerInterface;
    }

    @NonNull
    @Override
    public SideImageCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, since
        // RecyclerView attaches the view itself.
        ItemSideImageCatBinding binding = ItemSideImageCatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SideImageCategoryViewHolder(binding, context , headerInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull SideImageCategoryViewHolder holder, int position) {
        holder.bind(header , categoryDataArrayList.get((position)) , position);
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }


}
