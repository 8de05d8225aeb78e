/*
 * Feeds a RecyclerView from a list of SuperCategoryData rows, giving each row one of four
 * staggered layouts according to its cell type. getItemViewType turns a row's cell type into a
 * view type, and onCreateViewHolder inflates the matching binding and holder. onBindViewHolder
 * reads the same cell type again to cast the holder and call its bind with the shared header, the
 * row, its position and the row count. Every holder gets the same context and
 * SlideHeaderInterface, so taps in any layout reach one listener.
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
import com.ixlero.ownsdk.databinding.ItemStaggeredCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemStaggeredOneCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemStaggeredTwoCategoryBinding;
import com.ixlero.ownsdk.databinding.ItemStaggeredTwoLargeBinding;

import java.util.ArrayList;

public class StaggeredCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to every holder this adapter creates, for Glide, resources and fonts; layouts
     * themselves are inflated from the parent's context.
     */
    Context context;
    SliderHeader header;
    /**
     * Stored as passed, not copied, so the caller and this adapter read the same rows;
     * getItemCount and every lookup by position go through it.
     */
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface headerInterface;

    public StaggeredCategoryAdapter(Context context,SliderHeader header, ArrayList<SuperCategoryData> categoryDataArrayList,SlideHeaderInterface headerInterface) {
        this.context=context;
        this.header = header;
        this.categoryDataArrayList = categoryDataArrayList;
        this.headerInterface = headerInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Cases 0 to 3 match exactly the values getItemViewType can return, one layout binding and
        // holder class per value.
        switch (viewType){

            case 0 :
                ItemStaggeredOneCategoryBinding oneImageBinding = ItemStaggeredOneCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,false);
                return new StaggeredOneCategoryViewHolder(oneImageBinding,context,headerInterface);

            case 1 :
                ItemStaggeredTwoCategoryBinding twoSmallCellBinding = ItemStaggeredTwoCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,false);
                return new StaggeredTwoCategoryViewHolder(twoSmallCellBinding,context,headerInterface);

            case 2 :
                ItemStaggeredTwoLargeBinding twoLargeCellBinding = ItemStaggeredTwoLargeBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,false);
                return new StaggeredTwoLargeCategoryViewHolder(twoLargeCellBinding,context,headerInterface);

            case 3 :
                ItemStaggeredCategoryBinding staggeredCategoryBinding = ItemStaggeredCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,false);
                return new StaggeredCategoryViewHolder(staggeredCategoryBinding,context,headerInterface);

            // getItemViewType already folds unknown cell types into 0, and any other view type
            // reaching here gets the same layout as case 0.
            default:
                ItemStaggeredOneCategoryBinding normalBinding =
                        ItemStaggeredOneCategoryBinding.inflate(
                                LayoutInflater.from(parent.getContext()),
                                parent,
                                false
                        );
                return new StaggeredOneCategoryViewHolder(normalBinding,context,headerInterface);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because getItemViewType maps this same cell type to the view type
        // that built the holder; if the two switches stop agreeing, a holder of another class
        // arrives here and the cast throws ClassCastException.
        switch (categoryDataArrayList.get(position).getCellType()) {
            case 0:
                ((StaggeredOneCategoryViewHolder) holder)
                        .bind(
                                header,
                                categoryDataArrayList.get(position),
                                position,
                                getItemCount()
                        );
                break;
            case 1:
                ((StaggeredTwoCategoryViewHolder) holder)
                        .bind(
                                header,
                                categoryDataArrayList.get(position),
                                position,
                                getItemCount()
                        );
                break;
            case 2:
                ((StaggeredTwoLargeCategoryViewHolder) holder)
                        .bind(
                                header,
                                categoryDataArrayList.get(position),
                                position,
                                getItemCount()
                        );
                break;
            case 3:
                ((StaggeredCategoryViewHolder) holder)
                        .bind(
                                header,
                                categoryDataArrayList.get(position),
                                position,
                                getItemCount()
                        );
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Cell types 0 to 3 pass through unchanged and anything else becomes 0, so a row with cell
        // type 7 is drawn with the case-0 layout.
        switch (categoryDataArrayList.get(position).getCellType()) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            default: return 0;
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a change to the shared list is only seen after the
        // adapter is notified.
        return categoryDataArrayList.size();
    }
}
