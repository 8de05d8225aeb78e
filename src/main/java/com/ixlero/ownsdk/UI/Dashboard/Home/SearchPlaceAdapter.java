/*
 * Shows place search results: each address with the first case-insensitive match of the query in
 * bold, and area, city and country joined under it. setData takes the query and the results
 * together, so the highlight uses the text those results belong to. Taps report the place with the
 * holder's current adapter position.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SearchPlacesData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Results of a place search on the delivery map: the address, with the searched text in bold,
 * over its area, city and country. A tap hands the place to the listener.
 */
public class SearchPlaceAdapter extends RecyclerView.Adapter<SearchPlaceAdapter.SearchPlaceHolder> {

    ArrayList<SearchPlacesData> searchPlacesDataArrayList;
    Context context;
    SearchPlaceListener listener;
    /**
     * Empty until setData is first called; an empty value turns highlighting off.
     */
    String searchValue = "";

    public SearchPlaceAdapter(Context context, ArrayList<SearchPlacesData> searchPlacesDataArrayList, SearchPlaceListener listener) {
        this.context = context;
        this.searchPlacesDataArrayList = searchPlacesDataArrayList;
        this.listener = listener;
    }

    public interface SearchPlaceListener {
        void onPlaceSelect(SearchPlacesData data, int position);
    }

    public void setData(String searchValue, ArrayList<SearchPlacesData> searchPlacesDataArrayList) {
        this.searchValue = searchValue;
        this.searchPlacesDataArrayList = searchPlacesDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchPlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchPlaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchPlaceHolder holder, int position) {
        SearchPlacesData data = searchPlacesDataArrayList.get(position);

        SpannableString address = new SpannableString(data.getAddress());
        // Both sides are lower-cased with Locale.ROOT, so matching does not depend on the device
        // language. For example, query "main" in "12 Main St" gives start 3, and no match gives
        // -1.
        int start = searchValue.isEmpty() ? -1 : data.getAddress().toLowerCase(Locale.ROOT).indexOf(searchValue.toLowerCase(Locale.ROOT));
        if (start >= 0) {
            // The bold span runs from start for the query's length, for example 3 to 7 for "main".
            // Flag 0 sets no span flags.
            address.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchValue.length(), 0);
        }
        holder.addressTextView.setText(address);

        StringBuilder details = new StringBuilder();
        // Null or empty parts are skipped, and a separator is added only between kept parts. For
        // example, an empty area, city "Springfield" and country "USA" give "Springfield, USA".
        for (String part : new String[]{data.getArea(), data.getCity(), data.getCountry()}) {
            if (part != null && !part.isEmpty()) {
                details.append(details.length() > 0 ? ", " : "").append(part);
            }
        }
        holder.cityTextView.setText(details.toString());
        // getAdapterPosition is read at tap time, so the reported position follows later inserts
        // and removals. It is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onPlaceSelect(data, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return searchPlacesDataArrayList.size();
    }

    static class SearchPlaceHolder extends RecyclerView.ViewHolder {
        TextView addressTextView, cityTextView;

        SearchPlaceHolder(View itemView) {
            super(itemView);
            addressTextView = itemView.findViewById(R.id.addressTextView);
            cityTextView = itemView.findViewById(R.id.cityTextView);
        }
    }
}
