/*
 * Lists SortKeyData entries by display name, with a tick on each selected one, and reports taps
 * through SortOptionListener. The adapter only reads isSelected, so moving the tick means the
 * caller updates the flags and then calls setData or notifies.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Collections.SortKeyData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The rows of the sort popup: one per sort key, the selected one ticked.
 */
public class SortOptionAdapter extends RecyclerView.Adapter<SortOptionAdapter.SortOptionHolder> {

    Context context;
    ArrayList<SortKeyData> sortKeyDataArrayList;
    SortOptionListener listener;

    public interface SortOptionListener {
        void onSort(SortKeyData sortKeyData, int pos);
    }

    public SortOptionAdapter(Context context, ArrayList<SortKeyData> sortKeyDataArrayList, SortOptionListener listener) {
        this.context = context;
        this.sortKeyDataArrayList = sortKeyDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<SortKeyData> sortKeyDataArrayList) {
        this.sortKeyDataArrayList = sortKeyDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SortOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortOptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortOptionHolder holder, int position) {
        SortKeyData sortKeyData = sortKeyDataArrayList.get(position);
        holder.optionNameTv.setText(sortKeyData.getDisplayName());
        // The tick image is set on every bind; only its visibility differs between rows.
        holder.tickIV.setImageResource(R.drawable.tick);
        // INVISIBLE rather than GONE keeps the tick's space, so option names stay aligned whether
        // or not they are selected.
        holder.tickIV.setVisibility(sortKeyData.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Reports the tapped key with its bound position. The list and its flags are not changed
        // here.
        holder.itemView.setOnClickListener(v -> listener.onSort(sortKeyData, position));
    }

    @Override
    public int getItemCount() {
        return sortKeyDataArrayList.size();
    }

    static class SortOptionHolder extends RecyclerView.ViewHolder {
        TextView optionNameTv;
        ImageView tickIV;

        SortOptionHolder(View view) {
            super(view);
            optionNameTv = view.findViewById(R.id.optionNameTv);
            tickIV = view.findViewById(R.id.tickIV);
        }
    }
}
