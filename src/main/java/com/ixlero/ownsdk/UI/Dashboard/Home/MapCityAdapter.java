/*
 * Shows a list of CityData rows, each with its name and a tick that is visible only when that
 * city's selected flag is set. The adapter keeps no selection of its own and reads isSelected on
 * every bind. Whoever handles the tap must therefore change the flags, then hand the list back
 * through setData so the ticks are redrawn.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home;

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
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.CityAdapter;

import java.util.ArrayList;

/**
 * The city picker in front of the delivery map: one row a city, the selected one ticked. A tap
 * goes to the listener, which moves the selection and calls setData.
 */
public class MapCityAdapter extends RecyclerView.Adapter<MapCityAdapter.MapCityHolder> {

    /**
     * Held by reference, not copied, and must not be null because getItemCount calls size on it;
     * changes made to it from outside show only after setData or a notify call.
     */
    ArrayList<CityData> cityDataArrayList;
    Context context;
    CityAdapter.ItemListener listener;

    public MapCityAdapter(Context context, ArrayList<CityData> cityDataArrayList, CityAdapter.ItemListener listener) {
        this.context = context;
        this.cityDataArrayList = cityDataArrayList;
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row, since notifyDataSetChanged reports no per-row
     * change.
     */
    public void setData(ArrayList<CityData> cityDataArrayList) {
        this.cityDataArrayList = cityDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MapCityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MapCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MapCityHolder holder, int position) {
        CityData cityData = cityDataArrayList.get(position);
        holder.cityTextView.setText(cityData.getCity_name());
        // INVISIBLE rather than GONE keeps the tick's space, so city names stay aligned whether a
        // row is ticked or not.
        holder.tickIV.setVisibility(cityData.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The listener gets the CityData captured at bind time and the holder's adapter position
        // as read when the tap happens.
        holder.itemView.setOnClickListener(v -> listener.onItemSelect(cityData, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cityDataArrayList.size();
    }

    static class MapCityHolder extends RecyclerView.ViewHolder {
        TextView cityTextView;
        ImageView tickIV;

        MapCityHolder(View itemView) {
            super(itemView);
            cityTextView = itemView.findViewById(R.id.cityTextView);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
