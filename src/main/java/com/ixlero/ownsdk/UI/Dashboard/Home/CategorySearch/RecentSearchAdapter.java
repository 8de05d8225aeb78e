/*
 * Binds each string to an item_recent row with a name and a delete icon. Both tap targets report
 * the row's string, not its position, to the one RecentSearchListener. isDeletable decides for the
 * whole adapter whether the icon shows, and a non-empty textColor recolours every word. The
 * adapter never changes its own list, so removing a word and redrawing are left to the listener's
 * owner.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The words of a search block: a tap searches the word; recent searches also have a delete
 * icon that removes the word from the stored recent searches.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchHolder> {

    Context context;
    ArrayList<String> searchArrayList;
    boolean isDeletable;
    String textColor;
    RecentSearchListener listener;

    /**
     * The adapter only reports taps. Changing searchArrayList and redrawing belong to whoever
     * implements this interface.
     */
    public interface RecentSearchListener {
        void onRecent(String data);

        void onDeleteRecentSearch(String data);
    }

    /**
     * textColor must not be null, because onBindViewHolder calls isEmpty on it. Pass "" to keep
     * the layout's colour.
     */
    public RecentSearchAdapter(Context context, ArrayList<String> searchArrayList, boolean isDeletable, String textColor, RecentSearchListener listener) {
        this.context = context;
        this.searchArrayList = searchArrayList;
        this.isDeletable = isDeletable;
        this.textColor = textColor;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecentSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchHolder holder, int position) {
        String search = searchArrayList.get(position);
        holder.recentNameTv.setText(search);
        if (!textColor.isEmpty()) {
            holder.recentNameTv.setTextColor(Color.parseColor(textColor));
        }
        // The icon and its click handler are set on every bind, even when the icon is hidden. A
        // GONE view receives no taps, so a hidden icon deletes nothing.
        holder.deleteIv.setImageResource(R.drawable.close_icon);
        holder.deleteIv.setVisibility(isDeletable ? View.VISIBLE : View.GONE);
        // The lambda captures the string, so a delete reports the word that was on screen even if
        // the list has changed since the bind.
        holder.deleteIv.setOnClickListener(v -> listener.onDeleteRecentSearch(search));
        holder.recentNameTv.setOnClickListener(v -> listener.onRecent(search));
    }

    @Override
    public int getItemCount() {
        return searchArrayList.size();
    }

    static class RecentSearchHolder extends RecyclerView.ViewHolder {
        TextView recentNameTv;
        ImageView deleteIv;

        RecentSearchHolder(View view) {
            super(view);
            recentNameTv = view.findViewById(R.id.recentNameTv);
            deleteIv = view.findViewById(R.id.deleteIv);
        }
    }
}
