/*
 * Turns a product's colour list into swatch cells. Each ProductSwatchesHolder gets the adapter's
 * context when it is created and is then bound to the ColorData at its index along with that
 * index. The list is held as given, so the swatch count always equals its current size.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.databinding.ItemProdSwatchBinding;

import java.util.ArrayList;

/**
 * The colour swatches under a product card, one ProductSwatchesHolder cell per swatch.
 */
public class ProductSwatchesAdapter extends RecyclerView.Adapter<ProductSwatchesHolder> {

    Context context;
    ArrayList<ColorData> colorDataArrayList;

    public ProductSwatchesAdapter(Context context, ArrayList<ColorData> colorDataArrayList) {
        this.context = context;
        this.colorDataArrayList = colorDataArrayList;
    }

    @NonNull
    @Override
    public ProductSwatchesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProdSwatchBinding binding = ItemProdSwatchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder receives the adapter's context rather than the parent's, so image loading
        // inside it is tied to that context.
        return new ProductSwatchesHolder(binding, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSwatchesHolder holder, int position) {
        // The index goes along so the holder can treat a swatch by its place in the row.
        holder.bind(colorDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return colorDataArrayList.size();
    }
}
