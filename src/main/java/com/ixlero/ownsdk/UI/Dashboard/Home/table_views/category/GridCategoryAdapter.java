/*
 * Lays out the category cells of a grid section. RecyclerView asks onCreateViewHolder for a cell
 * shell, then onBindViewHolder fills it from the list entry at that index. The bind puts in the
 * name, the optional header text colour and the image, which Glide loads. The section's
 * SliderHeader and width are fixed when the adapter is built and shared by every cell. The list is
 * held as passed in, so its size drives getItemCount directly.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;

import java.util.ArrayList;

/**
 * The cells of a two-column category grid section: a square image of the given cell width with
 * the category name under it; a tap reports the category with its section.
 */
public class GridCategoryAdapter extends RecyclerView.Adapter<GridCategoryAdapter.GridCategoryHolder> {

    Context context;
    SliderHeader sliderHeader;
    /**
     * Cell width in pixels, used as the image height when it is above zero.
     */
    int width;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface headerInterface;

    public GridCategoryAdapter(Context context, SliderHeader sliderHeader, int width, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface headerInterface) {
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.width = width;
        this.categoryDataArrayList = categoryDataArrayList;
        this.headerInterface = headerInterface;
    }

    @NonNull
    @Override
    public GridCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; true would add
        // it to the parent twice.
        return new GridCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridCategoryHolder holder, int position) {
        SuperCategoryData data = categoryDataArrayList.get(position);
        // With width 160 the image gets height 160, matching its column width, so it is square; a
        // width of 0 or less keeps the height from item_category_grid.
        if (width > 0) {
            ViewGroup.LayoutParams params = holder.categoryImage.getLayoutParams();
            params.height = width;
            holder.categoryImage.setLayoutParams(params);
        }
        holder.categoryName.setText(data.getCategory_name());
        // An empty colour keeps the layout's text colour; any other value must be a string
        // Color.parseColor accepts, such as #RRGGBB.
        if (!sliderHeader.getText_colour().isEmpty()) {
            holder.categoryName.setTextColor(Color.parseColor(sliderHeader.getText_colour()));
        }
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // rebinding a scrolled-back cell does not fetch it again.
        Glide.with(context).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.categoryImage);
        // The lambda captures data and position from this bind, so a tap reports the entry and
        // index the cell was last bound with.
        holder.itemView.setOnClickListener(v -> headerInterface.onHeaderCategoryClick(sliderHeader, data, position));
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    static class GridCategoryHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;
        TextView categoryName;

        GridCategoryHolder(View view) {
            super(view);
            categoryImage = view.findViewById(R.id.category_image);
            categoryName = view.findViewById(R.id.category_name);
        }
    }
}
