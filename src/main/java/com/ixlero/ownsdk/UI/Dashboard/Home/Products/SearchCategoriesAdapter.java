/*
 * Shows a strip of SearchCategoryData names and reports taps through SearchCategoryListener with
 * the tapped item and its position. The selected entry is bold in the theme colour and the rest
 * are normal black. Selection lives on the data objects and the adapter only reads isSelected, so
 * the caller updates the flags and then calls setData or a notify method to restyle.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SearchCategoryData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The strip of sibling collections over a collection's products: the shown one is bold in the
 * theme colour, and a tap reports the collection to load.
 */
public class SearchCategoriesAdapter extends RecyclerView.Adapter<SearchCategoriesAdapter.SearchCategoriesHolder> {

    Context context;
    /**
     * Must not be null: its size is the item count and each row reads it by position.
     */
    ArrayList<SearchCategoryData> searchCategoryDataArrayList;
    SearchCategoryListener listener;

    public interface SearchCategoryListener {
        void onCategoryTap(View view, SearchCategoryData searchCategoryData, int pos);
    }

    public SearchCategoriesAdapter(Context context, ArrayList<SearchCategoryData> searchCategoryDataArrayList, SearchCategoryListener listener) {
        this.context = context;
        this.searchCategoryDataArrayList = searchCategoryDataArrayList;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void setData(ArrayList<SearchCategoryData> searchCategoryDataArrayList) {
        this.searchCategoryDataArrayList = searchCategoryDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchCategoriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchCategoriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCategoriesHolder holder, int position) {
        SearchCategoryData data = searchCategoryDataArrayList.get(position);
        holder.nameTv.setText(data.getCategory_name());
        // Both branches set colour and typeface, so a recycled row that was bold returns to normal
        // when its new item is unselected.
        if (data.isSelected()) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.App_theme_color));
            holder.nameTv.setTypeface(null, Typeface.BOLD);
        } else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameTv.setTypeface(null, Typeface.NORMAL);
        }
        // Reports the position as bound and the same SearchCategoryData object held in the list.
        holder.itemView.setOnClickListener(v -> listener.onCategoryTap(v, data, position));
    }

    @Override
    public int getItemCount() {
        return searchCategoryDataArrayList.size();
    }

    static class SearchCategoriesHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        SearchCategoriesHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.category_name_tv);
        }
    }
}
