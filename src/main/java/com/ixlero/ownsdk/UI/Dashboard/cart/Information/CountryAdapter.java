/*
 * Lists CountryData in rows that reuse the city row layout, and keeps single selection itself: a
 * tap clears the flag on every country in Constants.getCountryDataArrayList(), sets it on the
 * tapped item, redraws, and then reports to the listener. setData lets the caller show only part
 * of that list. The single-selection rule holds only if the shown items are the same CountryData
 * objects held in the Constants list, because only those are cleared.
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

import com.ixlero.ownsdk.Data.CountryData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;

/**
 * The country dialog's list, shown with the city rows. A tap selects that country only (the
 * dialog's confirm button applies it) and tells the listener.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {
    Context context;
    ArrayList<CountryData> countryDataArrayList;
    CountryListener listener;

    public interface CountryListener {
        void onItem(CountryData countryData, int position);
    }

    public CountryAdapter(Context context, ArrayList<CountryData> countryDataArrayList, CountryListener listener) {
        this.context = context;
        this.countryDataArrayList = countryDataArrayList;
        this.listener = listener;
    }

    /**
     * The list is kept by reference and every row is rebound, so ticks follow the current flags.
     */
    public void setData(ArrayList<CountryData> countryDataArrayList) {
        this.countryDataArrayList = countryDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the city row layout; the holder reads the name view by its cityTextView id.
        return new CountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        CountryData countryData = countryDataArrayList.get(position);
        holder.nameTv.setText(countryData.getCountry_name());
        holder.tickIV.setImageResource(R.drawable.tick);
        holder.tickIV.setVisibility(countryData.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The search may show a filtered copy, so the selection is cleared in the full list.
            for (CountryData data : Constants.getCountryDataArrayList()) {
                data.setSelected(false);
            }
            // The flag is set after the clearing loop, so the tapped country ends up as the only
            // one selected; the redraw moves the tick before the listener runs.
            countryData.setSelected(true);
            notifyDataSetChanged();
            // The position comes from the list currently shown, not from the full Constants list.
            listener.onItem(countryData, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return countryDataArrayList.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView tickIV;

        CountryHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.cityTextView);
            tickIV = itemView.findViewById(R.id.tickIV);
        }
    }
}
