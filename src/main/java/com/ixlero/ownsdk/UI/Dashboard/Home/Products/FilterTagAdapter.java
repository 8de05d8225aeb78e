/*
 * Draws each FilterTagData as a pill with its name and reports taps through FilterTagListener with
 * the tapped tag and its row. The adapter only reads isSelected, so the caller keeps the
 * selection: it updates the flags on the tag objects, then calls setData or another notify method
 * to restyle the row. Each bind builds a new GradientDrawable, so recycled rows never share or
 * keep a background.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.FilterTagData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;

/**
 * The strip of section tags over a sectioned collection: the selected tag is filled with the
 * theme colour, and a tap reports the tag so the list scrolls to its section.
 */
public class FilterTagAdapter extends RecyclerView.Adapter<FilterTagAdapter.FilterTagHolder> {

    Context context;
    /**
     * Held by reference, not copied, and must not be null, because getItemCount and
     * onBindViewHolder read it directly.
     */
    ArrayList<FilterTagData> filterTagDataArrayList;
    FilterTagListener listener;

    public interface FilterTagListener {
        void onFilterTag(View view, FilterTagData filterTagData, int pos);
    }

    public FilterTagAdapter(Context context, ArrayList<FilterTagData> filterTagDataArrayList, FilterTagListener listener) {
        this.context = context;
        this.filterTagDataArrayList = filterTagDataArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged, because no
     * item-level change is reported.
     */
    public void setData(ArrayList<FilterTagData> filterTagDataArrayList) {
        this.filterTagDataArrayList = filterTagDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterTagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterTagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTagHolder holder, int position) {
        FilterTagData filterTagData = filterTagDataArrayList.get(position);
        holder.itemText.setText(filterTagData.getName());
        GradientDrawable shape = new GradientDrawable();
        // The radius is zero only when Constants.app_corners_style is exactly "square". Any other
        // style string gets the rounded _12sdp dimension.
        shape.setCornerRadius(Constants.app_corners_style.equals("square") ? 0 : context.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
        // Selected: theme-colour fill and white text, with no stroke. Unselected: white fill, a 1
        // px dark grey stroke and black text. Both branches set the text colour, so a recycled row
        // never keeps the other state's look.
        if (filterTagData.isSelected()) {
            shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            holder.itemText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setStroke(1, context.getResources().getColor(R.color.dark_grey));
            holder.itemText.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.itemText.setBackground(shape);
        // The position captured here is the one at bind time. The listener gets that index and the
        // same FilterTagData object held in the list.
        holder.itemView.setOnClickListener(v -> listener.onFilterTag(v, filterTagData, position));
    }

    @Override
    public int getItemCount() {
        return filterTagDataArrayList.size();
    }

    static class FilterTagHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        FilterTagHolder(View view) {
            super(view);
            itemText = view.findViewById(R.id.itemText);
        }
    }
}
