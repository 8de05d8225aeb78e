/*
 * Shows CityData names in item_city rows with a tick on the items flagged as selected, and hands
 * every tap to the listener without changing any flag itself. setData swaps in a new list (for
 * example a filtered one) and redraws every row. A tick therefore moves only after the flags have
 * changed and the rows have been rebound.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.CityData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The city picker: one row a city, the selected one ticked. A tap goes to the listener, which
 * moves the selection and calls setData.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    Context context;
    ArrayList<CityData> cityDataArrayList;
    ItemListener listener;

    public interface ItemListener {
        void onItemSelect(CityData cityData, int position);
    }

    public CityAdapter(Context context, ArrayList<CityData> cityDataArrayList, ItemListener listener) {
        this.context = context;
        this.cityDataArrayList = cityDataArrayList;
        this.listener = listener;
    }

    /**
     * The list is kept by reference; passing the same list again after changing flags still
     * redraws every row.
     */
    public void setData(ArrayList<CityData> cityDataArrayList) {
        this.cityDataArrayList = cityDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        CityData cityData = cityDataArrayList.get(position);
        holder.cityTextView.setText(cityData.getCity_name());
        // Every row gets the same image and only its visibility marks the selection; INVISIBLE
        // keeps the tick's space, so selected and unselected rows are laid out alike.
        holder.tickIV.setImageResource(R.drawable.tick);
        holder.tickIV.setVisibility(cityData.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The adapter position is read at tap time, so it reflects the list currently shown, which
        // may be a subset after setData.
        holder.itemView.setOnClickListener(v -> listener.onItemSelect(cityData, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cityDataArrayList.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView cityTextView;
        ImageView tickIV;

        CityHolder(View itemView) {
            super(itemView);
            cityTextView = itemView.findViewById(R.id.cityTextView);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
