/*
 * Adapts a list of ProductData to rows drawn by ProductListViewHolder, which also takes the
 * adapter's context and ProductListener. setData swaps the list reference and redraws every row.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.databinding.ItemListProductsBinding;

import java.util.ArrayList;

/**
 * The list layout of a product list: one full-width row per product (ProductListViewHolder).
 */
public class ListProductAdapter extends RecyclerView.Adapter<ProductListViewHolder> {

    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductListener listener;

    public ListProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductListener listener) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListProductsBinding binding = ItemListProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder is built with the adapter's own context and the shared listener, not the
        // parent's context.
        return new ProductListViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
        // The holder receives the row position along with the product, and ProductListener
        // callbacks carry a position.
        holder.bind(productDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
