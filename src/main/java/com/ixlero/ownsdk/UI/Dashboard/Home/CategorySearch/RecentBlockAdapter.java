/*
 * Binds each pre-search block to one item_searches row that holds a header and two nested lists,
 * of which only one is shown. Every bind builds a new layout manager and a new inner adapter for
 * the visible list. The two listeners given to the constructor are passed straight down to those
 * inner adapters, so taps on words or products go back to whoever created this adapter. setData
 * swaps the whole list and redraws every row.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Collections.RecentBlockData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;

/**
 * The blocks of the search screen before a search: type 0 is a list of words (recent searches,
 * id "99", which can be deleted, and top searches), type 1 the products of the featured
 * collection.
 */
public class RecentBlockAdapter extends RecyclerView.Adapter<RecentBlockAdapter.RecentBlockHolder> {

    Context context;
    ArrayList<RecentBlockData> recentBlockDataArrayList;
    RecentSearchAdapter.RecentSearchListener recentSearchListener;
    ProductListener productListener;

    public RecentBlockAdapter(Context context, ArrayList<RecentBlockData> recentBlockDataArrayList, RecentSearchAdapter.RecentSearchListener recentSearchListener, ProductListener productListener) {
        this.context = context;
        this.recentBlockDataArrayList = recentBlockDataArrayList;
        this.recentSearchListener = recentSearchListener;
        this.productListener = productListener;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row because no difference
     * is computed.
     */
    public void setData(ArrayList<RecentBlockData> recentBlockDataArrayList) {
        this.recentBlockDataArrayList = recentBlockDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentBlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentBlockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searches, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentBlockHolder holder, int position) {
        RecentBlockData blockData = recentBlockDataArrayList.get(position);
        // A block of words left with none (its last recent search deleted) shows nothing.
        boolean empty = blockData.getType() != 1 && blockData.getRecentSearchDataArrayList().isEmpty();
        holder.headerLabelTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        holder.headerLabelTv.setText(blockData.getHeader());
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so only a
        // non-empty value is parsed. An empty one leaves whatever colour the view last had.
        if (!blockData.getColor().isEmpty()) {
            holder.headerLabelTv.setTextColor(Color.parseColor(blockData.getColor()));
        }
        if (blockData.getType() == 1) {
            holder.recentSearchRv.setVisibility(View.GONE);
            holder.recentProdRv.setVisibility(View.VISIBLE);
            // A two-column grid. Nested scrolling is switched off so that only the outer list
            // scrolls.
            holder.recentProdRv.setLayoutManager(new GridLayoutManager(context, 2));
            holder.recentProdRv.setNestedScrollingEnabled(false);
            // Each product block gets a new ProductAdapter with the shared product listener, the
            // card design from Constants.app_prod_design and the block's own position.
            holder.recentProdRv.setAdapter(new ProductAdapter(context, Constants.app_prod_design, blockData.getProductDataArrayList(), productListener, position));
        } else {
            holder.recentProdRv.setVisibility(View.GONE);
            holder.recentSearchRv.setVisibility(View.VISIBLE);
            holder.recentSearchRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recentSearchRv.setNestedScrollingEnabled(false);
            // Only the block whose id is "99" gets delete icons. The empty text colour makes
            // RecentSearchAdapter keep the layout's colour for the words. getId must not be null
            // here.
            holder.recentSearchRv.setAdapter(new RecentSearchAdapter(context, blockData.getRecentSearchDataArrayList(),
                    blockData.getId().equals("99"), "", recentSearchListener));
        }
    }

    @Override
    public int getItemCount() {
        return recentBlockDataArrayList.size();
    }

    /**
     * Holds both inner lists; onBindViewHolder decides for each row which of them is visible.
     */
    static class RecentBlockHolder extends RecyclerView.ViewHolder {
        TextView headerLabelTv;
        RecyclerView recentSearchRv, recentProdRv;

        RecentBlockHolder(View view) {
            super(view);
            headerLabelTv = view.findViewById(R.id.headerLabelTv);
            recentSearchRv = view.findViewById(R.id.recentSearch_rv);
            recentProdRv = view.findViewById(R.id.recentProd_rv);
        }
    }
}
