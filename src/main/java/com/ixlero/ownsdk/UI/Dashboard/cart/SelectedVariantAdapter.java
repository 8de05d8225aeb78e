/*
 * Binds each SelectedVariantData of a cart item to a row inflated from item_select_variant, with
 * the key in the left text view and the value in the right. The adapter keeps the caller's list by
 * reference and has no setter. The caller must change that list in place and notify the adapter
 * before rows update.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.R;

import java.util.ArrayList;

/**
 * The chosen options and add-ons of a cart item, one "key: value" row each.
 */
public class SelectedVariantAdapter extends RecyclerView.Adapter<SelectedVariantAdapter.SelectedVariantHolder> {
    Context context;
    /**
     * Read at bind time; its size is the row count.
     */
    ArrayList<SelectedVariantData> selectedVariantDataArrayList;

    public SelectedVariantAdapter(Context context, ArrayList<SelectedVariantData> selectedVariantDataArrayList) {
        this.context = context;
        this.selectedVariantDataArrayList = selectedVariantDataArrayList;
    }

    @NonNull
    @Override
    public SelectedVariantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedVariantHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_variant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedVariantHolder holder, int position) {
        SelectedVariantData selectedVariantData = selectedVariantDataArrayList.get(position);
        // Example: key Size and value M show as "Size: " on the left and "M" on the right.
        holder.keyTv.setText(selectedVariantData.getKey() + ": ");
        holder.valueTv.setText(selectedVariantData.getValue());
    }

    @Override
    public int getItemCount() {
        return selectedVariantDataArrayList.size();
    }

    static class SelectedVariantHolder extends RecyclerView.ViewHolder {
        TextView keyTv, valueTv;

        SelectedVariantHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding only sets text.
            keyTv = itemView.findViewById(R.id.leftTextValue);
            valueTv = itemView.findViewById(R.id.rightTextValue);
        }
    }
}
