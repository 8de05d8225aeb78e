/*
 * Binds each SearchSuggestion to an item_search_suggestion row that shows its text beside a fixed
 * search icon. A tap anywhere on the row reports the suggestion and its position to one listener.
 * setData keeps the list it is given, not a copy, and redraws all rows.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.SearchSuggestion;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The suggestions shown while typing in the search bar; a tap searches the suggestion.
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionHolder> {

    Context context;
    ArrayList<SearchSuggestion> searchSuggestionArrayList;
    SearchSuggestionListener listener;

    public interface SearchSuggestionListener {
        void onSuggestion(SearchSuggestion searchSuggestion, int position);
    }

    public SearchSuggestionAdapter(Context context, ArrayList<SearchSuggestion> searchSuggestionArrayList, SearchSuggestionListener listener) {
        this.context = context;
        this.searchSuggestionArrayList = searchSuggestionArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<SearchSuggestion> searchSuggestionArrayList) {
        this.searchSuggestionArrayList = searchSuggestionArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionHolder holder, int position) {
        SearchSuggestion suggestion = searchSuggestionArrayList.get(position);
        holder.searchText.setText(suggestion.getSuggestionText());
        // The same icon resource is set on every bind, so rows differ only in their text.
        holder.searchIconIv.setImageResource(R.drawable.searchicon);
        // The suggestion object is captured, so the listener gets the one that was on screen when
        // the row was bound.
        holder.itemView.setOnClickListener(v -> listener.onSuggestion(suggestion, position));
    }

    @Override
    public int getItemCount() {
        return searchSuggestionArrayList.size();
    }

    static class SuggestionHolder extends RecyclerView.ViewHolder {
        TextView searchText;
        ImageView searchIconIv;

        SuggestionHolder(View view) {
            super(view);
            searchText = view.findViewById(R.id.searchText);
            searchIconIv = view.findViewById(R.id.searchIconIv);
        }
    }
}
