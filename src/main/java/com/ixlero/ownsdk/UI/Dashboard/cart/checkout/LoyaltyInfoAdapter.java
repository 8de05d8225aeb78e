/*
 * Renders LoyaltyInfoData name and value pairs in the shared loyalty-info row layout and hides the
 * divider on the last row. setData swaps in a new list and redraws every row.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.LoyaltyInfoData;
import com.ixlero.ownsdk.databinding.ItemLoyaltyInfoBinding;

import java.util.ArrayList;

/**
 * The loyalty customer's details (points, balance ...) as name and value rows.
 */
public class LoyaltyInfoAdapter extends RecyclerView.Adapter<LoyaltyInfoAdapter.LoyaltyInfoHolder> {
    Context context;
    ArrayList<LoyaltyInfoData> loyaltyInfoDataArrayList;

    public LoyaltyInfoAdapter(Context context, ArrayList<LoyaltyInfoData> loyaltyInfoDataArrayList) {
        this.context = context;
        this.loyaltyInfoDataArrayList = loyaltyInfoDataArrayList;
    }

    /**
     * Keeps the new list by reference and redraws every row, so the divider is recomputed for the
     * new last position.
     */
    public void setData(ArrayList<LoyaltyInfoData> loyaltyInfoDataArrayList) {
        this.loyaltyInfoDataArrayList = loyaltyInfoDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LoyaltyInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LoyaltyInfoHolder(ItemLoyaltyInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltyInfoHolder holder, int position) {
        LoyaltyInfoData loyaltyInfoData = loyaltyInfoDataArrayList.get(position);
        holder.binding.infoKeyTv.setText(loyaltyInfoData.getName());
        holder.binding.infoValueTv.setText(loyaltyInfoData.getValue());
        // Example: with four entries only position 3 hides the divider; with one entry, that row
        // hides it.
        holder.binding.dividerV.setVisibility(position == loyaltyInfoDataArrayList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return loyaltyInfoDataArrayList.size();
    }

    static class LoyaltyInfoHolder extends RecyclerView.ViewHolder {
        ItemLoyaltyInfoBinding binding;

        LoyaltyInfoHolder(ItemLoyaltyInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
