/*
 * Renders SuperCategoryData either as grid cells or as expandable rows. The choice is made once
 * per adapter from the tableDesign string: "grid" gives view type 1 and a GridHolder, and anything
 * else gives type 0 and a ListHolder. In list mode, a row whose category is selected and has
 * children nests an InnerMenuAdapter in its own RecyclerView. The adapter never toggles selection,
 * so expanding and collapsing depend on the listener changing isSelected and calling setData.
 * Images at both levels go through the shared loadImage helper.
 */
package com.ixlero.ownsdk.UI.Dashboard.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.ItemCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemCategoryEightBinding;
import com.ixlero.ownsdk.databinding.ItemInnerMenuBinding;

import java.util.ArrayList;

/**
 * The category tree: with design "grid" a cell of image and name per category; otherwise a row
 * per category whose children open under it while it is selected. A tap on a category reports
 * onCategory, a tap on a child onInnerCategory.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Compared with equals, so it must not be null. Only the exact value "grid" selects the grid
     * layout.
     */
    String tableDesign;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    CategoryListener listener;

    public CategoriesAdapter(Context context, String tableDesign, ArrayList<SuperCategoryData> categoryDataArrayList, CategoryListener listener) {
        this.context = context;
        this.tableDesign = tableDesign;
        this.categoryDataArrayList = categoryDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<SuperCategoryData> categoryDataArrayList) {
        this.categoryDataArrayList = categoryDataArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because the choice depends only on tableDesign, so one
        // adapter never mixes grid and list rows.
        return tableDesign.equals("grid") ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GridHolder(ItemCategoryEightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ListHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuperCategoryData data = categoryDataArrayList.get(position);
        if (holder instanceof GridHolder) {
            ItemCategoryEightBinding itemView = ((GridHolder) holder).itemView;
            itemView.categoryName.setText(data.getCategory_name());
            loadImage(data.getImage(), itemView.categoryImg);
            // Only the exact "square" corner style flattens the image card and the cell. Other
            // styles keep the radii from the layout.
            if (Constants.app_corners_style.equals("square")) {
                itemView.categoryImgCard.setRadius(0);
                itemView.parentView.setRadius(0);
            }
            // The lambda captures position as it was at bind time. If items shift, a tap reports
            // the old index until the row is rebound.
            itemView.getRoot().setOnClickListener(v -> listener.onCategory(data, position));
        } else {
            ItemCategoryBinding itemView = ((ListHolder) holder).itemView;
            itemView.cateNameTv.setText(data.getCategory_name());
            // getImage must not return null. An empty image hides the whole image frame instead of
            // leaving a blank space.
            if (data.getImage().isEmpty()) {
                itemView.cateImageLayout.setVisibility(View.GONE);
            } else {
                itemView.cateImageLayout.setVisibility(View.VISIBLE);
                loadImage(data.getImage(), itemView.cateImageIv);
            }
            // A category counts as expandable only when its child list is non-empty. The arrow
            // still reflects isSelected whenever it is shown: up when open, down when closed.
            boolean hasChildren = data.getCategoryDataArrayList().size() > 0;
            itemView.arrowView.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            itemView.arrowView.setImageResource(data.isSelected() ? R.drawable.up_arrow : R.drawable.down_arrow);
            // An open row gets a fresh layout manager and InnerMenuAdapter on each bind. Nested
            // scrolling is turned off so the inner items move with the outer list instead of
            // scrolling inside the row.
            if (hasChildren && data.isSelected()) {
                itemView.innerMenu.setVisibility(View.VISIBLE);
                itemView.innerMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                itemView.innerMenu.setNestedScrollingEnabled(false);
                itemView.innerMenu.setAdapter(new InnerMenuAdapter(data.getCategoryDataArrayList()));
            } else {
                // The inner list must be hidden on closed or childless rows because recycled
                // holders may still show another category's children.
                itemView.innerMenu.setVisibility(View.GONE);
            }
            // The whole row, arrow included, reports onCategory; there is no separate tap target
            // for expanding.
            itemView.getRoot().setOnClickListener(v -> listener.onCategory(data, position));
        }
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    /**
     * Loads through Glide with the adapter's context. DiskCacheStrategy.ALL caches both the
     * fetched source and the transformed image on disk.
     */
    private void loadImage(String url, android.widget.ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        ItemCategoryEightBinding itemView;

        GridHolder(ItemCategoryEightBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }

    static class ListHolder extends RecyclerView.ViewHolder {
        ItemCategoryBinding itemView;

        ListHolder(ItemCategoryBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }

    /**
     * The children of an open category.
     */
    class InnerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference. The parent row builds a new InnerMenuAdapter on each bind, so changes
         * to this list show on the parent's next bind.
         */
        ArrayList<SuperCategoryData> children;

        InnerMenuAdapter(ArrayList<SuperCategoryData> children) {
            this.children = children;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemInnerMenuBinding binding = ItemInnerMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
            // binding is not kept, so onBindViewHolder resolves the views again.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SuperCategoryData child = children.get(position);
            // bind looks up the child views from the row's root each time, instead of reusing the
            // binding made in onCreateViewHolder.
            ItemInnerMenuBinding binding = ItemInnerMenuBinding.bind(holder.itemView);
            binding.innerMenuName.setText(child.getCategory_name());
            if (child.getImage().isEmpty()) {
                binding.menuImageLayout.setVisibility(View.GONE);
            } else {
                binding.menuImageLayout.setVisibility(View.VISIBLE);
                loadImage(child.getImage(), binding.innerMenuImageIv);
            }
            // Reports the index within this children list, not within the outer list. As a
            // non-static inner class, it reaches the outer adapter's listener and loadImage.
            holder.itemView.setOnClickListener(v -> listener.onInnerCategory(child, position));
        }

        @Override
        public int getItemCount() {
            return children.size();
        }
    }
}
