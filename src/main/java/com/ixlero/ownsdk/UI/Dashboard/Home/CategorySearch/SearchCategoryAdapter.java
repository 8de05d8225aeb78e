/*
 * Draws each category value as a pill whose background is a GradientDrawable built on every bind.
 * A selected chip is filled with the theme colour and has white text. Any other chip is white with
 * a thin dark grey outline and black text. Corners follow the app's corner style. Taps go to one
 * listener along with the view, the data and the position. The adapter never changes isSelected
 * itself, so a chip changes colour only after its data is updated and the list is redrawn through
 * setData or a notify call.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The category chips over the search results (the values of the search categorization filter):
 * the chosen chip is filled with the theme colour, and a tap narrows the search to it.
 */
public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.SearchCategoryHolder> {

    Context context;
    ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList;
    JSONObject settings;
    CategorySearchListener listener;

    public interface CategorySearchListener {
        void onCategoryClick(View view, SearchCategoryFilterData searchCategoryFilterData, int position);
    }

    public SearchCategoryAdapter(Context context, ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList, JSONObject settings, CategorySearchListener listener) {
        this.context = context;
        this.searchCategoryFilterDataArrayList = searchCategoryFilterDataArrayList;
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself and redraws all chips, which is how a change of selection shows.
     */
    public void setData(ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList) {
        this.searchCategoryFilterDataArrayList = searchCategoryFilterDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCategoryHolder holder, int position) {
        SearchCategoryFilterData data = searchCategoryFilterDataArrayList.get(position);
        holder.nameTv.setText(data.getName());
        // A new drawable on each bind, so that each chip's fill and stroke belong to it alone.
        GradientDrawable shape = new GradientDrawable();
        // The "square" style gives sharp corners; any other value gives a 12sdp radius, which the
        // sdp dimensions scale with screen width.
        shape.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
        if (data.isSelected()) {
            shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            shape.setColor(context.getResources().getColor(R.color.white));
            // setStroke takes its width in pixels, so the outline stays one pixel wide at every
            // density.
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.nameTv.setBackground(shape);
        // The data and position captured here are those of the bind, and the position is handed to
        // the listener unchanged.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(v, data, position));
    }

    @Override
    public int getItemCount() {
        return searchCategoryFilterDataArrayList.size();
    }

    static class SearchCategoryHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        SearchCategoryHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.category_name_tv);
        }
    }
}
